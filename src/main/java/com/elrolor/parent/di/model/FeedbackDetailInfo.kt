/*
 * Holds one feedback record read from JSON whose keys match the property names exactly. It covers
 * status, timing and task media fields plus a list of media entries.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

/**
 * study_verify_baseline and study_verify_current default to null rather than zero, so an absent
 * value stays distinct from a zero.
 */
@JsonClass(generateAdapter = true)
data class FeedbackDetailInfo(
    val id: Int = 0,
    val task_id: Int = 0,
    val status: Int = 0,
    val status_txt: String = "",
    val feedback_text: String = "",
    val createtime: Long = 0,
    val updatetime: Long = 0,
    val deadline_time: Long = 0,
    val task_title: String = "",
    val task_media_url: String = "",
    val task_media_type: Int = 0,
    val task_media_cover_url: String = "",
    val task_video: String = "",
    val task_cover: String = "",
    val record_expires_at: Long = 0,
    val server_time: Long = 0,
    val media: List<FeedbackDetailMedia> = emptyList(),
    val study_verify_template_id: Long = 0L,
    val study_verify_baseline: Int? = null,
    val study_verify_current: Int? = null
)
