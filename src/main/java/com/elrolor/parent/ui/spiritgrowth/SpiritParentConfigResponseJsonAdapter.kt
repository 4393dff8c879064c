/*
 * Converts between a JSON object with thirteen snake_case keys and SpiritParentConfigResponse in
 * both directions. Reading collects values into locals and records which keys appeared in a 13-bit
 * mask. If every key appeared, the constructor is called with named arguments; otherwise a
 * reflected default-argument constructor is looked up once, cached and handed the mask. Writing
 * emits each property under the same key names. The member adapters are built once from moshi and
 * shared between fields of the same type, so b and e both depend on them.
 */
package com.elrolor.parent.ui.spiritgrowth

import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpiritParentConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SpiritParentConfigResponse>() {
    /**
     * Key order here fixes the indices matched in b: child_id is 0 and error_code is 12. Each
     * index also picks the mask bit 1 shl index, so inserting a key means renumbering the branches
     * and the full-mask test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("child_id", "config_version", "plan_level", "plan_name", "custom_slot_limit", "custom_slot_used", "custom_slot_active_count", "custom_slot_saved_count", "reward_machine_slot_tiers", "slots", "milestones", "pending_fulfillments", "error_code")

    /**
     * This single Any adapter serves child_id, config_version, plan_level and all four custom_slot
     * keys in both b and e, so changing it changes how all seven are read and written.
     */
    private val childIdAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "childId")

    /**
     * Also used for error_code, so plan_name and error_code share String handling.
     */
    private val planNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "planName")

    /**
     * This list adapter and the three below never leave null in a local: a null result throws in
     * b. The list properties are therefore non-null whenever their bits are cleared.
     */
    private val rewardMachineSlotTiersAdapter: JsonAdapter<List<RewardMachineSlotTierResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, RewardMachineSlotTierResponse::class.java), emptySet(), "rewardMachineSlotTiers")

    private val slotsAdapter: JsonAdapter<List<SpiritSlotResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, SpiritSlotResponse::class.java), emptySet(), "slots")

    private val milestonesAdapter: JsonAdapter<List<SpiritMilestoneResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, SpiritMilestoneResponse::class.java), emptySet(), "milestones")

    private val pendingFulfillmentsAdapter: JsonAdapter<List<SpiritFulfillmentResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, SpiritFulfillmentResponse::class.java), emptySet(), "pendingFulfillments")

    @Volatile
    private var constructorCache: Constructor<SpiritParentConfigResponse>? = null

    /**
     * Capacity 48 is exactly the text length: 20 for GeneratedJsonAdapter, 2 for the parentheses
     * and 26 for the class name.
     */
    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(SpiritParentConfigResponse)") }

    override fun fromJson(reader: JsonReader): SpiritParentConfigResponse {
        return try {
            reader.beginObject()
            // Starts with all 32 bits set, and each key read clears its own bit, so a bit still
            // set after the loop marks a key that never appeared.
            var mask0 = -1
            var childId: Any? = null
            var configVersion: Any? = null
            var planLevel: Any? = null
            var planName: String? = null
            var customSlotLimit: Any? = null
            var customSlotUsed: Any? = null
            var customSlotActiveCount: Any? = null
            var customSlotSavedCount: Any? = null
            var rewardMachineSlotTiers: List<RewardMachineSlotTierResponse>? = null
            var slots: List<SpiritSlotResponse>? = null
            var milestones: List<SpiritMilestoneResponse>? = null
            var pendingFulfillments: List<SpiritFulfillmentResponse>? = null
            var errorCode: String? = null
            // A key appearing twice is read twice, and the later value wins while its bit is
            // simply cleared again.
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        // child_id
                        childId = childIdAdapter.fromJson(reader)
                        mask0 = mask0 and 0x1.inv()
                    }
                    1 -> {
                        // config_version
                        configVersion = childIdAdapter.fromJson(reader)
                        mask0 = mask0 and 0x2.inv()
                    }
                    2 -> {
                        // plan_level
                        planLevel = childIdAdapter.fromJson(reader)
                        mask0 = mask0 and 0x4.inv()
                    }
                    3 -> {
                        // plan_name
                        planName = planNameAdapter.fromJson(reader)
                        mask0 = mask0 and 0x8.inv()
                    }
                    4 -> {
                        // custom_slot_limit
                        customSlotLimit = childIdAdapter.fromJson(reader)
                        mask0 = mask0 and 0x10.inv()
                    }
                    5 -> {
                        // custom_slot_used
                        customSlotUsed = childIdAdapter.fromJson(reader)
                        mask0 = mask0 and 0x20.inv()
                    }
                    6 -> {
                        // custom_slot_active_count
                        customSlotActiveCount = childIdAdapter.fromJson(reader)
                        mask0 = mask0 and 0x40.inv()
                    }
                    7 -> {
                        // custom_slot_saved_count
                        customSlotSavedCount = childIdAdapter.fromJson(reader)
                        mask0 = mask0 and 0x80.inv()
                    }
                    // An explicit null here throws from Util.m with both the Kotlin and JSON names
                    // instead of storing null, and branches 9 to 11 do the same.
                    8 -> {
                        // reward_machine_slot_tiers
                        rewardMachineSlotTiers = rewardMachineSlotTiersAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rewardMachineSlotTiers", "reward_machine_slot_tiers", reader)
                        mask0 = mask0 and 0x100.inv()
                    }
                    9 -> {
                        // slots
                        slots = slotsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("slots", "slots", reader)
                        mask0 = mask0 and 0x200.inv()
                    }
                    10 -> {
                        // milestones
                        milestones = milestonesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("milestones", "milestones", reader)
                        mask0 = mask0 and 0x400.inv()
                    }
                    11 -> {
                        // pending_fulfillments
                        pendingFulfillments = pendingFulfillmentsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pendingFulfillments", "pending_fulfillments", reader)
                        mask0 = mask0 and 0x800.inv()
                    }
                    12 -> {
                        // error_code
                        errorCode = planNameAdapter.fromJson(reader)
                        mask0 = mask0 and 0x1000.inv()
                    }
                }
            }
            reader.endObject()
            // Clearing bits 0 to 12 from -1 leaves -1 minus 0x1FFF, which is -8192; any missing
            // key keeps its bit set and sends control to the reflective path. In this branch the
            // four list casts cannot fail, because each list bit is cleared only after a non-null
            // value was stored.
            if (mask0 == (-8192).toInt()) {
                // Every field was read, so the primary constructor is used directly.
                return SpiritParentConfigResponse(
                    childId = childId,
                    configVersion = configVersion,
                    planLevel = planLevel,
                    planName = planName,
                    customSlotLimit = customSlotLimit,
                    customSlotUsed = customSlotUsed,
                    customSlotActiveCount = customSlotActiveCount,
                    customSlotSavedCount = customSlotSavedCount,
                    rewardMachineSlotTiers = rewardMachineSlotTiers as List<RewardMachineSlotTierResponse>,
                    slots = slots as List<SpiritSlotResponse>,
                    milestones = milestones as List<SpiritMilestoneResponse>,
                    pendingFulfillments = pendingFulfillments as List<SpiritFulfillmentResponse>,
                    errorCode = errorCode
                )
            }
            // Reflection fallback
            val localConstructor = constructorCache ?: SpiritParentConfigResponse::class.java.getDeclaredConstructor(
                Any::class.java,
                Any::class.java,
                Any::class.java,
                String::class.java,
                Any::class.java,
                Any::class.java,
                Any::class.java,
                Any::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            // mask0 is passed as the int argument and null as the last one. Kotlin's
            // default-argument constructor reads each set bit as "use the declared default"; for
            // example, a body without slots leaves bit 9 (0x200) set.
            localConstructor.newInstance(childId,
                configVersion,
                planLevel,
                planName,
                customSlotLimit,
                customSlotUsed,
                customSlotActiveCount,
                customSlotSavedCount,
                rewardMachineSlotTiers,
                slots,
                milestones,
                pendingFulfillments,
                errorCode,
                mask0,
                null
            )
        } catch (thr: Throwable) {
            throw thr
        }
    }

    override fun toJson(writer: JsonWriter, value: SpiritParentConfigResponse?) {
        // A null value is rejected outright, so a caller holding a nullable response must wrap
        // this adapter as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // writer.f is called for every key whatever its value, in the same order as options.
        writer.name("child_id")
        childIdAdapter.toJson(writer, value.childId)
        writer.name("config_version")
        childIdAdapter.toJson(writer, value.configVersion)
        writer.name("plan_level")
        childIdAdapter.toJson(writer, value.planLevel)
        writer.name("plan_name")
        planNameAdapter.toJson(writer, value.planName)
        writer.name("custom_slot_limit")
        childIdAdapter.toJson(writer, value.customSlotLimit)
        writer.name("custom_slot_used")
        childIdAdapter.toJson(writer, value.customSlotUsed)
        writer.name("custom_slot_active_count")
        childIdAdapter.toJson(writer, value.customSlotActiveCount)
        writer.name("custom_slot_saved_count")
        childIdAdapter.toJson(writer, value.customSlotSavedCount)
        writer.name("reward_machine_slot_tiers")
        rewardMachineSlotTiersAdapter.toJson(writer, value.rewardMachineSlotTiers)
        writer.name("slots")
        slotsAdapter.toJson(writer, value.slots)
        writer.name("milestones")
        milestonesAdapter.toJson(writer, value.milestones)
        writer.name("pending_fulfillments")
        pendingFulfillmentsAdapter.toJson(writer, value.pendingFulfillments)
        writer.name("error_code")
        planNameAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }
}
