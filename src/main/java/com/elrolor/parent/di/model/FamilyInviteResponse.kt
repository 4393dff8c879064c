package com.elrolor.parent.di.model

import jsonlib.Json
import jsonlib.JsonClass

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
