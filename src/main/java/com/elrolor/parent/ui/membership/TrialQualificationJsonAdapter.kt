/*
 * Converts TrialQualification to and from a JSON object with a single status key. If status is
 * missing, the data class default "ineligible" comes from the reflected defaults constructor.
 */
package com.elrolor.parent.ui.membership

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrialQualificationJsonAdapter(moshi: Moshi) : JsonAdapter<TrialQualification>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "status"
    )

    private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<TrialQualification>? = null

    override fun fromJson(reader: JsonReader): TrialQualification {
        reader.beginObject()
        var status: String? = null
        // A cleared bit marks the property as present in the JSON; otherwise the constructor default applies.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = statusAdapter.fromJson(reader)
                    // An explicit null status fails at once. Only a missing key falls back to the
                    // default.
                    if (status == null) throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe has only bit 0 cleared, which means status was read. In that case it cannot
        // be null here, so the cast is sound and no reflection is needed.
        if (mask0 == 0xfffffffe.toInt()) {
            return TrialQualification(status as String)
        }
        // The result is cached across calls. The mask, with bit 0 still set, tells this
        // constructor to use the declared default for status.
        val localConstructor = this.constructorRef ?: TrialQualification::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(status, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: TrialQualification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(40).append("GeneratedJsonAdapter(").append("TrialQualification").append(')').toString()
}
