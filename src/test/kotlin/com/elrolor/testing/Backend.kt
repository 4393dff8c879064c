package com.elrolor.testing

import androidx.test.core.app.ApplicationProvider
import com.elrolor.base.utils.AppHelper
import com.elrolor.parent.network.ParentApiService
import com.elrolor.system.HiltComponents
import com.elrolor.system.SystemApplication
import kotlinx.coroutines.runBlocking
import stub.BackendServer
import java.io.File
import java.nio.file.Files

/**
 * Starts the backend stand-in (stubs/server) on a free local port with [dataFile], and points the
 * app's base URL setting at it, as the start command does.
 */
fun startBackend(dataFile: File = File("stubs/server/backend-data.json")): BackendServer {
    val server = BackendServer(dataFile, Files.createTempDirectory("uploads").toFile())
    val port = server.start(0)
    System.setProperty("api.base.url", "http://localhost:$port/")
    return server
}

/** A data file like the shipped one, with [edit] applied to its text (its static files stay reachable). */
fun dataFileWith(edit: (String) -> String): File {
    val dir = Files.createTempDirectory("backend-data")
    Files.createSymbolicLink(dir.resolve("static"), File("stubs/server/static").absoluteFile.toPath())
    return dir.resolve("data.json").toFile().apply { writeText(edit(File("stubs/server/backend-data.json").readText())) }
}

/** The app's own ParentApiService, from its Hilt graph. */
fun appApi(): ParentApiService = graph().provideParentApiServiceProvider.get()

private fun graph() = ApplicationProvider.getApplicationContext<SystemApplication>().generatedComponent() as HiltComponents.SingletonComponent

/** Registers [mobile] on the stand-in and stores its login in the app, as a login through the app would. */
fun BackendServer.loggedIn(mobile: String, password: String = "secret1") = runBlocking {
    val api = appApi()
    api.sendVerificationCode(mobile)
    api.register(mobile, lastSmsCode(mobile, "register"), password)
    graph().provideTokenManagerProvider.get().saveToken(api.login(mobile, password).data!!.userinfo.token)
    AppHelper.putBoolean("isLogin", true)
    api
}
