/*
 * Carries one page of results: the current and last page numbers, the items, a page size kept as
 * text, and a total.
 */
package com.elrolor.parent.di.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class TaskDetailsInfo(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: String,
    val total: Int
)
