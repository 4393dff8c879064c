/*
 * Request body whose JSON names are child_id, expected_revision and entries, all three required
 * when read.
 */
package com.elrolor.base.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TempAllowanceRequest(
  @Json(name = "child_id")
  val childId: String,
  @Json(name = "expected_revision")
  val expectedRevision: Long,
  val entries: List<TempAllowanceEntry>,
)
