/*
 * Maps RewardQuoteCategoryResponse to and from JSON with the keys code, name, enabled,
 * preset_count and visible_count. fromJson tracks each key it saw in a five-bit mask and uses the
 * plain constructor only when all five arrived. Otherwise it goes through a lazily cached
 * reflective constructor, so Kotlin defaults fill the gaps. toJson writes every field back under
 * its JSON name.
 */
package com.elrolor.parent.ui.rewardquote

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardQuoteCategoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RewardQuoteCategoryResponse>() {

    /**
     * Indexes 0 to 4 in fromJson's when follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "enabled", "preset_count", "visible_count")
    /**
     * Serves both code and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType ?: Boolean::class.java, emptySet(), "enabled")
    /**
     * Serves both presetCount and visibleCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType ?: Int::class.java, emptySet(), "presetCount")

    @Volatile
    private var constructorRef: Constructor<RewardQuoteCategoryResponse>? = null

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(RewardQuoteCategoryResponse)") }

    override fun fromJson(reader: JsonReader): RewardQuoteCategoryResponse {
        var code: String? = null
        var name: String? = null
        // False is only a placeholder. If enabled is absent, its bit stays set and the constructor
        // default of true wins.
        var enabled: Boolean = false
        var presetCount: Int = 0
        var visibleCount: Int = 0
        // Each property read clears its bit; -32 means all five were present
        var last = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    last = last and 1.inv()
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    last = last and 2.inv()
                }
                2 -> {
                    enabled = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    last = last and 4.inv()
                }
                3 -> {
                    presetCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("presetCount", "preset_count", reader)
                    last = last and 8.inv()
                }
                4 -> {
                    visibleCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibleCount", "visible_count", reader)
                    last = last and 16.inv()
                }
            }
        }
        reader.endObject()

        // -32 is -1 with bits 1, 2, 4, 8 and 16 cleared. Example: a body missing only enabled
        // leaves bit 4 set, so last is -28 and the else branch runs, producing enabled = true.
        if (last == -32) {
            return RewardQuoteCategoryResponse(
                code as String,
                name as String,
                enabled,
                presetCount,
                visibleCount
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val constructor = this.constructorRef
                ?: RewardQuoteCategoryResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The argument order must match the declared parameter types above: the five
            // properties, then the mask, then null for the marker.
            return constructor.newInstance(
                code, name, enabled, presetCount, visibleCount, last, null
            )
        }
    }

    /**
     * Always writes all five keys, even ones equal to their defaults.
     */
    override fun toJson(writer: JsonWriter, value: RewardQuoteCategoryResponse?) {
        // Null values are rejected outright rather than written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("enabled")
        this.booleanAdapter.toJson(writer, value.enabled)
        writer.name("preset_count")
        this.intAdapter.toJson(writer, value.presetCount)
        writer.name("visible_count")
        this.intAdapter.toJson(writer, value.visibleCount)
        writer.endObject()
    }
}
