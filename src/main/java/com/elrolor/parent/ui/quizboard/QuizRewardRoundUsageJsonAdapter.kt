/*
 * Reads and writes QuizRewardRoundUsage as a JSON object with the keys limit, used, remaining and
 * reset_at, recording each key seen by clearing a bit in a mask. Complete input goes straight to
 * the primary constructor. Partial input uses a cached reflective default-argument constructor, so
 * absent keys take the class defaults. Output always carries all four keys.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuizRewardRoundUsageJsonAdapter(moshi: Moshi) : JsonAdapter<QuizRewardRoundUsage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("limit", "used", "remaining", "reset_at")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(java.lang.Integer.TYPE, emptySet(), "limit")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "resetAt")

    @Volatile
    private var constructorRef: Constructor<QuizRewardRoundUsage>? = null

    override fun fromJson(reader: JsonReader): QuizRewardRoundUsage {
        // These 0 placeholders never reach the object when their key is missing: the mask bit
        // stays set, and the constructor substitutes the class default of -1 instead.
        var limit: Int? = 0
        var used: Int? = 0
        var remaining: Int? = 0
        var resetAt: String? = null

        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    limit = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limit", "limit", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    used = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("used", "used", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    remaining = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("remaining", "remaining", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // A null reset_at throws; only an absent key yields the empty-string default.
                    resetAt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resetAt", "reset_at", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // -16 is -1 with the low four bits cleared. For example, input missing reset_at leaves
        // mask -8 with bit 3 still set, so resetAt becomes "" through the reflective constructor.
        if (mask == -16) {
            return QuizRewardRoundUsage(
                limit = limit!!,
                used = used!!,
                remaining = remaining!!,
                resetAt = resetAt as String
            )
        }

        // The parameters are the four property types, then the int bitmask and the
        // DefaultConstructorMarker, matching the constructor Kotlin generates for default
        // arguments; the handle is cached after the first partial object.
        val ctor = constructorRef ?: QuizRewardRoundUsage::class.java.getDeclaredConstructor(
            java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        return ctor.newInstance(
            limit, used, remaining, resetAt, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: QuizRewardRoundUsage?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("used")
        intAdapter.toJson(writer, value.used)
        writer.name("remaining")
        intAdapter.toJson(writer, value.remaining)
        writer.name("reset_at")
        stringAdapter.toJson(writer, value.resetAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuizRewardRoundUsage)"
}
