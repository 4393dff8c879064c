/*
 * Carries a settings change for one child. childId, passRatio and entryEnabled must be present and
 * non-null, each nullable field may be absent, and the @Json names give the snake_case keys read
 * and written.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds QuizSettingsPatchJsonAdapter by name from this annotation.
 */
@JsonClass(generateAdapter = true)
data class QuizSettingsPatch(
    @Json(name = "child_id")
    val childId: String,
    @Json(name = "daily_minutes")
    val dailyMinutes: Int?,
    @Json(name = "session_minutes")
    val sessionMinutes: Int?,
    @Json(name = "questions_per_round")
    val questionsPerRound: Int?,
    @Json(name = "pass_ratio")
    val passRatio: Double,
    @Json(name = "play_mode")
    val playMode: String?,
    @Json(name = "entry_enabled")
    val entryEnabled: Int,
    @Json(name = "mode_locked")
    val modeLocked: Int?,
    @Json(name = "rounds_per_day")
    val roundsPerDay: Int?,
    @Json(name = "capabilities_version")
    val capabilitiesVersion: Int?,
)
