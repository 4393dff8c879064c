/*
 * Draws a 48 dp bar below the status bar, with the title centred across the full width. A back
 * icon can sit at the start and the caller's content at the end. All three are placed in one Box,
 * so the side items are drawn over a long title rather than pushing it aside.
 */
package com.elrolor.base.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrolor.base.R
import com.elrolor.base.ext.debounceClick

/**
 * A page's title bar: the centred title, a back icon (white on the dark pages, [isDarkMode]) unless
 * [showBack] is false, and [content] at the right.
 */
@Composable
fun TitleBar(
    title: String,
    titleColor: Color,
    isDarkMode: Boolean = true,
    showBack: Boolean = true,
    onBackClick: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // statusBarsPadding comes before height, so the 48 dp are added below the status bar inset
    // instead of including it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(48.dp)
            .padding(horizontal = 16.dp)
    ) {
        if (showBack) {
            // An Unspecified tint draws the drawable in its own colours, and light pages tint it
            // black. The click goes through debounceClick, so a double tap calls onBackClick once.
            Icon(
                painter = painterResource(R.drawable.icon_back_white),
                contentDescription = "back",
                tint = if (isDarkMode) Color.Unspecified else Color.Black,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .debounceClick(onBackClick)
            )
        }
        Text(
            text = title,
            color = titleColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.align(Alignment.Center)
        )
        // Lays out the caller's content in a row, vertically centred at the bar's end.
        Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically) {
            content()
        }
    }
}
