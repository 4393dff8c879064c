/*
 * Reads and writes TaskDetail as a JSON object with title, file and duration, letting any absent
 * key take its data class default. fromJson clears one bit of mask0 per key read. When all three
 * keys were seen, it calls the constructor directly. Otherwise it looks up the Kotlin defaults
 * constructor, caches it in constructorRef and passes it the mask, so that only the missing
 * parameters are filled in.
 */
package com.elrolor.parent.di.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class TaskDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaskDetail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "file", "duration")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "duration")

    @Volatile
    private var constructorRef: Constructor<TaskDetail>? = null

    override fun fromJson(reader: JsonReader): TaskDetail {
        var title: String? = null
        var file: String? = null
        // Starts at 0L rather than null so that the primitive long slot always receives a value,
        // even when duration is absent and its mask bit tells the constructor to ignore it.
        var duration: Long? = 0L
        reader.beginObject()
        // Bit i stays set while key i is unread; all 32 bits start set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    file = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_", "file", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0, 1 and 2 are all cleared, so every key appeared. With only title
        // present, mask0 is 0xfffffffe, bits 1 and 2 stay set, and the defaults constructor
        // supplies an empty file and a duration of 0.
        return if (mask0 == 0xfffffff8.toInt()) {
            TaskDetail(
                title = title as String,
                file = file as String,
                duration = duration!!
            )
        } else {
            // Missing fields fall back to the synthetic defaults constructor.
            val localConstructor = constructorRef ?:
            TaskDetail::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Arguments follow the looked-up signature: the three values, then the mask, then null
            // in the marker slot.
            val result = localConstructor.newInstance(
                title,
                file,
                duration,
                mask0,
                null
                )
            result
        }
    }

    override fun toJson(writer: JsonWriter, value_: TaskDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("file")
        stringAdapter.toJson(writer, value_.file)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TaskDetail").append(')')
    }
}
