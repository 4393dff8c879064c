package com.elrolor.system

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.service.JPushMessageReceiver
import com.elrolor.testing.appApi
import com.elrolor.testing.loggedIn
import com.elrolor.testing.startBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The push SDK's registration broadcast, as the SDK sends it, reaches ParentReleasePushReceiver. */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    private val backend = startBackend()
    private val app = ApplicationProvider.getApplicationContext<SystemApplication>()

    @After
    fun stop() = backend.stop()

    private fun register(id: String) {
        // The action, category and package address the broadcast to the app's own receiver.
        app.sendBroadcast(
            Intent("cn.jpush.android.intent.RECEIVER_MESSAGE").addCategory(app.packageName).setPackage(app.packageName)
                .putExtra(JPushMessageReceiver.REGISTRATION_ID, id)
        )
        // The receiver runs on the main looper, so it has to be idled for onReceive to happen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The registration id the stand-in holds for [mobile], once it stops changing for a while. */
    private fun heldId(mobile: String, expected: String): String {
        // Polls up to 50 times, 100 ms apart, for about five seconds, idling the looper each time.
        // It returns as soon as the expected id is held.
        repeat(50) {
            if (backend.registrationId(mobile) == expected) return expected
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Returns the final value so that a failing assertion shows what the server actually
        // holds.
        return backend.registrationId(mobile)
    }

    @Test
    fun loggedInRegistrationIdReachesTheBackend() {
        backend.loggedIn("13800000060")
        register("reg-1")
        assertEquals("reg-1", heldId("13800000060", "reg-1"))
    }

    @Test
    fun withoutLoginNothingIsSent() {
        // The account exists on the server, but no token is stored in the app, so the app is not
        // logged in.
        runBlocking {
            appApi().sendVerificationCode("13800000061")
            appApi().register("13800000061", backend.lastSmsCode("13800000061", "register"), "secret1")
        }
        register("reg-2")
        assertEquals("", heldId("13800000061", "reg-2"))
    }
}
