/*
 * Paging request for one child; offset defaults to 0, limit to 50.
 */
package com.elrolor.parent.ui.quizboard

import jl.i
import jl.m_2

@m_2(generateAdapter = true)
data class QuizWrongRequest(
    @i(name = "child_id") val childId: String,
    val offset: Int = 0,
    val limit: Int = 50,
)
