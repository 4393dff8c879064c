package com.elrolor.parent.ui.taskhome

import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elrolor.parent.di.model.CreateTaskRequest
import com.elrolor.parent.di.model.TaskDetail
import com.elrolor.system.MainActivity
import com.elrolor.testing.click
import com.elrolor.testing.clickUnlabelled
import com.elrolor.testing.dataFileWith
import com.elrolor.testing.loggedIn
import com.elrolor.testing.startBackend
import com.elrolor.testing.waitFor
import com.elrolor.testing.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.BackendServer

@RunWith(RobolectricTestRunner::class)
class TaskHomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun launch(backend: BackendServer, block: (ActivityScenario<MainActivity>) -> Unit) {
        try {
            // `use(block)` closes the scenario after the block, and `finally` stops the backend
            // even if an assertion fails.
            ActivityScenario.launch(MainActivity::class.java).use(block)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun subjectsInTwoGridsAndASubjectOpensItsTasks() {
        val backend = startBackend()
        val api = backend.loggedIn("13800000020")
        runBlocking {
            // The two tasks differ in their first two arguments. Only the first is expected to
            // appear under the subject clicked below.
            api.createTask(CreateTaskRequest(2, 1, "古诗朗读", "", listOf(TaskDetail("第一首", "http://x/1.mp4", 3))))
            api.createTask(CreateTaskRequest(4, 2, "不该出现", "", listOf(TaskDetail("a", "http://x/2.mp4", 3))))
        }
        launch(backend) {
            rule.waitForText("语文")
            rule.onNodeWithText("短期任务").assertExists()
            rule.onNodeWithText("长期任务").assertExists()
            rule.onNodeWithText("体育").assertExists()
            rule.onNodeWithText("数学").performClick()
            rule.waitForText("古诗朗读")
            rule.onNodeWithText("共1个小任务").assertExists()
            // An empty node list proves that the other task is not listed under this subject.
            assertTrue(rule.onAllNodesWithText("不该出现").fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun subjectNameWithASlashOpensItsUploadPage() {
        // Every quoted "数学" in the data file is renamed. The assertion at the end shows the
        // slashed name intact on the upload page.
        val backend = startBackend(dataFileWith { it.replace("\"数学\"", "\"数学/几何\"") })
        backend.loggedIn("13800000023")
        launch(backend) {
            rule.click("数学/几何")
            rule.waitForText("新建任务")
            rule.clickUnlabelled()
            rule.waitForText("保存")
            rule.onNodeWithText("数学/几何").assertExists()
        }
    }

    @Test
    fun newerVersionDownloadsAndInstalls() {
        // The server's version is raised from 1.0.0 to 1.0.2, so the app should offer an update.
        val backend = startBackend(dataFileWith { it.replace("\"newversion\": \"1.0.0\"", "\"newversion\": \"1.0.2\"") })
        backend.loggedIn("13800000021")
        // Without this permission on the shadow package manager, the app could not go on to the
        // install step.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager).setCanRequestPackageInstalls(true)
        launch(backend) { scenario ->
            rule.waitForText("发现新版本")
            rule.click("立即更新")
            scenario.onActivity { activity ->
                rule.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
                val intent = shadowOf(activity).nextStartedActivityForResult.intent
                assertEquals(Intent.ACTION_VIEW, intent.action)
                assertEquals("application/vnd.android.package-archive", intent.type)
            }
            // The downloaded package must have been written with content before the install
            // starts.
            assertTrue(java.io.File(ApplicationProvider.getApplicationContext<android.app.Application>().filesDir, "parent-update.apk").length() > 0)
        }
    }

    @Test
    fun newerVersionWithFewerPartsIsOffered() {
        // "1.1" against "1.0.0" compares part by part: 1 = 1, then 1 > 0, so it counts as newer
        // despite having fewer parts.
        val backend = startBackend(dataFileWith { it.replace("\"newversion\": \"1.0.0\"", "\"newversion\": \"1.1\"") })
        backend.loggedIn("13800000024")
        launch(backend) { rule.waitForText("发现新版本") }
    }

    @Test
    fun sameVersionShowsNoUpdate() {
        val backend = startBackend()
        backend.loggedIn("13800000022")
        launch(backend) {
            rule.waitForText("语文")
            Thread.sleep(500) // the version answer runs beside the subjects'
            // Runs the looper after the pause so a late version answer would have had its chance
            // to show.
            rule.waitFor { true }
            assertTrue(rule.onAllNodesWithText("发现新版本").fetchSemanticsNodes().isEmpty())
        }
    }
}
