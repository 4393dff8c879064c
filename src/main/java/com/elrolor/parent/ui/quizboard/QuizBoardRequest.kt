/*
 * Wraps a required child ID, read and written under the JSON key child_id.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizBoardRequest(
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "child_id")
    val childId: String,
)
