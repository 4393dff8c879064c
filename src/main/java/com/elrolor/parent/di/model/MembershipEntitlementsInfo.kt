/*
 * Carries a membership's plan, expiry, status, custom limits, over-limit amounts and usage, as
 * they are read from and written to JSON by its adapter.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, which the adapter's reflective path uses for any field absent
 * from the JSON.
 */
@JsonClass(generateAdapter = true)
data class MembershipEntitlementsInfo(
    val plan_level: String = "month",
    val plan_name: String = "月卡",
    val expiretime_ts: Long = 0L,
    val expiretime_text: String = "",
    val is_lifetime: Boolean = false,
    val status: String = "active",
    val effective_source: String = "existing",
    val reward_machine_custom_slot_limit: Int = 0,
    val reward_quote_custom_limit: Int = 0,
    val is_over_limit: Boolean = false,
    val over_by: Map<String, Long> = emptyMap(),
    val usage: MembershipUsage = MembershipUsage(),
    val error_code: String = "",
    val trace_id: String = ""
)
