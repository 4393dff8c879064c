/*
 * Holds a child id and its study-verify templates, both defaulting when absent from JSON.
 */
package com.elrolor.parent.ui.studyverify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudyVerifyTemplatesResponse(
    @Json(name = "child_id") val childId: Long = 0L,
    val templates: List<StudyVerifyTemplate> = emptyList()
)
