/*
 * Converts FeedbackDetailMedia to and from a JSON object with Moshi, pairing each of eight
 * snake_case keys with one constructor argument. fromJson reads the object in a single pass and
 * keeps a bit mask of which keys it has read. When every key was present it calls the primary
 * constructor. Otherwise it calls a synthetic constructor, found once and then cached, that
 * applies the class defaults for the missing keys. toJson always writes all eight keys in the same
 * order.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackDetailMediaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeedbackDetailMedia>() {
  /**
   * The order of these names must match the when branches in fromJson, because selectName returns
   * the position of the matched name, or -1 for a name not in this list.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("id", "feedback_id", "url", "url_full", "media_type", "type", "cover_url", "caption")

  /**
   * Each adapter is resolved once, when this adapter is built, and then reused for every field of
   * its type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * Found by reflection the first time an object is missing a key, and reused after that; it is
   * volatile so other threads see the cached constructor.
   */
  @Volatile private var constructorRef: Constructor<FeedbackDetailMedia>? = null

  override fun fromJson(reader: JsonReader): FeedbackDetailMedia? {
    reader.beginObject()
    // The starting values for keys that never appear are only placeholders, because their mask bit
    // stays set and the synthetic constructor then uses the class default in their place.
    var id: Int? = 0
    var feedbackId: Int? = 0
    var url: String? = null
    var urlFull: String? = null
    var mediaType: Int? = 0
    var type: Int? = 0
    var coverUrl: String? = null
    var caption: String? = null
    // One bit per constructor parameter; a cleared bit means the value was read from JSON
    var mask: Int = 0xFFFFFFFF.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of these non-null fields throws instead of being stored; if a key
        // appears twice, the later value replaces the earlier one.
        0 -> { id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader); mask = mask and 0x00000001.inv() }
        1 -> { feedbackId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedback_id", "feedback_id", reader); mask = mask and 0x00000002.inv() }
        2 -> { url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader); mask = mask and 0x00000004.inv() }
        3 -> { urlFull = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url_full", "url_full", reader); mask = mask and 0x00000008.inv() }
        4 -> { mediaType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("media_type", "media_type", reader); mask = mask and 0x00000010.inv() }
        5 -> { type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader); mask = mask and 0x00000020.inv() }
        6 -> { coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover_url", "cover_url", reader); mask = mask and 0x00000040.inv() }
        7 -> { caption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caption", "caption", reader); mask = mask and 0x00000080.inv() }
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    // Consumes the closing brace, so the reader is left just after this object for whatever it
    // holds next.
    reader.endObject()
    // Reading all eight keys clears the low eight bits, leaving 0xFFFFFF00. In that case every
    // variable has been assigned, so the !! operators and casts below cannot fail.
    if (mask == 0xFFFFFF00.toInt()) {
      return FeedbackDetailMedia(id!!, feedbackId!!, url as String, urlFull as String, mediaType!!, type!!, coverUrl as String, caption as String)
    }
    // Some fields were absent: use the synthetic constructor that fills in defaults
    val ctor = constructorRef ?: FeedbackDetailMedia::class.java.getDeclaredConstructor(
      Int::class.javaPrimitiveType,
      Int::class.javaPrimitiveType,
      String::class.java,
      String::class.java,
      Int::class.javaPrimitiveType,
      Int::class.javaPrimitiveType,
      String::class.java,
      String::class.java,
      Int::class.javaPrimitiveType,
      Util.DEFAULT_CONSTRUCTOR_MARKER,
    ).also { constructorRef = it }
    // Example: if only caption is missing, bit 7 stays set and the mask is 0xFFFFFF80, so caption
    // takes its default while the other seven values read from JSON are kept; the final null fills
    // the marker slot.
    return ctor.newInstance(id, feedbackId, url, urlFull, mediaType, type, coverUrl, caption, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: FeedbackDetailMedia?) {
    // Null is rejected here, so a nullable value must be handled before it reaches this method.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id"); intAdapter.toJson(writer, value.id)
    writer.name("feedback_id"); intAdapter.toJson(writer, value.feedback_id)
    writer.name("url"); stringAdapter.toJson(writer, value.url)
    writer.name("url_full"); stringAdapter.toJson(writer, value.url_full)
    writer.name("media_type"); intAdapter.toJson(writer, value.media_type)
    writer.name("type"); intAdapter.toJson(writer, value.type)
    writer.name("cover_url"); stringAdapter.toJson(writer, value.cover_url)
    writer.name("caption"); stringAdapter.toJson(writer, value.caption)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FeedbackDetailMedia)"
}
