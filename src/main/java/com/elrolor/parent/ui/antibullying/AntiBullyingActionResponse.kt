/*
 * Carries one anti-bullying action as the server reports it: the child it concerns, safety and
 * support choices, status, reward and timestamps.
 */
package com.elrolor.parent.ui.antibullying

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a JSON object missing any key still decodes; for example,
 * follow_up_hours falls back to 24, 72 and 168.
 */
@JsonClass(generateAdapter = true)
data class AntiBullyingActionResponse(
    @Json(name = "action_id") val actionId: String = "",
    @Json(name = "child_id") val childId: Int = 0,
    val channel: String = "parent",
    @Json(name = "safety_state") val safetyState: String = "safe_now",
    @Json(name = "support_preference") val supportPreference: String = "",
    @Json(name = "notify_parent") val notifyParent: Boolean = true,
    val status: String = "initiated",
    @Json(name = "response_type") val responseType: String = "",
    @Json(name = "reward_type") val rewardType: String = "",
    @Json(name = "reward_amount_cents") val rewardAmountCents: Int = 0,
    @Json(name = "reward_text") val rewardText: String = "",
    val createtime: Long = 0,
    @Json(name = "acknowledged_at") val acknowledgedAt: Long = 0,
    @Json(name = "fulfilled_at") val fulfilledAt: Long = 0,
    @Json(name = "follow_up_hours") val followUpHours: List<Int> = listOf(24, 72, 168),
)
