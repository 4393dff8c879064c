/*
 * Reads and writes CreateTaskResponse as a one-key JSON object, mapping task_id to the id property
 * through a String adapter from Moshi. fromJson skips unknown keys and fails on a null or absent
 * task_id, and toJson rejects a null response.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateTaskResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateTaskResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("task_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun fromJson(reader: JsonReader): CreateTaskResponse {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for task_id and -1 for any other key; for -1 both the name and
            // its value are skipped.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "task_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateTaskResponse(
            id = id ?: throw Util.missingProperty("id", "task_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateTaskResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("task_id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * Capacity 40 is the 21-character prefix, the 18-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("CreateTaskResponse").append(')') }
}
