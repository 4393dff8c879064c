/*
 * Weekly chart payload of labels, task counts and durations, with task_counts as the JSON key for
 * the counts.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeeklyChartData(
    val labels: List<String>,
    @Json(name = "task_counts") val taskCounts: List<Int>,
    val durations: List<Float>
)
