/*
 * Builds the "me" screen as Compose UI driven by the state flow of a MeViewModel, and turns taps
 * into MeIntent calls back into that view model. The page asks for its data once on entry, shows a
 * profile row and a lazy list of setting rows, and puts a password dialog and a number-picker
 * bottom sheet on top. The rows and overlays share plain MutableState flags created here: the
 * password row opens the dialog, and three rows open the same sheet after writing to type. That
 * selector decides both the value the picker starts on and which intent the chosen number is sent
 * as.
 */
package com.elrolor.parent.ui.me

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.elrolor.base.common.ui.IconText
import com.elrolor.base.common.ui.InputDialog
import com.elrolor.base.common.ui.StateLayout
import com.elrolor.base.common.ui.TitleBar
import com.elrolor.base.ext.debounceClick
import com.elrolor.parent.R
import com.elrolor.parent.component.NumberPicker
import theme.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MePage(nav: NavHostController, viewModel: MeViewModel = hiltViewModel()) {

    // The State object itself is kept so it can be passed to the list rows, which read it on their
    // own; uiState below unwraps the same object for reads inside this function.
    val meUiState = viewModel.state.collectAsStateWithLifecycle()
    val uiState by meUiState

    val parentPasswordDialog = remember { mutableStateOf(false) }

    // skipPartiallyExpanded makes the sheet open straight to full height, and confirmValueChange
    // accepting every change lets a swipe hide it as well.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )
    val showBottomSheet = remember { mutableStateOf(false) }
    // Which value the bottom sheet picks: 1 WeChat time, 2 reward ratio, 3 parent task reward ratio
    val type: MutableState<Int> = remember { mutableStateOf(1) }
    // Both effects are keyed on Unit, so each starts once when the page enters composition and is
    // cancelled when it leaves; this collect suspends for that whole time, which is why the
    // initial request is launched in a separate effect.
    LaunchedEffect(Unit) {
        viewModel.effect.collect(NavigateWelcomeCollector(nav))
    }
    LaunchedEffect(Unit) {
        viewModel.handleIntent(MeIntent.SubmitIntent)
    }

    // StateLayout receives the load state from the view model together with the page content.
    StateLayout(
        state = uiState.loadState,
    ) {
        Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
            TitleBar(
                title = stringResource(id = R.string.me),
                titleColor = Color.White,
                showBack = false,
                content = { QrScanIconContent(nav)() },
            )
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(
                        Color.White, RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                Arrangement.SpaceBetween, Alignment.CenterVertically
            ) {
                Row(
                    Modifier
                        .weight(1f),
                    Arrangement.Start, Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(id = R.mipmap.icon_avatar),
                        contentDescription = null,
                        tint = Color.Unspecified,
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(Modifier.wrapContentWidth()) {
                        // If userInfo or its userinfo is null, Kotlin's String plus appends the
                        // text "null" after the label.
                        Text(
                            stringResource(R.string.system_ownership) + uiState.userInfo?.userinfo?.username,
                            color = AppColors.textColor,
                            fontSize = 12.sp
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            stringResource(R.string.xiao_bing) + uiState.userInfo?.userinfo?.nickname,
                            color = AppColors.textColor,
                            fontSize = 12.sp
                        )
                    }
                }
                // The label and the click both come from the code as written: debounceClick wraps
                // the tap, and the tap sends ProtocolToggleIntent.
                Text(
                    stringResource(R.string.login_out),
                    modifier = Modifier.debounceClick {
                        viewModel.handleIntent(MeIntent.ProtocolToggleIntent)
                    },
                    fontSize = 10.sp,
                    color = AppColors.textColor.copy(alpha = 0.3f)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            LazyColumn(
                Modifier
                    .fillMaxSize()
                    .background(
                        Color.White, RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 20.dp)
            ) {
                // Each row factory returns a lambda that is called with the LazyItemScope
                // receiver, so the row is built inside this item.
                item {
                    SystemMessageItemContent(nav)(this)
                }
                item {
                    // The rows that are given type and showBottomSheet can open the shared picker
                    // sheet.
                    WechatStartupItemContent(meUiState, type, showBottomSheet)(this)
                }
                item {
                    SystemOfflineItemContent(meUiState)(this)
                }
                item {
                    MeTaskStatusItem(meUiState)(this)
                }
                item {
                    MeUploadHistoryItem(nav)(this)
                }
                item {
                    MeParentPasswordItem(parentPasswordDialog)(this)
                }
                item {
                    MeRewardRatioItem(meUiState, type, showBottomSheet)(this)
                }

                item {
                    ParentTaskRewardRatioItem(meUiState, type, showBottomSheet)
                }

            }
        }
    }
    // On confirm, the dialog flag is cleared before the entered text is sent, so the dialog closes
    // whatever the view model then does with the password.
    InputDialog(
        showDialog = parentPasswordDialog.value,
        title = "请输入密码",
        hint = "请输入...",
        maxLines = 2,
        maxLength = 20,
        isPassword = true,
        confirmColor = Color(0xFF5BCFA1),
        onDismissRequest = { parentPasswordDialog.value = false },
        onConfirm = {
            parentPasswordDialog.value = false
            viewModel.handleIntent(MeIntent.PasswordChangedIntent(it))

        },
    )
    // The sheet exists in composition only while the flag is true, and dismissing it clears the
    // flag.
    if (showBottomSheet.value) {
        ModalBottomSheet(
            onDismissRequest = {
                showBottomSheet.value = false
            },
            sheetState = sheetState,
        ) {
            // The start value is read from the field that matches type and widened to Long to fit
            // the picker. For example, with type 2 and rewardRatio 5 the picker opens on 5 with
            // the options 1 to 30, and choosing 12 sends RewardRatioTimeIntent(12).
            NumberPicker(
                when (type.value) {
                    1 -> uiState.weChatTime
                    2 -> uiState.rewardRatio
                    else -> uiState.parentTaskRewardRatio
                }.toLong(),
                onSelected = {
                    showBottomSheet.value = false
                    when (type.value) {
                        // The Long picked is narrowed back to Int for each intent. Type 3 is sent
                        // as PhoneChangedIntent, and any other type value sends nothing.
                        1 -> viewModel.handleIntent(MeIntent.WeChatTimeIntent(it.toInt()))
                        2 -> viewModel.handleIntent(MeIntent.RewardRatioTimeIntent(it.toInt()))
                        3 -> viewModel.handleIntent(MeIntent.PhoneChangedIntent(it.toInt()))
                    }
                },
                items = if (type.value == 1) uiState.weChatTimeOptions else (1L..30L).toList(),
            )
        }
    }
}

/**
 * Draws one setting row: an icon and title on the left, caller content pushed to the right edge by
 * SpaceBetween, vertical spacing, and a faint divider below. The modifier passed in applies only
 * to the outer column.
 */
@Composable
fun MeItem(
    modifier: Modifier = Modifier,
    title: String, @DrawableRes iconRes: Int, rightContent: @Composable () -> Unit
) {
    Column(
        modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconText(iconRes = iconRes, text = title, textColor = AppColors.textColor)
            // rightContent is drawn after the title, so it sits at the far end of the row.
            rightContent()
        }
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(
            thickness = 1.dp, color = Color.Black.copy(
                alpha = 0.05f
            )
        )
    }
}
