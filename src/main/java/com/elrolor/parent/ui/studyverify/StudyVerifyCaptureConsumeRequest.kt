/*
 * Request body for consuming a capture session for a child; action is "consume" unless set
 * otherwise.
 */
package com.elrolor.parent.ui.studyverify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudyVerifyCaptureConsumeRequest(
    @Json(name = "child_id") val childId: String,
    val action: String = "consume",
    @Json(name = "session_id") val sessionId: String
)
