package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 家庭邀请响应
 */
@JsonClass(generateAdapter = true)
data class FamilyInviteResponse(
    @Json(name = "code") val code: String = "",
    @Json(name = "qr_content") val qrContent: String = "",
    @Json(name = "expires_at") val expiresAt: Long = 0,
    @Json(name = "family_id") val familyId: Int = 0
)
