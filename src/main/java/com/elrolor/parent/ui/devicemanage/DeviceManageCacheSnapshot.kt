/*
 * Keeps a device list and family role stamped at creation time, reporting revalidation due once
 * 30,000 ms or more have passed.
 */
package com.elrolor.parent.ui.devicemanage

data class DeviceManageCacheSnapshot(
    val devices: List<DeviceInfo> = emptyList(),
    val familyRole: String = "unknown",
    val updatedAtMs: Long = System.currentTimeMillis()
) {
    fun shouldSilentlyRevalidate(nowMs: Long = System.currentTimeMillis()): Boolean {
        return nowMs - updatedAtMs >= 30_000L
    }
}
