package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

/**
 * 激活响应
 */
@JsonClass(generateAdapter = true)
data class ActResponse(
    val activation_code: String,
)
