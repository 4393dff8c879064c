/*
 * Reads and writes QuizSettingsPatch as a JSON object keyed by the snake_case names in options.
 * fromJson collects each recognised key into a local, skips unknown keys, and after the object
 * closes builds the patch with its primary constructor. No bitmask or reflection is needed because
 * the class declares no default values. Three properties are required and seven may be absent or
 * null, and toJson writes all ten keys in one fixed order.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class QuizSettingsPatchJsonAdapter(moshi: Moshi) : JsonAdapter<QuizSettingsPatch>() {

    /**
     * The seven optional keys treat absent and null alike: both leave the local null. For
     * child_id, pass_ratio and entry_enabled, an explicit null throws unexpectedNull while
     * reading, and an absent key throws missingProperty after the object ends.
     */
    override fun fromJson(reader: JsonReader): QuizSettingsPatch? {
        reader.beginObject()
        var childId: String? = null
        var dailyMinutes: Int? = null
        var sessionMinutes: Int? = null
        var questionsPerRound: Int? = null
        var passRatio: Double? = null
        var playMode: String? = null
        var entryEnabled: Int? = null
        var modeLocked: Int? = null
        var roundsPerDay: Int? = null
        var capabilitiesVersion: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> childId = childIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "childId",
                    "child_id",
                    reader
                )
                1 -> dailyMinutes = nullableIntAdapter.fromJson(reader)
                2 -> sessionMinutes = nullableIntAdapter.fromJson(reader)
                3 -> questionsPerRound = nullableIntAdapter.fromJson(reader)
                4 -> passRatio = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "passRatio",
                    "pass_ratio",
                    reader
                )
                5 -> playMode = playModeAdapter.fromJson(reader)
                // entry_enabled is read as a number rather than a boolean, so a JSON true here
                // fails.
                6 -> entryEnabled = entryEnabledAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "entryEnabled",
                    "entry_enabled",
                    reader
                )
                7 -> modeLocked = nullableIntAdapter.fromJson(reader)
                8 -> roundsPerDay = nullableIntAdapter.fromJson(reader)
                9 -> capabilitiesVersion = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required local is checked here because a key that never appeared leaves it null. A
        // repeated key keeps its last value.
        return QuizSettingsPatch(
            childId = childId ?: throw missingProperty("childId", "child_id", reader),
            dailyMinutes = dailyMinutes,
            sessionMinutes = sessionMinutes,
            questionsPerRound = questionsPerRound,
            passRatio = passRatio ?: throw missingProperty("passRatio", "pass_ratio", reader),
            playMode = playMode,
            entryEnabled = entryEnabled ?: throw missingProperty(
                "entryEnabled",
                "entry_enabled",
                reader
            ),
            modeLocked = modeLocked,
            roundsPerDay = roundsPerDay,
            capabilitiesVersion = capabilitiesVersion
        )
    }

    override fun toJson(writer: JsonWriter, value: QuizSettingsPatch?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // When the writer does not serialize nulls, a null optional value is dropped together with
        // its name, so only the fields that are set reach the output.
        writer.beginObject()
        writer.name("child_id")
        childIdAdapter.toJson(writer, value.childId)
        writer.name("daily_minutes")
        nullableIntAdapter.toJson(writer, value.dailyMinutes)
        writer.name("session_minutes")
        nullableIntAdapter.toJson(writer, value.sessionMinutes)
        writer.name("questions_per_round")
        nullableIntAdapter.toJson(writer, value.questionsPerRound)
        writer.name("pass_ratio")
        doubleAdapter.toJson(writer, value.passRatio)
        writer.name("play_mode")
        playModeAdapter.toJson(writer, value.playMode)
        writer.name("entry_enabled")
        entryEnabledAdapter.toJson(writer, value.entryEnabled)
        writer.name("mode_locked")
        nullableIntAdapter.toJson(writer, value.modeLocked)
        writer.name("rounds_per_day")
        nullableIntAdapter.toJson(writer, value.roundsPerDay)
        writer.name("capabilities_version")
        nullableIntAdapter.toJson(writer, value.capabilitiesVersion)
        writer.endObject()
    }

    /**
     * 39 is 21 for the prefix, 17 for QuizSettingsPatch and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 39) {
        append("GeneratedJsonAdapter(").append("QuizSettingsPatch").append(')')
    }

    private val childIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "childId")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.java, emptySet(), "passRatio")
    /**
     * Looked up with the primitive int type, unlike nullableIntAdapter, because entryEnabled is a
     * non-null Int.
     */
    private val entryEnabledAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(), "entryEnabled")
    /**
     * The boxed Integer type makes a JSON null read back as null. This one adapter serves all six
     * optional Int properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "dailyMinutes")
    private val playModeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "playMode")
    /**
     * The order here must match the when branches in fromJson; for example, index 4 is pass_ratio.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("child_id", "daily_minutes", "session_minutes", "questions_per_round", "pass_ratio", "play_mode", "entry_enabled", "mode_locked", "rounds_per_day", "capabilities_version")
}
