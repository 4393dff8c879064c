/*
 * Converts StudyVerifyCaptureResponse to and from JSON with Moshi, delegating to Long, Boolean and
 * StudyVerifyCaptureSession adapters. All three properties have defaults, so fromJson tracks in a
 * bit mask which keys were read: bit 0 for child_id, bit 1 for session and bit 2 for consumed.
 * Only when all three keys appear does it call the plain constructor. Otherwise Kotlin's
 * default-argument constructor, looked up once by reflection and cached, fills in the unset
 * values. child_id and consumed reject an explicit null, while session accepts it.
 */
package com.elrolor.parent.ui.studyverify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StudyVerifyCaptureResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StudyVerifyCaptureResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("child_id",
            "session", "consumed")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "childId")

    private val sessionAdapter: JsonAdapter<StudyVerifyCaptureSession?> =
            moshi.adapter(StudyVerifyCaptureSession::class.java, emptySet(), "session")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "consumed")

    @Volatile
    private var constructorRef: Constructor<StudyVerifyCaptureResponse>? = null

    override fun fromJson(reader: JsonReader): StudyVerifyCaptureResponse {
        // These start as primitive placeholders rather than null, because the reflective call
        // unboxes them into long and boolean parameters even when the mask selects the default.
        var childId: Long? = 0L
        var session: StudyVerifyCaptureSession? = null
        var consumed: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    childId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childId", "child_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit null still clears the bit, so the result holds the null read
                    // from the JSON rather than the default, which is also null.
                    session = this.sessionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    consumed = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consumed", "consumed", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has bits 0 to 2 cleared, meaning every key was present; the !! calls cannot
        // fail because the placeholders are never null.
        if (mask0 == 0xfffffff8.toInt()) {
            return StudyVerifyCaptureResponse(
                        childId = childId!!,
                session = session,
                consumed = consumed!!
                    )
        }
        // Example: {"consumed":true} leaves mask0 at 0xfffffffb. Bits 0 and 1 stay set, so the
        // default-argument constructor uses childId 0 and session null and keeps consumed true.
        val localConstructor = this.constructorRef ?: StudyVerifyCaptureResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                StudyVerifyCaptureSession::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(childId, session, consumed,
                mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: StudyVerifyCaptureResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("child_id")
        this.longAdapter.toJson(writer, value_.childId)
        writer.name("session")
        this.sessionAdapter.toJson(writer, value_.session)
        writer.name("consumed")
        this.booleanAdapter.toJson(writer, value_.consumed)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("StudyVerifyCaptureResponse").append(')')
    }
}
