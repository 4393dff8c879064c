/*
 * Holds the last device status and permission list with their update times, and returns each only
 * while it is younger than MAX_AGE_MS.
 */
package com.elrolor.parent.ui.device

import com.elrolor.base.network.model.DeviceStatusDetail
import com.elrolor.base.network.model.PermissionStatusItem

data class DeviceStatusCache(
    val deviceStatus: DeviceStatusDetail? = null,
    val statusUpdatedAtMs: Long = 0L,
    val permissionItems: List<PermissionStatusItem> = emptyList(),
    val permissionsUpdatedAtMs: Long = 0L,
) {
    /**
     * A timestamp of 0 means never set, so the result is null. With MAX_AGE_MS at 300,000, a
     * status stored at 1,000,000 is returned at 1,299,999 but not at 1,300,000.
     */
    fun freshDeviceStatus(nowMs: Long = System.currentTimeMillis()): DeviceStatusDetail? =
        deviceStatus.takeIf { statusUpdatedAtMs > 0L && nowMs - statusUpdatedAtMs < MAX_AGE_MS }

    /**
     * Stale or never-set permissions become an empty list, never null.
     */
    fun freshPermissions(nowMs: Long = System.currentTimeMillis()): List<PermissionStatusItem> =
        permissionItems.takeIf { permissionsUpdatedAtMs > 0L && nowMs - permissionsUpdatedAtMs < MAX_AGE_MS }
            ?: emptyList()

    companion object {
        const val MAX_AGE_MS: Long = 5 * 60 * 1000L
    }
}
