package com.elrolor.base.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A temporary allowance for one app until a time, as TempAllowanceEntryJsonAdapter reads it. */
@JsonClass(generateAdapter = true)
data class TempAllowanceEntry(
    @Json(name = "package_name") val packageName: String,
    @Json(name = "expires_at") val expiresAt: Long
)
