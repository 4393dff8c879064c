/*
 * Moshi adapter that reads and writes an ActResponse as a JSON object with one required string
 * field, activation_code. fromJson matches each name against the options table and skips unknown
 * ones. It builds the result only after the object is closed. toJson writes that same single key.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("activation_code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "activation_code")

    override fun fromJson(reader: JsonReader): ActResponse {
        reader.beginObject()
        var activation_code: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for activation_code and -1 for any other name. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> activation_code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "activation_code",
                        "activation_code",
                        reader,
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves the variable null and fails here as a missing property.
        // This is separate from an explicit JSON null, which already failed above.
        return ActResponse(
            activation_code =
                activation_code ?: throw Util.missingProperty(
                    "activation_code",
                    "activation_code",
                    reader,
                ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("activation_code")
        stringAdapter.toJson(writer, value_.activation_code)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ActResponse").append(')')
    }
}
