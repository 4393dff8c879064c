/*
 * Describes a child's parent-side configuration as read from JSON. It holds plan and slot
 * counters, lists of reward machine slot tiers, slots, milestones and pending fulfillments, and an
 * optional error code.
 */
package com.elrolor.parent.ui.spiritgrowth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Scalars default to null, but the four lists default to an empty list, so readers can iterate
 * them without a null check when the name is absent. Counters such as the slot limit and slots
 * used are typed Any? and need a type check before arithmetic.
 */
@JsonClass(generateAdapter = true)
data class SpiritParentConfigResponse(
    @Json(name = "child_id") val childId: Any? = null,
    @Json(name = "config_version") val configVersion: Any? = null,
    @Json(name = "plan_level") val planLevel: Any? = null,
    @Json(name = "plan_name") val planName: String? = null,
    @Json(name = "custom_slot_limit") val customSlotLimit: Any? = null,
    @Json(name = "custom_slot_used") val customSlotUsed: Any? = null,
    @Json(name = "custom_slot_active_count") val customSlotActiveCount: Any? = null,
    @Json(name = "custom_slot_saved_count") val customSlotSavedCount: Any? = null,
    @Json(name = "reward_machine_slot_tiers")
    val rewardMachineSlotTiers: List<RewardMachineSlotTierResponse> = emptyList(),
    @Json(name = "slots") val slots: List<SpiritSlotResponse> = emptyList(),
    @Json(name = "milestones") val milestones: List<SpiritMilestoneResponse> = emptyList(),
    @Json(name = "pending_fulfillments")
    val pendingFulfillments: List<SpiritFulfillmentResponse> = emptyList(),
    @Json(name = "error_code") val errorCode: String? = null,
)
