package com.elrolor.parent.ui.location

/** A child device's last location, as CachedLocationInfo hands it on. */
data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
    val address: String,
    val updateTime: Long,
    val batteryLevel: Int,
    val deviceStatus: String,
    val accuracy: Float,
    val provider: String,
    val coordType: String
)
