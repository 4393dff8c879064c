/*
 * Converts QuizBankCardRequest to and from a JSON object with child_id and card_id keys. Neither
 * field has a default, so fromJson needs no mask or reflection and calls the constructor directly
 * once both are read.
 */
package com.elrolor.parent.ui.quizbankshare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizBankCardRequestJsonAdapter (
  moshi: Moshi,
) : JsonAdapter<QuizBankCardRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("child_id", "card_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "childId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "cardId")

  override fun toString(): String = "GeneratedJsonAdapter(" + "QuizBankCardRequest" + ")"

  override fun fromJson(reader: JsonReader): QuizBankCardRequest {
    var childId: String? = null
    // Both fields start null, so null after the loop means the key never appeared.
    var cardId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null value throws here through Util.m, while a missing key throws after the
        // loop through Util.g.
        0 -> childId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("childId", "child_id", reader)
        1 -> cardId = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cardId", "card_id", reader)
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // For example, {"card_id": 5} reaches this point with childId still null, so it throws for
    // child_id before cardId is checked.
    return QuizBankCardRequest(
        childId = childId ?: throw Util.missingProperty("childId", "child_id", reader),
        cardId = cardId ?: throw Util.missingProperty("cardId", "card_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuizBankCardRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("child_id")
    stringAdapter.toJson(writer, value_.childId)
    writer.name("card_id")
    longAdapter.toJson(writer, value_.cardId)
    writer.endObject()
  }
}
