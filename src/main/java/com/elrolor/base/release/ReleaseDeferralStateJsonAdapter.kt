/*
 * Reads and writes ReleaseDeferralState, letting absent keys fall back to the data class's
 * declared defaults. fromJson records which of the five properties appeared by clearing bits in a
 * mask. When all five appeared, it calls the primary constructor directly. Otherwise it finds the
 * defaults-aware constructor by reflection, caches it in a volatile field, and passes the mask so
 * the unread properties get their defaults. toJson always emits all five keys.
 */
package com.elrolor.base.release

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** [ReleaseDeferralState] 的 JSON 适配器; 缺失字段经带默认参数的构造器取默认值. */
internal class ReleaseDeferralStateJsonAdapter(moshi: Moshi) : JsonAdapter<ReleaseDeferralState>() {
    /**
     * Indexes 0 to 4 here line up with the bits 1, 2, 4, 8 and 0x10 that fromJson clears for each
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deferral_count", "deferrals_remaining", "must_update", "fault_bypass_allowed",
        "duplicate"
    )

    /**
     * Shared by both Int properties; a JSON null comes back as null and is rejected at the call
     * site.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "deferralCount")

    /**
     * Shared by all three Boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "mustUpdate")

    /**
     * Filled on the first object that lacks some key; volatile so other threads see the cached
     * lookup, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReleaseDeferralState>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ReleaseDeferralState").append(')')
    }

    override fun fromJson(reader: JsonReader): ReleaseDeferralState {
        var deferralCount = 0
        var deferralsRemaining = 0
        var mustUpdate = false
        // These starting values are placeholders: for any unread key the mask bit stays set and
        // the constructor substitutes the declared default, so an absent fault_bypass_allowed
        // still ends up true.
        var faultBypassAllowed = false
        var duplicate = false
        reader.beginObject()
        // 每读到一个字段就清掉对应的位; 剩下的位标出需取默认值的参数
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deferralCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deferralCount", "deferral_count", reader)
                    // Clears bit 0; reading deferral_count twice clears it again harmlessly and
                    // keeps the last value.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    deferralsRemaining = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deferralsRemaining", "deferrals_remaining", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    mustUpdate = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mustUpdate", "must_update", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    faultBypassAllowed = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("faultBypassAllowed", "fault_bypass_allowed", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    duplicate = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("duplicate", "duplicate", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // 未知字段: 跳过字段名和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, meaning every key was read. E.g. a missing
        // must_update leaves -1-1-2-8-16 = -28, which takes the reflective path below.
        if (mask0 == -32) {
            // 所有字段都已读到, 直接调用主构造器
            return ReleaseDeferralState(
                deferralCount, deferralsRemaining, mustUpdate, faultBypassAllowed,
                duplicate
            )
        }
        // Parameters are the five property types, then an Int mask, then the marker type; this is
        // the signature of the constructor that applies default arguments.
        val localConstructor = constructorRef
            ?: ReleaseDeferralState::class.java.getDeclaredConstructor(
                Int::class.java, Int::class.java, Boolean::class.java, Boolean::class.java,
                Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Set bits in mask0 make the constructor ignore the passed placeholder and use the default
        // instead; the marker argument is always null.
        return localConstructor.newInstance(
            deferralCount, deferralsRemaining, mustUpdate, faultBypassAllowed, duplicate,
            mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReleaseDeferralState?) {
        // Only non-null values are accepted; every key is written, even when its value equals the
        // default.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deferral_count")
        intAdapter.toJson(writer, value_.deferralCount)
        writer.name("deferrals_remaining")
        intAdapter.toJson(writer, value_.deferralsRemaining)
        writer.name("must_update")
        booleanAdapter.toJson(writer, value_.mustUpdate)
        writer.name("fault_bypass_allowed")
        booleanAdapter.toJson(writer, value_.faultBypassAllowed)
        writer.name("duplicate")
        booleanAdapter.toJson(writer, value_.duplicate)
        writer.endObject()
    }
}
