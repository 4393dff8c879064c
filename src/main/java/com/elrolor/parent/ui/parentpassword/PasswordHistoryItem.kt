/*
 * Describes one password-history entry. None of its five properties has a default, so every one
 * must be supplied.
 */
package com.elrolor.parent.ui.parentpassword

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordHistoryItem(
    @Json(name = "history_id") val historyId: Long,
    @Json(name = "masked_password") val maskedPassword: String,
    val source: String,
    @Json(name = "applied_at") val appliedAt: Long,
    @Json(name = "is_current") val isCurrent: Boolean,         // 本条是否为当前生效密码
)
