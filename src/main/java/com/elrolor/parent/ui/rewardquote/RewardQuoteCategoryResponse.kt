/*
 * Data record for a reward quote category with per-key defaults; enabled defaults to true, unlike
 * the other fields' empty or zero values.
 */
package com.elrolor.parent.ui.rewardquote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardQuoteCategoryResponse(
    val code: String = "",
    val name: String = "",
    val enabled: Boolean = true,
    @Json(name = "preset_count")
    val presetCount: Int = 0,
    @Json(name = "visible_count")
    val visibleCount: Int = 0
)
