/*
 * Converts a TempAllowanceEntry to and from a JSON object with the names package_name and
 * expires_at. Reading walks the object's names, hands each value to a String or Long adapter taken
 * from the constructor argument, and builds the entry only after the object closes. Writing emits
 * both names in the same fixed order.
 */
package com.elrolor.base.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TempAllowanceEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TempAllowanceEntry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("package_name", "expires_at")

  private val packageNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "packageName")

  private val expiresAtAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "expiresAt")

  override fun fromJson(reader: JsonReader): TempAllowanceEntry {
    var packageName: String? = null
    var expiresAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Case numbers follow the order of names in options, so a new JSON name needs both an entry
      // appended there and a case with its index.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          packageName = packageNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName",
              "package_name", reader)
        }
        1 -> {
          expiresAt = expiresAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
              "expires_at", reader)
        }
      }
    }
    reader.endObject()
    // Both values are required: a name absent from the object throws here, while a name whose
    // value is read as null already threw inside the loop.
    return TempAllowanceEntry(
        packageName = packageName ?: throw Util.missingProperty("packageName", "package_name",
            reader),
        expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TempAllowanceEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("package_name")
    packageNameAdapter.toJson(writer, value_.packageName)
    writer.name("expires_at")
    expiresAtAdapter.toJson(writer, value_.expiresAt)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length: 21 for the prefix, 18 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TempAllowanceEntry").append(')') }
}
