/*
 * Carries fifteen required upload settings read from JSON: strings such as bucket and uploadurl,
 * flags such as chunking, the ints chunksize and timeout, and a nested Multipart.
 */
package com.elrolor.base.upload.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Uploaddata(
    val bucket: String,
    val cdnurl: String,
    val chunking: Boolean,
    val chunksize: Int,
    val fullmode: Boolean,
    val maxsize: String,
    val mimetype: String,
    val multipart: Multipart,
    val multiple: Boolean,
    val savekey: String,
    val storage: String,
    val thumbstyle: String,
    val timeout: Int,
    val uploadmode: String,
    val uploadurl: String
)
