package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 日期范围
 * @param startDate 开始日期
 * @param endDate 结束日期
 */
@JsonClass(generateAdapter = true)
data class UsageDateRange(
    @Json(name = "start_date")
    val startDate: String,
    @Json(name = "end_date")
    val endDate: String
)
