package com.elrolor.parent.ui.login

/**
 * 短信倒计时缓存
 */
data class SmsRetryRecord(
    val phone: String = "",
    val retryUntilEpochSeconds: Long = 0L,
    val limitScope: String = ""
)
