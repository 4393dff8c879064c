/*
 * Maps RewardQuoteCustomResponse to and from JSON with nine keys, including over_quota in snake
 * case. fromJson reads the keys in any order through four shared type adapters and clears one mask
 * bit per key seen. It uses the direct constructor only when all nine were read; otherwise a
 * cached reflective constructor applies the data class defaults. toJson emits every field, so its
 * output always carries all nine keys.
 */
package com.elrolor.parent.ui.rewardquote

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardQuoteCustomResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RewardQuoteCustomResponse>() {

    /**
     * Indexes 0 through 8 in fromJson's when follow this order; reordering the names here without
     * the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "text", "attribution", "enabled", "active", "over_quota",
        "priority", "createtime", "updatetime"
    )
    /**
     * One Long adapter serves id, createtime and updatetime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType ?: Long::class.java, emptySet(), "id")
    /**
     * Shared by text and attribution.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    /**
     * Shared by enabled, active and overQuota.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType ?: Boolean::class.java, emptySet(), "enabled")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType ?: Int::class.java, emptySet(), "priority")

    /**
     * Cached after the first incomplete object; volatile so other threads see the stored
     * reference.
     */
    @Volatile
    private var constructorRef: Constructor<RewardQuoteCustomResponse>? = null

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(RewardQuoteCustomResponse)") }

    override fun fromJson(reader: JsonReader): RewardQuoteCustomResponse {
        var id = 0L
        var textVal: String? = null
        var attribution: String? = null
        // Placeholder only: a missing enabled keeps its bit set, so the result takes the default
        // true, not this false.
        var enabled = false
        var active = false
        var overQuota = false
        var priority = 0
        var createtime = 0L
        var updatetime = 0L
        // Each property read clears its bit; -512 means all nine were present
        var last = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognized keys are consumed whole, nested values included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Explicit nulls throw for every field, since none of the properties is
                    // nullable.
                    id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    last = last and 1.inv()
                }
                1 -> {
                    textVal = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                    last = last and 2.inv()
                }
                2 -> {
                    attribution = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attribution", "attribution", reader)
                    last = last and 4.inv()
                }
                3 -> {
                    enabled = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    last = last and 8.inv()
                }
                4 -> {
                    active = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
                    last = last and 16.inv()
                }
                5 -> {
                    overQuota = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overQuota", "over_quota", reader)
                    last = last and 32.inv()
                }
                6 -> {
                    priority = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
                    last = last and 64.inv()
                }
                7 -> {
                    createtime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createtime", "createtime", reader)
                    last = last and 128.inv()
                }
                8 -> {
                    updatetime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatetime", "updatetime", reader)
                    last = last and 256.inv()
                }
            }
        }
        reader.endObject()

        // -512 is -1 with the low nine bits cleared. Example: a body without createtime and
        // updatetime keeps bits 128 and 256 set, so last is -512 + 384 = -128 and both come back
        // as 0.
        if (last == -512) {
            return RewardQuoteCustomResponse(
                id,
                textVal as String,
                attribution as String,
                enabled,
                active,
                overQuota,
                priority,
                createtime,
                updatetime
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val constructor = this.constructorRef
                ?: RewardQuoteCustomResponse::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Eleven arguments: the nine property values, where unread ones are placeholders the
            // mask tells the constructor to ignore, then the mask, then null for the marker
            // parameter.
            return constructor.newInstance(
                id,
                textVal,
                attribution,
                enabled,
                active,
                overQuota,
                priority,
                createtime,
                updatetime,
                last,
                null
            )
        }
    }

    /**
     * The key order here is fixed and does not depend on the order in which fromJson read the
     * keys.
     */
    override fun toJson(writer: JsonWriter, value: RewardQuoteCustomResponse?) {
        // Null values are rejected outright rather than written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("text")
        this.stringAdapter.toJson(writer, value.text)
        writer.name("attribution")
        this.stringAdapter.toJson(writer, value.attribution)
        writer.name("enabled")
        this.booleanAdapter.toJson(writer, value.enabled)
        writer.name("active")
        this.booleanAdapter.toJson(writer, value.active)
        writer.name("over_quota")
        this.booleanAdapter.toJson(writer, value.overQuota)
        writer.name("priority")
        this.intAdapter.toJson(writer, value.priority)
        writer.name("createtime")
        this.longAdapter.toJson(writer, value.createtime)
        writer.name("updatetime")
        this.longAdapter.toJson(writer, value.updatetime)
        writer.endObject()
    }
}
