/*
 * Converts TrialMember to and from JSON with the same bitmask scheme as
 * MembershipTrialInfoJsonAdapter. Each key read clears its bit in mask0. Any bit still set after
 * the object ends sends construction through a reflective constructor that fills those properties
 * with defaults. One String adapter serves both plan_level and status.
 */
package com.elrolor.parent.ui.membership

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrialMemberJsonAdapter(moshi: Moshi) : JsonAdapter<TrialMember>() {

    /**
     * Order fixes the branch numbers: 0 plan_level, 1 status, 2 is_lifetime, 3 expiretime_ts.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plan_level", "status", "is_lifetime", "expiretime_ts")

    private val planLevelAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "plan_level")

    private val isLifetimeAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "is_lifetime")

    private val expiretimeTsAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "expiretime_ts")

    override fun toString(): String = "GeneratedJsonAdapter(TrialMember)"

    /**
     * Looked up by reflection on the first parse that lacks a key, then reused.
     */
    @Volatile
    private var cachedConstructor: Constructor<TrialMember>? = null

    override fun fromJson(reader: JsonReader): TrialMember {
        var planLevel_mutable: String? = null
        var status_mutable: String? = null
        var isLifetime_mutable: Boolean = false
        var expiretimeTs_mutable: Long = 0
        // Bits 0–3 track the four properties; reading all four leaves 0xfffffff0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    planLevel_mutable = planLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plan_level", "plan_level", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // status shares planLevelAdapter, since both are String; the error still names
                    // status.
                    status_mutable = planLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isLifetime_mutable = isLifetimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_lifetime", "is_lifetime", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    expiretimeTs_mutable = expiretimeTsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiretime_ts", "expiretime_ts", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark properties missing from the JSON; those take their defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            // Every key appeared, so both String locals were assigned non-null values and the !!
            // checks hold.
            @Suppress("UNCHECKED_CAST")
            TrialMember(
                plan_level = planLevel_mutable!!,
                status = status_mutable!!,
                is_lifetime = isLifetime_mutable,
                expiretime_ts = expiretimeTs_mutable,
            )
        } else {
            // Example: {"status":"active"} clears only bit 1, leaving 0xfffffffd; bits 0, 2 and 3
            // then make this constructor use "month", false and 0.
            val localConstructor: Constructor<TrialMember> = cachedConstructor
                ?: TrialMember::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
            // Values at set bits are ignored; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                planLevel_mutable,
                status_mutable,
                isLifetime_mutable,
                expiretimeTs_mutable,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all four keys even when they hold defaults; a null value throws.
     */
    override fun toJson(writer: JsonWriter, value_: TrialMember?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plan_level")
        planLevelAdapter.toJson(writer, value_.plan_level)
        writer.name("status")
        planLevelAdapter.toJson(writer, value_.status)
        writer.name("is_lifetime")
        isLifetimeAdapter.toJson(writer, value_.is_lifetime)
        writer.name("expiretime_ts")
        expiretimeTsAdapter.toJson(writer, value_.expiretime_ts)
        writer.endObject()
    }
}
