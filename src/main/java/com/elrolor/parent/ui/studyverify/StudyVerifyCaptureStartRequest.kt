/*
 * Carries a child id, an action and an app's package name and app name, mapped to snake_case JSON
 * keys. The action defaults to start and appName to an empty string.
 */
package com.elrolor.parent.ui.studyverify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudyVerifyCaptureStartRequest(
    @Json(name = "child_id")
    val childId: String,
    val action: String = "start",
    @Json(name = "package_name")
    val packageName: String,
    @Json(name = "app_name")
    val appName: String = ""
)
