package com.elrolor.system

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.elrolor.testing.click
import com.elrolor.testing.startBackend
import com.elrolor.testing.tickAgreement
import com.elrolor.testing.type
import com.elrolor.testing.waitFor
import com.elrolor.testing.waitForText
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (./start.sh) runs this: it starts the backend stand-in (stubs/server,
 * data file -Dbackend.data) and points the app at it, launches MainActivity under Robolectric,
 * runs the steps of -Dsteps, as a person would (below), prints the texts on the screen and writes a
 * screenshot to target/screen.png (-Dscreenshot). Not a test: its name keeps it out of the test run.
 *
 * Steps, separated by "|": click:TEXT (the control showing TEXT), type:N:TEXT (into the N-th text
 * field), sms:N:MOBILE (types the code that the stand-in's SMS log shows for MOBILE), agree (ticks
 * the agreement), wait:TEXT (until TEXT shows).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
class AppStart {
    private val backend = startBackend(File(System.getProperty("backend.data", "stubs/server/backend-data.json")))

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForIdle()
        System.getProperty("steps", "").split("|").filter { it.isNotBlank() }.forEach { step ->
            println("== step $step")
            val parts = step.split(":", limit = 3)
            when (parts[0]) {
                "click" -> rule.click(parts[1])
                "type" -> rule.type(parts[1].toInt(), parts[2])
                "sms" -> rule.type(parts[1].toInt(), backend.lastSmsCode(parts[2], "register"))
                "agree" -> rule.tickAgreement()
                "wait" -> rule.waitForText(parts[1])
            }
            rule.waitFor { true }
        }
        println("== screen texts")
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true).fetchSemanticsNodes().forEach { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        }
        val file = File(System.getProperty("screenshot", "target/screen.png"))
        file.parentFile?.mkdirs()
        file.outputStream().use {
            rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("== screenshot: ${file.absolutePath}")
    }

    @After
    fun stop() = backend.stop()
}
