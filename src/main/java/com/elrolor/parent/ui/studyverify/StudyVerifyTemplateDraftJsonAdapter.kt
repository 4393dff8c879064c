/*
 * Converts StudyVerifyTemplateDraft to and from JSON with Moshi, using one delegate adapter per
 * property type. fromJson starts each local at the data class default and overwrites it for each
 * key it recognises. It also records in a bitmask which defaulted properties were present. If all
 * were present, it calls the primary constructor directly; otherwise it calls Kotlin's synthetic
 * defaults constructor through cached reflection, so the class fills the gaps.
 */
package com.elrolor.parent.ui.studyverify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class StudyVerifyTemplateDraftJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StudyVerifyTemplateDraft>() {
    /**
     * The key order here sets the indexes that selectName returns and that the branches in
     * fromJson match, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "packageName", "appName",
        "roiLeft", "roiTop", "roiWidth", "roiHeight",
        "direction", "threshold", "rewardMinutes",
        "sampleValue", "referenceImage"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "roiLeft")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "threshold")
    /**
     * The boxed Int type lets sampleValue hold a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "sampleValue")

    @Volatile private var constructorRef: Constructor<StudyVerifyTemplateDraft>? = null

    override fun fromJson(reader: JsonReader): StudyVerifyTemplateDraft {
        // Locals start at the class defaults, while name and packageName start as null so that a
        // missing key can be detected after the loop.
        var id = 0L
        var name: String? = null
        var packageName: String? = null
        var appName = ""
        var roiLeft = 0.0
        var roiTop = 0.0
        var roiWidth = 1.0
        var roiHeight = 1.0
        var direction = "UP"
        var threshold = 1
        var rewardMinutes = 10
        var sampleValue: Int? = null
        var referenceImage = ""
        // One bit per property with a default value; cleared once the property has been read
        var mask = 0xFFFF

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Clearing bit 0 records that id was read; each later defaulted property clears
                // its own bit.
                0 -> { id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader); mask = mask and 0xFFFE }
                // No mask bit is cleared here because name has no default; a missing name is
                // caught after the loop instead.
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                2 -> packageName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("packageName", "packageName", reader)
                3 -> { appName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appName", "appName", reader); mask = mask and 0xFFF7 }
                4 -> { roiLeft = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("roiLeft", "roiLeft", reader); mask = mask and 0xFFEF }
                5 -> { roiTop = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("roiTop", "roiTop", reader); mask = mask and 0xFFDF }
                6 -> { roiWidth = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("roiWidth", "roiWidth", reader); mask = mask and 0xFFBF }
                7 -> { roiHeight = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("roiHeight", "roiHeight", reader); mask = mask and 0xFF7F }
                8 -> { direction = stringAdapter.fromJson(reader) ?: throw unexpectedNull("direction", "direction", reader); mask = mask and 0xFEFF }
                9 -> { threshold = intAdapter.fromJson(reader) ?: throw unexpectedNull("threshold", "threshold", reader); mask = mask and 0xFDFF }
                10 -> { rewardMinutes = intAdapter.fromJson(reader) ?: throw unexpectedNull("rewardMinutes", "rewardMinutes", reader); mask = mask and 0xFBFF }
                // This is the only property accepted as JSON null, and a null still clears its bit
                // as present.
                11 -> { sampleValue = nullableIntAdapter.fromJson(reader); mask = mask and 0xF7FF }
                12 -> { referenceImage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("referenceImage", "referenceImage", reader); mask = mask and 0xEFFF }
            }
        }
        reader.endObject()

        // Every property with a default value was present, so the primary constructor can be used
        if (mask == 0xE006) {
            // A key present with a null value already failed with unexpectedNull in the loop; an
            // absent name or packageName fails here with missingProperty.
            return StudyVerifyTemplateDraft(id, name ?: throw missingProperty("name", "name", reader), packageName ?: throw missingProperty("packageName", "packageName", reader), appName, roiLeft, roiTop, roiWidth, roiHeight, direction, threshold, rewardMinutes, sampleValue, referenceImage)
        }
        // The lookup matches Kotlin's defaults constructor: the thirteen properties, then an Int
        // bitmask and the marker type. Long and Double resolve to primitives, while sampleValue
        // uses the boxed Int.
        val ctor = constructorRef ?: StudyVerifyTemplateDraft::class.java.getDeclaredConstructor(
            Long::class.java, String::class.java, String::class.java, String::class.java,
            Double::class.java, Double::class.java, Double::class.java, Double::class.java,
            String::class.java, Int::class.java, Int::class.java, Int::class.javaObjectType,
            String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Set bits in mask tell the constructor to use the defaults for those arguments, so locals
        // for absent keys are ignored. The trailing null fills the marker slot.
        return ctor.newInstance(id, name ?: throw missingProperty("name", "name", reader),
            packageName ?: throw missingProperty("packageName", "packageName", reader), appName, roiLeft, roiTop, roiWidth, roiHeight,
            direction, threshold, rewardMinutes, sampleValue, referenceImage, mask, null)
    }

    /**
     * Writes all thirteen keys every time, including defaults, in the options order. A null value
     * throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: StudyVerifyTemplateDraft?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id"); longAdapter.toJson(writer, value_.id)
        writer.name("name"); stringAdapter.toJson(writer, value_.name)
        writer.name("packageName"); stringAdapter.toJson(writer, value_.packageName)
        writer.name("appName"); stringAdapter.toJson(writer, value_.appName)
        writer.name("roiLeft"); doubleAdapter.toJson(writer, value_.roiLeft)
        writer.name("roiTop"); doubleAdapter.toJson(writer, value_.roiTop)
        writer.name("roiWidth"); doubleAdapter.toJson(writer, value_.roiWidth)
        writer.name("roiHeight"); doubleAdapter.toJson(writer, value_.roiHeight)
        writer.name("direction"); stringAdapter.toJson(writer, value_.direction)
        writer.name("threshold"); intAdapter.toJson(writer, value_.threshold)
        writer.name("rewardMinutes"); intAdapter.toJson(writer, value_.rewardMinutes)
        writer.name("sampleValue"); nullableIntAdapter.toJson(writer, value_.sampleValue)
        writer.name("referenceImage"); stringAdapter.toJson(writer, value_.referenceImage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StudyVerifyTemplateDraft)"
}
