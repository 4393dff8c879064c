package com.elrolor.parent.ui.membership

import jl.m_2

/** 试用资格状态，默认 ineligible */
@m_2(generateAdapter = true)
data class TrialQualification(
    val status: String = "ineligible",
)
