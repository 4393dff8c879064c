/*
 * Converts QuizBankCards to and from JSON. The cards array goes to a list adapter that the moshi
 * instance resolves for QuizBankCard elements. fromJson uses a single mask bit to track whether
 * cards was present. If it was, the constructor is called directly; otherwise the cached synthetic
 * defaults constructor supplies the empty-list default.
 */
package com.elrolor.parent.ui.quizbankshare

import com.amap.api.col._3sl.lg_2
import jl.JsonAdapter
import jl.JsonReader
import jl.JsonWriter
import jl.Moshi
import jl.Types
import kl.Util
import java.lang.reflect.Constructor

class QuizBankCardsJsonAdapter (
  moshi: Moshi,
) : JsonAdapter<QuizBankCards>() {
  private val options: lg_2 = lg_2.K("cards")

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
    reader.b()
    while (reader.l()) {
      when (reader.M(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.N()
          reader.P()
        }
        0 -> {
          // An explicit "cards": null throws rather than becoming an empty list.
          cards = listAdapter.fromJson(reader) ?:
              throw Util.m("cards", "cards", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.e()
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
    writer.b()
    writer.f("cards")
    listAdapter.toJson(writer, value_.cards)
    writer.c()
  }
}
