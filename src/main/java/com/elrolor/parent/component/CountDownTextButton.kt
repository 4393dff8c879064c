/*
 * Draws a fixed-width rounded text button that shows a seconds countdown and can only be clicked
 * once the countdown ends and the caller enables it. The caller drives the countdown by passing a
 * new seconds value on each recomposition, since no timer is kept here. Clicks are throttled by
 * ClickInterceptor, keyed by an id remembered per instance.
 */
package com.elrolor.parent.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrolor.base.utils.ClickInterceptor
import theme.AppColors

@Composable
fun CountDownTextButton(
    text: String,
    seconds: Int,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 80.dp
) {
    // 每个按钮实例唯一的点击标识
    val buttonId = remember { "custom_btn_${System.currentTimeMillis()}_${Math.random()}" }
    val coroutineScope = rememberCoroutineScope()
    // For example, seconds = 5 shows "5秒"; at 0 or below, the caller's text is shown.
    val buttonText = remember(seconds, text) {
        derivedStateOf {
            if (seconds > 0) {
                "${seconds}秒"
            } else {
                text
            }
        }
    }

    // Only exactly 0 counts as finished, so a negative seconds value leaves the button disabled.
    val finished = remember(seconds,enabled){
        derivedStateOf { seconds == 0 && enabled }
    }

    // The background colour, content colour and enabled flag all follow the same finished value,
    // so they always change together.
    val color = if (finished.readStateBoolean()) AppColors.activeColor() else AppColors.inactiveColor()
    val contentColor = if (finished.readStateBoolean()) Color.White else Color.Black

    TextButton(
        onClick = { ClickInterceptor.throttleClick(buttonId, ClickInterceptor.defaultInterval(), coroutineScope, onClick) }, // 使用点击拦截器
        modifier = modifier
            .width(width)
            .background(color, shape = RoundedCornerShape(8.dp)),
        enabled =finished.readStateBoolean(),
        colors = ButtonDefaults.textButtonColors(contentColor = contentColor)
    ) {
        Text(
            text = buttonText.readStateText(),
            color = contentColor,
            fontSize = 14.sp
        )
    }
}

/**
 * Reads the current value of the state while this composable is being composed.
 */
private fun State<Boolean>.readStateBoolean(): Boolean {
    return this.value
}

private fun State<String>.readStateText(): String {
    return this.value
}
