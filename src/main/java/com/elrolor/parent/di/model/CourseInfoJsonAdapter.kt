/*
 * Moshi adapter that converts CourseInfo to and from a JSON object with three required keys.
 * fromJson gathers each known field into a nullable local as names arrive in any order, and it
 * skips unknown keys. Only after endObject does it check that every field was present. toJson
 * always writes the three keys in declaration order. One Int adapter serves both courseCover and
 * courseId.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * CourseInfo 自定义适配器
 */
class CourseInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CourseInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("courseCover", "courseName", "courseId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "courseCover")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "courseName")

    override fun fromJson(reader: JsonReader): CourseInfo {
        var courseCover: Int? = null
        var courseName: String? = null
        var courseId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the order in options: 0 is courseCover, 1 is courseName, 2 is
            // courseId, and -1 is anything else. A duplicate key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> courseCover = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courseCover", "courseCover", reader)
                1 -> courseName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courseName", "courseName", reader)
                2 -> courseId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courseId", "courseId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null already threw unexpectedNull in the loop; a key absent altogether
        // is caught here. For example, {"courseName":"a","courseId":1} fails on courseCover.
        return CourseInfo(
            courseCover = courseCover ?: throw Util.missingProperty("courseCover", "courseCover", reader),
            courseName = courseName ?: throw Util.missingProperty("courseName", "courseName", reader),
            courseId = courseId ?: throw Util.missingProperty("courseId", "courseId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CourseInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("courseCover")
        intAdapter.toJson(writer, value_.courseCover)
        writer.name("courseName")
        stringAdapter.toJson(writer, value_.courseName)
        writer.name("courseId")
        intAdapter.toJson(writer, value_.courseId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CourseInfo)"
    }
}
