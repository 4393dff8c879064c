package com.elrolor.base.upload.model

import com.squareup.moshi.JsonClass

/**
 * 分片上传的返回对象
 */
@JsonClass(generateAdapter = true)
internal data class ChunkUploadInitResponse(
    val uploaddata: Uploaddata
)
