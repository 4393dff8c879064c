/*
 * Holds the details of an SMS send limit; every property is nullable and defaults to null, so any
 * key may be absent.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsSendLimitInfo(
    @Json(name = "retry_after")
    val retryAfter: Long? = null,
    @Json(name = "retry_at")
    val retryAt: Long? = null,
    @Json(name = "limit_scope")
    val limitScope: String? = null,
)
