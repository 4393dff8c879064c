/*
 * Plan and status with expiry; defaults give "month", "inactive", not lifetime, expiry 0.
 */
package com.elrolor.parent.ui.membership

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrialMember(
    val plan_level: String = "month",
    val status: String = "inactive",
    val is_lifetime: Boolean = false,
    val expiretime_ts: Long = 0L,
)
