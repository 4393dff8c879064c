/*
 * Converts TrialPeriod to and from a JSON object with five keys. Reading matches each name against
 * options, reads its value with the adapter for that type, and clears a mask bit for every key it
 * finds. If all five keys appear, the plain constructor is called. Otherwise a defaults
 * constructor found by reflection gets the mask. Writing emits all five keys in a fixed order.
 */
package com.elrolor.parent.ui.membership

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrialPeriodJsonAdapter(moshi: Moshi) : JsonAdapter<TrialPeriod>() {

    /**
     * The position of each name here is the index that the when in b branches on, so reordering
     * these names would route values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "status", "effective", "started_at", "expires_at"
    )

    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    private val effectiveAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "effective")
    /**
     * This adapter also reads and writes expires_at, because both timestamps are nullable Long.
     */
    private val startedAtAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "started_at")

    @Volatile
    private var constructorRef: Constructor<TrialPeriod>? = null

    override fun fromJson(reader: JsonReader): TrialPeriod {
        reader.beginObject()
        var id: String? = null
        var status: String? = null
        var effective: Boolean = false
        var startedAt: Long? = null
        var expiresAt: Long? = null
        // Each cleared bit marks a property present in the JSON; the others take their constructor defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    status = statusAdapter.fromJson(reader)
                    // A present but null status is rejected here, so the cast to String in the
                    // all-present path cannot fail.
                    if (status == null) throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    effective = effectiveAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("effective", "effective", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    startedAt = startedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    expiresAt = startedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means all five low bits are cleared, so every key was present. If only status
        // and effective appear, the mask is -1 with 0x6 cleared, which is 0xfffffff9, so the
        // defaults path runs.
        if (mask0 == 0xffffffe0.toInt()) {
            return TrialPeriod(id, status as String, effective, startedAt, expiresAt)
        }
        // This is Kotlin's defaults constructor: the five values, then the int mask, then a
        // trailing parameter that is passed null. Set bits make it replace the matching argument
        // with its declared default.
        val localConstructor = this.constructorRef ?: TrialPeriod::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(id, status, effective, startedAt, expiresAt, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: TrialPeriod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("effective")
        effectiveAdapter.toJson(writer, value_.effective)
        writer.name("started_at")
        startedAtAdapter.toJson(writer, value_.started_at)
        writer.name("expires_at")
        startedAtAdapter.toJson(writer, value_.expires_at)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(33).append("GeneratedJsonAdapter(").append("TrialPeriod").append(')').toString()
}
