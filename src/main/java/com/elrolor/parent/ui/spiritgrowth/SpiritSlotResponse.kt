/*
 * Holds one slot entry as eleven optional values, each tied by its @i name string to the key that
 * SpiritSlotResponseJsonAdapter reads and writes. Every property defaults to null, so a slot
 * missing any key still constructs.
 */
package com.elrolor.parent.ui.spiritgrowth

import jl.i
import jl.m_2

@m_2(generateAdapter = true)
data class SpiritSlotResponse(
    @i(name = "slot_index") val slotIndex: Any? = null,
    @i(name = "slot_type") val slotType: String? = null,
    @i(name = "label") val label: String? = null,
    @i(name = "base_minutes") val baseMinutes: Any? = null,
    @i(name = "operator") val operator: String? = null,
    @i(name = "probability_bp") val probabilityBp: Any? = null,
    @i(name = "probability_text") val probabilityText: String? = null,
    @i(name = "custom_prize") val customPrize: String? = null,
    @i(name = "custom_active") val customActive: Any? = null,
    @i(name = "editable") val editable: Any? = null,
    @i(name = "priority") val priority: Any? = null,
)
