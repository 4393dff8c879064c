/*
 * Reads and writes MemberExchangePreview with Moshi. Every constructor parameter has a default, so
 * each of the five keys clears its own mask bit, 0x1 through 0x10, when read. An object with all
 * five keys is built through the primary constructor. Anything less goes through a cached
 * reflective default-arguments constructor that receives the mask. No key is required, so
 * missingProperty never occurs. A JSON null on a non-null key still throws unexpectedNull.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MemberExchangePreviewJsonAdapter(moshi: Moshi) : JsonAdapter<MemberExchangePreview>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "card_type",
        "is_release_cohort_card",
        "requires_consent",
        "release_cohort",
        "disclosure",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "card_type")

    /**
     * One adapter serves both boolean keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isReleaseCohortCard")

    private val releaseCohortPreviewAdapter: JsonAdapter<ReleaseCohortPreview?> =
        moshi.adapter(ReleaseCohortPreview::class.java, emptySet(), "releaseCohort")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "disclosure")

    @Volatile
    private var cachedConstructor: Constructor<MemberExchangePreview>? = null

    override fun fromJson(reader: JsonReader): MemberExchangePreview {
        reader.beginObject()
        var cardType: String? = null
        // Both flags start as false because newInstance cannot pass null into their primitive
        // boolean parameters.
        var isReleaseCohortCard: Boolean? = false
        var requiresConsent: Boolean? = false
        var releaseCohort: ReleaseCohortPreview? = null
        var disclosure: List<String>? = null
        var mask: Int = -0x1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cardType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("card_type", "card_type", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    isReleaseCohortCard = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isReleaseCohortCard", "is_release_cohort_card", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    requiresConsent = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("requiresConsent", "requires_consent", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    // A JSON null is kept as null, and bit 0x8 still records that the key was
                    // present.
                    releaseCohort = releaseCohortPreviewAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    disclosure = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("disclosure", "disclosure", reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()

        // -0x20 is -1 with the low five bits cleared. Example: {} leaves the mask at -1, so the
        // constructor supplies an empty card_type, false flags, a null cohort and an empty list.
        if (mask == -0x20) {
            return MemberExchangePreview(
                card_type = cardType as String,
                isReleaseCohortCard = isReleaseCohortCard!!,
                requiresConsent = requiresConsent!!,
                releaseCohort = releaseCohort,
                disclosure = disclosure as List<String>,
            )
        }

        var constructor = cachedConstructor
        if (constructor == null) {
            constructor = MemberExchangePreview::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                ReleaseCohortPreview::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            cachedConstructor = constructor
        }

        // cardType or disclosure may still be null here. That works because they are reference
        // parameters whose set mask bits make the constructor use defaults instead. The final null
        // fills the marker slot.
        val passedValues: Array<Any?> = arrayOf(
            cardType,
            isReleaseCohortCard,
            requiresConsent,
            releaseCohort,
            disclosure,
            mask,
            null,
        )

        val instance = constructor.newInstance(*passedValues)
        return instance
    }

    /**
     * Keys are written by their JSON names, so output parses back through fromJson. A null value
     * throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MemberExchangePreview?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_type")
        stringAdapter.toJson(writer, value_.card_type)
        writer.name("is_release_cohort_card")
        booleanAdapter.toJson(writer, value_.isReleaseCohortCard)
        writer.name("requires_consent")
        booleanAdapter.toJson(writer, value_.requiresConsent)
        writer.name("release_cohort")
        releaseCohortPreviewAdapter.toJson(writer, value_.releaseCohort)
        writer.name("disclosure")
        listOfStringAdapter.toJson(writer, value_.disclosure)
        writer.endObject()
    }

    /**
     * 43 is the exact result length: 21 for the prefix, 21 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MemberExchangePreview").append(')')
    }
}
