package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 使用时长统计响应
 * @param dateRange 日期范围
 * @param totalTimeMillis 总使用时长（毫秒）
 * @param appUsages 应用使用时长列表
 * @param hourlyUsage 每小时使用情况
 * @param measurementWindowMillis 统计窗口时长（毫秒）
 * @param measurementQuality 测量质量
 * @param hourlyUsageAvailable 每小时数据是否可用
 */
@JsonClass(generateAdapter = true)
data class UsageStatsResponse(
    @Json(name = "date_range")
    val dateRange: UsageDateRange,
    @Json(name = "total_time_millis")
    val totalTimeMillis: Long,
    @Json(name = "app_usages")
    val appUsages: List<UsageAppItem> = emptyList(),
    @Json(name = "hourly_usage")
    val hourlyUsage: List<Float> = emptyList(),
    @Json(name = "measurement_window_millis")
    val measurementWindowMillis: Long = 0L,
    @Json(name = "measurement_quality")
    val measurementQuality: String = "unavailable",
    @Json(name = "hourly_usage_available")
    val hourlyUsageAvailable: Boolean = false
)
