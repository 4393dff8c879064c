package com.elrolor.base.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.elrolor.base.core.ComposeFlags

/** A page's content, with a progress indicator over it while [state] is loading (unless [showLoading] is false). */
@Composable
fun StateLayout(
    state: ComposeFlags,
    enableRefresh: Boolean = false,
    showLoading: Boolean = true,
    content: @Composable () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        content()
        if (showLoading && state.isLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}
