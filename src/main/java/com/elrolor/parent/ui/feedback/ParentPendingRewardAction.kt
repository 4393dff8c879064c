/*
 * One entry of the inbox's pending_actions list: action id, source and its reference, child id and
 * name, prize name, price in minutes as a Double, status and createtime. Any missing key falls
 * back to an empty string or zero.
 */
package com.elrolor.parent.ui.feedback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParentPendingRewardAction(
    @Json(name = "action_id") val actionId: String = "",
    @Json(name = "source") val source: String = "",
    @Json(name = "source_ref") val sourceRef: String = "",
    @Json(name = "child_id") val childId: Int = 0,
    @Json(name = "child_name") val childName: String = "",
    @Json(name = "prize_name") val prizeName: String = "",
    @Json(name = "price_minutes") val priceMinutes: Double = 0.0,
    @Json(name = "status") val status: String = "",
    @Json(name = "createtime") val createTime: Long = 0L
)
