/*
 * One page of QuizWrongItem records plus total, offset, limit and the rich_ready flag.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizWrongPage(
    val total: Int = 0,
    val offset: Int = 0,
    val limit: Int = 0,
    val items: List<QuizWrongItem> = emptyList(),
    @Json(name = "rich_ready") val richReady: Boolean = false,
)
