/*
 * One page of offline events and whether more follow; absent keys fall back to defaults.
 */
package com.elrolor.base.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfflineEventPage(
    val items: List<OfflineEventItem> = emptyList(),
    @Json(name = "has_more") val hasMore: Boolean = false,
)
