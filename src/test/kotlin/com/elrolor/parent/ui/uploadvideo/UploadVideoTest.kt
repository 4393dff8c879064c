/*
 * Exercises the new-task page: naming a task, picking videos through a shadowed document picker,
 * and saving behind the security password. Saving is checked against the tasks and uploaded files
 * on the server. openNewTask sets up WorkManager, permissions, login and the password. It then
 * walks the app to the page, and stop tears down the scenario and then the backend. pickVideo
 * writes a small file and answers the picker's result with its URI.
 */
package com.elrolor.parent.ui.uploadvideo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.elrolor.parent.network.ParentApiService
import com.elrolor.system.MainActivity
import com.elrolor.system.SystemApplication
import com.elrolor.testing.click
import com.elrolor.testing.clickUnlabelled
import com.elrolor.testing.loggedIn
import com.elrolor.testing.startBackend
import com.elrolor.testing.type
import com.elrolor.testing.waitFor
import com.elrolor.testing.waitForText
import com.elrolor.testing.waitForToast
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UploadVideoTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * A new backend for each test, because JUnit creates one instance per test.
     */
    private val backend = startBackend()
    private lateinit var api: ParentApiService
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun openNewTask() {
        val app = ApplicationProvider.getApplicationContext<SystemApplication>()
        // WorkManager's test instance, building workers through the app's Hilt factory
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build()
        )
        // Granted in advance so that picking media does not stop at a permission request.
        shadowOf(app as Application).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        api = backend.loggedIn("13800000050")
        // This is the password typed into the confirmation dialog. Any other value is rejected by
        // the server.
        runBlocking { api.setSecurityPassword("p4ss") }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitForText("数学")
        rule.click("数学")
        rule.waitForText("新建任务")
        // The new-task control is the page's only unlabelled clickable.
        rule.clickUnlabelled()
        rule.waitForText("保存")
    }

    @After
    fun stop() {
        // The activity is closed before the server it talks to is stopped.
        scenario.close()
        backend.stop()
    }

    /** Picks [name], a small video file made here, through the page's document picker. */
    private fun pickVideo(name: String) {
        // The file holds 2048 bytes of the repeating values 0 to 255. Writing it again under the
        // same name overwrites it.
        val file = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        rule.clickUnlabelled()
        rule.click("选择视频")
        rule.waitFor { true }
        // The picker started for a result is answered with RESULT_OK and the file's URI, as a
        // chosen document would be.
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        // The video counts as added only once its name is listed.
        rule.waitForText(name)
    }

    /**
     * `data!!` throws if the server answers without data.
     */
    private fun serverTasks() = runBlocking { api.getTaskList("1", "10", "2", "1").data!! }

    @Test
    fun savedTaskUploadsItsVideosAndIsCreatedOnTheServer() {
        rule.type(0, "跳绳练习")
        pickVideo("clip-10.mp4")
        pickVideo("clip-2.mp4")
        // listed by name as people number them, and a video already listed is not added again
        val top = { name: String -> rule.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top }
        // Plain string order would put "clip-10" first, since '1' sorts before '2'. Numeric order
        // puts 2 above 10.
        assertTrue(top("clip-2.mp4") < top("clip-10.mp4"))
        pickVideo("clip-2.mp4")
        rule.waitForToast("该视频已添加")
        rule.click("保存")
        rule.waitForText("确定")
        // Field 0 is the task name, so the password dialog's field is index 1.
        rule.type(1, "p4ss")
        rule.click("确定")
        rule.waitFor { serverTasks().total == 1 }
        val task = serverTasks().data.single()
        assertEquals("跳绳练习" to 2, task.title to task.sub_task_count)
        // Only the two distinct videos are uploaded. The rejected duplicate is not.
        assertEquals(2, backend.uploadedFiles().size)

        // Two backs lead from the upload page to the tab bar, from which the upload records are
        // reached.
        rule.click("back")
        rule.click("back")
        rule.click("我的")
        rule.click("任务上传记录")
        rule.waitForText("跳绳练习")
        rule.waitForText("共2个 / 2已上传")
    }

    @Test
    fun wrongPasswordCreatesNothing() {
        rule.type(0, "跳绳练习")
        pickVideo("a.mp4")
        rule.click("保存")
        rule.waitForText("确定")
        rule.type(1, "wrong")
        rule.click("确定")
        rule.waitForToast("安全密码错误")
        // A rejected password leaves no task and no uploaded file on the server.
        assertEquals(0, serverTasks().total)
        assertEquals(0, backend.uploadedFiles().size)
    }

    @Test
    fun saveNeedsANameAndAVideo() {
        // The name is checked before the video, so the second toast shows only once a name is
        // typed.
        rule.click("保存")
        rule.waitForToast("请输入任务名称")
        rule.type(0, "跳绳练习")
        rule.click("保存")
        rule.waitForToast("请选择视频")
    }
}
