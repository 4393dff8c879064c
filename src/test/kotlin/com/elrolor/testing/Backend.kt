package com.elrolor.testing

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
