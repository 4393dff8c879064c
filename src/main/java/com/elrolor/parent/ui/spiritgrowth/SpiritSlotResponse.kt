/*
 * Holds one slot entry as eleven optional values, each tied by its @i name string to the key that
 * SpiritSlotResponseJsonAdapter reads and writes. Every property defaults to null, so a slot
 * missing any key still constructs.
 */
package com.elrolor.parent.ui.spiritgrowth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpiritSlotResponse(
    @Json(name = "slot_index") val slotIndex: Any? = null,
    @Json(name = "slot_type") val slotType: String? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "base_minutes") val baseMinutes: Any? = null,
    @Json(name = "operator") val operator: String? = null,
    @Json(name = "probability_bp") val probabilityBp: Any? = null,
    @Json(name = "probability_text") val probabilityText: String? = null,
    @Json(name = "custom_prize") val customPrize: String? = null,
    @Json(name = "custom_active") val customActive: Any? = null,
    @Json(name = "editable") val editable: Any? = null,
    @Json(name = "priority") val priority: Any? = null,
)
