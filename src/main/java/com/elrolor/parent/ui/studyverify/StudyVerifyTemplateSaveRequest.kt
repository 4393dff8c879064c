/*
 * Holds a JSON request with a required child_id, and defaults of "save" for action, null for
 * template and 0 for template_id.
 */
package com.elrolor.parent.ui.studyverify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudyVerifyTemplateSaveRequest(
    @Json(name = "child_id") val childId: String,
    val action: String = "save",
    val template: StudyVerifyTemplateDraft? = null,
    @Json(name = "template_id") val templateId: Long = 0,
)
