/*
 * Groups one file value with the fields that describe a chunk of a split upload: its id, index,
 * count, name, sizes, type, token, key and upload id.
 */
package com.elrolor.base.network.model

import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadChunkRequest(
  val file: MultipartBody.Part,
  val chunkid: RequestBody,
  val chunkindex: RequestBody,
  val chunkcount: RequestBody, // 总块数
  val filename: RequestBody,
  val filesize: RequestBody, // 文件总大小
  val chunksize: RequestBody, // 分片大小
  val chunkfilesize: RequestBody, // 分片文件大小
  val type: RequestBody,
  val costoken: RequestBody,
  val key: RequestBody,
  val uploadId: RequestBody,
)
