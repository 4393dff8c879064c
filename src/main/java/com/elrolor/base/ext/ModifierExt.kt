package com.elrolor.base.ext

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

private const val DEBOUNCE_MILLIS = 500L

/** A click that runs [onClick] at most once in half a second, so a double tap does not act twice. */
fun Modifier.debounceClick(onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { mutableLongStateOf(0L) }
    clickable {
        val now = System.currentTimeMillis()
        if (now - lastClick.longValue >= DEBOUNCE_MILLIS) {
            lastClick.longValue = now
            onClick()
        }
    }
}
