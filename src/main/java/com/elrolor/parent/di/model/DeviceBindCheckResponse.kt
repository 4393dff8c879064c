/*
 * Holds the result of a device binding check, with snake_case JSON keys mapped by @Json. Missing
 * keys fall back to defaults: credentialOperation to "bind", other strings to empty, and ids and
 * times to zero.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceBindCheckResponse(

  @Json(name = "credential_operation")
  val credentialOperation: String = "bind",
  @Json(name = "binding_session_token")
  val bindingSessionToken: String = "",
  @Json(name = "binding_intent")
  val bindingIntent: String = "",
  @Json(name = "target_child_id")
  val targetChildId: Int = 0,
  @Json(name = "binding_session_expires_at")
  val bindingSessionExpiresAt: Long = 0L,
  @Json(name = "need_transfer")
  val needTransfer: Boolean = false,
  @Json(name = "child_id")
  val childId: Int = 0,
  @Json(name = "child_name")
  val childName: String = "",
  @Json(name = "new_device_name")
  val newDeviceName: String = "",
  @Json(name = "old_device_name")
  val oldDeviceName: String = "",
  @Json(name = "old_device_last_online")
  val oldDeviceLastOnline: Long = 0L,
)
