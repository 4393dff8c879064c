/*
 * Converts GuardianFamilyResponse to and from JSON by handing each of its three keys to another
 * adapter obtained from Moshi: one for the family object and one for each of two typed lists.
 * fromJson records in a bitmask which keys appeared. If any key is missing, it builds the object
 * through the cached default-argument constructor so that the missing ones take their defaults.
 * toJson writes all three keys.
 */
package com.elrolor.parent.di.model

import com.elrolor.parent.ui.devicemanage.DeviceInfo
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GuardianFamilyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GuardianFamilyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("family", "members", "children")

    private val familyAdapter: JsonAdapter<GuardianFamilyInfo> = moshi.adapter(GuardianFamilyInfo::class.java, emptySet(), "family")

    /**
     * Types.newParameterizedType builds the type List<GuardianFamilyMember>, so Moshi returns a
     * list adapter that decodes each element as a GuardianFamilyMember.
     */
    private val membersAdapter: JsonAdapter<List<GuardianFamilyMember>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GuardianFamilyMember::class.java), emptySet(), "members")

    private val childrenAdapter: JsonAdapter<List<DeviceInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DeviceInfo::class.java), emptySet(), "children")

    @Volatile
    private var cachedConstructor: Constructor<GuardianFamilyResponse>? = null

    override fun fromJson(reader: JsonReader): GuardianFamilyResponse {
        // All three locals start as null. None of them is primitive, so null can be passed for a
        // missing one, and the constructor replaces it with its default.
        var family: GuardianFamilyInfo? = null
        var members: List<GuardianFamilyMember>? = null
        var children: List<DeviceInfo>? = null
        // Each bit still set marks a property that was missing from the JSON.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    family = this.familyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("family", "family", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    members = this.membersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("members", "members", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    children = this.childrenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF8 means bits 0 to 2 are all cleared. A reply without children leaves the mask
        // at 0xFFFFFFFC, so children becomes an empty list through the reflective constructor.
        if (mask == 0xFFFFFFF8.toInt()) {
            return GuardianFamilyResponse(family!!, members!!, children!!)
        }

        // Some properties were absent: use the synthetic constructor that fills in the defaults.
        var localConstructor = this.cachedConstructor
        if (localConstructor == null) {
            // Both lists are declared as raw List because generic types are erased in the JVM
            // constructor signature.
            localConstructor = GuardianFamilyResponse::class.java.getDeclaredConstructor(
                GuardianFamilyInfo::class.java,
                List::class.java,
                List::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.cachedConstructor = localConstructor
        }

        return localConstructor.newInstance(family, members, children, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: GuardianFamilyResponse?) {
        if (value == null) {
            // A null value is refused here; callers that need to write nulls wrap this adapter
            // with nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("family")
        familyAdapter.toJson(writer, value.family)
        writer.name("members")
        membersAdapter.toJson(writer, value.members)
        writer.name("children")
        childrenAdapter.toJson(writer, value.children)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 44 matches the length of the appended text.
        return buildString(44) { append("GeneratedJsonAdapter(GuardianFamilyResponse)") }
    }
}
