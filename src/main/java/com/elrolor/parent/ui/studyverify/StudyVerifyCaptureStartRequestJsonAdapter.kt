/*
 * Converts StudyVerifyCaptureStartRequest to and from JSON with the snake_case keys child_id,
 * action, package_name and app_name, all decoded by one string adapter. Only action and appName
 * have defaults, so only their branches clear mask bits. childId and packageName are required, and
 * their absence is checked after parsing on both construction paths. When both defaulted keys were
 * read, the constructor is called directly. Otherwise a cached reflective constructor receives the
 * mask and fills in the defaults.
 */
package com.elrolor.parent.ui.studyverify


import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class StudyVerifyCaptureStartRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StudyVerifyCaptureStartRequest>() {
    /**
     * The keys are the JSON names, not the Kotlin property names, and the branch numbers in
     * fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "child_id",
        "action",
        "package_name",
        "app_name"
    )
    /**
     * Every property is a String, so this single adapter serves all four.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "childId")

    @Volatile
    private var constructorRef: Constructor<StudyVerifyCaptureStartRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(StudyVerifyCaptureStartRequest)"

    override fun fromJson(reader: JsonReader): StudyVerifyCaptureStartRequest {
        reader.beginObject()
        var childId: String? = null
        var action: String? = null
        var packageName: String? = null
        var appName: String? = null
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // No mask bit is cleared for childId because it has no default; its absence is
                    // caught by the check after parsing instead.
                    childId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("childId", "child_id", reader)
                }
                1 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                    // This clears bit 1, which is the position of action among the constructor
                    // parameters.
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    packageName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("packageName", "package_name", reader)
                }
                3 -> {
                    appName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appName", "app_name", reader)
                    // This clears bit 3 for appName. Bits 0 and 2 belong to the required
                    // properties and are never touched.
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }

        reader.endObject()

        // Clearing bits 1 and 3 from -1 gives -1 - 2 - 8 = -11, so this holds only when both
        // action and app_name were read. For example, a body with only child_id, action and
        // package_name leaves bit 3 set, the mask is -3, and the reflective path runs.
        if (mask == -11) {
            return StudyVerifyCaptureStartRequest(
                childId = childId ?: throw Util.missingProperty("childId", "child_id", reader),
                action = action!!,
                packageName = packageName ?: throw Util.missingProperty("packageName", "package_name", reader),
                appName = appName!!
            )
        }

        // Properties absent from the JSON take the constructor defaults selected by the mask
        val localConstructor = constructorRef ?: run {
            // The parameters are four Strings, an int for the mask and Util.DEFAULT_CONSTRUCTOR_MARKER, matching the six
            // arguments passed to newInstance.
            val newConstructor = StudyVerifyCaptureStartRequest::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            constructorRef = newConstructor
            newConstructor
        }

        // The required properties are checked on this path too, so a missing child_id or
        // package_name throws before the constructor is ever called.
        val instance = localConstructor.newInstance(
            childId ?: throw Util.missingProperty("childId", "child_id", reader),
            action,
            packageName ?: throw Util.missingProperty("packageName", "package_name", reader),
            appName,
            mask,
            null
        )
        return instance!!
    }

    override fun toJson(writer: JsonWriter, value: StudyVerifyCaptureStartRequest?) {
        // A null value is rejected instead of being written.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The snake_case names from options are written so the output parses back through
        // fromJson. action and app_name are written even when they hold their default values.
        writer.name("child_id")
        stringAdapter.toJson(writer, value.childId)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("package_name")
        stringAdapter.toJson(writer, value.packageName)
        writer.name("app_name")
        stringAdapter.toJson(writer, value.appName)
        writer.endObject()
    }
}
