/*
 * Converts between a JSON object and MembershipPlanEntitlements, reading nine numeric limits by
 * name and writing them back under the same names. fromJson matches each property name to an index
 * in options, decodes the value with the shared Int or Double adapter, and clears that index's bit
 * in a mask; unknown names are skipped. When every bit has been cleared, the primary constructor
 * is called directly. Otherwise, a constructor that takes the mask is looked up once by reflection
 * and cached in cachedConstructor. toJson writes all nine fields in the same order and rejects a
 * null value.
 */
package com.elrolor.parent.di.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MembershipPlanEntitlementsJsonAdapter(moshi: Moshi) : JsonAdapter<MembershipPlanEntitlements>() {

    /**
     * Holds the reflective constructor after its first lookup, so later partial objects skip
     * getDeclaredConstructor; it is volatile so other threads see the stored value, and if two
     * threads race, both just perform the same lookup.
     */
    @Volatile
    var cachedConstructor: Constructor<MembershipPlanEntitlements>? = null

    /**
     * Position in this list is the index selectName returns, so the order must match the when
     * branches in fromJson and the bit each one clears: children_limit is index 0 and bit 1, and
     * reward_quote_custom_limit is index 8 and bit 256.
     */
    val options: JsonReader.Options = JsonReader.Options
        .of("children_limit", "device_limit", "task_limit", "neighbor_task_limit", "scheduled_task_limit", "cloud_storage_quota_mb", "cloud_storage_quota_gb", "reward_machine_custom_slot_limit", "reward_quote_custom_limit")

    /**
     * One Int adapter decodes and encodes all eight integer limits; only cloud_storage_quota_gb
     * goes through doubleAdapter.
     */
    val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "children_limit"
    )

    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java, emptySet(), "cloud_storage_quota_gb"
    )

    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(MembershipPlanEntitlements)") }

    override fun fromJson(reader: JsonReader): MembershipPlanEntitlements {
        reader.beginObject()
        // Starts with every bit set, meaning no property seen yet; each matched property clears
        // its own bit, so after the loop any set bits among the low nine mark fields absent from
        // the JSON.
        var mask0 = -1
        var childrenLimit: Int = 0
        var deviceLimit: Int = 0
        var taskLimit: Int = 0
        var neighborTaskLimit: Int = 0
        var scheduledTaskLimit: Int = 0
        var cloudStorageQuotaMb: Int = 0
        var cloudStorageQuotaGb: Double = 0.0
        var rewardMachineCustomSlotLimit: Int = 0
        var rewardQuoteCustomLimit: Int = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name not in options leaves the reader on that name, so both the name and
                    // its value are skipped to reach the next property.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // children_limit
                    childrenLimit = integerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("children_limit", "children_limit", reader)
                    // An explicit JSON null throws above instead of reaching here, so only real
                    // values clear the bit; a repeated key decodes again, clears the same bit, and
                    // the later value wins.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // device_limit
                    deviceLimit = integerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("device_limit", "device_limit", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // task_limit
                    taskLimit = integerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("task_limit", "task_limit", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // neighbor_task_limit
                    neighborTaskLimit = integerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "neighbor_task_limit",
                            "neighbor_task_limit",
                            reader
                        )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // scheduled_task_limit
                    scheduledTaskLimit = integerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "scheduled_task_limit",
                            "scheduled_task_limit",
                            reader
                        )
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    // cloud_storage_quota_mb
                    cloudStorageQuotaMb = integerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cloud_storage_quota_mb",
                            "cloud_storage_quota_mb",
                            reader
                        )
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    // cloud_storage_quota_gb
                    cloudStorageQuotaGb = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cloud_storage_quota_gb",
                            "cloud_storage_quota_gb",
                            reader
                        )
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    // reward_machine_custom_slot_limit
                    rewardMachineCustomSlotLimit = integerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "reward_machine_custom_slot_limit",
                            "reward_machine_custom_slot_limit",
                            reader
                        )
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    // reward_quote_custom_limit
                    rewardQuoteCustomLimit = integerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "reward_quote_custom_limit",
                            "reward_quote_custom_limit",
                            reader
                        )
                    mask0 = mask0 and 256.inv()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the bits for 1 through 256 cleared, meaning all nine properties were
        // present, so the plain constructor can be called with no defaults involved.
        if (mask0 == -512) {
            return MembershipPlanEntitlements(
                childrenLimit,
                deviceLimit,
                taskLimit,
                neighborTaskLimit,
                scheduledTaskLimit,
                cloudStorageQuotaMb,
                cloudStorageQuotaGb,
                rewardMachineCustomSlotLimit,
                rewardQuoteCustomLimit
            )
        } else {
            // Reached when any property was missing. For JSON holding only children_limit and
            // device_limit, mask0 is -1 with the bits for 1 and 2 cleared, which is -4, leaving
            // seven bits set for the constructor to fill from parameter defaults.
            val localConstructor: Constructor<MembershipPlanEntitlements> = this.cachedConstructor
                ?: MembershipPlanEntitlements::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Double::class.java,
                    Int::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            // The locals still hold 0 or 0.0 for missing fields; those placeholders are ignored
            // wherever a mask bit is set, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
        childrenLimit,
        deviceLimit,
        taskLimit,
        neighborTaskLimit,
        scheduledTaskLimit,
        cloudStorageQuotaMb,
        cloudStorageQuotaGb,
        rewardMachineCustomSlotLimit,
        rewardQuoteCustomLimit,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MembershipPlanEntitlements?) {
        // A null value is refused rather than written as JSON null; callers that need nulls must
        // wrap this adapter with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is always written, zeros included, in the same order as options, each name
        // immediately before its value.
        writer.beginObject()
        writer.name("children_limit")
        integerAdapter.toJson(writer, (value).children_limit)
        writer.name("device_limit")
        integerAdapter.toJson(writer, (value).device_limit)
        writer.name("task_limit")
        integerAdapter.toJson(writer, (value).task_limit)
        writer.name("neighbor_task_limit")
        integerAdapter.toJson(writer, (value).neighbor_task_limit)
        writer.name("scheduled_task_limit")
        integerAdapter.toJson(writer, (value).scheduled_task_limit)
        writer.name("cloud_storage_quota_mb")
        integerAdapter.toJson(writer, (value).cloud_storage_quota_mb)
        writer.name("cloud_storage_quota_gb")
        doubleAdapter.toJson(writer, (value).cloud_storage_quota_gb)
        writer.name("reward_machine_custom_slot_limit")
        integerAdapter.toJson(writer, (value).reward_machine_custom_slot_limit)
        writer.name("reward_quote_custom_limit")
        integerAdapter.toJson(writer, (value).reward_quote_custom_limit)
        writer.endObject()
    }
}
