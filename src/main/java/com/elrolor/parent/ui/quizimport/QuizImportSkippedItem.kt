/*
 * Data record of index, dedupe key and reason, each with a default that is used when the JSON
 * leaves the key out.
 */
package com.elrolor.parent.ui.quizimport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizImportSkippedItem(
    val index: Int = 0,
    @Json(name = "dedupe_key")
    val dedupeKey: String = "",
    val reason: String = ""
)
