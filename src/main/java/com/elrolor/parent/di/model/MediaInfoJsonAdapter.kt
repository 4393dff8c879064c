/*
 * Converts between JSON objects and MediaInfo values with Moshi using eight keys. fromJson stores
 * each key in a local. Reading caption or cover_url also clears that key's bit in an int mask.
 * After the object closes, fromJson calls the primary constructor if both keys were present.
 * Otherwise it calls a reflectively found Kotlin default-arguments constructor, which takes the
 * mask and fills in the missing defaults itself. That constructor is looked up once and cached for
 * later calls. toJson writes all eight keys in a fixed order through the same per-type adapters.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MediaInfo>() {
    /**
     * The key order fixes the index that selectName returns, and the when branches in fromJson
     * depend on that index. A key not in this list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "createtime",
        "feedback_id",
        "id",
        "media_type",
        "type",
        "url",
        "caption",
        "cover_url"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "createtime"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "feedback_id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    /**
     * This is the same String type as stringAdapter. Only here is a JSON null kept as null. The
     * non-null keys turn that null into unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "cover_url"
    )

    @Volatile
    private var cachedConstructor: Constructor<MediaInfo>? = null

    /**
     * An explicit JSON null on a non-null key throws unexpectedNull. Any of the six required keys
     * missing throws missingProperty. A duplicate key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): MediaInfo {
        reader.beginObject()
        var createTime: Long? = null
        var feedbackId: Int? = null
        var id: Int? = null
        var mediaType: Int? = null
        var type: Int? = null
        var url: String? = null
        var caption: String? = null

        var coverUrl: String? = null
        // All bits start set, which means "use the default" for every parameter. Only bit 0x40
        // (caption, parameter 6) and bit 0x80 (cover_url, parameter 7) are ever cleared.
        var mask: Int = -0x1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createtime", "createtime", reader)
                1 -> feedbackId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedback_id", "feedback_id", reader)
                2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> mediaType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("media_type", "media_type", reader)
                4 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                5 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                6 -> {
                    caption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caption", "caption", reader)
                    // set the 0x40 bit to 0 to indicate that caption was found
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    coverUrl = nullableStringAdapter.fromJson(reader)
                    // set the 0x80 bit to 0 to indicate that cover_url was found
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -0xC1 is -1 with bits 0x40 and 0x80 cleared. Example: caption present but cover_url
        // absent leaves mask at -0x41. That falls through to the default constructor, which
        // supplies cover_url's declared default.
        if (mask == -0xC1) {
            // If every parameter was found, directly construct the object.
            return MediaInfo(
                createtime = createTime ?: throw Util.missingProperty("createtime", "createtime", reader),
                feedback_id = feedbackId ?: throw Util.missingProperty("feedback_id", "feedback_id", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                media_type = mediaType ?: throw Util.missingProperty("media_type", "media_type", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                caption = caption as String,
                cover_url = coverUrl,
            )
        }
        // Otherwise, call the synthetic constructor to handle defaulting.
        var constructor = cachedConstructor
        if (constructor == null) {
            // The Kotlin default constructor takes the eight properties, then the int mask, then a
            // DefaultConstructorMarker. This list must match MediaInfo's primary constructor, or
            // getDeclaredConstructor throws NoSuchMethodException.
            constructor = MediaInfo::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            cachedConstructor = constructor
        }
        // Create an array of the passed values
        val passedValues: Array<Any?> = arrayOf(
            createTime ?: throw Util.missingProperty("createtime", "createtime", reader),
            feedbackId ?: throw Util.missingProperty("feedback_id", "feedback_id", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            mediaType ?: throw Util.missingProperty("media_type", "media_type", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            caption,
            coverUrl,
            mask,
            null
        )

        // The constructor ignores any argument whose mask bit is still set, so a null caption or
        // cover_url here is replaced by its default. The trailing null fills the marker slot.
        return constructor.newInstance(*passedValues)
    }

    override fun toJson(writer: JsonWriter, value_: MediaInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createtime")
        longAdapter.toJson(writer, value_.createtime)
        writer.name("feedback_id")
        intAdapter.toJson(writer, value_.feedback_id)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("media_type")
        intAdapter.toJson(writer, value_.media_type)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("caption")
        stringAdapter.toJson(writer, value_.caption)
        writer.name("cover_url")
        nullableStringAdapter.toJson(writer, value_.cover_url)
        writer.endObject()
    }

    /**
     * 31 is the exact result length: 21 for the prefix, 9 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MediaInfo").append(')')
    }
}
