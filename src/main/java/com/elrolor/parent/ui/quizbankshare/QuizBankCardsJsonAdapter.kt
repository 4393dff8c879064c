/*
 * Converts QuizBankCards to and from JSON. The cards array goes to a list adapter that the moshi
 * instance resolves for QuizBankCard elements. fromJson uses a single mask bit to track whether
 * cards was present. If it was, the constructor is called directly; otherwise the cached synthetic
 * defaults constructor supplies the empty-list default.
 */
package com.elrolor.parent.ui.quizbankshare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuizBankCardsJsonAdapter (
  moshi: Moshi,
) : JsonAdapter<QuizBankCards>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cards")

  private val listAdapter: JsonAdapter<List<QuizBankCard>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuizBankCard::class.java), emptySet(),
      "cards")

  /**
   * Filled by the first object that lacks cards, then reused for later ones.
   */
  @Volatile
  private var constructorCache: Constructor<QuizBankCards>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "QuizBankCards" + ")"

  override fun fromJson(reader: JsonReader): QuizBankCards {
    var cards: List<QuizBankCard>? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit "cards": null throws rather than becoming an empty list.
          cards = listAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("cards", "cards", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, so cards was read. For {} the mask stays -1, and the
    // reflective branch yields an empty list.
    return if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      QuizBankCards(
          cards = cards as List<QuizBankCard>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<QuizBankCards> = this.constructorCache ?:
          QuizBankCards::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorCache = it
        }
      localConstructor.newInstance(
          cards,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: QuizBankCards?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cards")
    listAdapter.toJson(writer, value_.cards)
    writer.endObject()
  }
}
