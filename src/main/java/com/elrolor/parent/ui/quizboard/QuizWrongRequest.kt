/*
 * Paging request for one child; offset defaults to 0, limit to 50.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizWrongRequest(
    @Json(name = "child_id") val childId: String,
    val offset: Int = 0,
    val limit: Int = 50,
)
