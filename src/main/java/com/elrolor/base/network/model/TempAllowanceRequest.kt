/*
 * Request body whose JSON names are child_id, expected_revision and entries, all three required
 * when read.
 */
package com.elrolor.base.network.model

import jl.i
import jl.m_2

@m_2(generateAdapter = true)
data class TempAllowanceRequest(
  @i(name = "child_id")
  val childId: String,
  @i(name = "expected_revision")
  val expectedRevision: Long,
  val entries: List<TempAllowanceEntry>,
)
