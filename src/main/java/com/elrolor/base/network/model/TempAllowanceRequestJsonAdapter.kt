/*
 * Reads and writes a TempAllowanceRequest as a JSON object, delegating childId to a String
 * adapter, expectedRevision to a Long adapter and entries to a List of TempAllowanceEntry adapter.
 * Reading collects the three values in nullable locals, skips unknown names and constructs the
 * request once the object closes, with every field required. Writing always emits all three names
 * in options order.
 */
package com.elrolor.base.network.model

import com.amap.api.col._3sl.lg_2
import jl.d0_2
import jl.l_2
import jl.p_2
import jl.s_2
import jl.z_2
import kl.e_2

class TempAllowanceRequestJsonAdapter(
  moshi: z_2
) : l_2<TempAllowanceRequest>() {
  private val options: lg_2 = lg_2.K("child_id", "expected_revision", "entries")

  private val childIdAdapter: l_2<String> = moshi.a(String::class.java, emptySet(),
      "childId")

  private val expectedRevisionAdapter: l_2<Long> = moshi.a(Long::class.java,
      emptySet(), "expectedRevision")

  private val entriesAdapter: l_2<List<TempAllowanceEntry>> =
      moshi.a(d0_2.f(List::class.java, TempAllowanceEntry::class.java),
      emptySet(), "entries")

  override fun b(reader: p_2): TempAllowanceRequest {
    var childId: String? = null
    var expectedRevision: Long? = null
    // Null here means the name has not been seen yet, because a value read as null throws in its
    // case before it can be stored.
    var entries: List<TempAllowanceEntry>? = null
    reader.b()
    while (reader.l()) {
      when (reader.M(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.N()
          reader.P()
        }
        0 -> childId = childIdAdapter.b(reader) ?: throw e_2.m("childId",
            "child_id", reader)
        1 -> expectedRevision = expectedRevisionAdapter.b(reader) ?: throw
            e_2.m("expectedRevision", "expected_revision", reader)
        2 -> entries = entriesAdapter.b(reader) ?: throw e_2.m("entries",
            "entries", reader)
      }
    }
    reader.e()
    // Any local still null means its name never appeared, and that throws before construction.
    return TempAllowanceRequest(
        childId = childId ?: throw e_2.g("childId", "child_id", reader),
        expectedRevision = expectedRevision ?: throw e_2.g("expectedRevision",
            "expected_revision", reader),
        entries = entries ?: throw e_2.g("entries", "entries", reader)
    )
  }

  override fun e(writer: s_2, value_: TempAllowanceRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.f("child_id")
    childIdAdapter.e(writer, value_.childId)
    writer.f("expected_revision")
    expectedRevisionAdapter.e(writer, value_.expectedRevision)
    writer.f("entries")
    entriesAdapter.e(writer, value_.entries)
    writer.c()
  }

  /**
   * 42 is 21 for the prefix, 20 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TempAllowanceRequest").append(')') }
}
