/*
 * Carries three daily-minutes limits, defaulting to true, 1380 and 480 whenever the adapter finds
 * a key absent.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizSettingsCaps(
    @Json(name = "daily_minutes_unlimited")
    val dailyMinutesUnlimited: Boolean = true,
    @Json(name = "daily_minutes_hour_grid_max")
    val dailyMinutesHourGridMax: Int = 1380,
    @Json(name = "daily_minutes_legacy_max")
    val dailyMinutesLegacyMax: Int = 480,
)
