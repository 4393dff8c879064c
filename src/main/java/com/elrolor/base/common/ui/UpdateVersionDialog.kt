/*
 * Offers the update while show is set; a null message shows empty text. With no dismiss action and
 * no cancel button, the dialog leaves only when the caller clears show.
 */
package com.elrolor.base.common.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** Offers the app update described by [message]; confirming starts it. */
@Composable
fun UpdateVersionDialog(show: Boolean, message: String?, onConfirm: () -> Unit) {
    if (!show) return
    AlertDialog(
        onDismissRequest = {},
        title = { Text("发现新版本") },
        text = { Text(message ?: "") },
        confirmButton = { TextButton(onClick = onConfirm) { Text("立即更新") } }
    )
}
