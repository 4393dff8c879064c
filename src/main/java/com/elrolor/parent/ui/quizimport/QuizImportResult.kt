/*
 * Holds one decoded quiz-import reply, mapping snake_case JSON keys through @Json. Every property
 * has a default, so a missing key becomes zero, false, empty text, an empty list or a null card.
 * The three methods combine these fields into yes/no checks that callers can branch on.
 */
package com.elrolor.parent.ui.quizimport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrolor.parent.ui.quizbankshare.QuizBankCard

@JsonClass(generateAdapter = true)
data class QuizImportResult(
    val accepted: Boolean = false,
    @Json(name = "bank_id") val bankId: Long = 0L,
    val revision: Long = 0L,
    val total: Int = 0,
    val inserted: Int = 0,
    val skipped: Int = 0,
    @Json(name = "skipped_items") val skippedItems: List<QuizImportSkippedItem> = emptyList(),
    @Json(name = "child_id") val childId: Long = 0L,
    val title: String = "",
    @Json(name = "source_count") val sourceCount: Int = 0,
    @Json(name = "importable_count") val importableCount: Int = 0,
    @Json(name = "imported_count") val importedCount: Int = 0,
    @Json(name = "batch_size") val batchSize: Int = 0,
    @Json(name = "batch_max") val batchMax: Int = 0,
    @Json(name = "daily_used") val dailyUsed: Int = 0,
    @Json(name = "daily_remaining") val dailyRemaining: Int = 0,
    @Json(name = "resets_at") val resetsAt: String = "",
    @Json(name = "preview_token") val previewToken: String = "",
    @Json(name = "requires_confirmation") val requiresConfirmation: Boolean = false,
    @Json(name = "error_code") val errorCode: String = "",
    val reason: String = "",
    val card: QuizBankCard? = null
) {
    /**
     * The child id is compared as decimal text, so a non-positive childId, including the 0 default
     * for a missing key, never matches. For example, childId 42 matches "42" but not "042" or "
     * 42".
     */
    fun matchesChild(child: String): Boolean {
        return childId > 0 && childId.toString() == child
    }

    /**
     * All five conditions must hold. A reply without a preview token, without confirmation
     * required, with no importable items or for another child is refused. With defaults alone this
     * is always false.
     */
    fun isImportable(child: String): Boolean {
        return accepted && requiresConfirmation && importableCount > 0 && matchesChild(child) && previewToken.isNotBlank()
    }

    /**
     * Matches only these two exact, case-sensitive codes; an empty or unknown errorCode gives
     * false.
     */
    fun isConfirmationRequired(): Boolean {
        return errorCode == "RECONFIRM_REQUIRED" || errorCode == "PREVIEW_REQUIRED"
    }
}
