/*
 * Holds one capture session, with camelCase keys, unlike the snake_case keys of the wrapper types.
 * Missing keys fall back to defaults: empty strings, zero ids, status "pending", not expired, and
 * a region of left 0, top 0, width 1 and height 1.
 */
package com.elrolor.parent.ui.studyverify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses a matching adapter class for this type rather than reflection; sampleValue is the
 * only property whose default is null.
 */
@JsonClass(generateAdapter = true)
data class StudyVerifyCaptureSession(
    @Json(name = "sessionId") val sessionId: String = "",
    @Json(name = "childUserId") val childUserId: Long = 0,
    @Json(name = "parentUserId") val parentUserId: Long = 0,
    @Json(name = "packageName") val packageName: String = "",
    @Json(name = "appName") val appName: String = "",
    val status: String = "pending",
    @Json(name = "roiLeft") val roiLeft: Double = 0.0,
    @Json(name = "roiTop") val roiTop: Double = 0.0,
    @Json(name = "roiWidth") val roiWidth: Double = 1.0,
    @Json(name = "roiHeight") val roiHeight: Double = 1.0,
    @Json(name = "sampleValue") val sampleValue: Int? = null,
    @Json(name = "referenceImage") val referenceImage: String = "",
    @Json(name = "createdAt") val createdAt: String = "",
    @Json(name = "updatedAt") val updatedAt: String = "",
    val expired: Boolean = false
)
