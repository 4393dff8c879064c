package com.elrolor.parent.ui.quizimport

import com.squareup.moshi.JsonClass

/**
 * Single quiz item inside the import payload.
 */
@JsonClass(generateAdapter = true)
data class QuizImportItemPayload(
  val type: String,
  val question: String,
  val options: List<String> = emptyList(),
  val answer: String,
  val explanation: String = "",
)
