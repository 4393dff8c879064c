/*
 * Holds four required strings and a list of part authorizations, all read from JSON.
 */
package com.elrolor.base.upload.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CloudParams(
    val date: String,
    val key: String,
    val md5: String,
    val partsAuthorization: List<String>,
    val uploadId: String,
)
