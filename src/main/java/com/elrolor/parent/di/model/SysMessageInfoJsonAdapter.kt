/*
 * Converts SysMessageInfo to and from a seven-key JSON object. It reads the three text fields
 * through one shared String adapter and the four numeric fields through one Int adapter, both
 * taken from the Moshi instance at construction. fromJson walks the object key by key and holds
 * each value in a local nullable until the object closes. It builds the result only if every key
 * was seen. toJson writes all seven keys in a fixed order.
 */
package com.elrolor.parent.di.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class SysMessageInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SysMessageInfo>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order; adding a key means adding it here and adding a matching
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "createtime", "createtime_text", "id", "is_read", "title", "user_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * Shared by createtime, id, is_read and user_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "createtime")

    override fun fromJson(reader: JsonReader): SysMessageInfo {
        var content: String? = null
        var createtime: Int? = null
        var createtime_text: String? = null
        var id: Int? = null
        var is_read: Int? = null
        var title: String? = null
        var user_id: Int? = null
        reader.beginObject()
        // A key seen twice keeps its last value, and a key matching no option is skipped together
        // with its value, so extra keys in the input never fail the parse.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key whose adapter yields null throws here at once, while an absent key
                // is only caught after the object ends.
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                1 -> createtime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createtime", "createtime", reader)
                2 -> createtime_text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createtime_text",
                        "createtime_text", reader)
                3 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> is_read = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_read", "is_read", reader)
                5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                6 -> user_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id", "user_id", reader)
            }
        }
        reader.endObject()
        // Any local still null here belongs to a key that never appeared, so construction fails
        // with a missing-property error naming the first such key in this argument order.
        return SysMessageInfo(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            createtime = createtime ?: throw Util.missingProperty("createtime", "createtime", reader),
            createtime_text = createtime_text ?: throw Util.missingProperty("createtime_text", "createtime_text",
                    reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            is_read = is_read ?: throw Util.missingProperty("is_read", "is_read", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader)
        )
    }

    /**
     * Every field is written even when it holds an empty string or 0; a null SysMessageInfo itself
     * is refused.
     */
    override fun toJson(writer: JsonWriter, value_: SysMessageInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("createtime")
        intAdapter.toJson(writer, value_.createtime)
        writer.name("createtime_text")
        stringAdapter.toJson(writer, value_.createtime_text)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("is_read")
        intAdapter.toJson(writer, value_.is_read)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.user_id)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact length of the label GeneratedJsonAdapter(SysMessageInfo): 21 +
     * 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SysMessageInfo").append(')')
    }
}
