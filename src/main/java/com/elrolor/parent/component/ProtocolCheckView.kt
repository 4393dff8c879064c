/*
 * Draws a consent row with a tappable round checkbox painted on a Canvas, next to text that holds
 * two underlined links. The checked state is not stored here. A tap sends the negated value
 * through onToggle, and the caller must pass that value back as checked before the icon redraws.
 * buildProtocolText tags each link span with a string annotation. The click handler looks up the
 * annotation at the tapped character offset to choose which callback to run.
 */
package com.elrolor.parent.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.elrolor.parent.R

@Composable
fun ProtocolCheckView(
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
    onPrivacyClick: () -> Unit,
    onUserClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // 1. 带样式的文案
    val annotatedText = buildProtocolText()

    // 2. 點擊互動狀態
    val interactionSource = remember { MutableInteractionSource() }

    // This stroke width is shared by the unchecked ring and both check-mark lines, and is turned
    // into pixels inside the draw scope.
    val iconStrokeWidth = 2.dp

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 自定義複選圖示
        Canvas(
            modifier = Modifier
                .size(20.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Because indication is null, no ripple is shown on tap.
                    onToggle(!checked)
                }
        ) {
            val center = Offset(size.width / 2f, size.height / 2f)
            val strokePx = iconStrokeWidth.toPx()
            // The radius fits the smaller side. The ring is pulled in by half a stroke so its
            // outline stays inside the canvas. For example, a 40px canvas with a 4px stroke gives
            // radius 20 and ringRadius 18, so the stroke covers 16 to 20.
            val radius = size.minDimension / 2f
            val ringRadius = radius - strokePx / 2f

            if (checked) {
                // ✅ 選中：畫實心圓
                drawCircle(
                    color = Color(0xFF5BCFA1), // 選中時填色
                    radius = radius,
                    center = center
                )
                // 畫白色勾勾
                val gap = ringRadius * 0.3f
                // With ringRadius 18, gap is 5.4px. This short stroke runs from (cx-5.4, cy) down
                // to the tick's corner at (cx-1.62, cy+5.4).
                drawLine(
                    color = Color.White,
                    start = Offset(center.x - gap, center.y),
                    end = Offset(center.x - gap * 0.3f, center.y + gap),
                    strokeWidth = strokePx, cap = StrokeCap.Round
                )
                // The long stroke starts at that same corner and rises to (cx+5.4, cy-5.4), so the
                // two lines join at the bottom of the tick.
                drawLine(
                    color = Color.White,
                    start = Offset(center.x - gap * 0.3f, center.y + gap),
                    end = Offset(center.x + gap, center.y - gap),
                    strokeWidth = strokePx, cap = StrokeCap.Round
                )
            } else {
                // ⭕️ 未選中：只畫空心圓圈
                drawCircle(
                    color = Color.Gray, // 邊框顏色
                    radius = ringRadius,
                    center = center,
                    style = Stroke(width = strokePx) // 關鍵：使用 Stroke 繪製輪廓
                )
            }
        }

        Spacer(Modifier.width(6.dp))

        // 協議文字
        ClickableText(
            text = annotatedText,
            style = MaterialTheme.typography.bodySmall.copy(color = Color.Gray),
            onClick = { offset ->
                annotatedText.getStringAnnotations(offset, offset)
                    .firstOrNull()?.let {
                        // Only the first annotation at the offset is used. Taps on untagged text
                        // find nothing and do nothing. These tags must match the ones pushed in
                        // buildProtocolText.
                        when (it.tag) {
                            "PRIVACY" -> onPrivacyClick()
                            "USER"    -> onUserClick()
                        }
                    }
            }
        )
    }
}

/**
 * This function is composable because stringResource needs composition. It joins a lead-in, the
 * privacy link, a connector and the user link.
 */
@Composable
private fun buildProtocolText(): AnnotatedString = buildAnnotatedString {
    append(stringResource(R.string.read_and_agree))

    // 隐私政策点击区域
    pushStringAnnotation("PRIVACY", "PRIVACY")
    withStyle(
        SpanStyle(
            color = Color(0xFF5BCFA1),
            textDecoration = TextDecoration.Underline
        )
    ) {
        append(stringResource(R.string.privacy_policy))
    }
    // Closing the annotation here keeps the connector and the user link from also falling inside
    // the PRIVACY range.
    pop()

    // The connector has no annotation, so a tap on it is ignored.
    append("和")

    // 用户协议点击区域
    pushStringAnnotation("USER", "USER")
    withStyle(
        SpanStyle(
            color = Color(0xFF5BCFA1),
            textDecoration = TextDecoration.Underline
        )
    ) {
        append(stringResource(R.string.user_agreement))
    }
    pop()
}
