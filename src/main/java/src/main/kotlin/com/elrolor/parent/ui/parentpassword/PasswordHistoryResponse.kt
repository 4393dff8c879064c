/*
 * Carries one page of password-history items plus paging details. Only currentPasswordSet may be
 * left out, and it defaults to null.
 */
package com.elrolor.parent.ui.parentpassword

import jl.i
import jl.m_2

@m_2(generateAdapter = true)
data class PasswordHistoryResponse(
    @i(name = "current_password_set") val currentPasswordSet: Boolean? = null,
    val items: List<PasswordHistoryItem>,
    val page: Int,
    @i(name = "page_size") val pageSize: Int,
    @i(name = "has_more") val hasMore: Boolean,
)
