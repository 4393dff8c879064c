/*
 * Converts between a JSON object and MembershipUsage, whose six properties are nested objects
 * decoded by the MembershipUsageItem and CloudStorageUsageItem adapters from the same Moshi
 * instance. fromJson reads each known name, clears its mask bit and skips anything else. If all
 * six were present, it calls the primary constructor; otherwise a reflective constructor cached in
 * cachedConstructor fills missing properties with fresh default items. toJson writes the six
 * nested objects in a fixed order and rejects a null value.
 */
package com.elrolor.parent.di.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MembershipUsageJsonAdapter(moshi: Moshi) : JsonAdapter<MembershipUsage>() {

    /**
     * Looked up once on the first incomplete object and then reused; volatile so a value stored by
     * one thread is seen by others.
     */
    @Volatile
    var cachedConstructor: Constructor<MembershipUsage>? = null

    /**
     * selectName returns the index in this list, which must line up with the when branches and the
     * bit each one clears.
     */
    val options: JsonReader.Options = JsonReader.Options
        .of("children", "devices", "tasks", "neighbor_tasks", "scheduled_tasks", "cloud_storage")

    /**
     * Five properties share this nested adapter; only cloud_storage uses
     * cloudStorageUsageItemAdapter.
     */
    val membershipUsageItemAdapter: JsonAdapter<MembershipUsageItem> = moshi.adapter(
        MembershipUsageItem::class.java, emptySet(), "children"
    )

    val cloudStorageUsageItemAdapter: JsonAdapter<CloudStorageUsageItem> = moshi.adapter(
        CloudStorageUsageItem::class.java, emptySet(), "cloud_storage"
    )

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(MembershipUsage)") }

    override fun fromJson(reader: JsonReader): MembershipUsage {
        reader.beginObject()
        var mask0 = -1
        // Nested objects have no placeholder value, so these stay null until their property is
        // read.
        var children: MembershipUsageItem? = null
        var devices: MembershipUsageItem? = null
        var tasks: MembershipUsageItem? = null
        var neighborTasks: MembershipUsageItem? = null
        var scheduledTasks: MembershipUsageItem? = null
        var cloudStorage: CloudStorageUsageItem? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is skipped together with its whole value, including any
                    // nested object.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // children
                    children = membershipUsageItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("children", "children", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // devices
                    devices = membershipUsageItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("devices", "devices", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // tasks
                    tasks = membershipUsageItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tasks", "tasks", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // neighbor_tasks
                    neighborTasks = membershipUsageItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("neighbor_tasks", "neighbor_tasks", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // scheduled_tasks
                    scheduledTasks = membershipUsageItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scheduled_tasks", "scheduled_tasks", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    // cloud_storage
                    cloudStorage = cloudStorageUsageItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cloud_storage", "cloud_storage", reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the six low bits cleared, so every local was assigned a non-null item and
        // the casts below can't fail.
        if (mask0 == -64) {
            return MembershipUsage(
                children as MembershipUsageItem,
                devices as MembershipUsageItem,
                tasks as MembershipUsageItem,
                neighborTasks as MembershipUsageItem,
                scheduledTasks as MembershipUsageItem,
                cloudStorage as CloudStorageUsageItem
            )
        } else {
            // For JSON containing only children, mask0 is -2, so the constructor receives nulls
            // for the other five and replaces them with MembershipUsageItem() and
            // CloudStorageUsageItem() defaults because their bits are still set.
            val localConstructor: Constructor<MembershipUsage> = this.cachedConstructor
                ?: MembershipUsage::class.java.getDeclaredConstructor(
                    MembershipUsageItem::class.java,
                    MembershipUsageItem::class.java,
                    MembershipUsageItem::class.java,
                    MembershipUsageItem::class.java,
                    MembershipUsageItem::class.java,
                    CloudStorageUsageItem::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            return localConstructor.newInstance(
        children,
        devices,
        tasks,
        neighborTasks,
        scheduledTasks,
        cloudStorage,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MembershipUsage?) {
        // Null input is refused rather than written as JSON null; wrap with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each nested item is handed to its adapter right after its name, so every property is
        // always written.
        writer.beginObject()
        writer.name("children")
        membershipUsageItemAdapter.toJson(writer, (value).children)
        writer.name("devices")
        membershipUsageItemAdapter.toJson(writer, (value).devices)
        writer.name("tasks")
        membershipUsageItemAdapter.toJson(writer, (value).tasks)
        writer.name("neighbor_tasks")
        membershipUsageItemAdapter.toJson(writer, (value).neighbor_tasks)
        writer.name("scheduled_tasks")
        membershipUsageItemAdapter.toJson(writer, (value).scheduled_tasks)
        writer.name("cloud_storage")
        cloudStorageUsageItemAdapter.toJson(writer, (value).cloud_storage)
        writer.endObject()
    }
}
