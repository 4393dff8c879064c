/*
 * Reads and writes a Verification as a JSON object with two integer members, email and mobile.
 * fromJson walks the object once and matches names by index in the options table. It builds the
 * result only after the closing brace, so both members are required. toJson writes both members
 * back in a fixed order through the same int adapter.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerificationJsonAdapter(moshi: Moshi) : JsonAdapter<Verification>() {

    private val options: JsonReader.Options = JsonReader.Options.of("email", "mobile")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet<Annotation>(), "email")

    override fun fromJson(reader: JsonReader): Verification {
        var email: Int? = null
        var mobile: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index into options (0 for email, 1 for mobile) or -1 for any
            // other name, which is skipped along with its value.
            when (reader.selectName(this.options)) {
                0 -> email = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                    "email", reader)
                1 -> mobile = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile",
                    "mobile", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null fails above with unexpectedNull, an absent member fails here with
        // missingProperty, and a repeated member keeps its last value.
        return Verification(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Verification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        this.intAdapter.toJson(writer, value_.email)
        writer.name("mobile")
        this.intAdapter.toJson(writer, value_.mobile)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Verification" + ")"
    }
}
