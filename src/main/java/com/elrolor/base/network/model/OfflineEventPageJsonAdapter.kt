/*
 * Converts OfflineEventPage to and from JSON for Moshi, handing the items list and has_more flag
 * to adapters built once in the constructor. fromJson records in a bitmask which keys appeared.
 * That mask then picks either the plain constructor or the reflective default-argument one, which
 * is cached after its first lookup. toJson always writes both keys.
 */
package com.elrolor.base.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OfflineEventPageJsonAdapter(moshi: Moshi) : JsonAdapter<OfflineEventPage>() {

    /**
     * selectName returns 0 for items and 1 for has_more, the order listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "has_more")

    private val itemsAdapter = moshi.adapter<List<OfflineEventItem>>(
        Types.newParameterizedType(List::class.java, OfflineEventItem::class.java),
        emptySet<Annotation>(),
        "items",
    )

    private val hasMoreAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet<Annotation>(),
        "hasMore",
    )

    @Volatile
    private var constructorCache: Constructor<OfflineEventPage>? = null

    override fun fromJson(reader: JsonReader): OfflineEventPage {
        var items: List<OfflineEventItem>? = null
        // Starts as false rather than null because the reflective constructor takes a primitive
        // boolean and would reject null.
        var hasMore: Boolean? = false

        reader.beginObject()
        // All bits start set; reading items clears bit 0 and reading has_more clears bit 1.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    items = itemsAdapter.fromJson(reader)
                    if (items == null) {
                        // An explicit JSON null is rejected instead of falling back to the
                        // empty-list default.
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    hasMore = hasMoreAdapter.fromJson(reader)
                    if (hasMore == null) {
                        throw Util.unexpectedNull("hasMore", "has_more", reader)
                    }
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // -4 means both bits were cleared, so every key was present and no default is needed.
        if (mask == -4) {
            return OfflineEventPage(items as List<OfflineEventItem>, hasMore!!)
        }

        val constructor = constructorCache
            ?: OfflineEventPage::class.java.getDeclaredConstructor(
                List::class.java,
                Boolean::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorCache = it }

        // Bits still set tell the constructor which defaults to use; a payload with only items
        // leaves mask -2 (bit 1 set), so hasMore takes false.
        return constructor.newInstance(items, hasMore, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: OfflineEventPage?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("has_more")
        hasMoreAdapter.toJson(writer, value.hasMore)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OfflineEventPage)"
}
