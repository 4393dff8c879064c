/*
 * Converts GuardianFamilyMember to and from a JSON object with seven keys, in the same way as the
 * family-info adapter. fromJson gathers the values into locals and keeps a bitmask of keys not yet
 * seen. It then uses either the direct constructor or a cached reflective default-argument
 * constructor. Three shared adapters cover the Int, String and Long properties, and toJson writes
 * every key in a fixed order.
 */
package com.elrolor.parent.di.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GuardianFamilyMemberJsonAdapter(moshi: Moshi) : JsonAdapter<GuardianFamilyMember>() {
    /**
     * The index of each key in this list is both its branch number in fromJson and the mask bit it
     * clears: user_id is bit 0, and so on up to avatar at bit 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "role", "joined_at", "nickname", "username", "mobile", "avatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

    /**
     * This one String adapter serves role, nickname, username, mobile and avatar.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "role")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "joinedAt")

    @Volatile
    private var cachedConstructor: Constructor<GuardianFamilyMember>? = null

    override fun fromJson(reader: JsonReader): GuardianFamilyMember {
        // userId and joinedAt start at 0 and 0L rather than null so that the reflective call can
        // unbox them into the constructor's primitive int and long parameters.
        var userId: Int? = 0
        var role: String? = null
        var joinedAt: Long? = 0L
        var nickname: String? = null
        var username: String? = null
        var mobile: String? = null
        var avatar: String? = null
        // Each bit still set marks a property that was missing from the JSON.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys can arrive in any order. A repeated key overwrites the earlier value and clears
            // a bit that is already clear, so the last value wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any key throws the exception from Util.unexpectedNull, which
                    // names both the Kotlin property and the JSON key; it does not fall back to
                    // the default.
                    userId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    role = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    joinedAt = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinedAt", "joined_at", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    nickname = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    username = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    mobile = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "mobile", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    avatar = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFF80 is -1 with the low seven bits cleared, meaning every key was seen. If only
        // user_id and avatar arrive, bits 0 and 6 are cleared, mask is 0xFFFFFFBE, and the
        // reflective path runs.
        if (mask == 0xFFFFFF80.toInt()) {
            return GuardianFamilyMember(userId!!, role!!, joinedAt!!, nickname!!, username!!, mobile!!, avatar!!)
        }

        // Some properties were absent: use the synthetic constructor that fills in the defaults.
        var localConstructor = this.cachedConstructor
        if (localConstructor == null) {
            // The parameter list mirrors the default-argument constructor: the seven properties,
            // then the mask as an Int, then the marker. The trailing null passed to newInstance
            // fills the marker slot.
            localConstructor = GuardianFamilyMember::class.java.getDeclaredConstructor(
                Int::class.java,
                String::class.java,
                Long::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.cachedConstructor = localConstructor
        }

        return localConstructor.newInstance(userId, role, joinedAt, nickname, username, mobile, avatar, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: GuardianFamilyMember?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("joined_at")
        longAdapter.toJson(writer, value.joinedAt)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 42 is the exact length of the appended text.
        return buildString(42) { append("GeneratedJsonAdapter(GuardianFamilyMember)") }
    }
}
