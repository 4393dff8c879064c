/*
 * Pairs a date string with an integer offline total, with a Moshi adapter requested for JSON
 * conversion.
 */
package com.elrolor.parent.di.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class SystemOfflineInfo(
    val date: String,
    val total_offline_time: Int
)
