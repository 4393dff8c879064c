/*
 * Converts StudyVerifyCaptureSession objects to and from JSON objects keyed by their camelCase
 * property names. fromJson reads the keys and decodes each one through one of five value adapters,
 * which are built once from the Moshi instance. It also records in an int mask which of the
 * fifteen properties it has seen. When all fifteen were read, it calls the constructor directly.
 * Otherwise it uses a constructor found by reflection that takes the mask as an extra argument,
 * and that constructor is cached in constructorRef after the first lookup. toJson writes every
 * property back in a fixed order with the same adapters.
 */
package com.elrolor.parent.ui.studyverify


import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class StudyVerifyCaptureSessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StudyVerifyCaptureSession>() {
    /**
     * The names here are the JSON keys, and their positions are the branch numbers in fromJson.
     * Adding, removing or reordering a name therefore means renumbering those branches and their
     * mask bits to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sessionId",
        "childUserId",
        "parentUserId",
        "packageName",
        "appName",
        "status",
        "roiLeft",
        "roiTop",
        "roiWidth",
        "roiHeight",
        "sampleValue",
        "referenceImage",
        "createdAt",
        "updatedAt",
        "expired"
    )

    /**
     * Each value type has one adapter that serves every property of that type. The name passed in
     * is only that of the first property using it; for example, longAdapter also decodes
     * parentUserId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "childUserId")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "roiLeft")
    /**
     * This adapter uses the boxed Int type because sampleValue is the only nullable property, and
     * its branch accepts a null result instead of throwing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "sampleValue")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "expired")

    /**
     * The field is volatile so that a constructor stored by one thread is seen by the others. A
     * race between threads at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StudyVerifyCaptureSession>? = null

    override fun toString(): String = "GeneratedJsonAdapter(StudyVerifyCaptureSession)"

    override fun fromJson(reader: JsonReader): StudyVerifyCaptureSession {
        reader.beginObject()
        // The non-null properties start as null, zero or false here, and they hold real values
        // only once their branch has run. The mask, not these values, tells the end of the method
        // which keys were present.
        var sessionId: String? = null
        var childUserId = 0L
        var parentUserId = 0L
        var packageName: String? = null
        var appName: String? = null
        var status: String? = null
        var roiLeft = 0.0
        var roiTop = 0.0
        var roiWidth = 0.0
        var roiHeight = 0.0
        var sampleValue: Int? = null
        var referenceImage: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var expired = false
        // All 32 bits start set, and branch i clears bit i. After every key has been read, bits 0
        // to 14 are clear and bits 15 to 31 remain, giving 0xFFFF8000.
        var mask = -1

        while (reader.hasNext()) {
            // Branches 0 to 14 match the position of each name in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null from the adapter throws here, so a key that was read never leaves a
                    // non-null variable null. The mask bit is cleared only after a value has been
                    // accepted.
                    sessionId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                    // 0xFFFFFFFE is the complement of 1 and clears bit 0. Each later branch clears
                    // the next bit; for example, branch 6 uses 0xFFFFFFBF, the complement of 64.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    childUserId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("childUserId", "childUserId", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    parentUserId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("parentUserId", "parentUserId", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    packageName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("packageName", "packageName", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    appName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appName", "appName", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    status = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    roiLeft = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roiLeft", "roiLeft", reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    roiTop = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roiTop", "roiTop", reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    roiWidth = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roiWidth", "roiWidth", reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    roiHeight = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roiHeight", "roiHeight", reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    // There is no null check here: a null sampleValue is accepted and still clears
                    // bit 10, so an explicit null counts as present.
                    sampleValue = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    referenceImage = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("referenceImage", "referenceImage", reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    createdAt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    mask = mask and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                    mask = mask and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    expired = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expired", "expired", reader)
                    mask = mask and 0xFFFFBFFF.toInt()
                }
            }
        }

        reader.endObject()

        // This holds only when all fifteen low bits were cleared. For example, if expired is
        // missing, bit 14 stays set, the mask is 0xFFFFC000, and the reflective branch below runs
        // instead.
        if (mask == 0xFFFF8000.toInt()) {
            // Every branch has run when this point is reached, and each non-null branch either
            // assigned a value or threw, so the !! assertions below cannot fail.
            return StudyVerifyCaptureSession(
                sessionId = sessionId!!,
                childUserId = childUserId,
                parentUserId = parentUserId,
                packageName = packageName!!,
                appName = appName!!,
                status = status!!,
                roiLeft = roiLeft,
                roiTop = roiTop,
                roiWidth = roiWidth,
                roiHeight = roiHeight,
                sampleValue = sampleValue,
                referenceImage = referenceImage!!,
                createdAt = createdAt!!,
                updatedAt = updatedAt!!,
                expired = expired
            )
        } else {
            // Properties absent from the JSON take the constructor defaults selected by the mask
            val localConstructor = constructorRef ?: run {
                // The parameter list is the fifteen property types in declaration order, followed
                // by a primitive int for the mask and then Util.DEFAULT_CONSTRUCTOR_MARKER. It must stay in step with the
                // arguments passed to newInstance below.
                val newConstructor = StudyVerifyCaptureSession::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                // The constructor is stored only after a successful lookup, so a lookup that fails
                // is tried again on the next call.
                constructorRef = newConstructor
                newConstructor
            }

            // Variables for missing keys are passed as null, 0, 0.0 or false, together with the
            // mask. The trailing null fills the Util.DEFAULT_CONSTRUCTOR_MARKER parameter.
            val instance = localConstructor.newInstance(
                sessionId,
                childUserId,
                parentUserId,
                packageName,
                appName,
                status,
                roiLeft,
                roiTop,
                roiWidth,
                roiHeight,
                sampleValue,
                referenceImage,
                createdAt,
                updatedAt,
                expired,
                mask,
                null
            )
            return instance!!
        }
    }

    override fun toJson(writer: JsonWriter, value: StudyVerifyCaptureSession?) {
        // A null session is rejected instead of being written, and the message points callers to
        // nullSafe for nullable values.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All fifteen properties are written in the same order as options, using the keys that
        // fromJson looks up, so a session written here can be read back by this adapter.
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("childUserId")
        longAdapter.toJson(writer, value.childUserId)
        writer.name("parentUserId")
        longAdapter.toJson(writer, value.parentUserId)
        writer.name("packageName")
        stringAdapter.toJson(writer, value.packageName)
        writer.name("appName")
        stringAdapter.toJson(writer, value.appName)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("roiLeft")
        doubleAdapter.toJson(writer, value.roiLeft)
        writer.name("roiTop")
        doubleAdapter.toJson(writer, value.roiTop)
        writer.name("roiWidth")
        doubleAdapter.toJson(writer, value.roiWidth)
        writer.name("roiHeight")
        doubleAdapter.toJson(writer, value.roiHeight)
        writer.name("sampleValue")
        nullableIntAdapter.toJson(writer, value.sampleValue)
        writer.name("referenceImage")
        stringAdapter.toJson(writer, value.referenceImage)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("expired")
        booleanAdapter.toJson(writer, value.expired)
        writer.endObject()
    }
}
