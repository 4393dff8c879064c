package com.elrolor.base.utils

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Lets a control's clicks through at most once per interval, each control keyed by its id. */
object ClickInterceptor {
    private val lastClicks = mutableMapOf<String, Long>()

    fun defaultInterval() = 1000L

    fun throttleClick(id: String, interval: Long, scope: CoroutineScope, action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[id]
        if (last != null && now - last < interval) return
        lastClicks[id] = now
        scope.launch { action() }
    }
}
