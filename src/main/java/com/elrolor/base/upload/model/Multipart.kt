/*
 * Wraps the single costoken string carried inside the upload data.
 */
package com.elrolor.base.upload.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Multipart(
    val costoken: String
)
