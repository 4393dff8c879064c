/*
 * Converts QuizWrongItem to and from JSON field by field. Reading walks the object's keys and
 * matches each against the fixed name list in options. Each matched value goes into a local, and
 * that key's bit in mask0 is cleared. After the loop, the mask decides between the plain
 * constructor and Kotlin's defaults constructor. The typed adapters are built once, in the
 * constructor, from the passed-in instance and are shared by every call. The only state that
 * changes after construction is the cached defaults constructor.
 */
package com.elrolor.parent.ui.quizboard

import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizWrongItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuizWrongItem>() {
    /**
     * The order of these names fixes the branch numbers in b. The name at position n is handled by
     * case n and owns bit 1 shl n of mask0. A new field therefore needs its name appended here,
     * its own branch and bit, and a matching change to the all-present mask in the final check.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "answer_id",
            "round_id",
            "question_index",
            "question",
            "options",
            "child_answer",
            "correct_answer",
            "explanation",
            "bank_item_seq",
            "answered_at",
            "has_question",
            "post_reward_review_status",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "answerId",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "questionIndex",
        )

    /**
     * Shared by the five non-null String fields: question, childAnswer, correctAnswer, explanation
     * and answeredAt.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "question",
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "options",
        )

    /**
     * Built from the boxed Long class to match bankItemSeq's Long? type, unlike longAdapter, which
     * uses the primitive type.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "bankItemSeq",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "hasQuestion",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "postRewardReviewStatus",
        )

    @Volatile
    private var constructorRef: Constructor<QuizWrongItem>? = null

    override fun fromJson(reader: JsonReader): QuizWrongItem {
        // All bits start set, and each key read clears its own bit, so a set bit among the low
        // twelve marks a key absent from the JSON. The starting 0L, 0 and false values only fill
        // primitive slots for the reflective call, where the mask makes Kotlin use the declared
        // defaults instead.
        var `mask0` = -1
        var `answerId`: Long? = 0L
        var `roundId`: Long? = 0L
        var `questionIndex`: Int? = 0
        var `question_`: String? = null
        var `options_`: List<String>? = null
        var `childAnswer`: String? = null
        var `correctAnswer`: String? = null
        var `explanation`: String? = null
        var `bankItemSeq`: Long? = null
        var `answeredAt`: String? = null
        var `hasQuestion`: Boolean? = false
        var `postRewardReviewStatus`: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value; its bit is already cleared.
            when (reader.selectName(options)) {
                0 ->
                    {
                        // A JSON null for a non-null field throws here rather than falling back to
                        // the declared default; only a missing key gets the default.
                        `answerId` =
                            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answerId", "answer_id", reader)
                        `mask0` = `mask0` and 0x00000001.inv()
                    }

                1 ->
                    {
                        `roundId` =
                            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roundId", "round_id", reader)
                        `mask0` = `mask0` and 0x00000002.inv()
                    }

                2 ->
                    {
                        `questionIndex` =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionIndex", "question_index", reader)
                        `mask0` = `mask0` and 0x00000004.inv()
                    }

                3 ->
                    {
                        `question_` =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question", "question", reader)
                        `mask0` = `mask0` and 0x00000008.inv()
                    }

                4 ->
                    {
                        `options_` =
                            listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
                        `mask0` = `mask0` and 0x00000010.inv()
                    }

                5 ->
                    {
                        `childAnswer` =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childAnswer", "child_answer", reader)
                        `mask0` = `mask0` and 0x00000020.inv()
                    }

                6 ->
                    {
                        `correctAnswer` =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("correctAnswer", "correct_answer", reader)
                        `mask0` = `mask0` and 0x00000040.inv()
                    }

                7 ->
                    {
                        `explanation` =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("explanation", "explanation", reader)
                        `mask0` = `mask0` and 0x00000080.inv()
                    }

                8 ->
                    {
                        // Null is stored as is, with no throw, and the bit is still cleared. An
                        // explicit null therefore counts as present, which gives the same result
                        // because the declared default is also null.
                        `bankItemSeq` = nullableLongAdapter.fromJson(reader)
                        `mask0` = `mask0` and 0x00000100.inv()
                    }

                9 ->
                    {
                        `answeredAt` =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answeredAt", "answered_at", reader)
                        `mask0` = `mask0` and 0x00000200.inv()
                    }

                10 ->
                    {
                        `hasQuestion` =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasQuestion", "has_question", reader)
                        `mask0` = `mask0` and 0x00000400.inv()
                    }

                11 ->
                    {
                        `postRewardReviewStatus` = nullableStringAdapter.fromJson(reader)
                        `mask0` = `mask0` and 0x00000800.inv()
                    }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff000 is -1 with the low twelve bits cleared. It is reached only when every key was
        // seen, so every non-null local holds a read value and the !! below cannot fail.
        if (`mask0` == 0xfffff000.toInt()) {
            return QuizWrongItem(
                answerId = `answerId`!!,
                roundId = `roundId`!!,
                questionIndex = `questionIndex`!!,
                question = `question_`!!,
                options = `options_`!!,
                childAnswer = `childAnswer`!!,
                correctAnswer = `correctAnswer`!!,
                explanation = `explanation`!!,
                bankItemSeq = `bankItemSeq`,
                answeredAt = `answeredAt`!!,
                hasQuestion = `hasQuestion`!!,
                postRewardReviewStatus = `postRewardReviewStatus`,
            )
        } else {
            // Kotlin's defaults constructor takes the twelve fields, then an Int bit mask and one
            // trailing marker parameter. The listed types must match the declared parameter types
            // exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor =
                constructorRef ?: QuizWrongItem::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Example: JSON with only answer_id and question clears bits 0 and 3, leaving
            // 0xfffffff6. That differs from 0xfffff000, so this path runs. roundId, options and
            // every other parameter whose bit is still set take their declared defaults, such as 0
            // or an empty list. The nulls passed in those slots are ignored.
            return localConstructor.newInstance(
                `answerId`,
                `roundId`,
                `questionIndex`,
                `question_`,
                `options_`,
                `childAnswer`,
                `correctAnswer`,
                `explanation`,
                `bankItemSeq`,
                `answeredAt`,
                `hasQuestion`,
                `postRewardReviewStatus`,
                `mask0`,
                null,
            )
        }
    }

    /**
     * Writes all twelve fields in the order of options and under the same names b matches. Only
     * bankItemSeq and postRewardReviewStatus go through the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: QuizWrongItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answer_id")
        longAdapter.toJson(writer, value_.answerId)
        writer.name("round_id")
        longAdapter.toJson(writer, value_.roundId)
        writer.name("question_index")
        intAdapter.toJson(writer, value_.questionIndex)
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.name("options")
        listOfStringAdapter.toJson(writer, value_.options)
        writer.name("child_answer")
        stringAdapter.toJson(writer, value_.childAnswer)
        writer.name("correct_answer")
        stringAdapter.toJson(writer, value_.correctAnswer)
        writer.name("explanation")
        stringAdapter.toJson(writer, value_.explanation)
        writer.name("bank_item_seq")
        nullableLongAdapter.toJson(writer, value_.bankItemSeq)
        writer.name("answered_at")
        stringAdapter.toJson(writer, value_.answeredAt)
        writer.name("has_question")
        booleanAdapter.toJson(writer, value_.hasQuestion)
        writer.name("post_reward_review_status")
        nullableStringAdapter.toJson(writer, value_.postRewardReviewStatus)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact result length: 21 characters for the prefix with its parenthesis,
     * 13 for QuizWrongItem and 1 for the closing one.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("QuizWrongItem").append(')')
    }
}
