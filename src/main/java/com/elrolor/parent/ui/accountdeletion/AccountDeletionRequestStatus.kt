/*
 * Carries one deletion request's status from snake_case JSON. Every property has a default, so an
 * absent key falls back to an empty string or a zero timestamp.
 */
package com.elrolor.parent.ui.accountdeletion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountDeletionRequestStatus(
    @Json(name = "request_code") val requestCode: String = "",
    @Json(name = "scope_type") val scopeType: String = "",
    val status: String = "",
    @Json(name = "last_error_code") val lastErrorCode: String = "",
    @Json(name = "created_at") val createdAt: Long = 0,
    @Json(name = "completed_at") val completedAt: Long = 0
)
