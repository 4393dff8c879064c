/*
 * Holds one preset quote; each field defaults to an empty string or false when its JSON key is
 * absent.
 */
package com.elrolor.parent.ui.rewardquote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardQuotePresetResponse(
    val code: String = "",
    @Json(name = "category_code") val categoryCode: String = "",
    val text: String = "",
    val attribution: String = "",
    val hidden: Boolean = false
)
