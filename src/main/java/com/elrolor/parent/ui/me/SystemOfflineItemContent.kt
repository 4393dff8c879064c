/*
 * Renders the system offline duration row of the Me list. The value is read from the MeUiState
 * holder passed in at construction and shown as small, half-transparent text followed by the
 * localized minute unit. The row has no click action.
 */
package com.elrolor.parent.ui.me

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.elrolor.parent.R
import theme.AppColors

/**
 * 系统离线时长 item
 */
class SystemOfflineItemContent(private val state: State<MeUiState>) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
        // For example, if sysOfflineTime is 30 and the unit string is "min", the text reads
        // "30min", because the template adds no space between the value and the unit.
        MeItem(
            title = stringResource(R.string.system_Offline_duration),
            iconRes = R.mipmap.icon_duration,
            rightContent = {
                Text(
                    text = "${getUiState(state).sysOfflineTime}${
                        stringResource(
                            R.string.time_minute_unit
                        )
                    }",
                    color = AppColors.Text.copy(0.5f),
                    modifier = Modifier
                        .wrapContentSize(),
                    fontSize = 10.sp
                )
            }
        )

    }
}
