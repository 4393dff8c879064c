/*
 * Converts QuizBoardSummary to and from a JSON object whose fourteen snake_case keys map
 * one-to-one onto its properties. Reading walks the object key by key and matches each name by its
 * position in options. It hands the value to one of the shared per-type adapters and clears one
 * bit of a presence mask for each key seen. When every key was present the primary constructor is
 * called directly. Otherwise a cached reflective handle to the default-argument constructor
 * receives the mask, so absent properties take their declared defaults. Writing always emits all
 * fourteen keys in the same order.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuizBoardSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<QuizBoardSummary>() {
    /**
     * Position matters: each name's index here is the case number fromJson handles it under and
     * the bit it clears, so inserting or reordering names means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "child_user_id", "answered_total", "correct_total", "wrong_total", "accuracy_percent",
        "answered_today", "correct_today", "wrong_today", "rounds_today",
        "used_minutes_today", "bank_count", "bank_item_count", "last_answered_at",
        "rich_ready"
    )

    private val childUserIdAdapter: JsonAdapter<Long> =
        moshi.adapter(java.lang.Long.TYPE, emptySet(), "childUserId")
    /**
     * One primitive int adapter serves all nine non-nullable Int properties, and fromJson rejects
     * a JSON null for any of them rather than turning it into zero.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(java.lang.Integer.TYPE, emptySet(), "answeredTotal")
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(java.lang.Double.TYPE, emptySet(), "accuracyPercent")
    /**
     * Unlike intAdapter, this uses the boxed Integer type, so bank_count and bank_item_count can
     * carry a JSON null through to their nullable properties.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Integer::class.java, emptySet(), "bankCount")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lastAnsweredAt")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "richReady")

    @Volatile
    private var constructorRef: Constructor<QuizBoardSummary>? = null

    override fun fromJson(reader: JsonReader): QuizBoardSummary {
        // These starting values reach the object only on the all-present path, where every one has
        // been overwritten; on the reflective path, any property whose bit is still set gets its
        // constructor default instead.
        var childUserIdOrZero = 0L
        var answeredTotal = 0
        var correctTotal = 0
        var wrongTotal = 0
        var accuracyPercent = 0.0
        var answeredToday = 0
        var correctToday = 0
        var wrongToday = 0
        var roundsToday = 0
        var usedMinutesToday = 0
        var bankCount: Int? = null
        var bankItemCount: Int? = null
        var lastAnsweredAt: String? = null
        var richReady = false

        reader.beginObject()
        // All 32 bits start set, and bit n is cleared when the key at options position n is read,
        // so a bit still set means that key never appeared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed whole, name and value, so extra fields are skipped
                    // instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-nullable property throws instead of falling
                    // back to a default; only a missing key gets a default.
                    childUserIdOrZero = childUserIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("childUserId", "child_user_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    answeredTotal = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("answeredTotal", "answered_total", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    correctTotal = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("correctTotal", "correct_total", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    wrongTotal = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("wrongTotal", "wrong_total", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    accuracyPercent = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accuracyPercent", "accuracy_percent", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    answeredToday = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("answeredToday", "answered_today", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    correctToday = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("correctToday", "correct_today", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    wrongToday = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("wrongToday", "wrong_today", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    roundsToday = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roundsToday", "rounds_today", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    usedMinutesToday = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("usedMinutesToday", "used_minutes_today", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    // Null is accepted here and still clears the bit, so an explicit null yields
                    // null while an absent key leaves the constructor default in place.
                    bankCount = integerAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    bankItemCount = integerAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    lastAnsweredAt = stringAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    richReady = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("richReady", "rich_ready", reader)
                    mask = mask and 8192.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all fourteen low bits of -1 gives -16384 (-2^14). Any missing key keeps its bit
        // and fails this test: for example, no rich_ready gives -16384 + 8192 = -8192.
        if (mask == -16384) {
            return QuizBoardSummary(
                childUserId = childUserIdOrZero,
                answeredTotal = answeredTotal,
                correctTotal = correctTotal,
                wrongTotal = wrongTotal,
                accuracyPercent = accuracyPercent,
                answeredToday = answeredToday,
                correctToday = correctToday,
                wrongToday = wrongToday,
                roundsToday = roundsToday,
                usedMinutesToday = usedMinutesToday,
                bankCount = bankCount,
                bankItemCount = bankItemCount,
                lastAnsweredAt = lastAnsweredAt,
                richReady = richReady
            )
        }

        // The parameter list matches the default-argument constructor Kotlin generates: the
        // fourteen property types in declaration order, then the int bitmask and the
        // DefaultConstructorMarker. Any mismatch with QuizBoardSummary's constructor makes this
        // lookup throw.
        val ctor = constructorRef ?: QuizBoardSummary::class.java.getDeclaredConstructor(
            java.lang.Long.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE,
            java.lang.Double.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE,
            java.lang.Integer.TYPE, java.lang.Integer.TYPE, Integer::class.java, Integer::class.java,
            String::class.java, java.lang.Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }

        // The mask tells the constructor which arguments to replace with defaults, and the
        // trailing null fills the marker slot.
        return ctor.newInstance(
            childUserIdOrZero, answeredTotal, correctTotal, wrongTotal, accuracyPercent,
            answeredToday, correctToday, wrongToday, roundsToday, usedMinutesToday,
            bankCount, bankItemCount, lastAnsweredAt, richReady, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: QuizBoardSummary?) {
        // A null value is refused outright; nullable values must go through a wrapped adapter, as
        // the message says.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written on each call, including properties that were defaulted during
        // reading, so a round trip can add keys the input lacked.
        writer.name("child_user_id")
        childUserIdAdapter.toJson(writer, value.childUserId)
        writer.name("answered_total")
        intAdapter.toJson(writer, value.answeredTotal)
        writer.name("correct_total")
        intAdapter.toJson(writer, value.correctTotal)
        writer.name("wrong_total")
        intAdapter.toJson(writer, value.wrongTotal)
        writer.name("accuracy_percent")
        doubleAdapter.toJson(writer, value.accuracyPercent)
        writer.name("answered_today")
        intAdapter.toJson(writer, value.answeredToday)
        writer.name("correct_today")
        intAdapter.toJson(writer, value.correctToday)
        writer.name("wrong_today")
        intAdapter.toJson(writer, value.wrongToday)
        writer.name("rounds_today")
        intAdapter.toJson(writer, value.roundsToday)
        writer.name("used_minutes_today")
        intAdapter.toJson(writer, value.usedMinutesToday)
        writer.name("bank_count")
        integerAdapter.toJson(writer, value.bankCount)
        writer.name("bank_item_count")
        integerAdapter.toJson(writer, value.bankItemCount)
        writer.name("last_answered_at")
        stringAdapter.toJson(writer, value.lastAnsweredAt)
        writer.name("rich_ready")
        booleanAdapter.toJson(writer, value.richReady)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuizBoardSummary)"
}
