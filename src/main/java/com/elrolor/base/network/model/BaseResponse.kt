package com.elrolor.base.network.model

import com.squareup.moshi.Json

/** Every answer of the backend: code 1 is success, msg the server's message, data the payload. */
data class BaseResponse<out T>(
    val code: Int,
    @Json(name = "msg") val message: String = "",
    val data: T? = null
)
