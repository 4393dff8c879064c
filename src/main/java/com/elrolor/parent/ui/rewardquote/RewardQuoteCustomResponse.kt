/*
 * Data record for a custom reward quote. When keys are missing, enabled defaults to true, the
 * other flags to false, numbers to zero and strings to empty.
 */
package com.elrolor.parent.ui.rewardquote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardQuoteCustomResponse(
    val id: Long = 0L,
    val text: String = "",
    val attribution: String = "",
    val enabled: Boolean = true,
    val active: Boolean = false,
    @Json(name = "over_quota")
    val overQuota: Boolean = false,
    val priority: Int = 0,
    val createtime: Long = 0L,
    val updatetime: Long = 0L
)
