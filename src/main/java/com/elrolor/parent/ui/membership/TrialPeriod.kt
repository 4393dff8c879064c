/*
 * Trial state with optional id and timestamps; every field has a default, so TrialPeriod() has
 * status "not_started" and is not effective.
 */
package com.elrolor.parent.ui.membership

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrialPeriod(
    val id: String? = null,
    val status: String = "not_started",
    val effective: Boolean = false,
    val started_at: Long? = null,
    val expires_at: Long? = null,
)
