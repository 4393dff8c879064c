/*
 * Holds offline event items together with the time they were stored, and reports when they are old
 * enough to refresh.
 */
package com.elrolor.parent.ui.offline

import com.elrolor.base.network.model.OfflineEventItem

data class OfflineHistoryCache(
    val items: List<OfflineEventItem> = emptyList(),
    val updatedAtMs: Long = System.currentTimeMillis(),
) {
    /**
     * The check is inclusive: with updatedAtMs 1000 and nowMs 31000, the difference is exactly
     * 30000, so this returns true.
     */
    fun shouldSilentlyRevalidate(nowMs: Long = System.currentTimeMillis()): Boolean =
        nowMs - updatedAtMs >= SILENT_REVALIDATE_AFTER_MS

    companion object {
        const val SILENT_REVALIDATE_AFTER_MS = 30 * 1000L
    }
}
