/*
 * Groups one file value with the fields that describe a chunk of a split upload: its id, index,
 * count, name, sizes, type, token, key and upload id.
 */
package com.elrolor.base.network.model

import bu.a0_2
import bu.j0_2
import jl.m_2

@m_2(generateAdapter = true)
data class UploadChunkRequest(
  val file: a0_2,
  val chunkid: j0_2,
  val chunkindex: j0_2,
  val chunkcount: j0_2, // 总块数
  val filename: j0_2,
  val filesize: j0_2, // 文件总大小
  val chunksize: j0_2, // 分片大小
  val chunkfilesize: j0_2, // 分片文件大小
  val type: j0_2,
  val costoken: j0_2,
  val key: j0_2,
  val uploadId: j0_2,
)
