/*
 * Builds the phone registration screen. It reads RegisterViewModel state as Compose state, sends
 * every edit and click back as a RegisterIntent, and hands one-shot effects to
 * RegisterEventCollector. A local counter runs the verification-code countdown: it starts when
 * state.startCountDown turns true, and a LaunchedEffect keyed on the counter itself moves it down
 * one step each second. The submit button is enabled only when phone, code and password are all
 * non-empty and the protocol is agreed. RegisterSwitchText highlights part of a string resource
 * and opens the login route when tapped.
 */
package com.elrolor.parent.ui.register

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.elrolor.base.common.ui.StateLayout
import com.elrolor.base.common.ui.TitleBar
import com.elrolor.base.ext.debounceClick
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.parent.R
import com.elrolor.parent.component.ComponentTextField
import com.elrolor.parent.component.CountDownTextButton
import com.elrolor.parent.component.ProtocolCheckView
import input.InputType
import kotlinx.coroutines.delay
import theme.AppColors
import app.media.scan.InputTransformations

@Composable
fun RegisterPage(
    nav: NavHostController,
    viewModel: RegisterViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so state updates stop arriving while the page is below
    // STARTED and resume afterwards.
    val state by viewModel.state.collectAsStateWithLifecycle()

    //倒计时
    var countDown by remember { mutableIntStateOf(0) }

    // Keyed on Unit, so the effect flow is collected once for as long as the page stays in
    // composition, and collection is cancelled when it leaves. The collector is built with the nav
    // controller from that first composition.
    LaunchedEffect(Unit) {
        viewModel.effect.collect(RegisterEventCollector(nav))
    }

    //倒计时计时器
    LaunchedEffect(countDown) {
        // This effect restarts each time countDown changes. Each pass waits one second and then
        // decrements, which changes the key and starts the next pass. From 59 it reaches 0 after
        // about 59 seconds. If countDown is set during the delay, the pending pass is cancelled
        // and a new one starts.
        if (countDown > 0) {
            delay(1000)
            countDown -= 1
        } else if (countDown == 0 && state.startCountDown) {
            // Runs when the count is 0 but the state still has startCountDown set. Because
            // countDown starts at 0, this also runs on first composition if the flag is already
            // true.
            viewModel.handleIntent(RegisterIntent.ClearError)
        }
    }
    // 验证码发送状态响应
    LaunchedEffect(state.startCountDown) {
        // Keyed on the flag, so only a change of the flag, or a true value at first composition,
        // restarts the count. While the flag stays true, sending again does not reset it.
        if (state.startCountDown) {
            // Setting 59 changes the key of the timer effect above, so it counts 59, 58, and so on
            // down to 0.
            countDown = 59
        }
    }

    // The whole page is the content of StateLayout, driven by state.loadState, with its loading
    // display turned off.
    StateLayout(
        state = state.loadState,
        showLoading = false
    ) {
        //主页面
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The back arrow makes the same NavigationHelper.back call as the NavigateHome effect.
            TitleBar(
                title = stringResource(R.string.title_register),
                titleColor = Color.White,
                onBackClick = {
                    NavigationHelper.back(nav)
                }
            )

            Spacer(modifier = Modifier.height(20.dp))
            // SpaceBetween keeps the icon and welcome tip at the start and the second icon at the
            // end of one white rounded card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, shape = RoundedCornerShape(8.dp)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    Modifier.wrapContentWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painterResource(R.mipmap.icon_register_left),
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(start = 12.dp),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = stringResource(R.string.register_welcome_tips),
                        color = AppColors.primaryText(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Image(
                    painterResource(R.mipmap.icon_register_right),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(end = 10.dp)
                        .padding(vertical = 5.dp),
                    contentDescription = null
                )

            }
            // Only this input section is wrapped in verticalScroll. The title bar and banner above
            // it, and the controls below it, are siblings outside the scroll.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //输入区域
                Spacer(modifier = Modifier.height(22.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, shape = RoundedCornerShape(8.dp))
                        .padding(horizontal = 15.dp)
                        .padding(top = 12.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.title_phone_register),
                        color = AppColors.primaryText(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                    // The field shows state.phone and reports each edit as an intent, so visible
                    // text changes only after the view model updates state. The two unnamed 12f
                    // values are passed positionally to ComponentTextField.
                    ComponentTextField(
                        value = state.phone,
                        onValueChange = { viewModel.handleIntent(RegisterIntent.UpdatePhone(it)) },
                        inputType = InputType.PHONE,
                        hint = stringResource(R.string.hint_phone),
                        maxLength = 11,
                        12f,
                        12f,
                        modifier = Modifier.fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = AppColors.primaryText().copy(alpha = .05f)
                    )

                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = stringResource(R.string.verification_code),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This is the only weighted child in the row, so it takes all the width
                        // left after the spacer and the 100.dp button, whatever the weight value.
                        ComponentTextField(
                            value = state.verifyCode,
                            onValueChange = { viewModel.handleIntent(RegisterIntent.UpdateVerifyCode(it)) },
                            inputType = InputType.VERIFY_CODE,
                            hint = stringResource(R.string.hint_verify_code),
                            maxLength = 6,
                            12f,
                            12f,
                            modifier = Modifier.weight(weight = .4f)
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        // The button receives the live countDown as seconds and is enabled
                        // whenever the phone is non-empty. A click only sends
                        // SendVerificationCode, and the count starts only once the view model sets
                        // startCountDown.
                        CountDownTextButton(
                            text = stringResource(R.string.btn_text_get_code),
                            seconds = countDown,
                            enabled = !InputTransformations.isEmpty(state.phone),
                            onClick = { viewModel.handleIntent(RegisterIntent.SendVerificationCode) },
                            modifier = Modifier.wrapContentHeight(),
                            width = 100.dp
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = AppColors.primaryText().copy(alpha = .05f)
                    )

                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = stringResource(R.string.password),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Same pattern as the phone field, with a limit of 16 characters.
                    ComponentTextField(
                        value = state.password,
                        onValueChange = { viewModel.handleIntent(RegisterIntent.UpdatePassword(it)) },
                        inputType = InputType.PASSWORD,
                        hint = stringResource(R.string.hint_pwd),
                        maxLength = 16,
                        12f,
                        12f,
                        modifier = Modifier.fillMaxWidth()
                    )

                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Placed between the input card and the submit button; it leads to the login page.
            RegisterSwitchText(nav)


            Spacer(modifier = Modifier.height(12.dp))

            Button(
                onClick = {
                    viewModel.handleIntent(RegisterIntent.SubmitRegister)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                enabled = remember(state) {
                    // remember(state) recomputes whenever the state object changes, which covers
                    // every field this check reads. For example, with phone and password filled,
                    // the code empty and the protocol agreed, the button stays disabled.
                    !InputTransformations.isEmpty(state.phone)
                            && !InputTransformations.isEmpty(state.verifyCode)
                            && !InputTransformations.isEmpty(state.password)
                            && state.isAgreedProtocol
                },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.buttonColor(),
                    contentColor = Color.White,
                    disabledContainerColor = Color.Gray,
                    disabledContentColor = Color.LightGray
                )
            ) {
                // The button content is delegated to RegisterPageComposables.buttonLambda, which
                // receives the button's RowScope.
                RegisterPageComposables.buttonLambda(this)
            }

            Spacer(modifier = Modifier.height(16.dp))
            // The checkbox sends ToggleProtocolAgreement with the toggle's value, and the submit
            // check above reads the result. The two link taps send effects straight through
            // sendEffect, and RegisterEventCollector turns them into the privacy-policy and
            // user-agreement prints.
            ProtocolCheckView(
                checked = state.isAgreedProtocol,
                onToggle = {
                    viewModel.handleIntent(RegisterIntent.ToggleProtocolAgreement(it))
                },
                onPrivacyClick = {
                    viewModel.sendEffect(RegisterEffect.NavigateBack)
                },
                onUserClick = {
                    viewModel.sendEffect(RegisterEffect.CloseRegisterPage)
                },
                modifier = Modifier.fillMaxWidth()
            )


        }
    }


}


// 跳转登录文字
@Composable
fun RegisterSwitchText(controller: NavHostController) {
    val fullText = stringResource(R.string.text_switch_to_login)

    // The string is rebuilt on every recomposition, because it is not remembered.
    val annotatedText = buildAnnotatedString {
        // Splits at the first occurrence of the literal phrase. Text before it is gray, and the
        // phrase plus everything after it is white, both at 12.sp. For a resource "AB立即登录", "AB"
        // is gray and the rest is white. An index of 0 gives an empty gray part.
        val startIndex = fullText.indexOf("立即登录")
        if (startIndex != -1) {
            // 普通文字
            withStyle(SpanStyle(color = Color.Gray, fontSize = 12.sp)) {
                append(fullText.substring(0, startIndex))
            }
            // 高亮文字（文字颜色为白色，文字大小保持一致）
            withStyle(
                SpanStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.None
                )
            ) {
                append(fullText.substring(startIndex))
            }
        } else {
            // 如果没找到"立即登录"，直接显示完整文字
            append(fullText)
        }
    }
    // The click area is the whole Text, gray part included, and the click goes through
    // debounceClick. navigateSingleTop receives the login route, the register route and true.
    Text(text = annotatedText, modifier = Modifier.debounceClick {
        //去登录界面不携带参数
        NavigationHelper.navigateSingleTop(controller, "/login", "/register", true)
    })
}
