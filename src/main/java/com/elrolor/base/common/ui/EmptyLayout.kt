/*
 * Shows a centred, dimmed "no data" text in a full-width box with 80 dp of space above and below.
 */
package com.elrolor.base.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** What a list shows when it has nothing. */
@Composable
fun EmptyLayout() {
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 80.dp), contentAlignment = Alignment.Center) {
        // White at 60% alpha, so it only shows on a dark background.
        Text(text = "暂无数据", color = Color.White.copy(alpha = 0.6f))
    }
}
