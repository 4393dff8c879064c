/*
 * Converts RandomPasswordPreview to and from JSON using three shared adapters: one for the two
 * Long fields, one for the three String fields and one for the two Boolean fields. fromJson fills
 * nullable locals by the index selectName returns. It fails at once on a JSON null and, after
 * endObject, on any missing key, then calls the constructor directly because no property has a
 * default. toJson writes all seven names in the order of options.
 */
package com.elrolor.parent.ui.parentpassword

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

// 此类由 Moshi 的代码生成器生成。
class RandomPasswordPreviewJsonAdapter(moshi: Moshi) : JsonAdapter<RandomPasswordPreview>() {
    /**
     * fromJson's indices follow this order: candidate_id is 0, status is 5 and is_current is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("candidate_id",
            "password", "generated_date", "expires_at", "already_generated", "status",
            "is_current")

    /**
     * Despite its name, this adapter also reads and writes expires_at.
     */
    private val candidateIdAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "candidateId")

    /**
     * password, generated_date and status all use this adapter; generated_date is kept as a string
     * and is not parsed as a date here.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "password")

    /**
     * Used for both already_generated and is_current.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "alreadyGenerated")

    override fun fromJson(reader: JsonReader): RandomPasswordPreview {
        reader.beginObject()
        var candidateId: kotlin.Long? = null
        var password: kotlin.String? = null
        var generatedDate: kotlin.String? = null
        var expiresAt: kotlin.Long? = null
        var alreadyGenerated: kotlin.Boolean? = null
        var status: kotlin.String? = null
        var isCurrent: kotlin.Boolean? = null
        // Names may come in any order; a repeated name keeps its last value, and unknown names go
        // to the -1 branch.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    candidateId = candidateIdAdapter.fromJson(reader) ?: throw unexpectedNull("candidateId",
                    "candidate_id", reader)
                }

                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw unexpectedNull("password",
                    "password", reader)
                }

                2 -> {
                    // A JSON null for generated_date throws here, and the error names both the
                    // property and the JSON key.
                    generatedDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("generatedDate",
                    "generated_date", reader)
                }

                3 -> {
                    expiresAt = candidateIdAdapter.fromJson(reader) ?: throw unexpectedNull("expiresAt",
                    "expires_at", reader)
                }

                4 -> {
                    alreadyGenerated = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("alreadyGenerated",
                    "already_generated", reader)
                }

                5 -> {
                    status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status",
                    "status", reader)
                }

                6 -> {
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
        // Missing keys are checked only after the object is closed, so a body without status fails
        // with missingProperty for status even though every other field parsed.
        reader.endObject()
        return RandomPasswordPreview(
                candidateId = candidateId ?: throw missingProperty("candidateId", "candidate_id",
                reader),
                password = password ?: throw missingProperty("password", "password", reader),
                generatedDate = generatedDate ?: throw missingProperty("generatedDate",
                "generated_date", reader),
                expiresAt = expiresAt ?: throw missingProperty("expiresAt", "expires_at", reader),
                alreadyGenerated = alreadyGenerated ?: throw missingProperty("alreadyGenerated",
                "already_generated", reader),
                status = status ?: throw missingProperty("status", "status", reader),
                isCurrent = isCurrent ?: throw missingProperty("isCurrent", "is_current", reader)
        )
    }

    /**
     * Every field is written; none can be null, so no name is ever left out.
     */
    override fun toJson(writer: JsonWriter, value_: RandomPasswordPreview?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("candidate_id")
        candidateIdAdapter.toJson(writer, value_.candidateId)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("generated_date")
        stringAdapter.toJson(writer, value_.generatedDate)
        writer.name("expires_at")
        candidateIdAdapter.toJson(writer, value_.expiresAt)
        writer.name("already_generated")
        booleanAdapter.toJson(writer, value_.alreadyGenerated)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("is_current")
        booleanAdapter.toJson(writer, value_.isCurrent)
        writer.endObject()
    }

    /**
     * Identifies the adapter by its target type when printed.
     */
    override fun toString(): kotlin.String = "GeneratedJsonAdapter(RandomPasswordPreview)"
}
