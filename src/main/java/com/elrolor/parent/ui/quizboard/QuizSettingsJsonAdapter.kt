/*
 * Converts QuizSettings to and from a JSON object with snake_case keys, accepting keys in any
 * order when reading and writing all twenty in one fixed order. fromJson matches each key against
 * options to get an index, reads the value with the adapter for its type, and clears that
 * property's bit in mask0. Once the object closes, the mask decides between calling the primary
 * constructor and calling the reflective defaults constructor. The per-type adapters and options
 * are built once per instance from the given Moshi. The reflective constructor is looked up on
 * first need and cached in constructorRef.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * One instance can serve many calls, because its only mutable state is the cached constructor.
 */
class QuizSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<QuizSettings>() {

    /**
     * The reader must be positioned at a JSON object, or beginObject throws. An explicit null is
     * rejected for the seventeen non-nullable properties, while caps, capabilities and error_code
     * accept null. The method never returns null.
     */
    override fun fromJson(reader: JsonReader): QuizSettings? {
        reader.beginObject()
        var childId: String? = null
        // A property that was read never keeps these 0 and false starting values. They exist
        // because newInstance cannot pass null into a primitive parameter, so every primitive slot
        // needs a boxed value even when its bit says the default applies.
        var dailyMinutes: Int? = 0
        var sessionMinutes: Int? = 0
        var questionsPerRound: Int? = 0
        var roundsPerDay: Int? = 0
        var passRatio: Double? = 0.0
        var playMode: String? = null
        var extraEnabled: Boolean? = false
        var wrongThreshold: Int? = 0
        var extraQuestions: Int? = 0
        var allDay: Boolean? = false
        var windowStart: String? = null
        var windowEnd: String? = null
        var spacedRepetitionEnabled: Boolean? = false
        var entryEnabled: Boolean? = false
        var modeLocked: Boolean? = false
        var version: Int? = 0
        var caps: QuizSettingsCaps? = null
        var capabilities: QuizSettingsCapabilities? = null
        var errorCode: String? = null
        // One bit per property; a bit is cleared once that property has been read
        var mask0 = -1
        // Keys may arrive in any order. A repeated key is read again, the later value wins, and
        // its bit is simply cleared a second time.
        while (reader.hasNext()) {
            // selectName returns the key's position within options, so the branch numbers below
            // must follow the order of names in options exactly.
            when (reader.selectName(options)) {
                0 -> {
                    // childIdAdapter is the shared String adapter. For a JSON null it returns
                    // null, and unexpectedNull then throws, naming both the Kotlin property and
                    // the JSON key.
                    childId = childIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "childId",
                        "child_id",
                        reader
                    )
                    // Bit n stands for the property at index n in options. For example, reading
                    // rounds_per_day (index 4) clears 0x10.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    dailyMinutes = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "dailyMinutes",
                        "daily_minutes",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    sessionMinutes = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "sessionMinutes",
                        "session_minutes",
                        reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    questionsPerRound = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "questionsPerRound",
                        "questions_per_round",
                        reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    roundsPerDay = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "roundsPerDay",
                        "rounds_per_day",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    passRatio = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "passRatio",
                        "pass_ratio",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // playMode reads through the same String adapter as childId; only the key and
                    // the error names differ.
                    playMode = childIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "playMode",
                        "play_mode",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    extraEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "extraEnabled",
                        "extra_enabled",
                        reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    wrongThreshold = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "wrongThreshold",
                        "wrong_threshold",
                        reader
                    )
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    extraQuestions = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "extraQuestions",
                        "extra_questions",
                        reader
                    )
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    allDay = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "allDay",
                        "all_day",
                        reader
                    )
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    windowStart = childIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "windowStart",
                        "window_start",
                        reader
                    )
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    windowEnd = childIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "windowEnd",
                        "window_end",
                        reader
                    )
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    spacedRepetitionEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "spacedRepetitionEnabled",
                        "spaced_repetition_enabled",
                        reader
                    )
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    entryEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "entryEnabled",
                        "entry_enabled",
                        reader
                    )
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    modeLocked = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "modeLocked",
                        "mode_locked",
                        reader
                    )
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    version = intAdapter.fromJson(reader) ?: throw unexpectedNull("version", "version", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    // Nested objects are read without a null check. A JSON null therefore leaves
                    // caps null yet still clears its bit, and the constructor receives that
                    // explicit null rather than a default.
                    caps = capsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    capabilities = capabilitiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    // The nullable String adapter accepts a JSON null here and stores it.
                    errorCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // object do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was present: call the primary constructor directly
        if (mask0 == 0xfff00000.toInt()) {
            // When all twenty low bits are cleared, mask0 is -1 with bits 0 to 19 removed, that is
            // 0xfff00000. Each cast below holds because a cleared bit means its branch ran and
            // stored a non-null value.
            return QuizSettings(
                childId = childId as String,
                dailyMinutes = dailyMinutes as Int,
                sessionMinutes = sessionMinutes as Int,
                questionsPerRound = questionsPerRound as Int,
                roundsPerDay = roundsPerDay as Int,
                passRatio = passRatio as Double,
                playMode = playMode as String,
                extraEnabled = extraEnabled as Boolean,
                wrongThreshold = wrongThreshold as Int,
                extraQuestions = extraQuestions as Int,
                allDay = allDay as Boolean,
                windowStart = windowStart as String,
                windowEnd = windowEnd as String,
                spacedRepetitionEnabled = spacedRepetitionEnabled as Boolean,
                entryEnabled = entryEnabled as Boolean,
                modeLocked = modeLocked as Boolean,
                version = version as Int,
                caps = caps,
                capabilities = capabilities,
                errorCode = errorCode
            )
        }
        // Some properties were missing: let the defaults constructor fill them in from the mask
        val localConstructor: Constructor<QuizSettings> = this.constructorRef
            ?: QuizSettings::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                QuizSettingsCaps::class.java,
                QuizSettingsCapabilities::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments go in declaration order, followed by mask0 and a null marker. For example, if
        // only version was absent, mask0 is 0xfff10000, and the set bit 0x10000 tells the
        // constructor to ignore the placeholder 0 and apply version's own default.
        return localConstructor.newInstance(
            childId,
            dailyMinutes,
            sessionMinutes,
            questionsPerRound,
            roundsPerDay,
            passRatio,
            playMode,
            extraEnabled,
            wrongThreshold,
            extraQuestions,
            allDay,
            windowStart,
            windowEnd,
            spacedRepetitionEnabled,
            entryEnabled,
            modeLocked,
            version,
            caps,
            capabilities,
            errorCode,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: QuizSettings?) {
        // fromJson never yields null, and toJson refuses a null value outright instead of writing
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twenty keys are written every time, in the same order as options and with the same
        // adapters fromJson reads with, so the keys written match the ones fromJson recognises.
        writer.beginObject()
        writer.name("child_id")
        childIdAdapter.toJson(writer, value.childId)
        writer.name("daily_minutes")
        intAdapter.toJson(writer, value.dailyMinutes)
        writer.name("session_minutes")
        intAdapter.toJson(writer, value.sessionMinutes)
        writer.name("questions_per_round")
        intAdapter.toJson(writer, value.questionsPerRound)
        writer.name("rounds_per_day")
        intAdapter.toJson(writer, value.roundsPerDay)
        writer.name("pass_ratio")
        doubleAdapter.toJson(writer, value.passRatio)
        writer.name("play_mode")
        childIdAdapter.toJson(writer, value.playMode)
        writer.name("extra_enabled")
        booleanAdapter.toJson(writer, value.extraEnabled)
        writer.name("wrong_threshold")
        intAdapter.toJson(writer, value.wrongThreshold)
        writer.name("extra_questions")
        intAdapter.toJson(writer, value.extraQuestions)
        writer.name("all_day")
        booleanAdapter.toJson(writer, value.allDay)
        writer.name("window_start")
        childIdAdapter.toJson(writer, value.windowStart)
        writer.name("window_end")
        childIdAdapter.toJson(writer, value.windowEnd)
        writer.name("spaced_repetition_enabled")
        booleanAdapter.toJson(writer, value.spacedRepetitionEnabled)
        writer.name("entry_enabled")
        booleanAdapter.toJson(writer, value.entryEnabled)
        writer.name("mode_locked")
        booleanAdapter.toJson(writer, value.modeLocked)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.name("caps")
        capsAdapter.toJson(writer, value.caps)
        writer.name("capabilities")
        capabilitiesAdapter.toJson(writer, value.capabilities)
        writer.name("error_code")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the result: 21 for the prefix, 12 for QuizSettings and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 34) {
        append("GeneratedJsonAdapter(").append("QuizSettings").append(')')
    }

    /**
     * These fields appear after the methods but are initialised during construction, so they are
     * ready before any fromJson or toJson call.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorCode")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java, emptySet(), "extraEnabled")
    private val capabilitiesAdapter: JsonAdapter<QuizSettingsCapabilities?> = moshi.adapter(QuizSettingsCapabilities::class.java, emptySet(), "capabilities")
    private val capsAdapter: JsonAdapter<QuizSettingsCaps?> = moshi.adapter(QuizSettingsCaps::class.java, emptySet(), "caps")
    /**
     * This adapter is shared by every non-null String property (childId, playMode, windowStart and
     * windowEnd), so the name argument names only the first of them.
     */
    private val childIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "childId")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.java, emptySet(), "passRatio")
    /**
     * Looked up with the primitive int type and shared by all seven Int properties.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(), "dailyMinutes")
    /**
     * This index order defines both the when branches and the bit positions in fromJson. Inserting
     * a key in the middle shifts every later branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("child_id", "daily_minutes", "session_minutes", "questions_per_round", "rounds_per_day", "pass_ratio", "play_mode", "extra_enabled", "wrong_threshold", "extra_questions", "all_day", "window_start", "window_end", "spaced_repetition_enabled", "entry_enabled", "mode_locked", "version", "caps", "capabilities", "error_code")

    /**
     * Volatile so that a constructor cached by one thread is seen by others. If two threads race,
     * both look it up and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<QuizSettings>? = null
}
