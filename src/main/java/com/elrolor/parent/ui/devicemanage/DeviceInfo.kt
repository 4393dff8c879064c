/*
 * Describes one device as mapped to and from JSON by Moshi. Every property has a default, so a
 * missing key still yields a value, for example battery_level becomes -1 and network_type becomes
 * "unknown".
 */
package com.elrolor.parent.ui.devicemanage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInfo(
    @param:Json(name = "id") val id: String = "",
    @param:Json(name = "name") val name: String = "",
    @param:Json(name = "model") val model: String = "",
    @param:Json(name = "status") val status: String = "",
    @param:Json(name = "last_active") val lastActive: Long = 0L,
    @param:Json(name = "battery_level") val batteryLevel: Int = -1,
    @param:Json(name = "permissions_ready") val allPermissionsGranted: Boolean = false,
    @param:Json(name = "permission_summary") val permissionSummary: String = "",
    @param:Json(name = "permission_details") val permissionDetails: String = "",
    @param:Json(name = "network_type") val networkType: String = "unknown",
    @param:Json(name = "is_locked") val isLocked: Boolean = false,
    @param:Json(name = "sys_open") val sysOpen: Boolean = false,
    @Transient val isSelected: Boolean = false,
)
