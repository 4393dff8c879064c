/*
 * Draws the parent task reward ratio row of the Me list as a MeItem with a title, an icon and a
 * bordered label showing the current ratio in minutes. The row only reads uiState and, on click,
 * writes two states owned by its caller, so opening the picker sheet is left to the code that
 * observes them.
 */
package com.elrolor.parent.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrolor.base.ext.debounceClick
import com.elrolor.parent.R
import theme.AppColors

/**
 * As a LazyItemScope extension it can only be called inside a lazy list item, and reading
 * uiState.value lets a new ratio redraw the label.
 */
@Composable
fun LazyItemScope.ParentTaskRewardRatioItem(
    uiState: State<MeUiState>,
    pickerModeValue: MutableState<Int>,
    sheetVisible: MutableState<Boolean>
) {
    // The label joins the ratio and the minute unit string with no space, so a ratio of 5 shows as
    // 5 followed directly by that unit.
    MeItem(
        title = stringResource(R.string.parent_task_reward_ratio),
        iconRes = R.mipmap.icon_reward_ratio,
        rightContent = {
            Text(
                text = "${uiState.value.parentTaskRewardRatio}${stringResource(R.string.time_minute_unit)}",
                fontSize = 10.sp,
                color = AppColors.primary(),
                modifier = Modifier
                    .wrapContentSize()
                    .background(Color.White, RoundedCornerShape(6.dp))
                    .border(1.dp, AppColors.primary(), RoundedCornerShape(6.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .debounceClick {
                        // open the picker for the parent task reward ratio
                        pickerModeValue.value = 3
                        // The mode is set to 3 before the sheet flag is raised, and both writes go
                        // to states supplied by the caller.
                        sheetVisible.value = true
                    },
                textAlign = TextAlign.Center
            )
        }
    )

}
