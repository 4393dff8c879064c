/*
 * Converts RandomPasswordConfirmation to and from JSON. fromJson puts each known name into a
 * nullable local, throws at once when a value is JSON null and skips unknown names. After the
 * object closes, it throws for any key never seen, then calls the constructor directly because no
 * property has a default. toJson writes all five names in the order of options.
 */
package com.elrolor.parent.ui.parentpassword

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

// 此类由 Moshi 的代码生成器生成。
class RandomPasswordConfirmationJsonAdapter(moshi: Moshi) :
        JsonAdapter<RandomPasswordConfirmation>() {
    /**
     * fromJson's branches 0 to 4 follow this order, from history_id to is_current.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("history_id",
            "password", "applied_at", "already_applied", "is_current")

    /**
     * Used for both history_id and applied_at, since both are Long.
     */
    private val historyIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "historyId")

    private val passwordAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "password")

    /**
     * Used for both already_applied and is_current.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "alreadyApplied")

    override fun fromJson(reader: JsonReader): RandomPasswordConfirmation {
        reader.beginObject()
        var historyId: kotlin.Long? = null
        var password: kotlin.String? = null
        var appliedAt: kotlin.Long? = null
        var alreadyApplied: kotlin.Boolean? = null
        var isCurrent: kotlin.Boolean? = null
        // If a name appears twice, the later value replaces the earlier one.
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

                2 -> {
                    appliedAt = historyIdAdapter.fromJson(reader) ?: throw unexpectedNull("appliedAt",
                    "applied_at", reader)
                }

                3 -> {
                    alreadyApplied = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("alreadyApplied",
                    "already_applied", reader)
                }

                4 -> {
                    isCurrent = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isCurrent",
                    "is_current", reader)
                }

                -1 -> {
                    // 未知的名称：跳过名称及其值。
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required-key checks, so a missing key is found only after the
        // whole object is consumed. For example, a body without applied_at gets through the loop
        // and fails here with missingProperty naming appliedAt and applied_at.
        reader.endObject()
        return RandomPasswordConfirmation(
                historyId = historyId ?: throw missingProperty("historyId", "history_id", reader),
                password = password ?: throw missingProperty("password", "password", reader),
                appliedAt = appliedAt ?: throw missingProperty("appliedAt", "applied_at", reader),
                alreadyApplied = alreadyApplied ?: throw missingProperty("alreadyApplied",
                "already_applied", reader),
                isCurrent = isCurrent ?: throw missingProperty("isCurrent", "is_current", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RandomPasswordConfirmation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written just before its value, which the writer requires inside an object.
        writer.beginObject()
        writer.name("history_id")
        historyIdAdapter.toJson(writer, value_.historyId)
        writer.name("password")
        passwordAdapter.toJson(writer, value_.password)
        writer.name("applied_at")
        historyIdAdapter.toJson(writer, value_.appliedAt)
        writer.name("already_applied")
        booleanAdapter.toJson(writer, value_.alreadyApplied)
        writer.name("is_current")
        booleanAdapter.toJson(writer, value_.isCurrent)
        writer.endObject()
    }

    /**
     * Identifies the adapter by its target type when printed.
     */
    override fun toString(): kotlin.String = "GeneratedJsonAdapter(RandomPasswordConfirmation)"
}
