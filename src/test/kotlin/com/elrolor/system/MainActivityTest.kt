package com.elrolor.system

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import com.elrolor.parent.ui.login.LoginAction
import com.elrolor.parent.ui.login.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsWelcomeButtons() {
        rule.onNodeWithText("已有帐号").assertIsDisplayed()
        rule.onNodeWithText("新用户注册").assertIsDisplayed()
    }

    @Test
    fun viewModelsComeFromTheHiltGraph() {
        // LoginViewModel has no no-arg constructor: only HiltComponents' factory can build it
        val viewModel = ViewModelProvider(rule.activity)[LoginViewModel::class.java]
        assertSame(viewModel, ViewModelProvider(rule.activity)[LoginViewModel::class.java])
        viewModel.handleIntent(LoginAction.UpdatePhone("13800000000"))
        assertEquals("13800000000", viewModel.state.value.phone)
    }
}
