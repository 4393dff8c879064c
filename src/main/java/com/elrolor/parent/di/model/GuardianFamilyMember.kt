/*
 * Holds one family member decoded from JSON, with snake_case keys mapped to properties. Every
 * property has a default, so a missing key falls back to zero or an empty string.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuardianFamilyMember(
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "role")
    val role: String = "",
    @Json(name = "joined_at")
    val joinedAt: Long = 0L,
    @Json(name = "nickname")
    val nickname: String = "",
    @Json(name = "username")
    val username: String = "",
    @Json(name = "mobile")
    val mobile: String = "",
    @Json(name = "avatar")
    val avatar: String = "",
)
