/*
 * Converts QuizBankClaimRequest to and from JSON objects keyed child_id, original_code,
 * preview_token and request_id. Reading walks the object key by key and keeps each value in a
 * local. child_id and original_code must be present and non-null. A bit mask records which of the
 * two optional keys appeared: if both did, the plain constructor builds the request, and otherwise
 * a cached reflective constructor receives the mask. Writing passes all four keys to writer.f in a
 * fixed order, each followed by its value.
 */
package com.elrolor.parent.ui.quizbankshare

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [QuizBankClaimRequest] 的 JSON 适配器。
 */
internal class QuizBankClaimRequestJsonAdapter(moshi: Moshi) : JsonAdapter<QuizBankClaimRequest>() {

    /**
     * The position of each key in this list fixes the branch index in b: 0 child_id, 1
     * original_code, 2 preview_token, 3 request_id. Reordering the list without the branches would
     * store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("child_id", "original_code", "preview_token", "request_id")
    private val childIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "childId")
    /**
     * Serves both previewToken and requestId, and childIdAdapter likewise serves originalCode,
     * because each pair has the same String type.
     */
    private val previewTokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "previewToken")

    /**
     * Volatile so that a constructor stored by one thread is seen by others. It stays null until
     * the first read that lacks an optional key.
     */
    @Volatile
    private var constructorRef: Constructor<QuizBankClaimRequest>? = null

    /**
     * A capacity of 42 is the exact length: 21 characters of prefix, 20 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("QuizBankClaimRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): QuizBankClaimRequest {
        reader.beginObject()
        var childId: String? = null
        var originalCode: String? = null
        var previewToken: String? = null
        var requestId: String? = null
        // All bits start set, and clearing bit 2 (value 4) or bit 3 (value 8) records that
        // preview_token or request_id appeared. Bits 0 and 1 stay set because the required keys
        // never touch the mask.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> { // childId
                    // A key present with a null value is rejected at once by throwing Util.m's
                    // result, whereas a missing key is only caught after the loop.
                    childId = childIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childId", "child_id", reader)
                }

                1 -> { // originalCode
                    originalCode = childIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalCode", "original_code", reader)
                }

                2 -> { // previewToken
                    // The bit is cleared even for an explicit null, so a JSON null counts as
                    // present and keeps null instead of any default.
                    previewToken = previewTokenAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> { // requestId
                    requestId = previewTokenAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF3 is -1 with bits 2 and 3 cleared, so it matches only when both optional keys
        // were seen. Example: if only preview_token is seen, -1 and ~4 gives 0xFFFFFFFB, the check
        // fails, and the reflective path runs.
        if (mask == 0xFFFFFFF3.toInt()) {
            // All parameters with defaults are present.
            childId ?: throw Util.missingProperty("childId", "child_id", reader)
            originalCode ?: throw Util.missingProperty("originalCode", "original_code", reader)
            return QuizBankClaimRequest(
                childId = childId,
                originalCode = originalCode,
                previewToken = previewToken,
                requestId = requestId,
            )
        }
        // At least one parameter is absent, call the synthetic constructor.
        var constructor = constructorRef
        // Looked up once, then reused. Racing first calls may each look it up, and the last store
        // stays.
        if (constructor == null) {
            constructor = QuizBankClaimRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = constructor
        }
        // The mask goes in as the Int argument, and Kotlin's defaults-handling constructor applies
        // a parameter's default wherever its bit is set, so null placeholders for absent optional
        // keys are replaced.
        return constructor.newInstance(
            childId ?: throw Util.missingProperty("childId", "child_id", reader),
            originalCode ?: throw Util.missingProperty("originalCode", "original_code", reader),
            previewToken,
            requestId,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuizBankClaimRequest?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("child_id")
        childIdAdapter.toJson(writer, value_.childId)
        writer.name("original_code")
        childIdAdapter.toJson(writer, value_.originalCode)
        writer.name("preview_token")
        previewTokenAdapter.toJson(writer, value_.previewToken)
        writer.name("request_id")
        previewTokenAdapter.toJson(writer, value_.requestId)
        writer.endObject()
    }
}
