/*
 * Streams an HTTP response body into a file named from the URL, reporting whole-number percent as
 * it goes and then the file's absolute path. One shared instance from get reuses a single
 * OkHttpClient. onSuccess runs only after both streams are closed.
 */
package com.elrolor.base.utils

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/** What a download reports: progress in percent, then the file's path or the failure. */
interface DownloadCallback {
    fun onFail(errorMsg: String)
    fun onProgress(i: Int)
    fun onSuccess(filePath: String)
}

/** Downloads a file (the app update's APK) into a folder; the call blocks, so callers run it off the main thread. */
class ApkDownloader private constructor() {
    private val client = OkHttpClient()

    fun download(url: String, dir: String, callback: DownloadCallback) {
        // The name is the last path segment without its query, so ".../app.apk?v=2" saves as
        // app.apk, and a URL ending in '/' saves as "update.apk".
        val file = File(dir, url.substringAfterLast('/').substringBefore('?').ifEmpty { "update.apk" })
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    callback.onFail("HTTP ${response.code}")
                    // Because use is inline, this returns from download itself, so onSuccess is
                    // skipped.
                    return
                }
                val total = body.contentLength()
                var done = 0L
                // Starting at -1 makes the first chunk always report, and later chunks report only
                // when the percent changes. With total 2000 and 1000 bytes done it reports 50, and
                // an unknown length (-1) reports 0 once.
                var percent = -1
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            val now = if (total > 0) (done * 100 / total).toInt() else 0
                            if (now != percent) {
                                percent = now
                                callback.onProgress(now)
                            }
                        }
                    }
                }
            }
        } catch (e: IOException) {
            callback.onFail(e.message ?: e.toString())
            return
        }
        callback.onSuccess(file.absolutePath)
    }

    companion object {
        private val instance by lazy { ApkDownloader() }

        fun get() = instance
    }
}
