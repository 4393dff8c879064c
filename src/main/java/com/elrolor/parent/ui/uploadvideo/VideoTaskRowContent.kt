/*
 * Draws one numbered row of the video task list, looked up by index in the list given at
 * construction. A fixed 70 dp left block holds the 1-based position, and a right block fills the
 * remaining width with the video name. Only their outer corners are rounded, so together they look
 * like one 60 dp card.
 */
package com.elrolor.parent.ui.uploadvideo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrolor.parent.di.model.VideoTaskInfo

internal class VideoTaskRowContent(
    private val items: List<VideoTaskInfo>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie within items, or this lookup throws IndexOutOfBoundsException during
        // composition.
        val item = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left circle (index)
            Box(
                modifier = Modifier
                    .width(70.dp)
                    .fillMaxHeight()
                    .background(
                        Color.White.copy(alpha = 0.7f),
                        RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Positions are 1-based: index 0 shows "1" and index 4 shows "5".
                CircularBackgroundText((index + 1).toString())
            }
            // weight(1f) gives this box all the width left after the 70 dp block, for example 290
            // dp in a 360 dp row.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(
                        Color.White,
                        RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // A null videoName shows as an empty, centered cell instead of the text "null".
                // Long names stay on a single line.
                Text(
                    text = item.videoName ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Black,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}
