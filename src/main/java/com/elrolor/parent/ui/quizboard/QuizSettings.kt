/*
 * Carries one child's quiz settings in the JSON shape Moshi reads and writes, with optional caps,
 * capabilities and an error code attached to the same object.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills any absent field with the default shown, so an empty object
 * gives five questions per round, six rounds per day, streak mode and an all-day window.
 */
@JsonClass(generateAdapter = true)
data class QuizSettings(
    @Json(name = "child_id") val childId: String = "",
    @Json(name = "daily_minutes") val dailyMinutes: Int = 0,
    @Json(name = "session_minutes") val sessionMinutes: Int = 5,
    @Json(name = "questions_per_round") val questionsPerRound: Int = 5,
    @Json(name = "rounds_per_day") val roundsPerDay: Int = 6,
    @Json(name = "pass_ratio") val passRatio: Double = 1.0,
    @Json(name = "play_mode") val playMode: String = "streak",
    @Json(name = "extra_enabled") val extraEnabled: Boolean = true,
    @Json(name = "wrong_threshold") val wrongThreshold: Int = 1,
    @Json(name = "extra_questions") val extraQuestions: Int = 1,
    @Json(name = "all_day") val allDay: Boolean = true,
    @Json(name = "window_start") val windowStart: String = "18:30",
    @Json(name = "window_end") val windowEnd: String = "20:00",
    @Json(name = "spaced_repetition_enabled") val spacedRepetitionEnabled: Boolean = false,
    @Json(name = "entry_enabled") val entryEnabled: Boolean = true,
    @Json(name = "mode_locked") val modeLocked: Boolean = false,
    val version: Int = 1,
    @Json(name = "caps") val caps: QuizSettingsCaps? = null,
    val capabilities: QuizSettingsCapabilities? = null,
    @Json(name = "error_code") val errorCode: String? = null,
)
