/*
 * Converts DeviceInfo to and from a JSON object whose snake_case keys do not always echo the
 * property names; permissions_ready, for instance, carries allPermissionsGranted. Reading walks
 * the object once, keeps each recognized value in a local and clears that field's bit in mask0.
 * The final mask then picks either the plain constructor or a reflective defaults constructor
 * cached in constructorRef. Writing emits all twelve keys in one fixed order, and both directions
 * share the per-type delegates taken from moshi at construction.
 */
package com.elrolor.parent.ui.devicemanage

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceInfo>() {
    /**
     * A name's position in this list is its branch number in fromJson, so reordering it means
     * renumbering the branches and their mask bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "model",
            "status", "last_active", "battery_level", "permissions_ready",
            "permission_summary", "permission_details", "network_type",
            "is_locked", "sys_open")

    /**
     * Each delegate serves every field of its type; the last argument names just one property that
     * uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "lastActive")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "batteryLevel")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
            "allPermissionsGranted")

    @Volatile
    private var constructorRef: Constructor<DeviceInfo>? = null

    /**
     * If a delegate returns null for a key that is present, the exception built by Util.m is
     * thrown, naming the Kotlin property and the JSON key; keys that are absent are not errors.
     */
    override fun fromJson(reader: JsonReader): DeviceInfo {
        var id: String? = null
        var name: String? = null
        var model: String? = null
        var status: String? = null
        // Zero and false here are placeholders: they reach only the reflective constructor, whose
        // set bits make it use defaults instead.
        var lastActive: Long = 0L
        var batteryLevel: Int = 0
        var allPermissionsGranted: Boolean = false
        var permissionSummary: String? = null
        var permissionDetails: String? = null
        var networkType: String? = null
        var isLocked: Boolean = false
        var sysOpen: Boolean = false
        // A cleared bit marks a parameter that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The throw leaves the loop before a null is stored, so every string cast in
                    // the direct constructor call succeeds.
                    id = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    // Bit 0 belongs to id, and each later branch clears the next bit, up to 0x800
                    // for sys_open. A duplicate key clears the same bit again, so its last value
                    // wins.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    model = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("model", "model", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    status = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    lastActive = this.longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lastActive", "last_active", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    batteryLevel = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("batteryLevel", "battery_level", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    allPermissionsGranted = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("allPermissionsGranted", "permissions_ready", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    permissionSummary = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("permissionSummary", "permission_summary", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    permissionDetails = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("permissionDetails", "permission_details", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    networkType = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("networkType", "network_type", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    isLocked = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isLocked", "is_locked", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    sysOpen = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sysOpen", "sys_open", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff000 means all twelve low bits are clear. JSON missing only sys_open ends with
        // mask0 at 0xfffff800 and goes to the reflective path.
        if (mask0 == 0xfffff000.toInt()) {
            // All parameters read from the JSON are set, invoke the constructor directly.
            return DeviceInfo(
            		id = id as String,
            		name = name as String,
            		model = model as String,
            		status = status as String,
            		lastActive = lastActive,
            		batteryLevel = batteryLevel,
            		allPermissionsGranted = allPermissionsGranted,
            		permissionSummary = permissionSummary as String,
            		permissionDetails = permissionDetails as String,
            		networkType = networkType as String,
            		isLocked = isLocked,
            		sysOpen = sysOpen
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<DeviceInfo> = this.constructorRef
                    ?: DeviceInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor has a thirteenth Boolean with no JSON key. False is only a
            // placeholder, because bit 0x1000 stays set in mask0 and the defaults constructor
            // applies that parameter's default, just as the direct call above does by omitting it.
            // The trailing null fills the Util.DEFAULT_CONSTRUCTOR_MARKER slot.
            return localConstructor.newInstance(id, name, model, status, lastActive,
                    batteryLevel, allPermissionsGranted, permissionSummary, permissionDetails,
                    networkType, isLocked, sysOpen, false, mask0, null)
        }
    }

    /**
     * Callers that may pass null need the nullSafe() wrapper; otherwise this throws before
     * anything is written.
     */
    override fun toJson(writer: JsonWriter, value_: DeviceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys and their order match the options list used by fromJson; the thirteenth constructor
        // parameter has no key and is not written.
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("model")
        this.stringAdapter.toJson(writer, value_.model)
        writer.name("status")
        this.stringAdapter.toJson(writer, value_.status)
        writer.name("last_active")
        this.longAdapter.toJson(writer, value_.lastActive)
        writer.name("battery_level")
        this.intAdapter.toJson(writer, value_.batteryLevel)
        writer.name("permissions_ready")
        this.booleanAdapter.toJson(writer, value_.allPermissionsGranted)
        writer.name("permission_summary")
        this.stringAdapter.toJson(writer, value_.permissionSummary)
        writer.name("permission_details")
        this.stringAdapter.toJson(writer, value_.permissionDetails)
        writer.name("network_type")
        this.stringAdapter.toJson(writer, value_.networkType)
        writer.name("is_locked")
        this.booleanAdapter.toJson(writer, value_.isLocked)
        writer.name("sys_open")
        this.booleanAdapter.toJson(writer, value_.sysOpen)
        writer.endObject()
    }

    /**
     * 32 is exactly the length of GeneratedJsonAdapter(DeviceInfo): 21 + 10 + 1 characters.
     */
    override fun toString(): String = buildString(32) {
			append("GeneratedJsonAdapter(").append("DeviceInfo").append(')')
		}
}
