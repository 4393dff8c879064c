/*
 * Converts UsageDateRange to and from a JSON object with the keys start_date and end_date. Both
 * values go through one String adapter and are kept as the raw text, so no date format is parsed
 * or checked here. fromJson needs both keys to be present and non-null, while toJson always writes
 * start_date first and end_date second.
 */
package com.elrolor.parent.di.model

import com.amap.api.col._3sl.lg_2
import jl.JsonAdapter
import jl.JsonReader
import jl.JsonWriter
import jl.Moshi
import kl.Util

class UsageDateRangeJsonAdapter(moshi: Moshi) : JsonAdapter<UsageDateRange>() {
    /**
     * Index 0 selects startDate and index 1 selects endDate in fromJson.
     */
    private val options: lg_2 = lg_2.K("start_date", "end_date")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "startDate")

    override fun fromJson(reader: JsonReader): UsageDateRange {
        reader.b()
        var startDate: String? = null
        var endDate: String? = null
        while (reader.l()) {
            val index = reader.M(options)
            // A name that is not in options leads to N and P, and neither date is set.
            if (index == -1) {
                reader.N()
                reader.P()
            } else {
                val jsonAdapter = stringAdapter
                if (index != 0) {
                    // Any index other than 1 reaching this branch leaves both locals unchanged.
                    if (index == 1) {
                        endDate = jsonAdapter.fromJson(reader)
                            ?: throw Util.m("endDate", "end_date", reader)
                    }
                } else {
                    startDate = jsonAdapter.fromJson(reader)
                        ?: throw Util.m("startDate", "start_date", reader)
                }
            }
        }
        reader.e()
        // For example, {"start_date":"2024-01-01"} passes this check and then throws the Util.g
        // exception for endDate.
        if (startDate == null) {
            throw Util.g("startDate", "start_date", reader)
        }
        if (endDate != null) {
            return UsageDateRange(startDate, endDate)
        }
        throw Util.g("endDate", "end_date", reader)
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(UsageDateRange)") }

    /**
     * A null range throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, usageDateRange: UsageDateRange?) {
        if (usageDateRange == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.f("start_date")
        stringAdapter.toJson(writer, usageDateRange.startDate)
        writer.f("end_date")
        stringAdapter.toJson(writer, usageDateRange.endDate)
        writer.c()
    }
}
