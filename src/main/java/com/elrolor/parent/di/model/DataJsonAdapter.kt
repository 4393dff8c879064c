/*
 * Converts Data objects to and from JSON objects whose six keys equal the property names. fromJson
 * matches each key against the options table and parses it with a shared Int or String adapter
 * into a nullable local. It skips keys it does not know, and once the object closes it throws if
 * any of the six is still null. toJson writes all six keys in declaration order and only rejects a
 * null Data.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    /**
     * The position of each name here is the branch number in fromJson: createtime is 0 and
     * today_status is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createtime",
        "id",
        "image",
        "sub_task_count",
        "title",
        "today_status")

    /**
     * The four Int properties share this adapter, and the two String properties share the next
     * one.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "createtime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "image")

    override fun fromJson(reader: JsonReader): Data {
        var createtime: Int? = null
        var id: Int? = null
        var image: String? = null
        var sub_task_count: Int? = null
        var title: String? = null
        var today_status: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with the value null throws unexpectedNull here. This is a
                // different error from the missingProperty raised later for a key that never
                // appears.
                0 -> createtime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createtime",
                        "createtime", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                2 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                3 -> sub_task_count = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sub_task_count", "sub_task_count", reader)
                4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                5 -> today_status = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("today_status", "today_status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key, even when the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":1,"title":"a"} ends the loop with createtime still null, so
        // construction stops at the first check and reports createtime as missing.
        return Data(
            createtime = createtime ?: throw Util.missingProperty("createtime", "createtime", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            sub_task_count = sub_task_count ?: throw Util.missingProperty("sub_task_count",
                    "sub_task_count", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            today_status = today_status ?: throw Util.missingProperty("today_status",
                    "today_status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createtime")
        intAdapter.toJson(writer, value_.createtime)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("sub_task_count")
        intAdapter.toJson(writer, value_.sub_task_count)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("today_status")
        intAdapter.toJson(writer, value_.today_status)
        writer.endObject()
    }

    /**
     * Capacity 26 is the 21-character prefix, four characters for the name and one for the
     * parenthesis.
     */
    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(").append("Data")
            .append(')') }
}
