/*
 * Launches MainActivity as a logged-in user and checks the start page and its tabs. Each text must
 * be shown, and clicking a tab must show that tab's page text.
 */
package com.elrolor.parent.navigation

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.elrolor.base.utils.AppHelper
import com.elrolor.system.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppNavHostTest {
    /**
     * The rule is empty because ActivityScenario starts the activity, and it finds the Compose
     * content of whatever activity is showing.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun loggedInStartsOnTaskHomeWithTabs() {
        // The flag is set before launch so it is in place when the start page is chosen.
        AppHelper.putBoolean("isLogin", true)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNodeWithText("选择任务").assertIsDisplayed()
            rule.onNodeWithText("家长任务").assertIsDisplayed()
            rule.onNodeWithText("推广").assertIsDisplayed()
            rule.onNodeWithText("我的").performClick()
            rule.onNodeWithText("退出登录").assertIsDisplayed()
            rule.onNodeWithText("推广").performClick()
            rule.onNodeWithText("邀请其他家长一起使用，共同陪伴孩子成长").assertIsDisplayed()
        }
    }
}
