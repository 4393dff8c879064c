/*
 * Converts a WeeklySummary to and from a JSON object with the keys total_finished, total_minutes
 * and best_day, handing each value to an adapter that Moshi supplies. fromJson reads the keys in
 * any order into nullable locals. It builds the object only after the JSON object closes and every
 * key has been seen. toJson always writes all three keys in a fixed order. No field changes after
 * construction, so one instance can serve repeated calls.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class WeeklySummaryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeeklySummary>() {
    /**
     * The order of these names fixes the index that selectName returns below: 0 is total_finished,
     * 1 is total_minutes and 2 is best_day.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("total_finished", "total_minutes", "best_day")

    private val totalFinishedAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "totalFinished",
        )

    private val totalMinutesAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.java,
            emptySet(),
            "totalMinutes",
        )

    private val bestDayAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "bestDay",
        )

    /**
     * An explicit JSON null for any key throws at once, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): WeeklySummary {
        var totalFinished: Int? = null
        var totalMinutes: Float? = null
        var bestDay: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    totalFinished =
                        totalFinishedAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "totalFinished",
                                "total_finished",
                                reader,
                            )
                1 ->
                    totalMinutes =
                        totalMinutesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "totalMinutes",
                                "total_minutes",
                                reader,
                            )
                2 ->
                    bestDay =
                        bestDayAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "bestDay",
                                "best_day",
                                reader,
                            )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing key is detected only here, after endObject, because no property has a default.
        // For example, {"total_finished":3,"best_day":"Mon"} fails, naming totalMinutes and
        // total_minutes.
        return WeeklySummary(
            totalFinished =
                totalFinished
                    ?: throw Util.missingProperty("totalFinished", "total_finished", reader),
            totalMinutes =
                totalMinutes
                    ?: throw Util.missingProperty("totalMinutes", "total_minutes", reader),
            bestDay =
                bestDay
                    ?: throw Util.missingProperty("bestDay", "best_day", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        weeklySummary: WeeklySummary?,
    ) {
        // A null summary is rejected rather than written as JSON null; wrapping this adapter with
        // nullSafe() handles null before it reaches here.
        if (weeklySummary == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("total_finished")
        totalFinishedAdapter.toJson(writer, weeklySummary.totalFinished)

        writer.name("total_minutes")
        totalMinutesAdapter.toJson(writer, weeklySummary.totalMinutes)

        writer.name("best_day")
        bestDayAdapter.toJson(writer, weeklySummary.bestDay)
        writer.endObject()
    }

    /**
     * Gives a fixed label naming the target type for logs and errors; 35 only presizes the buffer.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter")
        append('(')
        append("WeeklySummary")
        append(')')
    }
}
