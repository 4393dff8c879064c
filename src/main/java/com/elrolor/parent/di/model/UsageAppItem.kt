package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 单个应用使用时长
 * @param appName 应用名称
 * @param packageName 包名
 * @param usageTimeMillis 使用时长（毫秒）
 * @param category 应用分类
 * @param color 应用颜色
 */
@JsonClass(generateAdapter = true)
data class UsageAppItem(
    @Json(name = "app_name")
    val appName: String,
    @Json(name = "package_name")
    val packageName: String,
    @Json(name = "usage_time_millis")
    val usageTimeMillis: Long,
    val category: String,
    val color: String
)
