/*
 * Decoded read result: a child user id and a read flag, defaulting to 0 and false.
 */
package com.elrolor.parent.ui.feedback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParentFeedbackReadResponse(
    @Json(name = "child_user_id") val childUserId: Int = 0,
    @Json(name = "read") val read: Boolean = false
)
