/*
 * Holds one quota's used, limit, remaining and overage figures, all zero or false by default.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipUsageItem(
    val used: Long = 0L,
    val limit: Long = 0L,
    val remaining: Long = 0L,
    val is_over_limit: Boolean = false,
    val over_by: Long = 0L,
)
