/*
 * Converts between a JSON object with thirteen snake_case keys and SpiritParentConfigResponse in
 * both directions. Reading collects values into locals and records which keys appeared in a 13-bit
 * mask. If every key appeared, the constructor is called with named arguments; otherwise a
 * reflected default-argument constructor is looked up once, cached and handed the mask. Writing
 * emits each property under the same key names. The member adapters are built once from moshi and
 * shared between fields of the same type, so b and e both depend on them.
 */
package com.elrolor.parent.ui.spiritgrowth

import com.amap.api.col._3sl.lg_2
import java.lang.reflect.Constructor
import jl.d0_2
import jl.l_2
import jl.p_2
import jl.s_2
import jl.z_2
import kl.e_2

class SpiritParentConfigResponseJsonAdapter(moshi: z_2) : l_2<SpiritParentConfigResponse>() {
    /**
     * Key order here fixes the indices matched in b: child_id is 0 and error_code is 12. Each
     * index also picks the mask bit 1 shl index, so inserting a key means renumbering the branches
     * and the full-mask test.
     */
    private val options: lg_2 = lg_2.K("child_id", "config_version", "plan_level", "plan_name", "custom_slot_limit", "custom_slot_used", "custom_slot_active_count", "custom_slot_saved_count", "reward_machine_slot_tiers", "slots", "milestones", "pending_fulfillments", "error_code")

    /**
     * This single Any adapter serves child_id, config_version, plan_level and all four custom_slot
     * keys in both b and e, so changing it changes how all seven are read and written.
     */
    private val childIdAdapter: l_2<Any?> = moshi.a(Any::class.java, emptySet(), "childId")

    /**
     * Also used for error_code, so plan_name and error_code share String handling.
     */
    private val planNameAdapter: l_2<String?> = moshi.a(String::class.java, emptySet(), "planName")

    /**
     * This list adapter and the three below never leave null in a local: a null result throws in
     * b. The list properties are therefore non-null whenever their bits are cleared.
     */
    private val rewardMachineSlotTiersAdapter: l_2<List<RewardMachineSlotTierResponse>> = moshi.a(d0_2.f(List::class.java, RewardMachineSlotTierResponse::class.java), emptySet(), "rewardMachineSlotTiers")

    private val slotsAdapter: l_2<List<SpiritSlotResponse>> = moshi.a(d0_2.f(List::class.java, SpiritSlotResponse::class.java), emptySet(), "slots")

    private val milestonesAdapter: l_2<List<SpiritMilestoneResponse>> = moshi.a(d0_2.f(List::class.java, SpiritMilestoneResponse::class.java), emptySet(), "milestones")

    private val pendingFulfillmentsAdapter: l_2<List<SpiritFulfillmentResponse>> = moshi.a(d0_2.f(List::class.java, SpiritFulfillmentResponse::class.java), emptySet(), "pendingFulfillments")

    @Volatile
    private var constructorCache: Constructor<SpiritParentConfigResponse>? = null

    /**
     * Capacity 48 is exactly the text length: 20 for GeneratedJsonAdapter, 2 for the parentheses
     * and 26 for the class name.
     */
    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(SpiritParentConfigResponse)") }

    override fun b(reader: p_2): SpiritParentConfigResponse {
        return try {
            reader.b()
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
            while (reader.l()) {
                when (reader.M(options)) {
                    -1 -> {
                        reader.N()
                        reader.P()
                    }
                    0 -> {
                        // child_id
                        childId = childIdAdapter.b(reader)
                        mask0 = mask0 and 0x1.inv()
                    }
                    1 -> {
                        // config_version
                        configVersion = childIdAdapter.b(reader)
                        mask0 = mask0 and 0x2.inv()
                    }
                    2 -> {
                        // plan_level
                        planLevel = childIdAdapter.b(reader)
                        mask0 = mask0 and 0x4.inv()
                    }
                    3 -> {
                        // plan_name
                        planName = planNameAdapter.b(reader)
                        mask0 = mask0 and 0x8.inv()
                    }
                    4 -> {
                        // custom_slot_limit
                        customSlotLimit = childIdAdapter.b(reader)
                        mask0 = mask0 and 0x10.inv()
                    }
                    5 -> {
                        // custom_slot_used
                        customSlotUsed = childIdAdapter.b(reader)
                        mask0 = mask0 and 0x20.inv()
                    }
                    6 -> {
                        // custom_slot_active_count
                        customSlotActiveCount = childIdAdapter.b(reader)
                        mask0 = mask0 and 0x40.inv()
                    }
                    7 -> {
                        // custom_slot_saved_count
                        customSlotSavedCount = childIdAdapter.b(reader)
                        mask0 = mask0 and 0x80.inv()
                    }
                    // An explicit null here throws from e_2.m with both the Kotlin and JSON names
                    // instead of storing null, and branches 9 to 11 do the same.
                    8 -> {
                        // reward_machine_slot_tiers
                        rewardMachineSlotTiers = rewardMachineSlotTiersAdapter.b(reader)
                            ?: throw e_2.m("rewardMachineSlotTiers", "reward_machine_slot_tiers", reader)
                        mask0 = mask0 and 0x100.inv()
                    }
                    9 -> {
                        // slots
                        slots = slotsAdapter.b(reader)
                            ?: throw e_2.m("slots", "slots", reader)
                        mask0 = mask0 and 0x200.inv()
                    }
                    10 -> {
                        // milestones
                        milestones = milestonesAdapter.b(reader)
                            ?: throw e_2.m("milestones", "milestones", reader)
                        mask0 = mask0 and 0x400.inv()
                    }
                    11 -> {
                        // pending_fulfillments
                        pendingFulfillments = pendingFulfillmentsAdapter.b(reader)
                            ?: throw e_2.m("pendingFulfillments", "pending_fulfillments", reader)
                        mask0 = mask0 and 0x800.inv()
                    }
                    12 -> {
                        // error_code
                        errorCode = planNameAdapter.b(reader)
                        mask0 = mask0 and 0x1000.inv()
                    }
                }
            }
            reader.e()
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
                e_2.c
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

    override fun e(writer: s_2, value: SpiritParentConfigResponse?) {
        // A null value is rejected outright, so a caller holding a nullable response must wrap
        // this adapter as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        // writer.f is called for every key whatever its value, in the same order as options.
        writer.f("child_id")
        childIdAdapter.e(writer, value.childId)
        writer.f("config_version")
        childIdAdapter.e(writer, value.configVersion)
        writer.f("plan_level")
        childIdAdapter.e(writer, value.planLevel)
        writer.f("plan_name")
        planNameAdapter.e(writer, value.planName)
        writer.f("custom_slot_limit")
        childIdAdapter.e(writer, value.customSlotLimit)
        writer.f("custom_slot_used")
        childIdAdapter.e(writer, value.customSlotUsed)
        writer.f("custom_slot_active_count")
        childIdAdapter.e(writer, value.customSlotActiveCount)
        writer.f("custom_slot_saved_count")
        childIdAdapter.e(writer, value.customSlotSavedCount)
        writer.f("reward_machine_slot_tiers")
        rewardMachineSlotTiersAdapter.e(writer, value.rewardMachineSlotTiers)
        writer.f("slots")
        slotsAdapter.e(writer, value.slots)
        writer.f("milestones")
        milestonesAdapter.e(writer, value.milestones)
        writer.f("pending_fulfillments")
        pendingFulfillmentsAdapter.e(writer, value.pendingFulfillments)
        writer.f("error_code")
        planNameAdapter.e(writer, value.errorCode)
        writer.c()
    }
}
