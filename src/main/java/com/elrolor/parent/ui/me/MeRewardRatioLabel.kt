/*
 * Draws the chip inside the reward-ratio row and opens the picker sheet when it is tapped. The
 * label text is rebuilt from the current MeUiState on each composition. A tap writes picker mode 2
 * and sets the sheet visibility flag, both on states shared with the caller, so the sheet
 * composable reads both values.
 */
package com.elrolor.parent.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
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
 * Inline reward-ratio chip; a tap sets the picker mode to 2 and shows the picker.
 */
internal class MeRewardRatioLabel(
    private val uiState: State<MeUiState>,
    private val pickerMode: MutableState<Int>,
    private val sheetVisible: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        // The ratio value and the localized minute unit are joined with no separator; a
        // rewardRatio of 5 reads as 5 followed directly by the unit string.
        val text = "${getUiState(uiState).rewardRatio}${stringResource(R.string.time_minute_unit)}"
        val colors = AppColors
        val primaryColor = colors.primaryColor()
        Text(
            modifier = Modifier
                .wrapContentSize()
                .background(Color.White, RoundedCornerShape(6.dp))
                .border(1.dp, primaryColor, RoundedCornerShape(6.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .debounceClick(onClick = {
                    onRewardRatioSelected(pickerMode, sheetVisible)
                }),
            text = text,
            color = primaryColor,
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Both states are the same instances the parent row received, so the value 2 written here is
     * the mode the shared sheet sees.
     */
    private fun onRewardRatioSelected(modeState: MutableState<Int>, visibleState: MutableState<Boolean>) {
        setPickerModeValue(modeState, 2)
        setSheetVisibleFlag(visibleState, true)
    }
}
