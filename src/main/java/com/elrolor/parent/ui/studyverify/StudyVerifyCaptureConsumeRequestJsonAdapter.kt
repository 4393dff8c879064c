/*
 * Converts StudyVerifyCaptureConsumeRequest to and from JSON with Moshi. fromJson reads the three
 * keys in any order, skips unknown keys and rejects explicit nulls. childId and sessionId must be
 * present, while a missing action falls back to the constructor default. A bit mask records which
 * defaulted parameters were read, and it decides between the plain constructor and Kotlin's
 * default-argument constructor, which is reached by reflection. toJson always writes all three
 * keys, including action.
 */
package com.elrolor.parent.ui.studyverify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StudyVerifyCaptureConsumeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StudyVerifyCaptureConsumeRequest>() {
    /**
     * The key order here fixes the indices that selectName returns: 0 for child_id, 1 for action
     * and 2 for session_id; keys that match none give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("child_id",
            "action", "session_id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "childId")

    /**
     * Caches the reflective constructor lookup after its first use; volatile makes the cached
     * value visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StudyVerifyCaptureConsumeRequest>? = null

    override fun fromJson(reader: JsonReader): StudyVerifyCaptureConsumeRequest {
        var childId: String? = null
        var action: String? = null
        var sessionId: String? = null
        // All bits set means every defaulted parameter is still missing; bit 1 (value 2) belongs
        // to action, the only parameter with a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> childId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childId", "child_id", reader)
                1 -> {
                    action = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                    // Clearing bit 1 marks action as supplied, so the mask goes from -1 to
                    // 0xfffffffd.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> sessionId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "session_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when action was read, so every value is known and the plain constructor can
        // be called; action!! cannot fail here.
        if (mask0 == 0xfffffffd.toInt()) {
            return StudyVerifyCaptureConsumeRequest(
                        childId = childId ?: throw Util.missingProperty("childId", "child_id", reader),
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
                action = action!!
            )
        }
        // Otherwise action was missing, and Kotlin's default-argument constructor takes the three
        // values, the mask and a marker; the set bit tells it to ignore the null action and use
        // "consume".
        val localConstructor = this.constructorRef ?: StudyVerifyCaptureConsumeRequest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For {"child_id":"7","session_id":"s"}, mask0 stays -1 and the result has action
        // "consume"; a missing child_id or session_id still throws.
        return localConstructor.newInstance(childId
                    ?: throw Util.missingProperty("childId", "child_id", reader), action, sessionId?:
                    throw Util.missingProperty("sessionId", "session_id", reader), mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: StudyVerifyCaptureConsumeRequest?) {
        if (value_ == null) {
            // Null input is refused; the caller must wrap the adapter with nullSafe() to write
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("child_id")
        this.stringAdapter.toJson(writer, value_.childId)
        writer.name("action")
        this.stringAdapter.toJson(writer, value_.action)
        writer.name("session_id")
        this.stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("StudyVerifyCaptureConsumeRequest").append(')')
    }
}
