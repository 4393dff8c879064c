/*
 * Weekly report payload; when app_categories is absent from the JSON, appCategories defaults to an
 * empty list.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeeklyReportResponse(
    @Json(name = "chart_data") val chartData: WeeklyChartData,
    @Json(name = "app_categories") val appCategories: List<AppCategoryStats> = emptyList(),
    val summary: WeeklySummary
)
