/*
 * Turns a JSON object with child_id, offset and limit into a QuizWrongRequest and back, using
 * Moshi's String and Int adapters for the values. fromJson reads names in any order and records in
 * a bitmask which defaulted parameters were present. It then calls either the constructor directly
 * or, through a cached reflective lookup, the synthetic constructor that fills in the absent ones.
 * toJson always writes all three names.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for QuizWrongRequest.
 */
class QuizWrongRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuizWrongRequest>() {
  /**
   * Indices returned by selectName follow this order: 0 is child_id, 1 is offset and 2 is limit,
   * while unknown names give -1.
   */
  private val optionNames: JsonReader.Options = JsonReader.Options.of(
    "child_id",
    "offset",
    "limit"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "childId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "offset")

  /**
   * Looked up on the first object that lacks a defaulted field and reused after that; a concurrent
   * first call only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<QuizWrongRequest>? = null

  override fun fromJson(reader: JsonReader): QuizWrongRequest {
    var childId: String? = null
    var offset: Int? = 0
    var limit: Int? = 0
    // Each set bit means the constructor default should be used: bit 1 is offset and bit 2 is
    // limit, while bit 0 (childId) has no default and is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optionNames)) {
        0 -> {
          // child_id kept non-null during Kotlin decoding.
          childId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childId", "child_id", reader)
        }
        1 -> {
          // offset kept non-null during Kotlin decoding.
          offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
              "offset", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // limit kept non-null during Kotlin decoding.
          limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit",
              "limit", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both offset and limit came from the JSON; for
    // example {"child_id":"a","offset":0} leaves bit 2 set and takes the reflective branch.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      return QuizWrongRequest(
        childId = childId ?: throw Util.missingProperty("childId",
            "child_id", reader),
        offset = offset!!,
        limit = limit!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        localConstructor = QuizWrongRequest::class.java.getDeclaredConstructor(
        String::class.java,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, 
        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
      }
      // Where the mask bit is still set, the synthetic constructor replaces that int argument with
      // the default, so the 0 placeholders never reach the object; the trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(
          childId ?: throw Util.missingProperty("childId", "child_id", reader),
          offset,
          limit,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: QuizWrongRequest?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("child_id")
    stringAdapter.toJson(writer, value.childId)
    writer.name("offset")
    intAdapter.toJson(writer, value.offset)
    writer.name("limit")
    intAdapter.toJson(writer, value.limit)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(QuizWrongRequest)"
}
