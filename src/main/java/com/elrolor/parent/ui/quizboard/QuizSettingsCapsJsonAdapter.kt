/*
 * Converts between JSON and QuizSettingsCaps using three snake_case keys. fromJson records in a
 * bitmask which keys appeared. With all three present it calls the constructor directly. Otherwise
 * it calls a cached reflective constructor, so the data class defaults fill the gaps. toJson
 * always writes all three keys.
 */
package com.elrolor.parent.ui.quizboard

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizSettingsCapsJsonAdapter(moshi: Moshi) : JsonAdapter<QuizSettingsCaps>() {

    /**
     * Branches 0, 1 and 2 in fromJson correspond to these names by position, so the list order and
     * the branch numbers must change together.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "daily_minutes_unlimited",
        "daily_minutes_hour_grid_max",
        "daily_minutes_legacy_max"
    )

    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "dailyMinutesUnlimited")

    /**
     * Both Int fields use this one adapter, although it is labelled with only the first.
     */
    val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "dailyMinutesHourGridMax")


    @Volatile
    var constructorCache: Constructor<QuizSettingsCaps>? = null

    override fun fromJson(reader: JsonReader): QuizSettingsCaps {
        reader.beginObject()

        var dailyMinutesUnlimited: Boolean? = false
        var dailyMinutesHourGridMax: Int? = 0
        var dailyMinutesLegacyMax: Int? = 0
        // Bits 0 to 2 are cleared as their keys are read. For example, {"daily_minutes_unlimited":
        // false} gives -1 and not 1, which is 0xfffffffe. The reflective path then runs, and the
        // other two fields take 1380 and 480. An empty object keeps -1 and yields true, 1380 and
        // 480.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null here throws instead of falling back to the default
                    // true.
                    dailyMinutesUnlimited = booleanAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("dailyMinutesUnlimited", "daily_minutes_unlimited", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    dailyMinutesHourGridMax = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("dailyMinutesHourGridMax", "daily_minutes_hour_grid_max", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    dailyMinutesLegacyMax = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("dailyMinutesLegacyMax", "daily_minutes_legacy_max", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with exactly the three low bits cleared, meaning every key was present
        // at least once.
        if (mask == 0xfffffff8.toInt()) {
            return QuizSettingsCaps(
                dailyMinutesUnlimited = dailyMinutesUnlimited!!,
                dailyMinutesHourGridMax = dailyMinutesHourGridMax!!,
                dailyMinutesLegacyMax = dailyMinutesLegacyMax!!
            )
        }

        @Suppress("UNCHECKED_CAST")
        return this.constructorCache.let {
            // The list is the three field types, then the mask Int and the marker, matching
            // Kotlin's synthetic defaults constructor. The newInstance arguments must follow the
            // same order.
            it ?: QuizSettingsCaps::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorCache = it }
        }.newInstance(
            dailyMinutesUnlimited,
            dailyMinutesHourGridMax,
            dailyMinutesLegacyMax,
            mask,
            null
        )
    }

    /**
     * A null value throws. Keys are written in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: QuizSettingsCaps?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("daily_minutes_unlimited")
        booleanAdapter.toJson(writer, value_.dailyMinutesUnlimited)
        writer.name("daily_minutes_hour_grid_max")
        intAdapter.toJson(writer, value_.dailyMinutesHourGridMax)
        writer.name("daily_minutes_legacy_max")
        intAdapter.toJson(writer, value_.dailyMinutesLegacyMax)
        writer.endObject()
    }

    /**
     * The capacity 38 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(QuizSettingsCaps)")
    }
}
