/*
 * Converts QuizImportSkippedItem to and from a JSON object keyed index, dedupe_key and reason.
 * fromJson reads the keys in any order and records in a bitmask which ones were present. It then
 * calls the plain constructor, or, when a key was absent, a cached reflective constructor that
 * fills in the defaults. toJson always writes all three keys in a fixed order. The type adapters
 * are built once per instance and reused on every call.
 */
package com.elrolor.parent.ui.quizimport

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizImportSkippedItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuizImportSkippedItem>() {

    /**
     * The name order fixes the indexes matched in fromJson: 0 is index, 1 is dedupe_key, 2 is
     * reason.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("index", "dedupe_key", "reason")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType ?: Int::class.java, emptySet(), "index")
    /**
     * Shared by dedupeKey and reason.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dedupeKey")

    /**
     * Filled on the first partial read and reused afterwards; two threads racing here only repeat
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<QuizImportSkippedItem>? = null

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(QuizImportSkippedItem)") }

    override fun fromJson(reader: JsonReader): QuizImportSkippedItem {
        var index = 0
        var dedupeKey: String? = null
        var reason: String? = null
        // Each property read clears its bit; -8 means all three were present
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default.
                    index = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    dedupeKey = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dedupeKey", "dedupe_key", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    reason = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()

        // Reading all three keys clears bits 1, 2 and 4, leaving -1 minus 7, which is -8. The
        // casts below then hold, because each bit is cleared only after a non-null value was
        // stored.
        if (mask0 == -8) {
            return QuizImportSkippedItem(index, dedupeKey as String, reason as String)
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val constructor = this.constructorRef
                ?: QuizImportSkippedItem::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set mask bits tell the constructor which arguments to replace with defaults. For
            // {"index":3} the mask is -2, so the null strings become empty; the trailing null
            // fills the marker slot.
            return constructor.newInstance(
                index, dedupeKey, reason, mask0, null
            )
        }
    }

    /**
     * Always writes every key, including values equal to their defaults.
     */
    override fun toJson(writer: JsonWriter, value: QuizImportSkippedItem?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("index")
        this.intAdapter.toJson(writer, value.index)
        writer.name("dedupe_key")
        this.stringAdapter.toJson(writer, value.dedupeKey)
        writer.name("reason")
        this.stringAdapter.toJson(writer, value.reason)
        writer.endObject()
    }
}
