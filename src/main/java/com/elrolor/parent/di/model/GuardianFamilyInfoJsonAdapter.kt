/*
 * Converts GuardianFamilyInfo to and from a JSON object with the keys id, name, owner_user_id and
 * role. fromJson reads the keys in any order into locals and clears one bit of a mask for each key
 * it finds. When all four keys arrived, it calls the ordinary constructor. Otherwise it calls
 * Kotlin's default-argument constructor, looked up by reflection once and then cached, so the
 * missing properties take their defaults. toJson always writes all four keys in a fixed order.
 */
package com.elrolor.parent.di.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GuardianFamilyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GuardianFamilyInfo>() {
    /**
     * The order of keys here fixes the indexes that selectName returns: 0 is id, 1 is name, 2 is
     * owner_user_id and 3 is role. The when branches and the mask bits in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "owner_user_id", "role")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * This is filled on the first read that lacks a key. It is volatile so that other threads see
     * the stored reference, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<GuardianFamilyInfo>? = null

    override fun fromJson(reader: JsonReader): GuardianFamilyInfo {
        // The Int locals start at 0 rather than null because the default-argument constructor
        // takes primitive ints, and reflection cannot unbox null into them. Their value is ignored
        // while their mask bit stays set.
        var id: Int? = 0
        var name: String? = null
        var ownerUserId: Int? = 0
        var role: String? = null
        // Each bit still set marks a property that was missing from the JSON.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields
                    // from the server do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    ownerUserId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerUserId", "owner_user_id", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    role = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()

        // Example: JSON holding only id and role clears bits 0 and 3 and leaves 0xFFFFFFF6, so the
        // reflective path runs and name and ownerUserId take their defaults.
        if (mask == 0xFFFFFFF0.toInt()) {
            return GuardianFamilyInfo(id!!, name!!, ownerUserId!!, role!!)
        }

        // Some properties were absent: use the synthetic constructor that fills in the defaults.
        var localConstructor = this.cachedConstructor
        if (localConstructor == null) {
            localConstructor = GuardianFamilyInfo::class.java.getDeclaredConstructor(
                Int::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.cachedConstructor = localConstructor
        }

        return localConstructor.newInstance(id, name, ownerUserId, role, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: GuardianFamilyInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("owner_user_id")
        intAdapter.toJson(writer, value.ownerUserId)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(GuardianFamilyInfo)") }
    }
}
