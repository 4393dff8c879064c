/*
 * Holds the parent feedback inbox decoded from JSON: unread totals, per-child summaries and
 * pending reward actions. Every field has a default, so a missing key becomes zero, false or an
 * empty list.
 */
package com.elrolor.parent.ui.feedback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParentFeedbackInboxResponse(
    @Json(name = "family_id") val familyId: Int = 0,
    @Json(name = "has_unread") val hasUnread: Boolean = false,
    @Json(name = "unread_count") val unreadCount: Int = 0,
    @Json(name = "unread_children_count") val unreadChildrenCount: Int = 0,
    @Json(name = "children") val children: List<ParentFeedbackChildSummary> = emptyList(),
    @Json(name = "pending_count") val pendingCount: Int = 0,
    @Json(name = "pending_actions") val pendingActions: List<ParentPendingRewardAction> = emptyList()
)
