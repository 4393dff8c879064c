/*
 * Wraps one required Userinfox value, carried under the userinfo key.
 */
package com.elrolor.parent.di.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class UserInfoData(
    val userinfo: Userinfox
)
