package com.elrolor.base.release

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 发布延期状态; JSON 中缺失的字段取下列默认值. */
@JsonClass(generateAdapter = true)
internal data class ReleaseDeferralState(
    @param:Json(name = "deferral_count") val deferralCount: Int = 0,
    @param:Json(name = "deferrals_remaining") val deferralsRemaining: Int = 0,
    @param:Json(name = "must_update") val mustUpdate: Boolean = false,
    @param:Json(name = "fault_bypass_allowed") val faultBypassAllowed: Boolean = true,
    val duplicate: Boolean = false
)
