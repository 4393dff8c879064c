/*
 * Holds one verification template for a child user, a parent user and an app, with a region given
 * by roiLeft, roiTop, roiWidth and roiHeight, plus a direction, a threshold and reward minutes.
 * Every property has a default, so a template built with no arguments has roiWidth and roiHeight
 * of 1.0, direction UP, threshold 1 and rewardMinutes 10. Each Json name repeats its property
 * name, so the JSON keys stay camelCase.
 */
package com.elrolor.parent.ui.studyverify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudyVerifyTemplate(
    val id: Long = 0L,
    @Json(name = "childUserId")
    val childUserId: Long = 0L,
    @Json(name = "parentUserId")
    val parentUserId: Long = 0L,
    val name: String = "",
    @Json(name = "packageName")
    val packageName: String = "",
    @Json(name = "appName")
    val appName: String = "",
    @Json(name = "roiLeft")
    val roiLeft: Double = 0.0,
    @Json(name = "roiTop")
    val roiTop: Double = 0.0,
    @Json(name = "roiWidth")
    val roiWidth: Double = 1.0,
    @Json(name = "roiHeight")
    val roiHeight: Double = 1.0,
    val direction: String = "UP",
    val threshold: Int = 1,
    @Json(name = "rewardMinutes")
    val rewardMinutes: Int = 10,
    @Json(name = "sampleValue")
    val sampleValue: Int? = null,
    @Json(name = "referenceImage")
    val referenceImage: String = "",
    @Json(name = "createdAt")
    val createdAt: String = "",
    @Json(name = "updatedAt")
    val updatedAt: String = ""
)
