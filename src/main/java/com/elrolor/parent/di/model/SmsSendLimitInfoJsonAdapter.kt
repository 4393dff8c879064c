/*
 * Converts SmsSendLimitInfo to and from JSON, and every property accepts JSON null, so fromJson
 * stores nulls instead of throwing. A three-bit mask still records which keys appeared. That mask
 * chooses between the primary constructor and the cached defaults constructor, and both paths
 * yield null for any key not read. retry_after and retry_at share a boxed Long adapter. toJson
 * hands every value, nulls included, to the adapters in a fixed order.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [SmsSendLimitInfo].
 */
class SmsSendLimitInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SmsSendLimitInfo>() {
    /**
     * Filled on the first object that lacks a key; concurrent first calls may each do the lookup
     * and store the same constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<SmsSendLimitInfo>? = null

    @Suppress("MagicNumber")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "retry_after",
        "retry_at",
        "limit_scope",
    )

    /**
     * The boxed Long type lets this adapter carry null, and the same instance serves both
     * retry_after and retry_at.
     */
    private val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "retryAfter")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "limitScope")

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): SmsSendLimitInfo {
        var retryAfter: Long? = null
        var retryAt: Long? = null
        var limitScope: String? = null
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here, so an explicit JSON null is stored as null and
                    // still clears bit 1.
                    retryAfter = longAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    retryAt = longAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    limitScope = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // An unrecognized name is not consumed by selectName, so it is skipped here
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property read clears its bit; if all were read, no default is needed.
        if (mask0 == 0xfffffff8.toInt()) {
            // Example: {"retry_after":30,"retry_at":null,"limit_scope":null} clears bits 1, 2 and
            // 4 to 0xfffffff8, so this path builds the object from 30 and two nulls.
            return SmsSendLimitInfo(
                retryAfter = retryAfter,
                retryAt = retryAt,
                limitScope = limitScope,
            )
        }
        // This is reached when any key is missing; an empty object, for example, keeps the mask at
        // 0xffffffff and every property takes its null default.
        var constructor = cachedConstructor
        if (constructor == null) {
            // The boxed Long parameters match the nullable Long? properties, so the lookup would
            // not find this constructor with primitive long.
            constructor = SmsSendLimitInfo::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            cachedConstructor = constructor
        }
        return constructor.newInstance(retryAfter, retryAt, limitScope, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SmsSendLimitInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("retry_after")
        // A null property is passed to the adapter rather than skipped, so whether its key appears
        // in the output depends on the writer's serializeNulls setting.
        longAdapter.toJson(writer, value.retryAfter)
        writer.name("retry_at")
        longAdapter.toJson(writer, value.retryAt)
        writer.name("limit_scope")
        stringAdapter.toJson(writer, value.limitScope)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SmsSendLimitInfo)"
}
