package com.elrolor.parent.upload

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.InputStream

/** A request body that streams [input] (read once) instead of loading it into memory. */
class InputStreamRequestBody(
    private val contentType: MediaType?,
    private val input: InputStream,
    private val contentLength: Long
) : RequestBody() {
    override fun contentType() = contentType

    override fun contentLength() = contentLength

    override fun isOneShot() = true

    override fun writeTo(sink: BufferedSink) {
        input.source().use { sink.writeAll(it) }
    }
}
