/*
 * Renders the phone-and-password login screen and ties it to LoginViewModel in a one-way loop.
 * Each edit, toggle or submit is sent to the view model as a LoginAction through handleIntent. The
 * view model's state flow comes back as the values shown, and its effect flow goes to
 * LoginEventCollector for navigation and toasts. The form sits inside StateLayout, which is driven
 * by the state's loadState. RegisterSwitchText adds a styled line that leads to the register
 * route.
 */
package com.elrolor.parent.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.elrolor.parent.component.ProtocolCheckView
import input.InputType
import theme.AppColors
import util.StringUtils

@Composable
fun LoginPage(
    nav: NavHostController,
    viewModel: LoginViewModel = hiltViewModel()
) {
    // State is collected only while the lifecycle is at least STARTED, and each new state rebuilds
    // the fields and the button; the text fields show these values and keep none of their own.
    val uiStateFlow by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, this starts once when the page enters composition and is cancelled when it
    // leaves; collect suspends for that whole time, so every effect reaches a single collector
    // bound to this nav.
    LaunchedEffect(Unit) {
        viewModel.effect.collect(LoginEventCollector(nav))
    }

    StateLayout(
        state = uiStateFlow.loadState,
        enableRefresh = false,
    ) {
        Box {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TitleBar(
                    isDarkMode = true,
                    title = stringResource(R.string.title_login),
                    titleColor = Color.White,
                    onBackClick = { NavigationHelper.back(nav) }
                )
                Spacer(modifier = Modifier.height(20.dp))
                Column(
                    modifier = Modifier
                        .background(shape = RoundedCornerShape(8.dp), color = Color.White)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.account),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Each keystroke goes to the view model as UpdatePhone, and the field redraws
                    // only when the new phone value comes back in state, so the view model decides
                    // what is shown.
                    ComponentTextField(
                        value = uiStateFlow.phone,
                        inputType = InputType.PHONE,
                        hint = stringResource(R.string.label_phone),
                        maxLength = 11,
                        modifier = Modifier.fillMaxWidth(),
                        onValueChange = { viewModel.handleIntent(LoginAction.UpdatePhone(it)) }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 0.5.dp)
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.password),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // As with the phone field, the password shown is whatever the view model
                    // stores after UpdatePassword.
                    ComponentTextField(
                        value = uiStateFlow.password,
                        inputType = InputType.PASSWORD,
                        hint = stringResource(R.string.label_pwd),
                        maxLength = 16,
                        modifier = Modifier.fillMaxWidth(),
                        onValueChange = { viewModel.handleIntent(LoginAction.UpdatePassword(it)) }
                    )
                }
                Spacer(modifier = Modifier.height(60.dp))
                // This is recomputed only when the state object changes. It is true only when both
                // phone and password are non-empty per StringUtils.isEmpty and the protocol is
                // agreed; for example, filled fields with the box unchecked give false.
                val isEnabled = remember(uiStateFlow) {
                    !StringUtils.isEmpty(uiStateFlow.phone) && !StringUtils.isEmpty(uiStateFlow.password) && uiStateFlow.isAgreedProtocol
                }
                RegisterSwitchText(nav)
                Spacer(modifier = Modifier.height(16.dp))
                // LoginSubmit carries no payload, so the view model has to use the phone and
                // password it already holds in state.
                Button(
                    onClick = { viewModel.handleIntent(LoginAction.LoginSubmit) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    enabled = isEnabled,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.primary(),
                        contentColor = Color.White,
                        disabledContainerColor = Color.Gray,
                        disabledContentColor = Color.LightGray,
                    )
                ) {
                    Text(
                        text = stringResource(R.string.title_login),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // Toggling sends the new checked value to the view model; both this box and the
                // login button's enabled state follow isAgreedProtocol from state.
                ProtocolCheckView(
                    checked = uiStateFlow.isAgreedProtocol,
                    modifier = Modifier.fillMaxWidth(),
                    onToggle = { viewModel.handleIntent(LoginAction.ToggleProtocolAgreement(it)) },
                    onUserClick = {},
                    onPrivacyClick = {},
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}


/**
 * Shows the switch-to-register text with the part from the highlight onward styled apart from the
 * leading part, and navigates to the register route when tapped.
 */
@Composable
fun RegisterSwitchText(
    nav: NavHostController,
) {
    val fullText = stringResource(R.string.text_switch_to_register)
    val highlight = "立即注册"
    // Dim the leading text and highlight the register link part
    val annotated = buildAnnotatedString {
        // indexOf returns -1 when the resource text does not contain the highlight, and the else
        // branch then appends the whole text with no span style.
        val startIndex = fullText.indexOf(highlight)
        if (startIndex != -1) {
            withStyle(
                SpanStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 12.sp
                )
            ) {
                append(
                    fullText.take(
                        startIndex
                    )
                )
            }
            // substring(startIndex) takes everything from the highlight to the end, not just the
            // highlight. For a highlight starting at index 6, characters 0–5 are dimmed to half
            // alpha and characters 6 onward are full white.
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
            append(fullText)
        }
    }

    // The click handler covers the whole Text, so tapping the dimmed part also navigates;
    // NavigationHelper gets "/register" with "/login" and true as its further arguments.
    Text(
        text = annotated,
        modifier = Modifier
            .debounceClick {
                NavigationHelper.navigateSingleTop(
                    nav,
                    "/register",
                    "/login",
                    true,
                )
            }
    )
}
