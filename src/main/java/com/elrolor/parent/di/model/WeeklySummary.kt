/*
 * Weekly totals read from total_finished, total_minutes and best_day; all three are required and
 * none has a default.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeeklySummary(
    @Json(name = "total_finished") val totalFinished: Int,
    @Json(name = "total_minutes") val totalMinutes: Float,
    @Json(name = "best_day") val bestDay: String
)
