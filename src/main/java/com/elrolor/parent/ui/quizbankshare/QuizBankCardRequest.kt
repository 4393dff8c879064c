/*
 * A request body pairing a textual child id with a numeric card id. Both are required.
 */
package com.elrolor.parent.ui.quizbankshare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizBankCardRequest(
    @Json(name = "child_id") val childId: String,
    @Json(name = "card_id") val cardId: Long
)
