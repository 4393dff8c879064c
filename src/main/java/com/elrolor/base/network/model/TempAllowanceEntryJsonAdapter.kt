/*
 * Converts a TempAllowanceEntry to and from a JSON object with the names package_name and
 * expires_at. Reading walks the object's names, hands each value to a String or Long adapter taken
 * from the constructor argument, and builds the entry only after the object closes. Writing emits
 * both names in the same fixed order.
 */
package com.elrolor.base.network.model

import com.amap.api.col._3sl.lg_2
import jl.l_2
import jl.p_2
import jl.s_2
import jl.z_2
import kl.e_2

class TempAllowanceEntryJsonAdapter(
  moshi: z_2
) : l_2<TempAllowanceEntry>() {
  private val options: lg_2 = lg_2.K("package_name", "expires_at")

  private val packageNameAdapter: l_2<String> = moshi.a(String::class.java,
      emptySet(), "packageName")

  private val expiresAtAdapter: l_2<Long> = moshi.a(Long::class.java,
      emptySet(), "expiresAt")

  override fun b(reader: p_2): TempAllowanceEntry {
    var packageName: String? = null
    var expiresAt: Long? = null
    reader.b()
    while (reader.l()) {
      // Case numbers follow the order of names in options, so a new JSON name needs both an entry
      // appended there and a case with its index.
      when (reader.M(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.N()
          reader.P()
        }
        0 -> {
          packageName = packageNameAdapter.b(reader) ?: throw e_2.m("packageName",
              "package_name", reader)
        }
        1 -> {
          expiresAt = expiresAtAdapter.b(reader) ?: throw e_2.m("expiresAt",
              "expires_at", reader)
        }
      }
    }
    reader.e()
    // Both values are required: a name absent from the object throws here, while a name whose
    // value is read as null already threw inside the loop.
    return TempAllowanceEntry(
        packageName = packageName ?: throw e_2.g("packageName", "package_name",
            reader),
        expiresAt = expiresAt ?: throw e_2.g("expiresAt", "expires_at", reader)
    )
  }

  override fun e(writer: s_2, value_: TempAllowanceEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.f("package_name")
    packageNameAdapter.e(writer, value_.packageName)
    writer.f("expires_at")
    expiresAtAdapter.e(writer, value_.expiresAt)
    writer.c()
  }

  /**
   * Capacity 40 is the exact length: 21 for the prefix, 18 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TempAllowanceEntry").append(')') }
}
