/*
 * Holds the reward quote overview payload: the child's plan, whether configuration is allowed,
 * custom quote limits and counts, and lists of tiers, categories, presets and custom quotes. Every
 * property has a default, so a missing JSON key still builds an object.
 */
package com.elrolor.parent.ui.rewardquote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The constructor defaults here are what RewardQuoteOverviewResponseJsonAdapter fills in on its
 * fallback path.
 */
@JsonClass(generateAdapter = true)
data class RewardQuoteOverviewResponse(
    @Json(name = "child_id") val childId: Int = 0,
    @Json(name = "config_version") val configVersion: Int = 0,
    @Json(name = "plan_level") val planLevel: String = "week",
    @Json(name = "plan_name") val planName: String = "周卡",
    @Json(name = "can_configure") val canConfigure: Boolean = false,
    @Json(name = "custom_quote_limit") val customQuoteLimit: Int = 0,
    @Json(name = "custom_quote_saved_count") val customQuoteSavedCount: Int = 0,
    @Json(name = "custom_quote_active_count") val customQuoteActiveCount: Int = 0,
    @Json(name = "quote_tiers") val quoteTiers: List<RewardQuoteTierResponse> = emptyList(),
    val categories: List<RewardQuoteCategoryResponse> = emptyList(),
    val presets: List<RewardQuotePresetResponse> = emptyList(),
    @Json(name = "custom_quotes") val customQuotes: List<RewardQuoteCustomResponse> = emptyList(),
    @Json(name = "error_code") val errorCode: String = ""
)
