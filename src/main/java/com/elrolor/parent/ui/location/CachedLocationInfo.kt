/*
 * Holds a cached location snapshot whose defaults stand in for any field not supplied, and turns
 * it into a LocationInfo by copying every field unchanged.
 */
package com.elrolor.parent.ui.location

/**
 * 缓存的位置信息。
 */
private data class CachedLocationInfo(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val address: String = "",
    val updateTime: Long = 0L,
    val batteryLevel: Int = -1,
    val deviceStatus: String = "",
    val accuracy: Float = 0.0f,
    val provider: String = "",
    val coordType: String = "gcj02"
) {
    /**
     * Copies each field by name, so defaults such as batteryLevel -1 and coordType gcj02 pass
     * through as they are.
     */
    fun toLocationInfo(): LocationInfo = LocationInfo(
        latitude = latitude,
        longitude = longitude,
        address = address,
        updateTime = updateTime,
        batteryLevel = batteryLevel,
        deviceStatus = deviceStatus,
        accuracy = accuracy,
        provider = provider,
        coordType = coordType
    )

    companion object
}
