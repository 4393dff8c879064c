/*
 * Robolectric tests that drive registration and login in MainActivity against a test backend. One
 * test registers through the UI with the SMS code the backend records, then logs in. The other
 * registers through the API, then checks that login needs the agreement and rejects a wrong
 * password.
 */
package com.elrolor.parent.ui.login

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import com.elrolor.base.utils.AppHelper
import com.elrolor.system.HiltComponents
import com.elrolor.system.MainActivity
import com.elrolor.testing.click
import com.elrolor.testing.startBackend
import com.elrolor.testing.tickAgreement
import com.elrolor.testing.type
import com.elrolor.testing.waitForText
import com.elrolor.testing.waitForToast
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelcomeRegisterLoginTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own backend, which stop()
     * shuts down afterwards.
     */
    private val backend = startBackend()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    @Test
    fun newUserRegistersThenLogsInToTaskHome() {
        rule.click("新用户注册")
        // The index picks a text field by position: 0 is the phone, 1 the code and 2 the password
        // here, while on the login page 0 is the phone and 1 the password.
        rule.type(0, "13800000010")
        rule.click("获取验证码")
        // Polls for up to 10 000 ms until the backend holds a register code for this number, so
        // the next line reads a code that exists.
        rule.waitUntil(10_000) { backend.lastSmsCode("13800000010", "register") != null }
        rule.type(1, backend.lastSmsCode("13800000010", "register"))
        rule.type(2, "secret1")
        rule.tickAgreement()
        rule.click("注册")
        rule.waitForToast("注册成功")
        rule.waitForText("已有帐号")

        rule.click("已有帐号")
        rule.type(0, "13800000010")
        rule.type(1, "secret1")
        rule.tickAgreement()
        rule.click("登录")
        rule.waitForText("选择任务")
        assertTrue(AppHelper.getBoolean("isLogin", false))
    }

    @Test
    fun loginNeedsTheAgreementAndTheRightPassword() {
        // The API service comes from the app's own graph, so it reaches the same backend as the
        // UI.
        val api = (rule.activity.application as com.elrolor.system.SystemApplication).generatedComponent()
            .let { it as HiltComponents.SingletonComponent }.provideParentApiServiceProvider.get()
        runBlocking {
            api.sendVerificationCode("13800000011")
            // The code must be sent first, or the backend holds no register code to read.
            api.register("13800000011", backend.lastSmsCode("13800000011", "register"), "secret1")
        }
        rule.click("已有帐号")
        rule.type(0, "13800000011")
        rule.type(1, "wrong-password")
        // Both fields are filled, yet the login button stays disabled until the agreement is
        // ticked.
        rule.onNode(hasText("登录") and hasClickAction()).assertIsNotEnabled()
        rule.tickAgreement()
        rule.click("登录")
        rule.waitForToast("账号或密码错误")
    }
}
