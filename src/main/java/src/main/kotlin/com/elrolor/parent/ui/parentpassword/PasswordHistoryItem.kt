/*
 * Describes one password-history entry. None of its five properties has a default, so every one
 * must be supplied.
 */
package com.elrolor.parent.ui.parentpassword

import jl.i
import jl.m_2

@m_2(generateAdapter = true)
data class PasswordHistoryItem(
    @i(name = "history_id") val historyId: Long,
    @i(name = "masked_password") val maskedPassword: String,
    val source: String,
    @i(name = "applied_at") val appliedAt: Long,
    @i(name = "is_current") val isCurrent: Boolean,         // 本条是否为当前生效密码
)
