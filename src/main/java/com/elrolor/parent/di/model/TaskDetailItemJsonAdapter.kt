/*
 * Converts TaskDetailItem to and from a JSON object whose keys equal the property names. One Int
 * adapter serves id, duration and action_type, and one String adapter serves title and file.
 * fromJson reads the keys in any order into nullable locals. It throws on an explicit JSON null,
 * because every property is non-null, and it clears one of five mask bits for each key it reads. A
 * complete object goes straight to the primary constructor, and toJson always writes all five keys
 * in options order.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [TaskDetailItem].
 *
 * Properties missing from the JSON fall back to their Kotlin defaults through
 * the synthetic default-arguments constructor: the five properties, the mask
 * and the marker.
 */
class TaskDetailItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaskDetailItem>() {
    /** Lazily cached reflection lookup (benign race). */
    @Volatile
    private var cachedConstructor: Constructor<TaskDetailItem>? = null

    /** JSON names, indexed as in [fromJson]. */
    @Suppress("MagicNumber")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "duration",
        "action_type",
        "file",
    )

    /**
     * Shared by id, duration and action_type, just as the String adapter below serves both title
     * and file.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): TaskDetailItem {
        // The Int placeholders start at 0 and the strings at null; they only count where the mask
        // shows the key was read.
        var id: Int? = 0
        var title: String? = null
        var duration: Int? = 0
        var actionType: Int? = 0
        var file: String? = null
        // Bits 1, 2, 4, 8 and 16 stand for id, title, duration, action_type and file, in options
        // order.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    duration = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("duration", "duration", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    actionType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action_type", "action_type", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    file = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("file_", "file", reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    // An unrecognized key is skipped as a name plus its whole value, so nested
                    // objects or arrays under that key are passed over.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property read clears its bit; if all were read, no default is needed.
        if (mask0 == 0xffffffe0.toInt()) {
            // Example: all five keys clear bits totalling 31, leaving 0xffffffe0; each !! holds
            // because a bit is cleared only after a non-null assignment.
            return TaskDetailItem(
                id = id!!,
                title = title!!,
                duration = duration!!,
                action_type = actionType!!,
                file = file!!,
            )
        }
        // Example: {"id":7,"duration":60} clears bits 1 and 4, giving 0xfffffffa; title,
        // action_type and file keep bits 2, 8 and 16 set, so they become "", 0 and "".
        var constructor = cachedConstructor
        if (constructor == null) {
            // The seven parameter types must stay in step with the property order, followed by the
            // Int mask and the marker, or the lookup throws NoSuchMethodException.
            constructor = TaskDetailItem::class.java.getDeclaredConstructor(
                Integer.TYPE,
                String::class.java,
                Integer.TYPE,
                Integer.TYPE,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            cachedConstructor = constructor
        }
        return constructor.newInstance(id, title, duration, actionType, file, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: TaskDetailItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written every time, in options order, zeros and empty strings
        // included.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("action_type")
        intAdapter.toJson(writer, value.action_type)
        writer.name("file")
        stringAdapter.toJson(writer, value.file)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TaskDetailItem)"
}
