/*
 * Top-level reply for a family lookup: the family, its members and its children as DeviceInfo
 * entries, each with a default when its key is absent.
 */
package com.elrolor.parent.di.model

import com.elrolor.parent.ui.devicemanage.DeviceInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuardianFamilyResponse(
    @Json(name = "family")
    val family: GuardianFamilyInfo = GuardianFamilyInfo(),
    @Json(name = "members")
    val members: List<GuardianFamilyMember> = emptyList(),
    @Json(name = "children")
    val children: List<DeviceInfo> = emptyList(),
)
