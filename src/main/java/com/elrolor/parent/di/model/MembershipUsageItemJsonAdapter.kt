/*
 * Converts between a JSON object and MembershipUsageItem. fromJson matches names against options,
 * decodes four Long fields and one Boolean, and clears one mask bit per property found. A complete
 * object goes to the primary constructor; a partial one goes through the cached reflective
 * constructor, so the defaults of 0L and false fill the gaps. toJson always writes all five
 * properties.
 */
package com.elrolor.parent.di.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MembershipUsageItemJsonAdapter(moshi: Moshi) : JsonAdapter<MembershipUsageItem>() {

    /**
     * Filled on the first partial object and reused afterwards; volatile so the stored constructor
     * is visible across threads.
     */
    @Volatile
    var cachedConstructor: Constructor<MembershipUsageItem>? = null

    /**
     * The indexes 0 to 4 returned by selectName follow this order, which the when branches and
     * their bits 1, 2, 4, 8 and 16 rely on.
     */
    val options: JsonReader.Options = JsonReader.Options
        .of("used", "limit", "remaining", "is_over_limit", "over_by")

    val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "used"
    )

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "is_over_limit"
    )

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(MembershipUsageItem)") }

    override fun fromJson(reader: JsonReader): MembershipUsageItem {
        reader.beginObject()
        // All bits set means nothing has been seen yet; clearing the bit for index n records that
        // the property at that index was read.
        var mask0 = -1
        var used: Long = 0L
        var limit: Long = 0L
        var remaining: Long = 0L
        var isOverLimit: Boolean = false
        var overBy: Long = 0L
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unmatched names are skipped along with their values, so extra fields in the
                    // JSON don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // used
                    used = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("used", "used", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // limit
                    limit = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limit", "limit", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // remaining
                    remaining = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("remaining", "remaining", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // is_over_limit
                    isOverLimit = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("is_over_limit", "is_over_limit", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // over_by
                    overBy = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("over_by", "over_by", reader)
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, reached only when all five properties
        // appeared; if over_by is missing, mask0 ends at -16 and the else branch runs, giving
        // over_by its default of 0L.
        if (mask0 == -32) {
            return MembershipUsageItem(
                used,
                limit,
                remaining,
                isOverLimit,
                overBy
            )
        } else {
            val localConstructor: Constructor<MembershipUsageItem> = this.cachedConstructor
                ?: MembershipUsageItem::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            // Set bits in mask0 tell the constructor which arguments to replace with defaults; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
        used,
        limit,
        remaining,
        isOverLimit,
        overBy,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MembershipUsageItem?) {
        // Writing null is refused here; nullSafe must wrap the adapter for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("used")
        longAdapter.toJson(writer, (value).used)
        writer.name("limit")
        longAdapter.toJson(writer, (value).limit)
        writer.name("remaining")
        longAdapter.toJson(writer, (value).remaining)
        writer.name("is_over_limit")
        booleanAdapter.toJson(writer, (value).is_over_limit)
        writer.name("over_by")
        longAdapter.toJson(writer, (value).over_by)
        writer.endObject()
    }
}
