/*
 * Carries a card ID, a stopped flag and an error code, defaulting to 0, false and an empty string.
 */
package com.elrolor.parent.ui.quizbankshare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizBankStopResult(
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "card_id")
    val cardId: Long = 0,
    val stopped: Boolean = false,
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "error_code")
    val errorCode: String = "",
)
