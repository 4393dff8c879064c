/*
 * Models the plan limits returned alongside quiz settings and decides whether they can be applied.
 * isMembershipValid gates both isValid and QuizBankBatchMax, so a default instance, with version 0
 * and no active membership, yields false and 0. isValid then checks the caps against the QuizLimit
 * option ranges and the effective settings against those caps.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import limits.Logger
import limits.QuizLimit

@JsonClass(generateAdapter = true)
data class QuizSettingsCapabilities(
    val version: Int = 0,
    @Json(name = "membership_active") val membershipActive: Boolean = false,
    @Json(name = "membership_source") val membershipSource: String? = null,
    @Json(name = "plan_level") val planLevel: String? = null,
    @Json(name = "rounds_per_day_max") val roundsPerDayMax: Int = 0,
    @Json(name = "questions_per_round_max") val questionsPerRoundMax: Int = 0,
    @Json(name = "session_minutes_max") val sessionMinutesMax: Int = 0,
    @Json(name = "round_settings_fixed") val roundSettingsFixed: Boolean = false,
    @Json(name = "mode_lock_available") val modeLockAvailable: Boolean = false,
    @Json(name = "quiz_bank_batch_max") val quizBankBatchMax: Int = 0,
    @Json(name = "quiz_bank_daily_max") val quizBankDailyMax: Int = 0,
    @Json(name = "effective_settings") val effectiveSettings: QuizEffectiveRewardSettings? = null,
    @Json(name = "reward_round_usage") val rewardRoundUsage: QuizRewardRoundUsage? = null,
) {
    // True when membership is valid and the effective settings lie within the capability limits.
    val isValid: Boolean
        get() {
            // Missing effective settings make the whole object invalid before membership is looked
            // at.
            val settings = effectiveSettings ?: return false
            if (!isMembershipValid) return false
            // Each cap must be at least 1, so the default of 0 fails; a setting equal to its cap
            // passes, but one above it, or 0, fails.
            return roundsPerDayMax in 1..QuizLimit.ROUNDS.options.last() &&
                questionsPerRoundMax in 1..QuizLimit.QUESTIONS.options.last() &&
                sessionMinutesMax in 1..QuizLimit.MINUTES.options.last() &&
                settings.roundsPerDay in 1..roundsPerDayMax &&
                settings.questionsPerRound in 1..questionsPerRoundMax &&
                settings.sessionMinutes in 1..sessionMinutesMax &&
                settings.playMode in setOf("streak", "round", "practice") &&
                settings.modeLocked != null
        }

    /**
     * Requires version exactly 1; a null or unlisted membership source fails the set check.
     */
    val isMembershipValid: Boolean
        get() = version == 1 &&
            membershipActive &&
            membershipSource in setOf("existing", "trial") &&
            planLevel in Logger.planLevels

    // Batch maximum, or 0 unless membership is valid and the value is an allowed batch size.
    fun QuizBankBatchMax(): Int = quizBankBatchMax.takeIf { isMembershipValid && it in QuizLimit.BATCH.options } ?: 0
}
