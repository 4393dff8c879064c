/*
 * Wraps a required child ID, read and written under the JSON key child_id.
 */
package com.elrolor.parent.ui.quizboard

import jl.i
import jl.m_2

@m_2(generateAdapter = true)
data class QuizBoardRequest(
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @i(name = "child_id")
    val childId: String,
)
