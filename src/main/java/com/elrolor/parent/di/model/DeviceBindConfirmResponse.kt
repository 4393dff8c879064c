/*
 * Holds the result of confirming a device binding, read from snake_case JSON keys. Every field has
 * a default, so any key missing from the response falls back to false, an empty string or zero.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceBindConfirmResponse(
    @Json(name = "credential_upgraded") val credentialUpgraded: Boolean = false,
    @Json(name = "credential_id") val credentialId: String = "",
    @Json(name = "child_id") val childId: Int = 0,
    @Json(name = "device_name") val deviceName: String = "",
    @Json(name = "transfered") val transfered: Boolean = false,
    @Json(name = "activation_code") val activationCode: String = "",
    @Json(name = "push_sent") val pushSent: Boolean = false
)
