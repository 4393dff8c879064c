/*
 * Holds five values read from a JSON object whose snake_case keys are mapped by @Json; no property
 * is nullable or has a default, so every key is required.
 */
package com.elrolor.parent.ui.parentpassword

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RandomPasswordConfirmation(
        @Json(name = "history_id") val historyId: Long,
        val password: String,
        @Json(name = "applied_at") val appliedAt: Long,
        @Json(name = "already_applied") val alreadyApplied: Boolean,
        @Json(name = "is_current") val isCurrent: Boolean
)
