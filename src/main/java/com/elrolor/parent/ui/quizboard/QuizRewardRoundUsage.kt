/*
 * Round usage counts and reset value; -1 and an empty string are what absent JSON keys become.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizRewardRoundUsage(
    val limit: Int = -1,
    val used: Int = -1,
    val remaining: Int = -1,
    @Json(name = "reset_at") val resetAt: String = ""
)
