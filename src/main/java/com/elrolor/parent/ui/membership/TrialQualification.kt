package com.elrolor.parent.ui.membership

import com.squareup.moshi.JsonClass

/** 试用资格状态，默认 ineligible */
@JsonClass(generateAdapter = true)
data class TrialQualification(
    val status: String = "ineligible",
)
