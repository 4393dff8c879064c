/*
 * Holds one answered quiz question: the question, its options, the child's and the correct answer,
 * an explanation, status fields and timestamps, which QuizWrongItemJsonAdapter reads and writes
 * under snake_case keys.
 */
package com.elrolor.parent.ui.quizboard

import jl.i
import jl.m_2

@m_2(generateAdapter = true)
data class QuizWrongItem(
    @i(name = "answer_id") val answerId: Long = 0,
    @i(name = "round_id") val roundId: Long = 0,
    @i(name = "question_index") val questionIndex: Int = 0,
    val question: String = "",
    val options: List<String> = emptyList(),
    @i(name = "child_answer") val childAnswer: String = "",
    @i(name = "correct_answer") val correctAnswer: String = "",
    val explanation: String = "",
    @i(name = "bank_item_seq") val bankItemSeq: Long? = null,
    @i(name = "answered_at") val answeredAt: String = "",
    @i(name = "has_question") val hasQuestion: Boolean = false,
    @i(name = "post_reward_review_status") val postRewardReviewStatus: String? = null,
)
