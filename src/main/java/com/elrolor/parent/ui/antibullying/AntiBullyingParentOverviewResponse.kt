/*
 * Bundles one child's anti-bullying data: access, awareness as a RewardQuoteOverviewResponse,
 * motivation settings and a list of actions. Every field defaults, so an empty JSON object yields
 * childId 0 and no actions.
 */
package com.elrolor.parent.ui.antibullying

import com.elrolor.parent.ui.rewardquote.RewardQuoteOverviewResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AntiBullyingParentOverviewResponse(
    @Json(name = "child_id") val childId: Int = 0,
    val access: AntiBullyingAccessResponse = AntiBullyingAccessResponse(),
    val awareness: RewardQuoteOverviewResponse = RewardQuoteOverviewResponse(),
    val motivation: AntiBullyingMotivationResponse = AntiBullyingMotivationResponse(),
    val actions: List<AntiBullyingActionResponse> = emptyList()
)
