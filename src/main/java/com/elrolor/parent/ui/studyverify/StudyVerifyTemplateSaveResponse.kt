/*
 * Holds a JSON response whose four fields all have defaults, so an empty object yields child_id 0,
 * no template and deleted false.
 */
package com.elrolor.parent.ui.studyverify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudyVerifyTemplateSaveResponse(
    @Json(name = "child_id") val childId: Long = 0,
    val template: StudyVerifyTemplate? = null,
    val deleted: Boolean = false,
    @Json(name = "template_id") val templateId: Long = 0,
)
