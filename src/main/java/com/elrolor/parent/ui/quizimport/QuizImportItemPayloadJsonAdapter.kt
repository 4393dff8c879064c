/*
 * Maps a quiz item JSON object to QuizImportItemPayload and back. fromJson requires type, question
 * and answer, and lets options and explanation fall back to the data class defaults, an empty list
 * and an empty string. It rejects explicit nulls for every field. A bitmask tracks which defaulted
 * fields appeared: when both did, the regular constructor is used, and otherwise a reflectively
 * found synthetic constructor, cached in constructorRef, applies the defaults. Names outside the
 * option list are skipped.
 */
package com.elrolor.parent.ui.quizimport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for QuizImportItemPayload.
 */
class QuizImportItemPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuizImportItemPayload>() {
  private val optionNames: JsonReader.Options = JsonReader.Options.of(
    "type",
    "question",
    "options",
    "answer",
    "explanation"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * The element type String is captured with Types.newParameterizedType because List<String> loses
   * its type argument at runtime.
   */
  private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "options")

  @Volatile
  private var constructorRef: Constructor<QuizImportItemPayload>? = null

  override fun fromJson(reader: JsonReader): QuizImportItemPayload {
    var type: String? = null
    var question: String? = null
    var options: List<String>? = null
    var answer: String? = null
    var explanation: String? = null
    // Bit 2 stands for options and bit 4 for explanation, matching their constructor positions; a
    // set bit asks the synthetic constructor for the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optionNames)) {
        0 -> {
          // type kept non-null during Kotlin decoding.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
        }
        1 -> {
          // question kept non-null during Kotlin decoding.
          question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
              "question", reader)
        }
        2 -> {
          // options kept non-null during Kotlin decoding.
          options = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
              "options", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // answer kept non-null during Kotlin decoding.
          answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer",
              "answer", reader)
        }
        4 -> {
          // explanation kept non-null during Kotlin decoding.
          explanation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("explanation",
              "explanation", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffeb is -1 with bits 2 and 4 cleared. For {"type":"t","question":"q","answer":"a"} the
    // mask stays -1, so the branch below supplies options = emptyList() and explanation = "".
    if (mask0 == 0xffffffeb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      return QuizImportItemPayload(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        question = question ?: throw Util.missingProperty("question", "question",
            reader),
        options = options!!,
        answer = answer ?: throw Util.missingProperty("answer", "answer", reader),
        explanation = explanation!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // The parameter list is the five properties, then the int mask and the default-constructor
        // marker, in this exact order.
        localConstructor = QuizImportItemPayload::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        List::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType, 
        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
      }
      // Required values are checked as the arguments are evaluated, so a missing type, question or
      // answer throws before any object is built. Options and explanation can be null here only
      // when their bit is still set, and in that case the constructor uses its defaults instead.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          question ?: throw Util.missingProperty("question", "question", reader),
          options,
          answer ?: throw Util.missingProperty("answer", "answer", reader),
          explanation,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, so defaulted values such as an empty explanation always appear in the
   * output.
   */
  override fun toJson(writer: JsonWriter, value: QuizImportItemPayload?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("question")
    stringAdapter.toJson(writer, value.question)
    writer.name("options")
    listAdapter.toJson(writer, value.options)
    writer.name("answer")
    stringAdapter.toJson(writer, value.answer)
    writer.name("explanation")
    stringAdapter.toJson(writer, value.explanation)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(QuizImportItemPayload)"
}
