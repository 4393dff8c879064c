package com.elrolor.parent.ui.feedback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 家长端反馈页中单个孩子的摘要信息。
 */
@JsonClass(generateAdapter = true)
data class ParentFeedbackChildSummary(
    @Json(name = "child_id") val childId: Int = 0,
    @Json(name = "child_name") val childName: String = "",
    @Json(name = "unread_count") val unreadCount: Int = 0,
    @Json(name = "unread") val unread: Boolean = false,
    @Json(name = "task_feedback_count") val taskFeedbackCount: Int = 0,
    @Json(name = "pending_reward_count") val pendingRewardCount: Int = 0
)
