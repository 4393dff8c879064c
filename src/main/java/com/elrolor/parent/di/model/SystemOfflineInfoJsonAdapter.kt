/*
 * Reads and writes SystemOfflineInfo as a two-key JSON object, with date as a string and
 * total_offline_time as an int, using adapters taken once from the Moshi instance. Decoding
 * collects both values into nullables and skips unknown keys. It builds the object only after the
 * closing brace, once both keys are known.
 */
package com.elrolor.parent.di.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class SystemOfflineInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SystemOfflineInfo>() {
    /**
     * Index 0 is date and index 1 is total_offline_time, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "total_offline_time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total_offline_time")

    override fun fromJson(reader: JsonReader): SystemOfflineInfo {
        var date: String? = null
        var total_offline_time: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                1 -> total_offline_time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total_offline_time", "total_offline_time", reader)
            }
        }
        // If either key was absent, the build below throws a missing-property error; for example,
        // {"date":"x"} alone fails on total_offline_time.
        reader.endObject()
        return SystemOfflineInfo(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            total_offline_time = total_offline_time ?: throw Util.missingProperty("total_offline_time",
                    "total_offline_time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SystemOfflineInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("total_offline_time")
        intAdapter.toJson(writer, value_.total_offline_time)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the label: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SystemOfflineInfo").append(')')
    }
}
