/*
 * Holds one milestone record as read from JSON, with each property bound to a snake_case name
 * through its annotation; SpiritMilestoneResponseJsonAdapter in this package reads and writes it.
 */
package com.elrolor.parent.ui.spiritgrowth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter defaults to null, so a payload that leaves out any name still builds. The id,
 * submission id, template order, target value, due time and reward minutes are typed Any?, so
 * callers must check the runtime type before using them as numbers or strings.
 */
@JsonClass(generateAdapter = true)
data class SpiritMilestoneResponse(
    @Json(name = "id") val id: Any? = null,
    @Json(name = "submission_id") val submissionId: Any? = null,
    @Json(name = "template_code") val templateCode: String? = null,
    @Json(name = "template_order") val templateOrder: Any? = null,
    @Json(name = "exam_type") val examType: String? = null,
    @Json(name = "exam_name") val examName: String? = null,
    @Json(name = "target_type") val targetType: String? = null,
    @Json(name = "target_value") val targetValue: Any? = null,
    @Json(name = "due_at") val dueAt: Any? = null,
    @Json(name = "reward_type") val rewardType: String? = null,
    @Json(name = "reward_minutes") val rewardMinutes: Any? = null,
    @Json(name = "reward_text") val rewardText: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "submission_status") val submissionStatus: String? = null,
    @Json(name = "submission_media_url") val submissionMediaUrl: String? = null,
    @Json(name = "submission_media_type") val submissionMediaType: String? = null,
    @Json(name = "submission_caption") val submissionCaption: String? = null,
    @Json(name = "reject_reason") val rejectReason: String? = null,
)
