/*
 * Converts between a JSON object with eleven snake_case keys and SpiritSlotResponse. Reading
 * stores each recognised key into a local and clears that key's bit in a mask. A fully present
 * object goes straight to the constructor with named arguments; any gap goes through a reflected
 * default-argument constructor that is cached after its first lookup. Writing emits all eleven
 * keys in the fixed order through the same two shared adapters.
 */
package com.elrolor.parent.ui.spiritgrowth

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpiritSlotResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SpiritSlotResponse>() {
    /**
     * The position of each key is its index in b and its mask bit, so slot_index is bit 0 (0x1)
     * and priority is bit 10 (0x400).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slot_index", "slot_type", "label", "base_minutes", "operator", "probability_bp", "probability_text", "custom_prize", "custom_active", "editable", "priority")

    /**
     * Shared by slot_index, base_minutes, probability_bp, custom_active, editable and priority,
     * which keep whatever this Any adapter produces.
     */
    private val slotIndexAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "slotIndex")

    /**
     * Shared by slot_type, label, operator, probability_text and custom_prize.
     */
    private val slotTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "slotType")

    /**
     * Filled on the first read that lacks a key. Volatile publication lets other threads reuse it,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<SpiritSlotResponse>? = null

    /**
     * Capacity 40 matches the text: 20 for GeneratedJsonAdapter, 2 for the parentheses and 18 for
     * the class name.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(SpiritSlotResponse)") }

    override fun fromJson(reader: JsonReader): SpiritSlotResponse {
        return try {
            reader.beginObject()
            // All bits start set, and each key read clears one bit, so set bits after the loop
            // mark keys that never appeared.
            var mask0 = -1
            var slotIndex: Any? = null
            var slotType: String? = null
            var label: String? = null
            var baseMinutes: Any? = null
            var `operator`: String? = null
            var probabilityBp: Any? = null
            var probabilityText: String? = null
            var customPrize: String? = null
            var customActive: Any? = null
            var editable: Any? = null
            var priority: Any? = null
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        // slot_index
                        slotIndex = slotIndexAdapter.fromJson(reader)
                        mask0 = mask0 and 0x1.inv()
                    }
                    1 -> {
                        // slot_type
                        slotType = slotTypeAdapter.fromJson(reader)
                        mask0 = mask0 and 0x2.inv()
                    }
                    2 -> {
                        // label
                        label = slotTypeAdapter.fromJson(reader)
                        mask0 = mask0 and 0x4.inv()
                    }
                    3 -> {
                        // base_minutes
                        baseMinutes = slotIndexAdapter.fromJson(reader)
                        mask0 = mask0 and 0x8.inv()
                    }
                    4 -> {
                        // operator
                        `operator` = slotTypeAdapter.fromJson(reader)
                        mask0 = mask0 and 0x10.inv()
                    }
                    5 -> {
                        // probability_bp
                        probabilityBp = slotIndexAdapter.fromJson(reader)
                        mask0 = mask0 and 0x20.inv()
                    }
                    6 -> {
                        // probability_text
                        probabilityText = slotTypeAdapter.fromJson(reader)
                        mask0 = mask0 and 0x40.inv()
                    }
                    7 -> {
                        // custom_prize
                        customPrize = slotTypeAdapter.fromJson(reader)
                        mask0 = mask0 and 0x80.inv()
                    }
                    8 -> {
                        // custom_active
                        customActive = slotIndexAdapter.fromJson(reader)
                        mask0 = mask0 and 0x100.inv()
                    }
                    9 -> {
                        // editable
                        editable = slotIndexAdapter.fromJson(reader)
                        mask0 = mask0 and 0x200.inv()
                    }
                    10 -> {
                        // priority
                        priority = slotIndexAdapter.fromJson(reader)
                        mask0 = mask0 and 0x400.inv()
                    }
                }
            }
            reader.endObject()
            // Eleven keys clear bits 0 to 10, leaving -1 minus 0x7FF, which is -2048. No field
            // here throws on null, so a full read never fails before construction.
            if (mask0 == (-2048).toInt()) {
                // Every field was read, so the primary constructor is used directly.
                return SpiritSlotResponse(slotIndex = slotIndex,
                    slotType = slotType,
                    label = label,
                    baseMinutes = baseMinutes,
                    operator = `operator`,
                    probabilityBp = probabilityBp,
                    probabilityText = probabilityText,
                    customPrize = customPrize,
                    customActive = customActive,
                    editable = editable,
                    priority = priority)
            }
            // Reflection fallback
            val localConstructor = constructorCache ?: SpiritSlotResponse::class.java.getDeclaredConstructor(
                Any::class.java,
                String::class.java,
                String::class.java,
                Any::class.java,
                String::class.java,
                Any::class.java,
                String::class.java,
                String::class.java,
                Any::class.java,
                Any::class.java,
                Any::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            // Every SpiritSlotResponse parameter defaults to null, so a missing key ends up null
            // just as an explicit JSON null would. For example, a slot with only slot_index leaves
            // mask0 at -2, and the other ten fields take their null defaults.
            localConstructor.newInstance(slotIndex,
                slotType,
                label,
                baseMinutes,
                `operator`,
                probabilityBp,
                probabilityText,
                customPrize,
                customActive,
                editable,
                priority,
                mask0,
                null
            )
        } catch (thr: Throwable) {
            throw thr
        }
    }

    override fun toJson(writer: JsonWriter, value: SpiritSlotResponse?) {
        // A null value is rejected instead of being written, so nullable callers must wrap this
        // adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is passed to writer.f whatever its value, in options order.
        writer.name("slot_index")
        slotIndexAdapter.toJson(writer, value.slotIndex)
        writer.name("slot_type")
        slotTypeAdapter.toJson(writer, value.slotType)
        writer.name("label")
        slotTypeAdapter.toJson(writer, value.label)
        writer.name("base_minutes")
        slotIndexAdapter.toJson(writer, value.baseMinutes)
        writer.name("operator")
        slotTypeAdapter.toJson(writer, value.operator)
        writer.name("probability_bp")
        slotIndexAdapter.toJson(writer, value.probabilityBp)
        writer.name("probability_text")
        slotTypeAdapter.toJson(writer, value.probabilityText)
        writer.name("custom_prize")
        slotTypeAdapter.toJson(writer, value.customPrize)
        writer.name("custom_active")
        slotIndexAdapter.toJson(writer, value.customActive)
        writer.name("editable")
        slotIndexAdapter.toJson(writer, value.editable)
        writer.name("priority")
        slotIndexAdapter.toJson(writer, value.priority)
        writer.endObject()
    }
}
