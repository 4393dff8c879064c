/*
 * Converts Userinfo to and from a JSON object with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed options table and passes its value to one of two shared
 * adapters, a String one and an Int one, which are taken from the Moshi instance at construction.
 * It collects the values in nullable locals and builds the Userinfo only after the object closes.
 * toJson writes all eleven fields back under the same key names, so its output can be read back by
 * fromJson.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserinfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Userinfo>() {
    /**
     * The position of each name is the index that selectName returns, so 0 is avatar and 10 is
     * username; the branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "avatar",
        "createtime",
        "expires_in",
        "expiretime",
        "id",
        "mobile",
        "nickname",
        "score",
        "token",
        "user_id",
        "username")

    /**
     * Shared by all five String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "avatar"
    )

    /**
     * Shared by all six Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "createtime")

    /**
     * A local still holding null means its key has not been seen. A key that is present with a
     * JSON null value fails at once with unexpectedNull, while an absent key fails only after the
     * object ends. If a key appears twice, the later value overwrites the earlier one.
     */
    public override fun fromJson(reader: JsonReader): Userinfo {
        var avatar: String? = null
        var createtime: Int? = null
        var expiresIn: Int? = null
        var expiretime: Int? = null
        var id: Int? = null
        var mobile: String? = null
        var nickname: String? = null
        var score: Int? = null
        var token: String? = null
        var userId: Int? = null
        var username: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known key in options, or -1 for any other name.
            when (reader.selectName(options)) {
                // With {"avatar": null}, the adapter returns null, so the elvis operator throws
                // before any later key is read.
                0 -> avatar = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("avatar", "avatar", reader)
                1 -> createtime = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("createtime", "createtime", reader)
                2 -> expiresIn = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("expires_in", "expires_in", reader)
                3 -> expiretime = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("expiretime", "expiretime", reader)
                4 -> id = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                5 -> mobile = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("mobile", "mobile", reader)
                6 -> nickname = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("nickname", "nickname", reader)
                7 -> score = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("score", "score", reader)
                8 -> token = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("token", "token", reader)
                9 -> userId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("user_id", "user_id", reader)
                10 -> username = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("username", "username", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After a -1 match the name is still unread, so skipName consumes it and
                    // skipValue discards its value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before the field checks below, so that a value with an unknown
        // trailing key still passes.
        reader.endObject()
        // Checks run in argument order, so for {"id": 1} the first error reported is the missing
        // avatar.
        return Userinfo(
            avatar = avatar ?: throw Util.missingProperty("avatar", "avatar",
                reader),
            createtime = createtime ?: throw Util.missingProperty("createtime", "createtime",
                reader),
            expires_in = expiresIn ?: throw Util.missingProperty("expires_in", "expires_in",
                reader),
            expiretime = expiretime ?: throw Util.missingProperty("expiretime", "expiretime",
                reader),
            id = id ?: throw Util.missingProperty("id", "id",
                reader),
            mobile = mobile ?: throw Util.missingProperty("mobile", "mobile",
                reader),
            nickname = nickname ?: throw Util.missingProperty("nickname", "nickname",
                reader),
            score = score ?: throw Util.missingProperty("score", "score",
                reader),
            token = token ?: throw Util.missingProperty("token", "token",
                reader),
            user_id = userId ?: throw Util.missingProperty("user_id", "user_id",
                reader),
            username = username ?: throw Util.missingProperty("username", "username",
                reader)
        )
    }

    /**
     * A null Userinfo cannot be written here; the caller has to wrap the adapter with nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value_: Userinfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in constructor order and match the names in options exactly.
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("createtime")
        intAdapter.toJson(writer, value_.createtime)
        writer.name("expires_in")
        intAdapter.toJson(writer, value_.expires_in)
        writer.name("expiretime")
        intAdapter.toJson(writer, value_.expiretime)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("score")
        intAdapter.toJson(writer, value_.score)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.user_id)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.endObject()
    }

    /**
     * The capacity of 30 is exactly the length of "GeneratedJsonAdapter(Userinfo)": 21 + 8 + 1.
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Userinfo").append(')')
    }
}
