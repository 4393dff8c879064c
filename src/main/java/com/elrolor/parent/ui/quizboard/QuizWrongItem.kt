/*
 * Holds one answered quiz question: the question, its options, the child's and the correct answer,
 * an explanation, status fields and timestamps, which QuizWrongItemJsonAdapter reads and writes
 * under snake_case keys.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizWrongItem(
    @Json(name = "answer_id") val answerId: Long = 0,
    @Json(name = "round_id") val roundId: Long = 0,
    @Json(name = "question_index") val questionIndex: Int = 0,
    val question: String = "",
    val options: List<String> = emptyList(),
    @Json(name = "child_answer") val childAnswer: String = "",
    @Json(name = "correct_answer") val correctAnswer: String = "",
    val explanation: String = "",
    @Json(name = "bank_item_seq") val bankItemSeq: Long? = null,
    @Json(name = "answered_at") val answeredAt: String = "",
    @Json(name = "has_question") val hasQuestion: Boolean = false,
    @Json(name = "post_reward_review_status") val postRewardReviewStatus: String? = null,
)
