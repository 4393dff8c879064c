/*
 * Converts ReleaseCohortPreview to and from a JSON object with four snake_case keys, and one
 * String adapter is shared by cohort_code and cohort_name. fromJson tracks which keys arrived in a
 * four-bit mask. When all four are present it uses the primary constructor. Otherwise it passes
 * the mask to the Kotlin defaults constructor, which is looked up once and cached, so omitted
 * properties get their declared defaults. toJson always writes all four keys in the same order as
 * options.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ReleaseCohortPreview].
 */
class ReleaseCohortPreviewJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReleaseCohortPreview>() {
    /**
     * Volatile so that a cached constructor is visible across threads; a race on the first call
     * only repeats the same lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<ReleaseCohortPreview>? = null

    /**
     * Positions 0 to 3 are the branch numbers in fromJson and match mask bits 1, 2, 4 and 8.
     */
    @Suppress("MagicNumber")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cohort_id",
        "cohort_code",
        "cohort_name",
        "deferral_limit",
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "cohortId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cohortCode")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "deferralLimit")

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): ReleaseCohortPreview {
        var cohortId: Long? = 0L
        var cohortCode: String? = null
        var cohortName: String? = null
        // This starts at 0, not at the declared default of 3; if deferral_limit is absent, bit 8
        // stays set and the defaults constructor supplies 3 instead of this 0.
        var deferralLimit: Int? = 0
        // Each branch below throws on an explicit JSON null, because none of the four properties
        // is nullable; only omitting a key triggers its default.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cohortId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cohortId", "cohort_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    cohortCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cohortCode", "cohort_code", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    cohortName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cohortName", "cohort_name", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    deferralLimit = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deferralLimit", "deferral_limit", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown keys are consumed as a name followed by a value, so extra fields
                    // never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property read clears its bit; if all were read, no default is needed.
        if (mask0 == 0xfffffff0.toInt()) {
            // Example: with all four keys present, bits 1, 2, 4 and 8 are cleared, leaving
            // 0xfffffff0, so this direct call runs; each !! holds because a bit is cleared only
            // after a non-null assignment.
            return ReleaseCohortPreview(
                cohortId = cohortId!!,
                cohortCode = cohortCode!!,
                cohortName = cohortName!!,
                deferralLimit = deferralLimit!!,
            )
        }
        // Example: if only cohort_id and cohort_name are present, the mask is 0xfffffffa with bits
        // 2 and 8 still set, so cohortCode becomes "" and deferralLimit becomes 3.
        var constructor = cachedConstructor
        if (constructor == null) {
            // The types must line up with the defaults constructor: Long, two Strings, Int, then
            // the Int mask and the marker; a property added to the class also needs a slot here, a
            // name in options and a bit in the mask test.
            constructor = ReleaseCohortPreview::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            cachedConstructor = constructor
        }
        return constructor.newInstance(cohortId, cohortCode, cohortName, deferralLimit, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ReleaseCohortPreview?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Values are written even when they equal the defaults, so the output always has all four
        // keys.
        writer.beginObject()
        writer.name("cohort_id")
        longAdapter.toJson(writer, value.cohortId)
        writer.name("cohort_code")
        stringAdapter.toJson(writer, value.cohortCode)
        writer.name("cohort_name")
        stringAdapter.toJson(writer, value.cohortName)
        writer.name("deferral_limit")
        intAdapter.toJson(writer, value.deferralLimit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReleaseCohortPreview)"
}
