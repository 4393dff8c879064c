/*
 * Renders the WeChat startup duration row of the Me list. The value comes from the MeUiState
 * holder, and two MutableState holders owned by the caller pass along the user's tap. Tapping the
 * value chip sets pickerMode to 1 and sheetVisible to true through helper functions, and whatever
 * observes those states decides what appears.
 */
package com.elrolor.parent.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrolor.base.ext.debounceClick
import com.elrolor.parent.R
import theme.AppColors

/**
 * 微信开机时长 item
 */
class WechatStartupItemContent(
    private val state: State<MeUiState>,
    private val pickerMode: MutableState<Int>,
    private val sheetVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
        // Here the value is drawn as a rounded chip tinted with the primary color. The click
        // handler comes after the background and padding in the modifier chain, so only that chip
        // takes taps, not the whole row.
        MeItem(
            title = stringResource(R.string.wechat_startup_duration),
            iconRes = R.mipmap.icon_duration,
            rightContent = {
                Text(
                    text = "${getUiState(state).weChatTime}${
                        stringResource(
                            R.string.time_minute_unit
                        )
                    }",
                    modifier = Modifier
                        .wrapContentSize(Alignment.Center)
                        .background(
                            AppColors.Primary.copy(alpha = 0.15f),
                            RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 10.dp, vertical = 3.dp)
                        .debounceClick {
                            // This class never shows a sheet itself. Both writes only update the
                            // caller's holders, so the caller's code that reads pickerMode and
                            // sheetVisible controls the result.
                            setPickerModeValue(pickerMode, 1)
                            setSheetVisibleFlag(sheetVisible, true)
                        },
                    color = AppColors.Primary,
                    fontSize = 10.sp
                )
            }
        )
    }
}
