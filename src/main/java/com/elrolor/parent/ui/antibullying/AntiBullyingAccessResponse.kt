/*
 * Holds the server's answer on whether anti-bullying features may be used, with plan fields
 * falling back to defaults when a key is absent.
 */
package com.elrolor.parent.ui.antibullying

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AntiBullyingAccessResponse(
    @Json(name = "can_use") val canUse: Boolean = false,
    @Json(name = "plan_level") val planLevel: String = "week",
    @Json(name = "plan_name") val planName: String = "周卡",
    @Json(name = "minimum_plan") val minimumPlan: String = "month",
)
