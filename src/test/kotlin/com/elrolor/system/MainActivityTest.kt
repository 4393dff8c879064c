/*
 * Checks that a fresh launch with no stored login shows the welcome page's two buttons.
 */
package com.elrolor.system

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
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
}
