/*
 * Converts ReleaseCohortJoinInfo to and from a JSON object with the keys cohort_id, cohort_code
 * and member_id. One Long adapter serves both ids, and a String adapter serves the code. fromJson
 * accepts the keys in any order and records in a bitmask which of them arrived. If all three
 * arrived, it calls the plain constructor; otherwise it calls a defaults constructor, which is
 * found by reflection once and then cached. toJson always writes all three keys in a fixed order.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ReleaseCohortJoinInfo].
 */
class ReleaseCohortJoinInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReleaseCohortJoinInfo>() {
    /**
     * Volatile so that a constructor stored by one thread is seen by others; two threads racing on
     * the first lookup each store the same constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<ReleaseCohortJoinInfo>? = null

    /**
     * The position of each name here is the branch number in fromJson, so reordering the names
     * means reordering the branches.
     */
    @Suppress("MagicNumber")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cohort_id",
        "cohort_code",
        "member_id",
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "cohort_id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cohort_code")

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): ReleaseCohortJoinInfo {
        // These are placeholders: the ids start at 0 and the code at null, and the defaults
        // constructor ignores them for any property whose mask bit stays set.
        var cohortId: Long? = 0L
        var cohortCode: String? = null
        var memberId: Long? = 0L
        // All 32 bits start set, and bits 1, 2 and 4 stand for cohort_id, cohort_code and
        // member_id; a cleared bit means the key was read, and a repeated key just overwrites its
        // value.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cohortId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cohort_id", "cohort_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    cohortCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cohort_code", "cohort_code", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    memberId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("member_id", "member_id", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unrecognized name, so the name
                    // and its whole value are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property read clears its bit; if all were read, no default is needed.
        if (mask0 == 0xfffffff8.toInt()) {
            // Each !! here holds because a bit is cleared only after its variable has received a
            // non-null value.
            return ReleaseCohortJoinInfo(
                cohort_id = cohortId!!,
                cohort_code = cohortCode!!,
                member_id = memberId!!,
            )
        }
        // Example: {"cohort_id":5,"member_id":9} clears bits 1 and 4 and leaves 0xfffffffa, so bit
        // 2 stays set and the constructor substitutes the default for cohort_code in place of the
        // null passed in.
        var constructor = cachedConstructor
        if (constructor == null) {
            // The parameter list must match the defaults constructor exactly: the three property
            // types, an Int mask and the marker class; otherwise the lookup throws
            // NoSuchMethodException.
            constructor = ReleaseCohortJoinInfo::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            cachedConstructor = constructor
        }
        return constructor.newInstance(cohortId, cohortCode, memberId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ReleaseCohortJoinInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on every call, even when a value equals its default.
        writer.beginObject()
        writer.name("cohort_id")
        longAdapter.toJson(writer, value.cohort_id)
        writer.name("cohort_code")
        stringAdapter.toJson(writer, value.cohort_code)
        writer.name("member_id")
        longAdapter.toJson(writer, value.member_id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReleaseCohortJoinInfo)"
}
