/*
 * Draws a thin horizontal band with a five-stop gradient that slides downward forever, like a
 * scanner light. Pixel start and end positions come from width and height. An infinite transition
 * animates the vertical offset linearly between them, and the inner Box converts that offset back
 * to dp on each frame. The band is pinned to the top centre of a container that fills its parent,
 * so the offset counts from the container's top edge.
 */
package com.elrolor.parent.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun QrScanLightBand(
    modifier: Modifier = Modifier,
    width: Dp = 300.dp,
    color: Color = Color(0xFF5BCFA1), // 核心基准色 0xFF5BCFA1
    colors: List<Color> = listOf(
        color.copy(alpha = 0f),    // 左端透明
        color.copy(alpha = 0.8f),  // 左渐变层
        color.copy(alpha = 1f),    // 中心
        color.copy(alpha = 0.8f),  // 右渐变层
        color.copy(alpha = 0f),    // 右端透明
    ),
    height: Dp = 2.dp,
    durationMillis: Int = 3500
) {
    val density = LocalDensity.current
    // Starting one band height above the top edge means the band enters from fully outside it.
    val startOffsetY = -with(density) { height.toPx() }
    // The run length uses width, so the swept area is treated as a square. For example, width
    // 300dp and height 2dp at density 2 give a run from -4px to 604px.
    val endOffsetY = with(density) { width.toPx() + height.toPx() }

    val infiniteTransition = rememberInfiniteTransition(label = "pure_scan_animation")
    val animatedOffsetY by infiniteTransition.animateFloat(
        initialValue = startOffsetY,
        targetValue = endOffsetY,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart // 直线无回弹，无缝循环
        ),
        label = "scan_band_offset"
    )


    Box(
        modifier = modifier.fillMaxSize(), // 容器铺满
        contentAlignment = Alignment.Center // 容器内所有子项居中
    ) {
        // The gradient spans exactly the band's own width in pixels, so the five colour stops fall
        // evenly across it with the opaque centre in the middle.
        Box(
            modifier = Modifier
                // ✅ 带单位宽度
                .size(width = width, height = height)
                // ✅ 往下下移（像素换算成 dp）
                .offset(y = with(density) { animatedOffsetY.toDp() })
                // ✅ 渐变颜色：两端透明，中心主色
                .background(
                    Brush.horizontalGradient(
                        colors = colors,
                        startX = 0f,
                        endX = with(density) { width.toPx() }
                    )
                )
                // ✅ 水平居中 + 顶部贴边
                .align(Alignment.TopCenter)
        )
    }
}
