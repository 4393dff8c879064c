/*
 * Draws an input card over the current page while showDialog is set, with a title, one
 * ComponentTextField and cancel and confirm buttons. The field gets PASSWORD or TEXT as its input
 * type and the caller's maxLength. Cancel, back and a tap outside all call onDismissRequest.
 * Confirm only hands the text to onConfirm, so the dialog stays up until the caller clears
 * showDialog.
 */
package com.elrolor.base.common.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.elrolor.base.R
import com.elrolor.parent.component.ComponentTextField
import input.InputType

/** A dialog that asks for one text (masked when [isPassword]) and hands it to [onConfirm]; one line, so [maxLines] is 1 at most. */
@Composable
fun InputDialog(
    showDialog: Boolean,
    title: String,
    hint: String = "",
    maxLines: Int = 1,
    maxLength: Int = Int.MAX_VALUE,
    isPassword: Boolean = false,
    confirmColor: Color = Color.Unspecified,
    onDismissRequest: () -> Unit = {},
    onConfirm: (String) -> Unit
) {
    if (!showDialog) return
    // Survives configuration changes while the dialog is shown. The early return drops this state
    // once showDialog is false, so each new opening starts empty.
    var text by rememberSaveable { mutableStateOf("") }
    // Drawn over the page (a scrim and a card) rather than in a window of its own: back or a tap
    // outside dismisses it
    BackHandler(onBack = onDismissRequest)
    // The half-black scrim fills the page and catches every tap outside the card, with no ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(interactionSource = null, indication = null, onClick = onDismissRequest),
        contentAlignment = Alignment.Center
    ) {
        // The card's no-op clickable consumes taps on the card so they do not reach the scrim and
        // dismiss it. Padding before background gives 30 dp side margins, and the padding after it
        // insets the content by 20 dp.
        Column(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
                .clickable(interactionSource = null, indication = null) {}
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(text = title, fontSize = 18.sp, color = Color.Black)
            ComponentTextField(
                value = text,
                onValueChange = { text = it },
                inputType = if (isPassword) InputType.PASSWORD else InputType.TEXT,
                hint = hint,
                maxLength = maxLength,
                fontSize = 16f,
                hintFontSize = 16f
            )
            Row(modifier = Modifier.align(Alignment.End)) {
                TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.cancel)) }
                // confirmColor defaults to Unspecified, which leaves the button's own content
                // colour.
                TextButton(onClick = { onConfirm(text) }) { Text(stringResource(R.string.confirm), color = confirmColor) }
            }
        }
    }
}
