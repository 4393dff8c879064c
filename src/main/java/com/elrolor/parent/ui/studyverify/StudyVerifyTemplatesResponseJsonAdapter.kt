/*
 * Converts StudyVerifyTemplatesResponse to and from JSON with Moshi, handing the child_id number
 * and the templates list to adapters taken from the Moshi instance. fromJson walks the object's
 * keys by their index in options and records in a bitmask which fields appeared. It then builds
 * the object through the primary constructor, or through a reflective defaults-aware constructor
 * when a field was missing. toJson always writes both keys.
 */
package com.elrolor.parent.ui.studyverify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StudyVerifyTemplatesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<StudyVerifyTemplatesResponse>() {

    /**
     * The position of each name is what selectName returns, so 0 means child_id, 1 means
     * templates, and unknown keys give -1.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "child_id",
        "templates"
    )

    val childIdAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "childId"
    )

    val templatesAdapter: JsonAdapter<List<StudyVerifyTemplate>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, StudyVerifyTemplate::class.java),
         emptySet(),
        "templates")

     override fun toString(): String = "GeneratedJsonAdapter(" + "StudyVerifyTemplatesResponse" + ")"

    override fun fromJson(reader: JsonReader): StudyVerifyTemplatesResponse {
        var childId: Long? = 0L
        var templates: List<StudyVerifyTemplate>? = null
        // All bits start set, and reading a field clears its bit; a bit still set marks a
        // parameter that must take its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default value.
                    childId = childIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childId", "child_id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    templates = templatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templates", "templates", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: if only child_id is present, mask ends as 0xfffffffe, so the else branch runs
        // and templates becomes an empty list.
        return if (mask == 0xfffffffc.toInt()) {
            StudyVerifyTemplatesResponse(
                childId = childId!!,
                templates = templates!!
            )
        } else {
            // This constructor takes the mask and a marker after the fields; it is looked up once
            // and kept in the volatile field.
            var localConstructor = constructor
            if (localConstructor == null) {
                 localConstructor = StudyVerifyTemplatesResponse::class.java.getDeclaredConstructor(
                    java.lang.Long.TYPE, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructor = localConstructor
            }
             localConstructor.newInstance(childId, templates, mask, null)
        }
    }

     override fun toJson(writer: JsonWriter, value_: StudyVerifyTemplatesResponse?) {
        if (value_ == null) {
            // A null is refused here; nullSafe must wrap this adapter to write one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("child_id")
        childIdAdapter.toJson(writer, value_.childId)
        writer.name("templates")
        templatesAdapter.toJson(writer, value_.templates)
        writer.endObject()
    }

     @Volatile
    var constructor: Constructor<StudyVerifyTemplatesResponse>? = null
}
