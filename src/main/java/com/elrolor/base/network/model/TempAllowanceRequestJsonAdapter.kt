/*
 * Reads and writes a TempAllowanceRequest as a JSON object, delegating childId to a String
 * adapter, expectedRevision to a Long adapter and entries to a List of TempAllowanceEntry adapter.
 * Reading collects the three values in nullable locals, skips unknown names and constructs the
 * request once the object closes, with every field required. Writing always emits all three names
 * in options order.
 */
package com.elrolor.base.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TempAllowanceRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TempAllowanceRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("child_id", "expected_revision", "entries")

  private val childIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "childId")

  private val expectedRevisionAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "expectedRevision")

  private val entriesAdapter: JsonAdapter<List<TempAllowanceEntry>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TempAllowanceEntry::class.java),
      emptySet(), "entries")

  override fun fromJson(reader: JsonReader): TempAllowanceRequest {
    var childId: String? = null
    var expectedRevision: Long? = null
    // Null here means the name has not been seen yet, because a value read as null throws in its
    // case before it can be stored.
    var entries: List<TempAllowanceEntry>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> childId = childIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childId",
            "child_id", reader)
        1 -> expectedRevision = expectedRevisionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("expectedRevision", "expected_revision", reader)
        2 -> entries = entriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entries",
            "entries", reader)
      }
    }
    reader.endObject()
    // Any local still null means its name never appeared, and that throws before construction.
    return TempAllowanceRequest(
        childId = childId ?: throw Util.missingProperty("childId", "child_id", reader),
        expectedRevision = expectedRevision ?: throw Util.missingProperty("expectedRevision",
            "expected_revision", reader),
        entries = entries ?: throw Util.missingProperty("entries", "entries", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TempAllowanceRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("child_id")
    childIdAdapter.toJson(writer, value_.childId)
    writer.name("expected_revision")
    expectedRevisionAdapter.toJson(writer, value_.expectedRevision)
    writer.name("entries")
    entriesAdapter.toJson(writer, value_.entries)
    writer.endObject()
  }

  /**
   * 42 is 21 for the prefix, 20 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TempAllowanceRequest").append(')') }
}
