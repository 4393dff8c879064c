/*
 * Holds id, name, owner_user_id and role read from JSON; any missing key falls back to 0 or an
 * empty string.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuardianFamilyInfo(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "owner_user_id") val ownerUserId: Int = 0,
    @Json(name = "role") val role: String = ""
)
