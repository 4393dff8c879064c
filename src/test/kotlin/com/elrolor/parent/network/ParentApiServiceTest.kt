package com.elrolor.parent.network

import androidx.test.core.app.ApplicationProvider
import com.elrolor.system.HiltComponents
import com.elrolor.system.SystemApplication
import com.elrolor.testing.startBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own Retrofit/OkHttp/Moshi graph against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ParentApiServiceTest {
    private val backend = startBackend()
    private val graph = ApplicationProvider.getApplicationContext<SystemApplication>().generatedComponent() as HiltComponents.SingletonComponent
    private val api = graph.provideParentApiServiceProvider.get()

    @After
    fun stop() = backend.stop()

    @Test
    fun registerLogInAndReadUserInfo() = runBlocking {
        assertEquals(1, api.sendVerificationCode("13800000001").code)
        val code = backend.lastSmsCode("13800000001", "register")
        assertEquals(1, api.register("13800000001", code, "secret1").code)

        val login = api.login("13800000001", "secret1")
        assertEquals(1, login.code)
        graph.provideTokenManagerProvider.get().saveToken(login.data!!.userinfo.token)
        assertEquals("13800000001", api.getUserInfo().data!!.userinfo.username)
    }

    @Test
    fun wrongCodeWrongPasswordAndNoTokenFail() = runBlocking {
        api.sendVerificationCode("13800000002")
        val wrong = if (backend.lastSmsCode("13800000002", "register") == "0000") "1111" else "0000"
        val register = api.register("13800000002", wrong, "secret1")
        assertEquals(0, register.code)
        assertEquals("验证码不正确", register.message)

        val login = api.login("13800000002", "secret1")
        assertEquals("账号或密码错误", login.message)
        assertNotEquals(1, api.getUserInfo().code)
    }
}
