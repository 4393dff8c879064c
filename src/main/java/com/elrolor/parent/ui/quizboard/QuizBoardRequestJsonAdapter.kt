/*
 * Converts QuizBoardRequest to and from a JSON object with the single key child_id. Reading builds
 * the request directly, with no mask or reflective constructor, because its one property has no
 * default. A null value throws inside the loop, and a missing key throws after it. Writing passes
 * child_id and its value to the writer and refuses a null request.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [QuizBoardRequest] 的 JSON 适配器。
 */
internal class QuizBoardRequestJsonAdapter(moshi: Moshi) : JsonAdapter<QuizBoardRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("child_id")
    private val childIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "childId")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("QuizBoardRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): QuizBoardRequest {
        reader.beginObject()
        var childId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> { // childId
                    // If child_id repeats, each value is read and the last one wins.
                    childId = childIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childId", "child_id", reader)
                }
            }
        }
        reader.endObject()
        return QuizBoardRequest(
            childId = childId ?: throw Util.missingProperty("childId", "child_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuizBoardRequest?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("child_id")
        childIdAdapter.toJson(writer, value_.childId)
        writer.endObject()
    }
}
