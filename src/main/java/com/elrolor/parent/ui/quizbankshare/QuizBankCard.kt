/*
 * Holds one card record read from snake_case JSON keys. Every field has a default, so a partial
 * object still builds, and only the expiry time can be null.
 */
package com.elrolor.parent.ui.quizbankshare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizBankCard(
    @Json(name = "card_id") val cardId: Long = 0L,
    val title: String = "",
    @Json(name = "child_id") val childId: Long = 0L,
    @Json(name = "question_count") val questionCount: Int = 0,
    val source: String = "",
    @Json(name = "source_count") val sourceCount: Int = 0,
    @Json(name = "original_code") val originalCode: String = "",
    @Json(name = "code_stopped") val codeStopped: Boolean = false,
    @Json(name = "code_expires_at") val codeExpiresAt: Long? = null,
    @Json(name = "error_code") val errorCode: String = ""
) {
    /**
     * True only for a positive childId whose decimal text equals child exactly. For example, 42
     * matches "42" but not "042" or " 42", and a childId of 0 matches nothing, not even "0".
     */
    fun matchesChildId(child: String): Boolean = childId > 0L && child == childId.toString()
}
