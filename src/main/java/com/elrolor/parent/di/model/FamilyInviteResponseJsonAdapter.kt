/*
 * Converts FamilyInviteResponse to and from JSON with the same scheme. Each key read, in any
 * order, clears a bit in a mask. A complete object is built with the plain constructor, and a
 * partial one with the cached default-argument constructor, so missing keys keep their defaults.
 * toJson writes all four keys in a fixed order.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FamilyInviteResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FamilyInviteResponse>() {

    /**
     * The indices 0 to 3 that selectName returns follow this order and map to mask bits 0x1 to
     * 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "qr_content",
        "expires_at",
        "family_id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "expiresAt")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "familyId")

    @Volatile
    private var constructorRef: Constructor<FamilyInviteResponse>? = null

    override fun fromJson(reader: JsonReader): FamilyInviteResponse {
        var code = ""
        var qrContent = ""
        var expiresAt = 0L
        var familyId = 0
        // Starts with all bits set. Bits 0 to 3 are cleared as code, qr_content, expires_at and
        // family_id are read.
        var mask = -0x1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any field throws instead of falling back to the default.
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    qrContent = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("qrContent", "qr_content", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    expiresAt = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expiresAt", "expires_at", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    familyId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("familyId", "family_id", reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    // Keys not listed in options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits were cleared, so every key was present. Example: a
        // response with only code and qr_content leaves mask at 0xfffffffc, so expiresAt and
        // familyId take 0 from their defaults.
        if (mask == 0xfffffff0.toInt()) {
            return FamilyInviteResponse(
                code = code,
                qrContent = qrContent,
                expiresAt = expiresAt,
                familyId = familyId
            )
        } else {
            // Some fields were absent: use the synthetic constructor so their defaults apply
            val ctor = constructorRef ?: FamilyInviteResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // mask tells the constructor which arguments to replace with their defaults, and the
            // null fills the marker parameter.
            return ctor.newInstance(code, qrContent, expiresAt, familyId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FamilyInviteResponse?) {
        // A null value throws; callers who want JSON null must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All four keys are always written, defaults included.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("qr_content")
        stringAdapter.toJson(writer, value.qrContent)
        writer.name("expires_at")
        longAdapter.toJson(writer, value.expiresAt)
        writer.name("family_id")
        intAdapter.toJson(writer, value.familyId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FamilyInviteResponse)"
    }
}
