/*
 * Holds the numeric limits of a membership plan, nested as entitlements in
 * MembershipPlanDefinition, with every field defaulting to zero so an empty object yields all-zero
 * limits.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipPlanEntitlements(
    val children_limit: Int = 0,
    val device_limit: Int = 0,
    val task_limit: Int = 0,
    val neighbor_task_limit: Int = 0,
    val scheduled_task_limit: Int = 0,
    val cloud_storage_quota_mb: Int = 0,
    val cloud_storage_quota_gb: Double = 0.0,
    val reward_machine_custom_slot_limit: Int = 0,
    val reward_quote_custom_limit: Int = 0
)
