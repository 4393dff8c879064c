/*
 * Describes a cohort preview read from JSON under snake_case keys; an omitted key takes its
 * default, including a deferral limit of 3.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReleaseCohortPreview(
    @Json(name = "cohort_id")
    val cohortId: Long = 0L,
    @Json(name = "cohort_code")
    val cohortCode: String = "",
    @Json(name = "cohort_name")
    val cohortName: String = "",
    @Json(name = "deferral_limit")
    val deferralLimit: Int = 3,
)
