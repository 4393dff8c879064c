/*
 * Converts RevealedPassword to and from a JSON object with two keys. fromJson takes history_id and
 * password in any order and skips unknown names. It throws on a JSON null as soon as it is read
 * and on a missing key after endObject, then calls the constructor. toJson writes history_id and
 * then password.
 */
package com.elrolor.parent.ui.parentpassword

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

// 此类由 Moshi 的代码生成器生成。
class RevealedPasswordJsonAdapter(moshi: Moshi) : JsonAdapter<RevealedPassword>() {
    /**
     * selectName returns 0 for history_id and 1 for password, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("history_id", "password")

    private val historyIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "historyId")

    private val passwordAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "password")

    override fun fromJson(reader: JsonReader): RevealedPassword {
        reader.beginObject()
        var historyId: kotlin.Long? = null
        var password: kotlin.String? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    historyId = historyIdAdapter.fromJson(reader) ?: throw unexpectedNull("historyId",
                    "history_id", reader)
                }

                1 -> {
                    password = passwordAdapter.fromJson(reader) ?: throw unexpectedNull("password",
                    "password", reader)
                }

                -1 -> {
                    // 未知的名称：跳过名称及其值。
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Both checks run after the object is closed; for an object holding only password, the
        // historyId check throws missingProperty naming history_id.
        reader.endObject()
        return RevealedPassword(
                historyId = historyId ?: throw missingProperty("historyId", "history_id", reader),
                password = password ?: throw missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RevealedPassword?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("history_id")
        historyIdAdapter.toJson(writer, value_.historyId)
        writer.name("password")
        passwordAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    /**
     * Identifies the adapter by its target type when printed.
     */
    override fun toString(): kotlin.String = "GeneratedJsonAdapter(RevealedPassword)"
}
