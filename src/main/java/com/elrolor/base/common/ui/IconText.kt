/*
 * Lays out an icon and a text in a vertically centred row, with the icon sized from the text size.
 */
package com.elrolor.base.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** An icon followed by a text. */
@Composable
fun IconText(iconRes: Int, text: String, textSize: Int = 14, textColor: Color = Color.Black) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The icon's side is textSize + 6 dp, so the default 14 gives a 20 dp icon. The null
        // description keeps the icon out of accessibility, leaving the text to carry the meaning.
        Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size((textSize + 6).dp))
        // Leaves an 8 dp gap between the icon and the text.
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = text, fontSize = textSize.sp, color = textColor)
    }
}
