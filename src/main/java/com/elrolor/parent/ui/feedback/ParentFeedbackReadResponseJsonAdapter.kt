/*
 * Reads and writes ParentFeedbackReadResponse as JSON with a key-matching and bitmask scheme: each
 * recognized key clears its own bit. After the object closes, a full match uses the primary
 * constructor, and a partial match goes through a reflected defaults constructor that is looked up
 * once and cached.
 */
package com.elrolor.parent.ui.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class ParentFeedbackReadResponseJsonAdapter(
    moshi: Moshi,
): JsonAdapter<ParentFeedbackReadResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("child_user_id", "read")

    private val childUserIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "childUserId")

    private val readAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "read")

    @Volatile
    private var constructorCache: Constructor<ParentFeedbackReadResponse>? = null

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("ParentFeedbackReadResponse").append(')') }

    override fun fromJson(reader: JsonReader): ParentFeedbackReadResponse {
        var childUserId: Int? = 0
        var read: Boolean? = false
        // Bit 0 tracks child_user_id and bit 1 tracks read. A bit still set at the end means that
        // key never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value for either key throws instead of falling back to the default,
                // because unexpectedNull is raised before the bit is cleared.
                0 -> {
                    val _value = childUserIdAdapter.fromJson(reader)
                    if (_value == null) {
                        throw unexpectedNull("childUserId", "child_user_id", reader)
                    } else {
                        childUserId = _value
                    }
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    val _value = readAdapter.fromJson(reader)
                    if (_value == null) {
                        throw unexpectedNull("read", "read", reader)
                    } else {
                        read = _value
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, which is reached only when both keys were
        // present.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return ParentFeedbackReadResponse(
                childUserId = childUserId!!,
                read = read!!
            )
        } else {
            // The signature is the two properties, the Int mask, then the marker. For a body
            // holding only read, mask0 is 0xFFFFFFFD, bit 0 stays set, and childUserId comes out
            // as its default 0.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorCache ?:
                ParentFeedbackReadResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorCache = it }
            return localConstructor.newInstance(
                childUserId,
                read,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null. Both keys are always written,
     * child_user_id first and then read.
     */
    override fun toJson(writer: JsonWriter, value_: ParentFeedbackReadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("child_user_id")
        childUserIdAdapter.toJson(writer, value_.childUserId)

        writer.name("read")
        readAdapter.toJson(writer, value_.read)

        writer.endObject()
    }
}
