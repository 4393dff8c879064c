/*
 * Response model in which every property has a default, so its adapter can build it from an object
 * missing any name. deviceSyncState defaults to pending.
 */
package com.elrolor.base.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TempAllowanceResponse(
  val revision: Long = 0,
  @Json(name = "server_time")
  val serverTime: Long = 0,
  val entries: List<TempAllowanceEntry> = emptyList(),
  @Json(name = "command_id")
  val commandId: String = "",
  @Json(name = "server_saved")
  val serverSaved: Boolean = false,
  val accepted: Boolean = false,
  @Json(name = "device_sync_state")
  val deviceSyncState: String = "pending",
)
