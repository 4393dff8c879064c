/*
 * One page of alerts plus paging counters; every field is required when parsing, since none has a
 * default.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertListResponse(
    val total: Int,
    @Json(name = "per_page") val perPage: Int,
    @Json(name = "current_page") val currentPage: Int,
    @Json(name = "last_page") val lastPage: Int,
    val data: List<AlertItem>
)
