/*
 * Converts QuizBankCardRequest to and from a JSON object with child_id and card_id keys. Neither
 * field has a default, so fromJson needs no mask or reflection and calls the constructor directly
 * once both are read.
 */
package com.elrolor.parent.ui.quizbankshare

import com.amap.api.col._3sl.lg_2
import jl.JsonAdapter
import jl.JsonReader
import jl.JsonWriter
import jl.Moshi
import kl.Util

class QuizBankCardRequestJsonAdapter (
  moshi: Moshi,
) : JsonAdapter<QuizBankCardRequest>() {
  private val options: lg_2 = lg_2.K("child_id", "card_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "childId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "cardId")

  override fun toString(): String = "GeneratedJsonAdapter(" + "QuizBankCardRequest" + ")"

  override fun fromJson(reader: JsonReader): QuizBankCardRequest {
    var childId: String? = null
    // Both fields start null, so null after the loop means the key never appeared.
    var cardId: Long? = null
    reader.b()
    while (reader.l()) {
      when (reader.M(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.N()
          reader.P()
        }
        // An explicit null value throws here through Util.m, while a missing key throws after the
        // loop through Util.g.
        0 -> childId = stringAdapter.fromJson(reader) ?:
            throw Util.m("childId", "child_id", reader)
        1 -> cardId = longAdapter.fromJson(reader) ?:
            throw Util.m("cardId", "card_id", reader)
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.e()
    // For example, {"card_id": 5} reaches this point with childId still null, so it throws for
    // child_id before cardId is checked.
    return QuizBankCardRequest(
        childId = childId ?: throw Util.g("childId", "child_id", reader),
        cardId = cardId ?: throw Util.g("cardId", "card_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuizBankCardRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.f("child_id")
    stringAdapter.toJson(writer, value_.childId)
    writer.f("card_id")
    longAdapter.toJson(writer, value_.cardId)
    writer.c()
  }
}
