/*
 * Holds a set of lock schedules with a fingerprint, revision and update time; every field defaults
 * to empty or zero.
 */
package com.elrolor.parent.ui.timelimit

import com.elrolor.base.network.model.LockScheduleDto

data class TimeLimitPendingSnapshot(
    val schedules: List<LockScheduleDto> = emptyList(),
    val baseFingerprint: String = "",
    val revision: Long = 0L,
    val updatedAtMs: Long = 0L
)
