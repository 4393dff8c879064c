/*
 * Response model in which every property has a default, so its adapter can build it from an object
 * missing any name. deviceSyncState defaults to pending.
 */
package com.elrolor.base.network.model

import jl.i
import jl.m_2

@m_2(generateAdapter = true)
data class TempAllowanceResponse(
  val revision: Long = 0,
  @i(name = "server_time")
  val serverTime: Long = 0,
  val entries: List<TempAllowanceEntry> = emptyList(),
  @i(name = "command_id")
  val commandId: String = "",
  @i(name = "server_saved")
  val serverSaved: Boolean = false,
  val accepted: Boolean = false,
  @i(name = "device_sync_state")
  val deviceSyncState: String = "pending",
)
