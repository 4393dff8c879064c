/*
 * Holds reward settings; each property has a default, such as rewardType "text" and configVersion
 * 1, which is used when its JSON key is absent.
 */
package com.elrolor.parent.ui.antibullying

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AntiBullyingMotivationResponse(
    val enabled: Boolean = false,
    @Json(name = "reward_type") val rewardType: String = "text",
    @Json(name = "reward_amount_cents") val rewardAmountCents: Int = 0,
    @Json(name = "reward_text") val rewardText: String = "",
    @Json(name = "config_version") val configVersion: Int = 1
)
