/*
 * Converts UsageDateRange to and from a JSON object with the keys start_date and end_date. Both
 * values go through one String adapter and are kept as the raw text, so no date format is parsed
 * or checked here. fromJson needs both keys to be present and non-null, while toJson always writes
 * start_date first and end_date second.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UsageDateRangeJsonAdapter(moshi: Moshi) : JsonAdapter<UsageDateRange>() {
    /**
     * Index 0 selects startDate and index 1 selects endDate in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start_date", "end_date")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "startDate")

    override fun fromJson(reader: JsonReader): UsageDateRange {
        reader.beginObject()
        var startDate: String? = null
        var endDate: String? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // A name that is not in options leads to N and P, and neither date is set.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                val jsonAdapter = stringAdapter
                if (index != 0) {
                    // Any index other than 1 reaching this branch leaves both locals unchanged.
                    if (index == 1) {
                        endDate = jsonAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("endDate", "end_date", reader)
                    }
                } else {
                    startDate = jsonAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startDate", "start_date", reader)
                }
            }
        }
        reader.endObject()
        // For example, {"start_date":"2024-01-01"} passes this check and then throws the Util.g
        // exception for endDate.
        if (startDate == null) {
            throw Util.missingProperty("startDate", "start_date", reader)
        }
        if (endDate != null) {
            return UsageDateRange(startDate, endDate)
        }
        throw Util.missingProperty("endDate", "end_date", reader)
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(UsageDateRange)") }

    /**
     * A null range throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, usageDateRange: UsageDateRange?) {
        if (usageDateRange == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_date")
        stringAdapter.toJson(writer, usageDateRange.startDate)
        writer.name("end_date")
        stringAdapter.toJson(writer, usageDateRange.endDate)
        writer.endObject()
    }
}
