/*
 * Reads and writes PasswordHistoryItem as a JSON object keyed history_id, masked_password, source,
 * applied_at and is_current. PasswordHistoryItem has no defaults, so no mask or reflection is
 * used. Each property is held as a nullable local while reading, and the item is built only after
 * all of them are known.
 */
package com.elrolor.parent.ui.parentpassword

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordHistoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordHistoryItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "history_id", "masked_password", "source", "applied_at", "is_current"
    )

    /**
     * This Long adapter also serves applied_at. The String adapter below also serves source.
     */
    private val historyIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "historyId")
    private val maskedPasswordAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "maskedPassword")
    private val isCurrentAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isCurrent")

    override fun fromJson(reader: JsonReader): PasswordHistoryItem {
        reader.beginObject()
        // These locals stay null until their key is read, so a null here at the end means that key
        // never appeared.
        var historyId: Long? = null
        var maskedPassword: String? = null
        var source: String? = null
        var appliedAt: Long? = null
        var isCurrent: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here through Util.m. A key that is missing
                    // instead throws later through Util.g, so the two cases fail with different
                    // errors.
                    historyId = historyIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("historyId", "history_id", reader)
                }
                1 -> {
                    maskedPassword = maskedPasswordAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maskedPassword", "masked_password", reader)
                }
                2 -> {
                    source = maskedPasswordAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("source", "source", reader)
                }
                3 -> {
                    appliedAt = historyIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appliedAt", "applied_at", reader)
                }
                4 -> {
                    isCurrent = isCurrentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isCurrent", "is_current", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property is required, so the first missing key aborts the whole item.
        return PasswordHistoryItem(
            historyId = historyId ?: throw Util.missingProperty("historyId", "history_id", reader),
            maskedPassword = maskedPassword ?: throw Util.missingProperty("maskedPassword", "masked_password", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader),
            appliedAt = appliedAt ?: throw Util.missingProperty("appliedAt", "applied_at", reader),
            isCurrent = isCurrent ?: throw Util.missingProperty("isCurrent", "is_current", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PasswordHistoryItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("history_id")
        historyIdAdapter.toJson(writer, value_.historyId)
        writer.name("masked_password")
        maskedPasswordAdapter.toJson(writer, value_.maskedPassword)
        writer.name("source")
        maskedPasswordAdapter.toJson(writer, value_.source)
        writer.name("applied_at")
        historyIdAdapter.toJson(writer, value_.appliedAt)
        writer.name("is_current")
        isCurrentAdapter.toJson(writer, value_.isCurrent)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(41).append("GeneratedJsonAdapter(").append("PasswordHistoryItem").append(')').toString()
}
