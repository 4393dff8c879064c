/*
 * Carries one page of password-history items plus paging details. Only currentPasswordSet may be
 * left out, and it defaults to null.
 */
package com.elrolor.parent.ui.parentpassword

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordHistoryResponse(
    @Json(name = "current_password_set") val currentPasswordSet: Boolean? = null,
    val items: List<PasswordHistoryItem>,
    val page: Int,
    @Json(name = "page_size") val pageSize: Int,
    @Json(name = "has_more") val hasMore: Boolean,
)
