/*
 * While show is set, shows a dialog that cannot be dismissed, with a progress bar and a whole
 * percentage.
 */
package com.elrolor.base.common.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The update download's progress ([progress] 0..1). */
@Composable
fun DownLoadDialog(show: Boolean, progress: Float) {
    if (!show) return
    // The no-op dismiss handler and empty button keep the dialog open until the caller clears
    // show.
    AlertDialog(
        onDismissRequest = {},
        title = { Text("正在下载") },
        text = {
            Column {
                LinearProgressIndicator(progress = { progress })
                // Truncates, so 0.999 shows 99%.
                Text("${(progress * 100).toInt()}%")
            }
        },
        confirmButton = {}
    )
}
