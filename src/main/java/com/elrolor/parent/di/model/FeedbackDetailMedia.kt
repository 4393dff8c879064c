/*
 * Immutable record of one media item in feedback detail, with a default for every field so absent
 * JSON keys can be filled.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackDetailMedia(
    @JvmField val id: Int = 0,
    @JvmField val feedback_id: Int = 0,
    @JvmField val url: String = "",
    @JvmField val url_full: String = "",
    @JvmField val media_type: Int = 0,
    @JvmField val type: Int = 0,
    @JvmField val cover_url: String = "",
    @JvmField val caption: String = "",
)
