/*
 * Converts FunctionInfo to and from JSON with Moshi. fromJson collects functionName and
 * functionIcon into nullable locals while walking the keys and then builds the object; toJson
 * writes both back. Neither property has a default, so there is no mask and no reflective
 * constructor, and a missing key or a JSON null for either property throws.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FunctionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FunctionInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("functionName", "functionIcon")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "functionName")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "functionIcon")

  override fun fromJson(reader: JsonReader): FunctionInfo {
    var functionName: String? = null
    var functionIcon: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> functionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("functionName",
            "functionName", reader)
        1 -> functionIcon = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("functionIcon",
            "functionIcon", reader)
      }
    }
    reader.endObject()
    // Util.g is reached only when a key never appeared, since a present null already threw inside
    // the loop through Util.m.
    return FunctionInfo(
      functionName = functionName ?: throw Util.missingProperty("functionName", "functionName",
          reader),
      functionIcon = functionIcon ?: throw Util.missingProperty("functionIcon", "functionIcon", reader)
    )
  }

  /**
   * A null value throws; otherwise both keys are written, functionName first.
   */
  override fun toJson(writer: JsonWriter, value: FunctionInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("functionName")
    stringAdapter.toJson(writer, value.functionName)
    writer.name("functionIcon")
    intAdapter.toJson(writer, value.functionIcon)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FunctionInfo)"
}
