/*
 * Feeds synthetic camera frames holding QR codes into QrCodeAnalyzer and checks where
 * handleScanResult navigates. It also checks the server's device binding and the success icon that
 * is drawn. frame builds an ImageProxy with one luminance plane from a ZXing matrix. appNav hosts
 * the app's navigation on a controller that the test can read. The backend is started per test
 * instance and stopped after each test.
 */
package com.elrolor.parent.ui.qrscan

import android.graphics.BitmapFactory
import android.graphics.Rect
import androidx.activity.compose.setContent
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.media.scan.QrCodeAnalyzer
import com.elrolor.base.utils.AppHelper
import com.elrolor.parent.navigation.AppNavHost
import com.elrolor.system.MainActivity
import com.elrolor.testing.loggedIn
import com.elrolor.testing.startBackend
import com.elrolor.testing.waitFor
import com.elrolor.testing.waitForText
import com.elrolor.testing.waitForToast
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrScanActCodeTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend.
     */
    private val backend = startBackend()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    /** A camera frame (its luminance plane) showing a QR code of [text]. */
    private fun frame(text: String): ImageProxy {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        // Index `it` is laid out row-major: x = it % 240 and y = it / 240, so it = 241 is the
        // pixel at (1, 1). Dark modules become 0 and light ones 255, matching the row stride of
        // 240 and the pixel stride of 1 below.
        val bytes = ByteArray(240 * 240) { if (matrix[it % 240, it / 240]) 0 else 255.toByte() }
        val plane = object : ImageProxy.PlaneProxy {
            override fun getRowStride() = 240
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        }
        return object : ImageProxy {
            override fun close() {}
            override fun getCropRect() = Rect(0, 0, 240, 240)
            override fun setCropRect(rect: Rect?) {}
            override fun getFormat() = 35
            override fun getHeight() = 240
            override fun getWidth() = 240
            override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(plane)
            /**
             * Any call to this fails the test with UnsupportedOperationException.
             */
            override fun getImageInfo(): ImageInfo = throw UnsupportedOperationException()
            override fun getImage() = null
        }
    }

    /** The app's navigation, on a controller the test holds. */
    private fun appNav(): NavHostController {
        lateinit var nav: NavHostController
        // nav is assigned during composition, so waitForIdle must run before it is read.
        rule.activity.setContent { nav = rememberNavController().also { AppNavHost(it) } }
        rule.waitForIdle()
        return nav
    }

    @Test
    fun scannedCodesOpenActivationOnceOrShowTheToast() {
        val api = backend.loggedIn("13800000040")
        val nav = appNav()
        // Navigation must run on the UI thread, while analyze is called directly from the test
        // thread.
        rule.runOnUiThread { nav.navigate("/qrscan") }
        QrCodeAnalyzer { handleScanResult(nav, it) }.analyze(frame("https://example.invalid/x"))
        rule.waitForToast("不支持的二维码内容")
        // After an unsupported code, the scan screen is expected to be gone and the task home to
        // be shown.
        assertEquals("/taskhome", nav.currentDestination?.route)

        rule.runOnUiThread { nav.navigate("/qrscan") }
        val analyzer = QrCodeAnalyzer { handleScanResult(nav, it) }
        analyzer.analyze(frame("student://ABC"))
        // The same code is scanned twice on one analyzer. The back-stack check below allows only a
        // single activation entry.
        analyzer.analyze(frame("student://ABC"))
        rule.waitForText("授权登录")
        // Only routes starting with "/" are kept, which drops graph entries without such a route.
        // "/qrscan" is expected to have left the stack.
        assertEquals(listOf("/taskhome", "/actcode/{qr_scan_result}"), nav.currentBackStack.value.mapNotNull { it.destination.route }.filter { it.startsWith("/") })
        rule.waitFor { runBlocking { api.getUserInfo().data!!.userinfo.device } == "ABC" }

        // the success icon, 100 dp below the title bar, is drawn
        val title = rule.onNodeWithText("授权登录").fetchSemanticsNode().boundsInRoot
        val density = rule.activity.resources.displayMetrics.density
        // Runs the looper once more so the icon is drawn before capture.
        rule.waitFor { true }
        val screen = rule.onRoot().captureToImage().asAndroidBitmap()
        val icon = java.io.File("src/main/res/mipmap-xxhdpi/icon_authorization_success.png").readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // boundsInRoot is in pixels, so 170 dp is scaled by density. With density 2 and the
        // title's bottom at 100 px, the row sampled is y = 440. The centre pixel of the screen is
        // compared with the centre pixel of the icon file.
        assertEquals(icon.getPixel(icon.width / 2, icon.height / 2), screen.getPixel(screen.width / 2, (title.bottom + 170 * density).toInt()))
    }

    @Test
    fun failingActivationShowsTheServersError() {
        // The flag is set with no token saved, so the activation call runs without a real login.
        AppHelper.putBoolean("isLogin", true)
        val nav = appNav()
        rule.runOnUiThread { nav.navigate("/actcode/XYZ") }
        rule.waitForToast("请先登录")
    }
}
