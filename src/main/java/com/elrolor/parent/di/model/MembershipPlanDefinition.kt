/*
 * Holds one membership plan's level, name, price, duration and nested entitlements, and gives
 * every field a default so partially filled JSON still deserializes.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipPlanDefinition(
    val plan_level: String = "",
    val plan_name: String = "",
    val price: String = "",
    val duration_days: Int = 0,
    val duration_years: Int = 0,
    val is_lifetime: Boolean = false,
    val entitlements: MembershipPlanEntitlements = MembershipPlanEntitlements()
)
