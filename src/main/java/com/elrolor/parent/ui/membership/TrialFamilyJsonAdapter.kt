/*
 * Converts TrialFamily to and from JSON. Because TrialFamily has no default values, fromJson needs
 * no mask or reflective constructor. It collects the three values as nullable locals and fails if
 * any is still null once the object ends.
 */
package com.elrolor.parent.ui.membership

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrialFamilyJsonAdapter(moshi: Moshi) : JsonAdapter<TrialFamily>() {

    /**
     * Indices 0–2, in this order, drive the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "owner_user_id", "current_user_role")

    /**
     * Also used for owner_user_id, since both are Int.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "id")

    private val currentUserRoleAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "current_user_role")

    override fun toString(): String = "GeneratedJsonAdapter(TrialFamily)"

    override fun fromJson(reader: JsonReader): TrialFamily {
        // Null here means the key has not been seen yet, which is why these locals are nullable
        // although the properties are not.
        var id: Int? = null
        var ownerUserId: Int? = null
        var currentUserRole: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> ownerUserId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("owner_user_id", "owner_user_id", reader)
                2 -> currentUserRole = currentUserRoleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current_user_role", "current_user_role", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws the missingProperty error, while a key present with a
        // null value already threw while being read. For example, {"id":1,"owner_user_id":2} fails
        // on current_user_role.
        return TrialFamily(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            owner_user_id = ownerUserId ?: throw Util.missingProperty("owner_user_id", "owner_user_id", reader),
            current_user_role = currentUserRole ?: throw Util.missingProperty("current_user_role", "current_user_role", reader),
        )
    }

    /**
     * Writes the three keys in order; a null value throws.
     */
    override fun toJson(writer: JsonWriter, value_: TrialFamily?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("owner_user_id")
        idAdapter.toJson(writer, value_.owner_user_id)
        writer.name("current_user_role")
        currentUserRoleAdapter.toJson(writer, value_.current_user_role)
        writer.endObject()
    }
}
