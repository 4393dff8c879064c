/*
 * Renders the reward-ratio row of the Me list. The row has no click handler of its own. It hands
 * the ui state, picker mode and sheet visibility states to the label, and tapping that label opens
 * the picker.
 */
package com.elrolor.parent.ui.me

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

import com.elrolor.parent.R

/**
 * Me page reward-ratio item: title + clickable ratio label.
 */
internal class MeRewardRatioItem(
    private val uiState: State<MeUiState>,
    private val pickerMode: MutableState<Int>,
    private val sheetVisible: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The label holds no state of its own, so building a new MeRewardRatioLabel on each
        // composition of rightContent loses nothing.
        MeItem(
            title = stringResource(R.string.reward_ratio_for_video_task_duration),
            iconRes = R.mipmap.icon_reward_ratio,
            rightContent = {
                MeRewardRatioLabel(uiState, pickerMode, sheetVisible).invoke()
            }
        )
    }
}
