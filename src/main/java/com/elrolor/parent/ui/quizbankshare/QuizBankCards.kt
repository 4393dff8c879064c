/*
 * Wraps a list of cards, which is empty when the JSON omits it.
 */
package com.elrolor.parent.ui.quizbankshare

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizBankCards(
    val cards: List<QuizBankCard> = emptyList()
)
