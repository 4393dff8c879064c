/*
 * Identifies a release cohort by id and code, together with a member id.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReleaseCohortJoinInfo(
    val cohort_id: Long = 0L,
    val cohort_code: String = "",
    val member_id: Long = 0L,
)
