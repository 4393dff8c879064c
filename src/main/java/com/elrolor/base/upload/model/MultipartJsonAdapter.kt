/*
 * Maps Multipart to and from a JSON object that holds only costoken, using a String adapter from
 * Moshi. Reading skips extra properties but fails when costoken is null or missing. Writing
 * rejects a null Multipart.
 */
package com.elrolor.base.upload.model


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class MultipartJsonAdapter(moshi: Moshi) : JsonAdapter<Multipart>() {
    private val options: JsonReader.Options = JsonReader.Options.of("costoken")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "costoken")

    override fun fromJson(reader: JsonReader): Multipart {
        var costoken: String? = null

        reader.beginObject()
        // Index 0 is the costoken name from options; -1 is any other name, which is skipped
        // together with its value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> costoken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("costoken", "costoken", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is detected only here, after the whole object is consumed, so an input such as
        // {"x":1} fails as a missing property rather than inside the loop.
        return Multipart(
            costoken = costoken ?: throw Util.missingProperty("costoken", "costoken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Multipart?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("costoken")
        stringAdapter.toJson(writer, value_.costoken)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Multipart").append(')')
    }
}
