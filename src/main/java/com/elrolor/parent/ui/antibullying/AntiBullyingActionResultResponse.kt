/*
 * Holds three boolean flags and an action object; every property has a default, so any JSON key
 * may be missing.
 */
package com.elrolor.parent.ui.antibullying

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AntiBullyingActionResultResponse(
    val created: Boolean = false,
    val persisted: Boolean = false,
    @Json(name = "notification_delivered") val notificationDelivered: Boolean = false,
    val action: AntiBullyingActionResponse = AntiBullyingActionResponse()
)
