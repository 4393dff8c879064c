/*
 * Reply holding a child id, an optional capture session and a consumed flag; any missing key takes
 * its default.
 */
package com.elrolor.parent.ui.studyverify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudyVerifyCaptureResponse(
    @Json(name = "child_id") val childId: Long = 0,
    val session: StudyVerifyCaptureSession? = null,
    val consumed: Boolean = false
)
