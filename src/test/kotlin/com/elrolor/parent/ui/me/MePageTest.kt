package com.elrolor.parent.ui.me

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import com.elrolor.base.utils.AppHelper
import com.elrolor.system.MainActivity
import com.elrolor.testing.click
import com.elrolor.testing.dataFileWith
import com.elrolor.testing.loggedIn
import com.elrolor.testing.startBackend
import com.elrolor.testing.type
import com.elrolor.testing.waitFor
import com.elrolor.testing.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.BackendServer

@RunWith(RobolectricTestRunner::class)
class MePageTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The waited-for "系统归属" line must carry the mobile that the test logged in, or the wait times
     * out. `use` closes the scenario after block, and `finally` stops the backend even when a step
     * fails.
     */
    private fun onMePage(backend: BackendServer, block: () -> Unit) = try {
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("我的")
            rule.click("我的")
            rule.waitForText("系统归属：13800000030")
            block()
        }
    } finally {
        backend.stop()
    }

    /** Opens the row's picker, turns it three rows on and confirms. */
    private fun pick(badge: String) {
        // The wheel sheet opens and holds two scrollable nodes, so the last one is taken as the
        // wheel.
        rule.click(badge)
        rule.waitForText("确定")
        // the sheet's wheel: the scrollable list beside the page's own
        rule.onAllNodes(hasScrollToIndexAction()).onLast().performTouchInput {
            // Dragging 120 dp upward over 800 ms moves the wheel to a later row.
            swipe(center, center.copy(y = center.y - 120.dp.toPx()), 800)
        }
        // A single waitFor pass runs the main looper once, so the wheel settles before confirming.
        rule.waitFor { true }
        rule.click("确定")
    }

    @Test
    fun settingsReachTheServerAndRowsOpenTheirPages() {
        val backend = startBackend()
        val api = backend.loggedIn("13800000030")
        // The server values are set before launch, so the page shows them, for example "5分钟", on
        // opening.
        runBlocking {
            api.setWechatStartTime("5")
            api.setRewardRatioTime("2")
            api.setParentRewardRatioTime("3")
        }
        onMePage(backend) {
            rule.waitForText("5分钟")
            rule.click("家长密码设置")
            rule.type(0, "parent-pass")
            rule.click("确定")
            // The password is saved only once the server accepts it on verification, which is
            // polled until the code is 1.
            rule.waitFor { runBlocking { api.verifySecurityPassword("parent-pass").code == 1 } }
            // The user info is re-fetched on every call, so each wait sees the server's current
            // values.
            val user = { runBlocking { api.getUserInfo().data!!.userinfo } }
            pick("5分钟")
            // Only a change is required, not a particular value, because the row that the swipe
            // lands on is not fixed.
            rule.waitFor { user().wechat_start_time != 5 }
            pick("2分钟")
            rule.waitFor { user().task_duration_reward_ratio != 2 }
            // With the sheet closed, only the page's list can scroll, so onNode finds exactly one
            // node. It brings the "3分钟" row into view.
            rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("3分钟"))
            pick("3分钟")
            rule.waitFor { user().parent_task_duration_reward_ratio != 3 }
            with(user()) {
                listOf(wechat_start_time, task_duration_reward_ratio, parent_task_duration_reward_ratio).forEach { rule.waitForText("${it}分钟") }
            }

            // Scrolls back to the top so the message and record rows can be clicked.
            rule.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
            rule.click("系统消息")
            rule.waitForText("欢迎使用")
            rule.onNode(hasText("在任务页为孩子选择科目，上传视频即可创建学习任务。")).assertExists()
            rule.click("back")
            rule.click("任务上传记录")
            rule.waitForText("上传记录")
        }
    }

    @Test
    fun noMessagesShowTheEmptyLayoutAndLogoutReturnsToWelcome() {
        // The non-greedy, multi-line match runs from `"messages": [` to the first newline followed
        // by two spaces and `]`, so the whole array becomes `[]`.
        val backend = startBackend(dataFileWith { it.replace(Regex("\"messages\": \\[.*?\\n  \\]", RegexOption.DOT_MATCHES_ALL), "\"messages\": []") })
        backend.loggedIn("13800000030")
        onMePage(backend) {
            rule.click("系统消息")
            rule.waitForText("暂无数据")
            rule.click("back")
            rule.click("退出登录")
            rule.waitForText("新用户注册")
            // Logging out must also clear the stored login flag.
            assertFalse(AppHelper.getBoolean("isLogin", false))
        }
    }
}
