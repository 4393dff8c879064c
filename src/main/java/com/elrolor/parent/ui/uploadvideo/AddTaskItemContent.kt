/*
 * Draws the tappable "add task" card as a lazy-list item: an icon centered over a small
 * half-transparent caption inside a white rounded box. Its only state is the caller-owned
 * sheetFlag. A click sets the flag to true, and nothing here sets it back, so whoever reads the
 * flag must clear it.
 */
package com.elrolor.parent.ui.uploadvideo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrolor.base.ext.debounceClick
import com.elrolor.parent.R
import theme.AppColors

internal class AddTaskItemContent(private val sheetFlag: MutableState<Boolean>) {

    /**
     * invoke is an extension on LazyItemScope, so it needs that receiver and is called from inside
     * a lazy list's item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Background comes before padding, so the white rounded shape also covers the 12 dp
        // vertical padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(vertical = 12.dp)
                .debounceClick { onAddClicked(sheetFlag) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Color.Unspecified turns off tinting, so the mipmap keeps its own colors. The null
            // description leaves it to the caption to carry the meaning.
            Icon(
                painter = painterResource(id = R.mipmap.icon_add_task),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.size(30.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.add_more_small_task),
                color = AppColors.text.copy(alpha = 0.5f),
                fontSize = 10.sp
            )
        }
    }

    private fun onAddClicked(sheetFlag: MutableState<Boolean>) {
        sheetFlag.value = true
    }
}
