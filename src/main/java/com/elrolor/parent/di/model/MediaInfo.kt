/*
 * One media item keyed by id and feedback_id. Only caption and cover_url have defaults, so the
 * other six are required.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaInfo(
    val createtime: Long,
    val feedback_id: Int,
    val id: Int,
    val media_type: Int,
    val type: Int,
    val url: String,
    val caption: String = "",
    val cover_url: String? = null,
)
