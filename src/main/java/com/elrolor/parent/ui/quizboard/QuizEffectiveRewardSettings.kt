/*
 * Immutable reward settings mapped from snake_case JSON keys; any absent key takes its default of
 * 0, an empty string or null.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizEffectiveRewardSettings(
    @Json(name = "rounds_per_day") val roundsPerDay: Int = 0,
    @Json(name = "questions_per_round") val questionsPerRound: Int = 0,
    @Json(name = "session_minutes") val sessionMinutes: Int = 0,
    @Json(name = "play_mode") val playMode: String = "",
    @Json(name = "mode_locked") val modeLocked: Boolean? = null
)
