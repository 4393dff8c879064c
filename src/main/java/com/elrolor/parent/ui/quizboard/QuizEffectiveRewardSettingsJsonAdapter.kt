/*
 * Reads and writes QuizEffectiveRewardSettings as a JSON object with five snake_case keys,
 * tracking which keys were seen in a bitmask. A fully populated object is built with the primary
 * constructor. A partial one goes through a cached reflective handle to the default-argument
 * constructor, so missing keys take the class defaults of 0, an empty string and null. Writing
 * emits all five keys in a fixed order.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuizEffectiveRewardSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<QuizEffectiveRewardSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rounds_per_day", "questions_per_round", "session_minutes", "play_mode", "mode_locked")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(java.lang.Integer.TYPE, emptySet(), "roundsPerDay")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "playMode")
    /**
     * Uses the boxed Boolean type so mode_locked can be read and written as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(java.lang.Boolean::class.java, emptySet(), "modeLocked")

    @Volatile
    private var constructorRef: Constructor<QuizEffectiveRewardSettings>? = null

    override fun fromJson(reader: JsonReader): QuizEffectiveRewardSettings {
        // These are declared nullable so the reflective path can pass whatever was read; a
        // placeholder left here is ignored whenever its mask bit stays set.
        var roundsPerDay: Int? = 0
        var questionsPerRound: Int? = 0
        var sessionMinutes: Int? = 0
        var playMode: String? = null
        var modeLocked: Boolean? = null

        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    roundsPerDay = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roundsPerDay", "rounds_per_day", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    questionsPerRound = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("questionsPerRound", "questions_per_round", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    sessionMinutes = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sessionMinutes", "session_minutes", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    playMode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playMode", "play_mode", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    // There is no null check here: an explicit null is kept and clears bit 4,
                    // whereas a missing mode_locked gets the null default through the reflective
                    // path.
                    modeLocked = booleanAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()

        // -32 is -1 with the low five bits cleared, meaning all five keys arrived. For example,
        // JSON holding only rounds_per_day leaves mask -2 and takes the reflective path, giving
        // questionsPerRound 0, playMode "" and modeLocked null.
        if (mask == -32) {
            return QuizEffectiveRewardSettings(
                roundsPerDay = roundsPerDay!!,
                questionsPerRound = questionsPerRound!!,
                sessionMinutes = sessionMinutes!!,
                playMode = playMode as String,
                modeLocked = modeLocked
            )
        }

        val ctor = constructorRef ?: QuizEffectiveRewardSettings::class.java.getDeclaredConstructor(
            java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE, String::class.java, java.lang.Boolean::class.java,
            java.lang.Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The mask and the null marker fill the two trailing synthetic parameters. playMode may
        // still be null at this point, and the constructor replaces it with its default because
        // bit 3 is set.
        return ctor.newInstance(
            roundsPerDay, questionsPerRound, sessionMinutes, playMode, modeLocked, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: QuizEffectiveRewardSettings?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("rounds_per_day")
        intAdapter.toJson(writer, value.roundsPerDay)
        writer.name("questions_per_round")
        intAdapter.toJson(writer, value.questionsPerRound)
        writer.name("session_minutes")
        intAdapter.toJson(writer, value.sessionMinutes)
        writer.name("play_mode")
        stringAdapter.toJson(writer, value.playMode)
        writer.name("mode_locked")
        booleanAdapter.toJson(writer, value.modeLocked)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuizEffectiveRewardSettings)"
}
