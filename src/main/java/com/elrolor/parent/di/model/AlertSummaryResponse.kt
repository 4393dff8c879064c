/*
 * Unread alert counts and the newest alert; all fields have defaults, so {} parses to zero counts
 * and no alert.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertSummaryResponse(
    @Json(name = "unread_count") val unreadCount: Int = 0,
    @Json(name = "critical_unread_count") val criticalUnreadCount: Int = 0,
    val latest: AlertItem? = null,
)
