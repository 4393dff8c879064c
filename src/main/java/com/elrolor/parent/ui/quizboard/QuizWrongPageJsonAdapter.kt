/*
 * Converts QuizWrongPage to and from JSON. Keys are matched by their position in options, and each
 * read clears one bit of mask0. After the loop, the mask chooses between the direct constructor
 * and Kotlin's defaults constructor. The items array goes to a list adapter built from the List
 * and QuizWrongItem types, while total, offset and limit share one Int adapter. Adapters are
 * created once per instance, and the cached constructor is the only state that changes later.
 */
package com.elrolor.parent.ui.quizboard

import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizWrongPageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuizWrongPage>() {
    /**
     * Positions here are the case numbers in b. For example, rich_ready at position 4 owns bit
     * 0x10 of mask0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "total",
            "offset",
            "limit",
            "items",
            "rich_ready",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "total",
        )

    /**
     * Built from a parameterized List of QuizWrongItem, so the element type is part of the lookup.
     */
    private val itemListAdapter: JsonAdapter<List<QuizWrongItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                QuizWrongItem::class.java,
            ),
            emptySet(),
            "items",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "richReady",
        )

    @Volatile
    private var constructorRef: Constructor<QuizWrongPage>? = null

    override fun fromJson(reader: JsonReader): QuizWrongPage {
        // Bit n stands for the n-th name in options. The starting zeros and false only fill
        // primitive slots and are overridden by defaults when their bits stay set.
        var `mask0` = -1
        var `total`: Int? = 0
        var `offset`: Int? = 0
        var `limit`: Int? = 0
        var `items`: List<QuizWrongItem>? = null
        var `richReady`: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    {
                        `total` =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "total",
                                "total",
                                reader,
                            )
                        `mask0` = `mask0` and 0x00000001.inv()
                    }

                1 ->
                    {
                        `offset` =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "offset",
                                "offset",
                                reader,
                            )
                        `mask0` = `mask0` and 0x00000002.inv()
                    }

                2 ->
                    {
                        `limit` =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "limit",
                                "limit",
                                reader,
                            )
                        `mask0` = `mask0` and 0x00000004.inv()
                    }

                3 ->
                    {
                        // A null items value throws instead of becoming an empty list; only a
                        // missing items key yields the empty default.
                        `items` =
                            itemListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "items",
                                "items",
                                reader,
                            )
                        `mask0` = `mask0` and 0x00000008.inv()
                    }

                4 ->
                    {
                        `richReady` =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "richReady",
                                "rich_ready",
                                reader,
                            )
                        `mask0` = `mask0` and 0x00000010.inv()
                    }

                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning all five keys were present. The
        // !! checks below then always succeed, because each branch either stored a non-null value
        // or threw.
        if (`mask0` == 0xffffffe0.toInt()) {
            return QuizWrongPage(
                total = `total`!!,
                offset = `offset`!!,
                limit = `limit`!!,
                items = `items`!!,
                richReady = `richReady`!!,
            )
        } else {
            // The parameter list is the five field types, an Int mask and a trailing marker type.
            // A mismatch makes the lookup throw NoSuchMethodException.
            val localConstructor =
                constructorRef ?: QuizWrongPage::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Example: JSON holding only total and items leaves mask 0xfffffff6. This constructor
            // then sets offset and limit to 0 and richReady to false, ignoring the passed locals
            // for those slots.
            return localConstructor.newInstance(
                `total`,
                `offset`,
                `limit`,
                `items`,
                `richReady`,
                `mask0`,
                null,
            )
        }
    }

    /**
     * Always writes all five keys in the order of options. A null page throws rather than
     * producing output.
     */
    override fun toJson(writer: JsonWriter, value_: QuizWrongPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.name("items")
        itemListAdapter.toJson(writer, value_.items)
        writer.name("rich_ready")
        booleanAdapter.toJson(writer, value_.richReady)
        writer.endObject()
    }

    /**
     * 35 equals the length of the prefix (21), QuizWrongPage (13) and the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("QuizWrongPage").append(')')
    }
}
