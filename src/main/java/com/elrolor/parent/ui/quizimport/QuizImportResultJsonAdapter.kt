/*
 * Converts QuizImportResult to and from JSON with Moshi, using one shared adapter per value type,
 * resolved once from the given Moshi instance. fromJson reads the object key by key and matches
 * each name against the options table. A name's index in that table picks both the when branch and
 * the mask bit cleared once the field is read. When all 22 fields are present, the primary
 * constructor is called directly. Otherwise a cached reflective constructor fills the remaining
 * fields from their Kotlin defaults. toJson writes every field back under the same keys, so its
 * output decodes through fromJson with no default taken.
 */
package com.elrolor.parent.ui.quizimport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elrolor.parent.ui.quizbankshare.QuizBankCard
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * ADAPTER: JSON 解析产物
 * Purpose: 对 data class QuizImportResult 的字段生成式快速适配器。
 */
class QuizImportResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuizImportResult>() {

    /**
     * Index order here is a contract. Index n is handled by branch n and clears mask bit n, and
     * the constructor takes the fields in the same order. For example, "bank_id" is index 1, so it
     * clears bit 1 with 0xFFFFFFFD. A new field needs its name, branch, bit and parameter type
     * added at matching positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accepted",
        "bank_id",
        "revision",
        "total",
        "inserted",
        "skipped",
        "skipped_items",
        "child_id",
        "title",
        "source_count",
        "importable_count",
        "imported_count",
        "batch_size",
        "batch_max",
        "daily_used",
        "daily_remaining",
        "resets_at",
        "preview_token",
        "requires_confirmation",
        "error_code",
        "reason",
        "card"
    )

    /**
     * One adapter serves both Boolean fields, accepted and requiresConfirmation. The "accepted"
     * label only names the lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "accepted"
    )

    /**
     * Shared by bankId, revision and childId; the label names only the first.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "bankId"
    )

    /**
     * Shared by all nine Int fields. The primitive type means a JSON null is reported as null and
     * then rejected by the branches below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "total"
    )

    /**
     * The parameterized List type lets Moshi decode each element as QuizImportSkippedItem.
     */
    private val listAdapter: JsonAdapter<List<QuizImportSkippedItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, QuizImportSkippedItem::class.java),
        emptySet(),
        "skippedItems"
    )

    /**
     * Shared by title, resetsAt, previewToken, errorCode and reason.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * Card is the only field that may be null, so its result is stored without a null check.
     */
    private val cardAdapter: JsonAdapter<QuizBankCard?> = moshi.adapter(
        QuizBankCard::class.java,
        emptySet(),
        "card"
    )

    @Volatile
    private var cachedConstructor: Constructor<QuizImportResult>? = null

    /**
     * The reader must be positioned at a JSON object, or beginObject throws. The locals start at
     * the same values as the data class defaults.
     */
    override fun fromJson(reader: JsonReader): QuizImportResult? {
        reader.beginObject()
        var accepted = false
        var bankId = 0L
        var revision = 0L
        var total = 0
        var inserted = 0
        var skipped = 0
        var skippedItems: List<QuizImportSkippedItem> = emptyList()
        var childId = 0L
        var title = ""
        var sourceCount = 0
        var importableCount = 0
        var importedCount = 0
        var batchSize = 0
        var batchMax = 0
        var dailyUsed = 0
        var dailyRemaining = 0
        var resetsAt = ""
        var previewToken = ""
        var requiresConfirmation = false
        var errorCode = ""
        var reason = ""
        var card: QuizBankCard? = null
        // Each bit still set marks a field absent from the JSON, to be filled from its default.
        var mask = -1

        while (reader.hasNext()) {
            // selectName returns the options index of the next name, or -1 for any name not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their value, whatever its shape. Extra server
                    // fields therefore do not fail the decode.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a non-nullable field throws a JsonDataException naming
                // both the property and the JSON key. Clearing bit 0 turns -1 into 0xFFFFFFFE.
                0 -> {
                    accepted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accepted", "accepted", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                // bankId, revision and childId all decode through longAdapter.
                1 -> {
                    bankId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bankId", "bank_id", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    revision = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("revision", "revision", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    inserted = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("inserted", "inserted", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    skipped = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("skipped", "skipped", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                // Element decoding is delegated to listAdapter, so a malformed skipped item fails
                // the whole decode.
                6 -> {
                    skippedItems = listAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("skippedItems", "skipped_items", reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }

                // If child_id is absent, childId stays 0, and matchesChild then rejects every
                // child.
                7 -> {
                    childId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("childId", "child_id", reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }

                // A repeated key overwrites the earlier value, and clearing its bit again has no
                // further effect.
                8 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    sourceCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sourceCount", "source_count", reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    importableCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("importableCount", "importable_count", reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    importedCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("importedCount", "imported_count", reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    batchSize = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("batchSize", "batch_size", reader)
                    mask = mask and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    batchMax = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("batchMax", "batch_max", reader)
                    mask = mask and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    dailyUsed = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dailyUsed", "daily_used", reader)
                    mask = mask and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    dailyRemaining = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dailyRemaining", "daily_remaining", reader)
                    mask = mask and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    resetsAt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resetsAt", "resets_at", reader)
                    mask = mask and 0xFFFEFFFF.toInt()
                }

                // An absent preview_token leaves an empty string, which isImportable treats as
                // blank.
                17 -> {
                    previewToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("previewToken", "preview_token", reader)
                    mask = mask and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    requiresConfirmation = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("requiresConfirmation", "requires_confirmation", reader)
                    mask = mask and 0xFFFBFFFF.toInt()
                }

                19 -> {
                    errorCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorCode", "error_code", reader)
                    mask = mask and 0xFFF7FFFF.toInt()
                }

                20 -> {
                    reason = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reason", "reason", reader)
                    mask = mask and 0xFFEFFFFF.toInt()
                }

                // A JSON null is kept as null. It still clears bit 21, so "card": null counts as
                // present.
                21 -> {
                    card = cardAdapter.fromJson(reader)
                    mask = mask and 0xFFDFFFFF.toInt()
                }
            }
        }
        // Consumes the closing brace so the reader can continue past this object.
        reader.endObject()
        // 0xFFC00000 is -1 with the low 22 bits cleared, meaning every field was read. If only
        // "reason" is missing, bit 20 stays set, the mask is 0xFFD00000, and the reflective path
        // runs.
        if (mask == 0xFFC00000.toInt()) {
            return QuizImportResult(
                accepted = accepted,
                bankId = bankId,
                revision = revision,
                total = total,
                inserted = inserted,
                skipped = skipped,
                skippedItems = skippedItems,
                childId = childId,
                title = title,
                sourceCount = sourceCount,
                importableCount = importableCount,
                importedCount = importedCount,
                batchSize = batchSize,
                batchMax = batchMax,
                dailyUsed = dailyUsed,
                dailyRemaining = dailyRemaining,
                resetsAt = resetsAt,
                previewToken = previewToken,
                requiresConfirmation = requiresConfirmation,
                errorCode = errorCode,
                reason = reason,
                card = card
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = cachedConstructor
                ?: run {
                    // These are the 22 field types in declaration order, followed by the Int mask
                    // and DefaultConstructorMarker. This is the shape of the constructor Kotlin
                    // emits for a class with default parameter values. Any mismatch makes
                    // getDeclaredConstructor throw NoSuchMethodException.
                    val parameterTypes = arrayOf(
                        Boolean::class.javaPrimitiveType!!,
                        Long::class.javaPrimitiveType!!,
                        Long::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        List::class.java,
                        Long::class.javaPrimitiveType!!,
                        String::class.java,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType!!,
                        String::class.java,
                        String::class.java,
                        QuizBankCard::class.java,
                        Int::class.javaPrimitiveType!!,
                        DefaultConstructorMarker::class.java
                    )
                    // The constructor is stored only after it is found, so a failed lookup is
                    // retried on the next decode.
                    QuizImportResult::class.java.getDeclaredConstructor(*parameterTypes).also {
                        cachedConstructor = it
                    }
                }
            // Each set bit in mask tells the defaults constructor to ignore the passed value and
            // use the declared default. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                accepted,
                bankId,
                revision,
                total,
                inserted,
                skipped,
                skippedItems,
                childId,
                title,
                sourceCount,
                importableCount,
                importedCount,
                batchSize,
                batchMax,
                dailyUsed,
                dailyRemaining,
                resetsAt,
                previewToken,
                requiresConfirmation,
                errorCode,
                reason,
                card,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws at once instead of writing JSON null. Callers that need null must wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: QuizImportResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, defaults included, in declaration order. Decoding the output
        // always takes the direct-constructor path.
        writer.beginObject()
        writer.name("accepted")
        booleanAdapter.toJson(writer, value.accepted)
        writer.name("bank_id")
        longAdapter.toJson(writer, value.bankId)
        writer.name("revision")
        longAdapter.toJson(writer, value.revision)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("inserted")
        intAdapter.toJson(writer, value.inserted)
        writer.name("skipped")
        intAdapter.toJson(writer, value.skipped)
        writer.name("skipped_items")
        listAdapter.toJson(writer, value.skippedItems)
        writer.name("child_id")
        longAdapter.toJson(writer, value.childId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("source_count")
        intAdapter.toJson(writer, value.sourceCount)
        writer.name("importable_count")
        intAdapter.toJson(writer, value.importableCount)
        writer.name("imported_count")
        intAdapter.toJson(writer, value.importedCount)
        writer.name("batch_size")
        intAdapter.toJson(writer, value.batchSize)
        writer.name("batch_max")
        intAdapter.toJson(writer, value.batchMax)
        writer.name("daily_used")
        intAdapter.toJson(writer, value.dailyUsed)
        writer.name("daily_remaining")
        intAdapter.toJson(writer, value.dailyRemaining)
        writer.name("resets_at")
        stringAdapter.toJson(writer, value.resetsAt)
        writer.name("preview_token")
        stringAdapter.toJson(writer, value.previewToken)
        writer.name("requires_confirmation")
        booleanAdapter.toJson(writer, value.requiresConfirmation)
        writer.name("error_code")
        stringAdapter.toJson(writer, value.errorCode)
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.name("card")
        // Serialization of a null card is left to cardAdapter and the writer's null settings.
        cardAdapter.toJson(writer, value.card)
        writer.endObject()
    }

    /**
     * This label only identifies the adapter in logs and error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(QuizImportResult)"
    }
}
