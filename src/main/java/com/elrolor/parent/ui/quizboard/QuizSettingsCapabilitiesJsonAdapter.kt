/*
 * Converts a JSON object to a QuizSettingsCapabilities and back, mapping thirteen snake_case keys
 * onto its constructor parameters. fromJson reads the object key by key and matches each key
 * against options to choose a branch. Each branch reads the value with one of five shared
 * sub-adapters and clears one bit in mask. When the object closes, the mask decides between two
 * constructors. If every key was present, the plain constructor is called. Otherwise a reflective
 * constructor, looked up once and kept in constructorCache, lets Kotlin fill in defaults for the
 * missing keys. toJson writes all thirteen keys back in the same order.
 */
package com.elrolor.parent.ui.quizboard

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizSettingsCapabilitiesJsonAdapter(moshi: Moshi) : JsonAdapter<QuizSettingsCapabilities>() {

    /**
     * The branch numbers in fromJson follow each name's position in this list, so 0 is version and
     * 12 is reward_round_usage. Inserting or reordering a name without renumbering the branches
     * would send values into the wrong fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "version",
        "membership_active",
        "membership_source",
        "plan_level",
        "rounds_per_day_max",
        "questions_per_round_max",
        "session_minutes_max",
        "round_settings_fixed",
        "mode_lock_available",
        "quiz_bank_batch_max",
        "quiz_bank_daily_max",
        "effective_settings",
        "reward_round_usage"
    )

    /**
     * The same Int adapter reads all six integer fields, even though the string argument names
     * only version.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "version")
    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "membershipActive")
    /**
     * This adapter is typed as nullable, so membership_source and plan_level, like the two nested
     * objects below, keep a JSON null as null instead of rejecting it.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "membershipSource")
    val effectiveSettingsAdapter: JsonAdapter<QuizEffectiveRewardSettings?> =
        moshi.adapter(QuizEffectiveRewardSettings::class.java, emptySet(), "effectiveSettings")
    val rewardRoundUsageAdapter: JsonAdapter<QuizRewardRoundUsage?> =
        moshi.adapter(QuizRewardRoundUsage::class.java, emptySet(), "rewardRoundUsage")


    @Volatile
    var constructorCache: Constructor<QuizSettingsCapabilities>? = null

    override fun fromJson(reader: JsonReader): QuizSettingsCapabilities {
        reader.beginObject()

        // The non-null starting values are placeholders. They go to the reflective constructor for
        // absent keys, where the set mask bit makes Kotlin use the declared default. They also
        // mean the !! calls below never throw.
        var version: Int? = 0
        var membershipActive: Boolean? = false
        var membershipSource: String? = null
        var planLevel: String? = null
        var roundsPerDayMax: Int? = 0
        var questionsPerRoundMax: Int? = 0
        var sessionMinutesMax: Int? = 0
        var roundSettingsFixed: Boolean? = false
        var modeLockAvailable: Boolean? = false
        var quizBankBatchMax: Int? = 0
        var quizBankDailyMax: Int? = 0
        var effectiveSettings: QuizEffectiveRewardSettings? = null
        var rewardRoundUsage: QuizRewardRoundUsage? = null
        // The mask starts with all 32 bits set. Reading field i clears bit i, so a low bit that is
        // still set marks a field that never appeared. A repeated key overwrites the earlier value
        // and clears the same bit again.
        var mask = -1
        while (reader.hasNext()) {
            // A key that matches no name yields -1. Its name and its whole value, nested or not,
            // are skipped, so unknown keys never fail the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a primitive field becomes a thrown missingProperty
                    // error carrying both the Kotlin and JSON names. It never falls back to a
                    // default.
                    version = intAdapter.fromJson(reader) ?: throw Util.missingProperty("version", "version", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    membershipActive = booleanAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("membershipActive", "membership_active", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    // A null result still clears bit 2, so an explicit JSON null overrides any
                    // default the constructor declares for this parameter.
                    membershipSource = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    planLevel = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    roundsPerDayMax =
                        intAdapter.fromJson(reader) ?: throw Util.missingProperty("roundsPerDayMax", "rounds_per_day_max", reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    questionsPerRoundMax = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("questionsPerRoundMax", "questions_per_round_max", reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    sessionMinutesMax = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("sessionMinutesMax", "session_minutes_max", reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    roundSettingsFixed = booleanAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("roundSettingsFixed", "round_settings_fixed", reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    modeLockAvailable = booleanAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("modeLockAvailable", "mode_lock_available", reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    quizBankBatchMax = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("quizBankBatchMax", "quiz_bank_batch_max", reader)
                    mask = mask and 512.inv()
                }

                10 -> {
                    quizBankDailyMax = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("quizBankDailyMax", "quiz_bank_daily_max", reader)
                    mask = mask and 1024.inv()
                }

                11 -> {
                    effectiveSettings = effectiveSettingsAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }

                12 -> {
                    rewardRoundUsage = rewardRoundUsageAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 is the starting -1 with exactly the low 13 bits cleared, one per field. For
        // example, a payload lacking plan_level and reward_round_usage leaves bits 3 (8) and 12
        // (4096) set. That gives 0xfffff008, so this check fails and the reflective path runs.
        if (mask == 0xffffe000.toInt()) {
            // All parameters with defaults are provided, so we can use the single non-default constructor else we'll use the reflection constructor to emulate Kotlin and ignore ones where there are defaults provided instead of null
            return QuizSettingsCapabilities(
                version = version!!,
                membershipActive = membershipActive!!,
                membershipSource = membershipSource,
                planLevel = planLevel,
                roundsPerDayMax = roundsPerDayMax!!,
                questionsPerRoundMax = questionsPerRoundMax!!,
                sessionMinutesMax = sessionMinutesMax!!,
                roundSettingsFixed = roundSettingsFixed!!,
                modeLockAvailable = modeLockAvailable!!,
                quizBankBatchMax = quizBankBatchMax!!,
                quizBankDailyMax = quizBankDailyMax!!,
                effectiveSettings = effectiveSettings,
                rewardRoundUsage = rewardRoundUsage
            )
        }

        @Suppress("UNCHECKED_CAST")
        return this.constructorCache.let {
            // The parameter list must mirror the constructor: the thirteen field types in
            // declaration order, then one Int for the mask, then the marker type. That is the
            // shape Kotlin gives its synthetic constructor that applies defaults. Adding, removing
            // or reordering a field means changing this list, the newInstance arguments and the
            // mask constant together.
            it ?: QuizSettingsCapabilities::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                QuizEffectiveRewardSettings::class.java,
                QuizRewardRoundUsage::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorCache = it }
        }.newInstance(
            version,
            membershipActive,
            membershipSource,
            planLevel,
            roundsPerDayMax,
            questionsPerRoundMax,
            sessionMinutesMax,
            roundSettingsFixed,
            modeLockAvailable,
            quizBankBatchMax,
            quizBankDailyMax,
            effectiveSettings,
            rewardRoundUsage,
            mask,
            null
        )
    }

    /**
     * Writes every key unconditionally, in options order, through the same sub-adapters fromJson
     * uses. A null top-level value throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: QuizSettingsCapabilities?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("membership_active")
        booleanAdapter.toJson(writer, value_.membershipActive)
        writer.name("membership_source")
        stringAdapter.toJson(writer, value_.membershipSource)
        writer.name("plan_level")
        stringAdapter.toJson(writer, value_.planLevel)
        writer.name("rounds_per_day_max")
        intAdapter.toJson(writer, value_.roundsPerDayMax)
        writer.name("questions_per_round_max")
        intAdapter.toJson(writer, value_.questionsPerRoundMax)
        writer.name("session_minutes_max")
        intAdapter.toJson(writer, value_.sessionMinutesMax)
        writer.name("round_settings_fixed")
        booleanAdapter.toJson(writer, value_.roundSettingsFixed)
        writer.name("mode_lock_available")
        booleanAdapter.toJson(writer, value_.modeLockAvailable)
        writer.name("quiz_bank_batch_max")
        intAdapter.toJson(writer, value_.quizBankBatchMax)
        writer.name("quiz_bank_daily_max")
        intAdapter.toJson(writer, value_.quizBankDailyMax)
        writer.name("effective_settings")
        effectiveSettingsAdapter.toJson(writer, value_.effectiveSettings)
        writer.name("reward_round_usage")
        rewardRoundUsageAdapter.toJson(writer, value_.rewardRoundUsage)
        writer.endObject()
    }

    /**
     * The capacity 46 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(QuizSettingsCapabilities)")
    }
}
