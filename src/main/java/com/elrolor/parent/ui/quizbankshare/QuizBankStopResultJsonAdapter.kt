/*
 * Converts QuizBankStopResult to and from JSON objects keyed card_id, stopped and error_code.
 * Reading stores each value in a typed local and clears one mask bit per key seen. A null value
 * for any key throws, so null never stands in for a default. If all three keys appeared the plain
 * constructor builds the result. Otherwise a cached reflective constructor receives the mask so
 * that the class defaults fill the gaps.
 */
package com.elrolor.parent.ui.quizbankshare

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [QuizBankStopResult] 的 JSON 适配器。
 */
internal class QuizBankStopResultJsonAdapter(moshi: Moshi) : JsonAdapter<QuizBankStopResult>() {

    /**
     * The position in this list is the branch index in b: 0 card_id, 1 stopped, 2 error_code.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("card_id", "stopped", "error_code")
    private val cardIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "cardId")
    private val stoppedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "stopped")
    private val errorCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorCode")

    @Volatile
    private var constructorRef: Constructor<QuizBankStopResult>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("QuizBankStopResult").append(')')
    }

    override fun fromJson(reader: JsonReader): QuizBankStopResult {
        reader.beginObject()
        // These are placeholders only: if a key is absent its mask bit stays set, and the class
        // default is used instead of this value.
        var cardId: Long = 0
        var stopped: Boolean = false
        var errorCode: String? = null
        // Bits 0, 1 and 2 (values 1, 2, 4) are cleared as card_id, stopped and error_code arrive.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> { // cardId
                    cardId = cardIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "card_id", reader)
                    mask = mask and 1.inv()
                }

                1 -> { // stopped
                    stopped = stoppedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stopped", "stopped", reader)
                    mask = mask and 2.inv()
                }

                2 -> { // errorCode
                    errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "error_code", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with the low three bits cleared, meaning every key was seen, so the
        // errorCode cast below cannot fail. Example: if only stopped is present, -1 and ~2 gives
        // 0xFFFFFFFD, and the reflective path gives cardId 0 and errorCode an empty string.
        if (mask == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are present.
            return QuizBankStopResult(
                cardId = cardId,
                stopped = stopped,
                errorCode = errorCode as String,
            )
        }
        // At least one parameter is absent, call the synthetic constructor.
        var constructor = constructorRef
        if (constructor == null) {
            constructor = QuizBankStopResult::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = constructor
        }
        // errorCode may still be null here, but with bit 2 set the constructor substitutes the
        // empty-string default.
        return constructor.newInstance(
            cardId,
            stopped,
            errorCode,
            mask,
            null,
        )
    }

    /**
     * Every property is passed in the fixed order card_id, stopped, error_code. A null result is
     * refused instead of written.
     */
    override fun toJson(writer: JsonWriter, value_: QuizBankStopResult?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("card_id")
        cardIdAdapter.toJson(writer, value_.cardId)
        writer.name("stopped")
        stoppedAdapter.toJson(writer, value_.stopped)
        writer.name("error_code")
        errorCodeAdapter.toJson(writer, value_.errorCode)
        writer.endObject()
    }
}
