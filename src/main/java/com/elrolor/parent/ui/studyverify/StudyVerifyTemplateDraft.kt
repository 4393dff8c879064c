/*
 * Holds one draft template as an immutable record that Moshi reads and writes through a generated
 * adapter. Every field except name and packageName has a default, so JSON may leave those fields
 * out.
 */
package com.elrolor.parent.ui.studyverify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The ROI fields default to 0, 0, 1, 1. Only sampleValue may be null.
 */
@JsonClass(generateAdapter = true)
data class StudyVerifyTemplateDraft(
    val id: Long = 0,
    val name: String,
    @Json(name = "packageName") val packageName: String,
    @Json(name = "appName") val appName: String = "",
    @Json(name = "roiLeft") val roiLeft: Double = 0.0,
    @Json(name = "roiTop") val roiTop: Double = 0.0,
    @Json(name = "roiWidth") val roiWidth: Double = 1.0,
    @Json(name = "roiHeight") val roiHeight: Double = 1.0,
    val direction: String = "UP",
    val threshold: Int = 1,
    @Json(name = "rewardMinutes") val rewardMinutes: Int = 10,
    @Json(name = "sampleValue") val sampleValue: Int? = null,
    @Json(name = "referenceImage") val referenceImage: String = ""
)
