/*
 * Converts WeeklyChartData to and from a JSON object with the keys labels, task_counts and
 * durations. fromJson reads each recognised key through a list adapter that the Moshi instance
 * supplies, and it skips unknown keys. It then calls the constructor directly, since none of the
 * three fields has a default. toJson writes the three keys back in the same order.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WeeklyChartDataJsonAdapter(moshi: Moshi) : JsonAdapter<WeeklyChartData>() {

    /**
     * Index order here must match the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("labels", "task_counts", "durations")

    private val labelsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "labels")

    private val taskCountsAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "taskCounts")

    private val durationsAdapter: JsonAdapter<List<Float>> = moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(), "durations")

    override fun fromJson(reader: JsonReader): WeeklyChartData {
        var labels: List<String>? = null
        var taskCounts: List<Int>? = null
        var durations: List<Float>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null throws unexpectedNull; a repeated key overwrites
                // the earlier list.
                0 -> labels = labelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels", "labels", reader)

                1 -> taskCounts = taskCountsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskCounts", "task_counts", reader)

                2 -> durations = durationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durations", "durations", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the three keys was absent, missingProperty throws, so no partial object is
        // ever built.
        return WeeklyChartData(
                labels = labels ?: throw Util.missingProperty("labels", "labels", reader),
                taskCounts = taskCounts ?: throw Util.missingProperty("taskCounts", "task_counts", reader),
                durations = durations ?: throw Util.missingProperty("durations", "durations", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: WeeklyChartData?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("labels")
        labelsAdapter.toJson(writer, value_.labels)
        writer.name("task_counts")
        taskCountsAdapter.toJson(writer, value_.taskCounts)
        writer.name("durations")
        durationsAdapter.toJson(writer, value_.durations)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact result length: 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("WeeklyChartData").append(')')
    }
}
