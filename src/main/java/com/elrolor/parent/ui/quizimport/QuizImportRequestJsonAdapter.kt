/*
 * Converts the bulk import request to and from JSON; child_id, items and batch_size are required,
 * while title, mode, preview_token and request_id are optional. Each item goes through the list
 * adapter, which Moshi resolves to the QuizImportItemPayload adapter. fromJson collects values
 * into locals and clears a mask bit for each optional name it sees. It picks the direct
 * constructor only when all four optional names appeared; otherwise the cached synthetic
 * constructor supplies the data class defaults.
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
 * JSON adapter for QuizImportRequest.
 */
class QuizImportRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuizImportRequest>() {
  private val optionNames: JsonReader.Options = JsonReader.Options.of(
    "child_id",
    "items",
    "title",
    "batch_size",
    "mode",
    "preview_token",
    "request_id"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "childId")

  private val listAdapter: JsonAdapter<List<QuizImportItemPayload>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuizImportItemPayload::class.java),
      emptySet(), "items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "batchSize")

  /**
   * Kept separate from stringAdapter so that JSON null is accepted for preview_token and
   * request_id, while the other string fields reject it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "previewToken")

  @Volatile
  private var constructorRef: Constructor<QuizImportRequest>? = null

  override fun fromJson(reader: JsonReader): QuizImportRequest {
    // Bits 2, 4, 5 and 6 stand for title, mode, preview_token and request_id; the bits for
    // required parameters stay set throughout.
    var mask0 = -1
    var childId: String? = null
    var items: List<QuizImportItemPayload>? = null
    var title: String? = null
    var batchSize: Int? = null
    var mode: String? = null
    var previewToken: String? = null
    var requestId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optionNames)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // child_id kept non-null during Kotlin decoding.
          childId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childId", "child_id", reader)
        }
        1 -> {
          // items kept non-null during Kotlin decoding.
          items = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
              "items", reader)
        }
        2 -> {
          // title kept non-null during Kotlin decoding.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        // batchSize has no default, so its absence shows up as null rather than as a mask bit.
        3 -> {
          // batch_size kept non-null during Kotlin decoding.
          batchSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("batchSize",
              "batch_size", reader)
        }
        4 -> {
          // mode kept non-null during Kotlin decoding.
          mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode",
              "mode", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // preview_token accepts null explicitly.
          previewToken = nullableStringAdapter.fromJson(reader)
          // An explicit null still clears the bit, so null is passed as given rather than taken
          // from the default.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // request_id accepts null explicitly.
          requestId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff8b is -1 with bits 2, 4, 5 and 6 cleared. For example,
    // {"child_id":"c","items":[],"batch_size":10} keeps mask0 at -1, so the reflective path yields
    // title "", mode "preview" and null tokens.
    if (mask0 == 0xffffff8b.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      return QuizImportRequest(
        childId = childId ?: throw Util.missingProperty("childId",
            "child_id", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader),
        title = title!!,
        batchSize = batchSize ?: throw Util.missingProperty("batchSize",
            "batch_size", reader),
        mode = mode!!,
        previewToken = previewToken,
        requestId = requestId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // The signature is the seven properties in declaration order, one int mask and the marker
        // type; it must change whenever the constructor parameters do.
        localConstructor = QuizImportRequest::class.java.getDeclaredConstructor(
        String::class.java,
        List::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType, 
        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
      }
      // A missing child_id, items or batch_size throws during argument evaluation, before the
      // constructor is invoked.
      return localConstructor.newInstance(
          childId ?: throw Util.missingProperty("childId", "child_id", reader),
          items ?: throw Util.missingProperty("items", "items", reader),
          title,
          batchSize ?: throw Util.missingProperty("batchSize", "batch_size", reader),
          mode,
          previewToken,
          requestId,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all seven names in a fixed order; when preview_token or request_id is null, Moshi's
   * JsonWriter drops the name unless serializeNulls is enabled.
   */
  override fun toJson(writer: JsonWriter, value: QuizImportRequest?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("child_id")
    stringAdapter.toJson(writer, value.childId)
    writer.name("items")
    listAdapter.toJson(writer, value.items)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("batch_size")
    intAdapter.toJson(writer, value.batchSize)
    writer.name("mode")
    stringAdapter.toJson(writer, value.mode)
    writer.name("preview_token")
    nullableStringAdapter.toJson(writer, value.previewToken)
    writer.name("request_id")
    nullableStringAdapter.toJson(writer, value.requestId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(QuizImportRequest)"
}
