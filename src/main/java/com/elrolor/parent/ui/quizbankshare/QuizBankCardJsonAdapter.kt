/*
 * Converts QuizBankCard to and from a JSON object with snake_case keys. fromJson walks the
 * object's names and sends each one, by its position in options, to the matching typed adapter. It
 * records in a bitmask which fields arrived. When all ten arrived, it calls the data class
 * constructor directly. Otherwise it looks up Kotlin's synthetic defaults constructor by
 * reflection, caches it, and passes it the mask so that absent fields take their declared
 * defaults. toJson writes all ten fields back under the same keys.
 */
package com.elrolor.parent.ui.quizbankshare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuizBankCardJsonAdapter (
  moshi: Moshi,
) : JsonAdapter<QuizBankCard>() {
  /**
   * Key order here fixes the branch numbers in fromJson: position 0 is card_id and 9 is
   * error_code. Reordering the keys means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "card_id", "title", "child_id",
      "question_count", "source", "source_count", "original_code", "code_stopped",
      "code_expires_at", "error_code")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "cardId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "questionCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "codeStopped")

  /**
   * Uses the boxed Long type, unlike longAdapter, so codeExpiresAt can hold an explicit JSON null
   * without throwing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "codeExpiresAt")

  @Volatile
  private var constructorCache: Constructor<QuizBankCard>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "QuizBankCard" + ")"

  override fun fromJson(reader: JsonReader): QuizBankCard {
    // Primitive fields start at zero values and strings at null. These placeholders reach a
    // constructor only in the reflective path, where their set mask bits make it use the defaults
    // instead.
    var cardId: Long? = 0L
    var title: String? = null
    var childId: Long? = 0L
    var questionCount: Int? = 0
    var source: String? = null
    var sourceCount: Int? = 0
    var originalCode: String? = null
    var codeStopped: Boolean? = false
    var codeExpiresAt: Long? = null
    var errorCode: String? = null
    // -1 has every bit set. Bit i is cleared when the field at options position i is read, so
    // afterwards bits 0 to 9 mark exactly the absent fields.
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
          // A JSON null for a non-nullable field throws instead of falling back to the default. A
          // repeated key overwrites the earlier value, and its bit is already clear.
          cardId = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("cardId", "card_id", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("title", "title", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          childId = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("childId", "child_id", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          questionCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("questionCount", "question_count", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          source = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("source", "source", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          sourceCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sourceCount", "source_count", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          originalCode = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("originalCode", "original_code", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          codeStopped = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("codeStopped", "code_stopped", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          // This is the only field that does not throw on null. An explicit null is kept and still
          // clears bit 8.
          codeExpiresAt = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          errorCode = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("errorCode", "error_code", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 has bits 0 to 9 clear, so equality means all ten keys were present. For example,
    // an object with only card_id and title leaves mask 0xfffffffc, so it takes the reflective
    // path with bits 2 to 9 set.
    return if (mask == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      QuizBankCard(
          cardId = cardId!!,
          title = title as String,
          childId = childId!!,
          questionCount = questionCount!!,
          source = source as String,
          sourceCount = sourceCount!!,
          originalCode = originalCode as String,
          codeStopped = codeStopped!!,
          codeExpiresAt = codeExpiresAt,
          errorCode = errorCode as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<QuizBankCard> = this.constructorCache ?:
          QuizBankCard::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, Boolean::class.javaPrimitiveType, Long::class.javaObjectType,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorCache = it
        }
      // Arguments follow the declared parameter order, then come the mask and a null marker,
      // matching the getDeclaredConstructor signature above.
      localConstructor.newInstance(
          cardId,
          title,
          childId,
          questionCount,
          source,
          sourceCount,
          originalCode,
          codeStopped,
          codeExpiresAt,
          errorCode,
          mask,
          null
      )
    }
  }

  /**
   * Writes every field, including those equal to their defaults, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: QuizBankCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_id")
    longAdapter.toJson(writer, value_.cardId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("child_id")
    longAdapter.toJson(writer, value_.childId)
    writer.name("question_count")
    intAdapter.toJson(writer, value_.questionCount)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("source_count")
    intAdapter.toJson(writer, value_.sourceCount)
    writer.name("original_code")
    stringAdapter.toJson(writer, value_.originalCode)
    writer.name("code_stopped")
    booleanAdapter.toJson(writer, value_.codeStopped)
    writer.name("code_expires_at")
    nullableLongAdapter.toJson(writer, value_.codeExpiresAt)
    writer.name("error_code")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.endObject()
  }
}
