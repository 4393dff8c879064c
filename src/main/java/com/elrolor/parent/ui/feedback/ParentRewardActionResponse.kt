package com.elrolor.parent.ui.feedback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 家长奖励操作的响应。
 */
@JsonClass(generateAdapter = true)
data class ParentRewardActionResponse(
    @Json(name = "action_id") val actionId: String = "",
    @Json(name = "source") val source: String = "",
    @Json(name = "child_id") val childId: Int = 0,
    @Json(name = "status") val status: String = "",
    @Json(name = "prize_name") val prizeName: String = "",
)
