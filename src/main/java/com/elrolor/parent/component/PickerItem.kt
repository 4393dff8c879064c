/*
 * PickerItem draws one value row and styles it by its distance from a centre index that it reads
 * from shared State, so every row restyles as the wheel scrolls. The centre row is enlarged, uses
 * 18sp text in selectedColor and is fully opaque. Rows further away shrink and fade in fixed
 * steps.
 */
package com.elrolor.parent.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs

internal class PickerItem(
    private val centerIndex: State<Int>,
    private val items: List<String>,
    private val selectedColor: Color,
    private val unselectedColor: Color,
    private val height: Dp,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Clamping keeps the distance measured from a real value row.
        val center = centerIndex.value.coerceIn(0, items.size - 1)
        // For example, a centre of 5 and row 3 give a distance of 2, so scale 0.9, alpha 0.6 and
        // 16sp text.
        val distance = abs(index - center)

        val scale = when (distance) {
            0 -> 1.2f
            1 -> 1.05f
            else -> 0.9f
        }
        val alpha = when (distance) {
            0 -> 1.0f
            1 -> 0.8f
            2 -> 0.6f
            else -> 0.4f
        }

        Box(
            modifier = Modifier
                .height(height)
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = items[index],
                modifier = Modifier
                    .background(Color.Transparent)
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .scale(scale),
                color = if (distance == 0) selectedColor else unselectedColor.copy(alpha = alpha),
                fontSize = if (distance == 0) 18.sp else 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
