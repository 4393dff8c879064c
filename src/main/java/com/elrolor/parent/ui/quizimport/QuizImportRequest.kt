package com.elrolor.parent.ui.quizimport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request payload for bulk imports.
 */
@JsonClass(generateAdapter = true)
data class QuizImportRequest(
  @Json(name = "child_id")
  val childId: String,
  val items: List<QuizImportItemPayload>,
  val title: String = "",
  @Json(name = "batch_size")
  val batchSize: Int,
  val mode: String = "preview",
  @Json(name = "preview_token")
  val previewToken: String? = null,
  @Json(name = "request_id")
  val requestId: String? = null,
)
