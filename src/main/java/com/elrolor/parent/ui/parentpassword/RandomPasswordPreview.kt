/*
 * Holds seven values read from a JSON object; generated_date and status stay raw strings and
 * expires_at is a Long, all required with no defaults.
 */
package com.elrolor.parent.ui.parentpassword

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RandomPasswordPreview(
        @Json(name = "candidate_id") val candidateId: Long,
        val password: String,
        @Json(name = "generated_date") val generatedDate: String,
        @Json(name = "expires_at") val expiresAt: Long,
        @Json(name = "already_generated") val alreadyGenerated: Boolean,
        val status: String,
        @Json(name = "is_current") val isCurrent: Boolean
)
