/*
 * Converts CreateTaskRequest objects to and from JSON objects with the keys subject_id, type,
 * title, image and details. Reading walks the object once and stores each recognized value in a
 * nullable local, then requires all five before building the request. Writing emits all five keys
 * in a fixed order. Values go through Int, String and list delegate adapters obtained from the
 * Moshi instance at construction.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreateTaskRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateTaskRequest>() {
    /**
     * The order of these keys fixes the indexes that selectName returns in fromJson, so subject_id
     * is 0 and details is 4; reordering the strings means reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subject_id",
        "type",
        "title",
        "image",
        "details")

    /**
     * One Int adapter is shared by subject_id and type, and the String adapter below is shared by
     * title and image.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "subjectId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val listOfTaskDetailAdapter: JsonAdapter<List<TaskDetail>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TaskDetail::class.java),
        emptySet(), "details")

    override fun fromJson(reader: JsonReader): CreateTaskRequest {
        var subjectId: Int? = null
        var type: Int? = null
        var title: String? = null
        var image: String? = null
        var details: List<TaskDetail>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull, and a repeated key simply
                // overwrites the earlier value.
                0 -> subjectId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subjectId",
                        "subject_id", reader)
                1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                3 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                4 -> details = listOfTaskDetailAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("details","details", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, so missingProperty is thrown; for
        // example, JSON without "image" fails here even when the other four keys are present.
        return CreateTaskRequest(
            subjectId = subjectId ?: throw Util.missingProperty("subjectId", "subject_id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            details = details ?: throw Util.missingProperty("details", "details", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateTaskRequest?) {
        if (value_ == null) {
            // Throwing instead of writing null keeps this adapter non-nullable, so callers that
            // need null output wrap it with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subject_id")
        intAdapter.toJson(writer, value_.subjectId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("details")
        listOfTaskDetailAdapter.toJson(writer, value_.details)
        writer.endObject()
    }

    /**
     * Capacity 39 is the 21-character prefix, the 17-character class name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("CreateTaskRequest").append(')') }
}
