/*
 * Maps JSON objects to MemberExchangeInfo and back through Moshi. fromJson reads seven keys into
 * locals, and the first four are required. Reading plan_level, is_lifetime or release_cohort
 * clears bit 0x10, 0x20 or 0x40 of a mask. With all three present, the primary constructor is
 * called directly. Otherwise a cached, reflectively found default-arguments constructor takes the
 * mask and supplies the defaults. toJson always writes all seven keys in declaration order.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MemberExchangeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MemberExchangeInfo>() {
    /**
     * selectName returns each key's position in this list, which is the index the when branches
     * match on. Reordering this list would misroute values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "card_type",
        "card_type_text",
        "expiretime",
        "expiretime_text",
        "plan_level",
        "is_lifetime",
        "release_cohort",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "card_type",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "expiretime",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "is_lifetime",
    )

    /**
     * This is the one key read without an unexpectedNull check, so a JSON null becomes a null
     * release_cohort.
     */
    private val releaseCohortJoinInfoAdapter: JsonAdapter<ReleaseCohortJoinInfo?> = moshi.adapter(
        ReleaseCohortJoinInfo::class.java,
        emptySet(),
        "release_cohort",
    )

    @Volatile
    private var cachedConstructor: Constructor<MemberExchangeInfo>? = null

    /**
     * A missing required key throws missingProperty on both construction paths. A JSON null on any
     * key except release_cohort throws unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): MemberExchangeInfo {
        reader.beginObject()
        var cardType: String? = null
        var cardTypeText: String? = null
        var expiretime: Long? = null
        var expiretimeText: String? = null
        var planLevel: String? = null
        // This starts as false rather than null because newInstance cannot unbox null into the
        // primitive boolean slot. When the key is absent, bit 0x20 stays set and the constructor
        // uses its own default.
        var isLifetime: Boolean? = false
        var releaseCohort: ReleaseCohortJoinInfo? = null
        var mask: Int = -0x1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cardType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("card_type", "card_type", reader)
                1 -> cardTypeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("card_type_text", "card_type_text", reader)
                2 -> expiretime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiretime", "expiretime", reader)
                3 -> expiretimeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiretime_text", "expiretime_text", reader)
                4 -> {
                    planLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plan_level", "plan_level", reader)
                    // set the 0x10 bit to 0 to indicate that plan_level field was found
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    isLifetime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_lifetime", "is_lifetime", reader)
                    // set the 0x20 bit to 0 to indicate that is_lifetime field was found
                    mask = mask and 0x20.inv()
                }
                // The bit is cleared even when the value is JSON null. An explicit null and a
                // missing key both end as null, but by different paths.
                6 -> {
                    releaseCohort = releaseCohortJoinInfoAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -0x71 is -1 with bits 0x10, 0x20 and 0x40 cleared. Example: only plan_level missing
        // gives mask -0x61, so the default constructor sets plan_level to an empty string.
        if (mask == -0x71) {
            return MemberExchangeInfo(
                card_type = cardType ?: throw Util.missingProperty("card_type", "card_type", reader),
                card_type_text = cardTypeText ?: throw Util.missingProperty("card_type_text", "card_type_text", reader),
                expiretime = expiretime ?: throw Util.missingProperty("expiretime", "expiretime", reader),
                expiretime_text = expiretimeText ?: throw Util.missingProperty("expiretime_text", "expiretime_text", reader),
                plan_level = planLevel as String,
                is_lifetime = isLifetime!!,
                release_cohort = releaseCohort,
            )
        }
        var constructor = cachedConstructor
        if (constructor == null) {
            // This matches the seven properties in order, using primitive long and boolean types,
            // followed by the int mask and the DefaultConstructorMarker that Kotlin appends.
            constructor = MemberExchangeInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                ReleaseCohortJoinInfo::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            cachedConstructor = constructor
        }
        // The required values are rechecked here, so missing keys fail the same way as on the
        // direct path. The final null occupies the marker parameter.
        val passedValues: Array<Any?> = arrayOf(
            cardType ?: throw Util.missingProperty("card_type", "card_type", reader),
            cardTypeText ?: throw Util.missingProperty("card_type_text", "card_type_text", reader),
            expiretime ?: throw Util.missingProperty("expiretime", "expiretime", reader),
            expiretimeText ?: throw Util.missingProperty("expiretime_text", "expiretime_text", reader),
            planLevel,
            isLifetime,
            releaseCohort,
            mask,
            null,
        )

        return constructor.newInstance(*passedValues)
    }

    /**
     * A null value throws. Callers wrap the adapter with nullSafe() to handle null. Whether a null
     * release_cohort is emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MemberExchangeInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_type")
        stringAdapter.toJson(writer, value_.card_type)
        writer.name("card_type_text")
        stringAdapter.toJson(writer, value_.card_type_text)
        writer.name("expiretime")
        longAdapter.toJson(writer, value_.expiretime)
        writer.name("expiretime_text")
        stringAdapter.toJson(writer, value_.expiretime_text)
        writer.name("plan_level")
        stringAdapter.toJson(writer, value_.plan_level)
        writer.name("is_lifetime")
        booleanAdapter.toJson(writer, value_.is_lifetime)
        writer.name("release_cohort")
        releaseCohortJoinInfoAdapter.toJson(writer, value_.release_cohort)
        writer.endObject()
    }

    /**
     * 40 is the exact result length: 21 for the prefix, 18 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MemberExchangeInfo").append(')')
    }
}
