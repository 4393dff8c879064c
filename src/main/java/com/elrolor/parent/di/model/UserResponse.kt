package com.elrolor.parent.di.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

// 用户信息响应
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class UserResponse(
    val userinfo: Userinfo
)
