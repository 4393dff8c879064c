/*
 * Converts UploadChunkRequest to and from a JSON object with twelve fixed keys. toJson writes the
 * keys in one fixed order. fromJson reads them in any order by matching each name against options,
 * and its when branches rely on each name's position in that list. The file value goes through
 * fileAdapter, and the other eleven values, all ChunkValue, share valueAdapter; both adapters are
 * obtained from Moshi when the instance is built. Every key is required: an explicit null fails
 * while reading, and an absent key fails only after the whole object has been consumed.
 */
package com.elrolor.base.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The adapter lookups run once, when the instance is created, not on every read or write.
 */
class UploadChunkRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadChunkRequest>() {
    /**
     * Only non-null requests can be written; a null value throws, so nullable data must go through
     * nullSafe(). Readers of this output do not depend on the key order.
     */
    override fun toJson(writer: JsonWriter, value: UploadChunkRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file")
        fileAdapter.toJson(writer, value.file)
        writer.name("chunkid")
        valueAdapter.toJson(writer, value.chunkid)
        writer.name("chunkindex")
        valueAdapter.toJson(writer, value.chunkindex)
        writer.name("chunkcount")
        valueAdapter.toJson(writer, value.chunkcount)
        writer.name("filename")
        valueAdapter.toJson(writer, value.filename)
        writer.name("filesize")
        valueAdapter.toJson(writer, value.filesize)
        writer.name("chunksize")
        valueAdapter.toJson(writer, value.chunksize)
        writer.name("chunkfilesize")
        valueAdapter.toJson(writer, value.chunkfilesize)
        writer.name("type")
        valueAdapter.toJson(writer, value.type)
        writer.name("costoken")
        valueAdapter.toJson(writer, value.costoken)
        writer.name("key")
        valueAdapter.toJson(writer, value.key)
        writer.name("uploadId")
        valueAdapter.toJson(writer, value.uploadId)
        writer.endObject()
    }

    /**
     * Positions here are the numbers matched in fromJson's when: index 0 is file and index 11 is
     * uploadId. Inserting or reordering a name without renumbering the branches would store values
     * in the wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "file",
            "chunkid",
            "chunkindex",
            "chunkcount",
            "filename",
            "filesize",
            "chunksize",
            "chunkfilesize",
            "type",
            "costoken",
            "key",
            "uploadId"
        )

    private val fileAdapter: JsonAdapter<MultipartBody.Part> = moshi.adapter(MultipartBody.Part::class.java, emptySet(), "file")
    /**
     * One nullable adapter serves all eleven RequestBody fields. Because it can return null for a
     * JSON null, each read turns that null into an error with the elvis throw.
     */
    private val valueAdapter: JsonAdapter<RequestBody?> = moshi.adapter(RequestBody::class.java, emptySet(), "chunkid")

    /**
     * All twelve locals start null and are filled only by a matching key, so a null after the loop
     * means the key never appeared. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): UploadChunkRequest {
        reader.beginObject()
        var file: MultipartBody.Part? = null
        var chunkid: RequestBody? = null
        var chunkIndex: RequestBody? = null
        var chunkCount: RequestBody? = null
        var filename: RequestBody? = null
        var filesize: RequestBody? = null
        var chunkSize: RequestBody? = null
        var chunkFileSize: RequestBody? = null
        var type: RequestBody? = null
        var costOken: RequestBody? = null
        var key: RequestBody? = null
        var uploadId: RequestBody? = null
        while (reader.hasNext()) {
            // A name not in options yields -1, and both the name and its whole value are skipped,
            // including nested objects or arrays, so extra fields in the input are tolerated.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null for any key is rejected at once, and the error names both
                // the Kotlin property and the JSON key.
                0 -> file = fileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_", "file", reader)
                1 -> chunkid = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chunkid", "chunkid", reader)
                2 -> chunkIndex = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chunkindex", "chunkindex", reader)
                3 -> chunkCount = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chunkcount", "chunkcount", reader)
                4 -> filename = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename", "filename", reader)
                5 -> filesize = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filesize", "filesize", reader)
                6 -> chunkSize = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chunksize", "chunksize", reader)
                7 -> chunkFileSize = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chunkfilesize", "chunkfilesize", reader)
                8 -> type = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                9 -> costOken = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costoken", "costoken", reader)
                10 -> key = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                11 -> uploadId = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadId", "uploadId", reader)
            }

        }
        reader.endObject()

        // Arguments are positional, so this order must match UploadChunkRequest's constructor.
        // When several keys are absent, the first one in this order is the one reported.
        return UploadChunkRequest(
            file ?: throw Util.missingProperty("file_", "file", reader),
            chunkid ?: throw Util.missingProperty("chunkid", "chunkid", reader),
            chunkIndex ?: throw Util.missingProperty("chunkindex", "chunkindex", reader),
            chunkCount ?: throw Util.missingProperty("chunkcount", "chunkcount", reader),
            filename ?: throw Util.missingProperty("filename", "filename", reader),
            filesize ?: throw Util.missingProperty("filesize", "filesize", reader),
            chunkSize ?: throw Util.missingProperty("chunksize", "chunksize", reader),
            chunkFileSize ?: throw Util.missingProperty("chunkfilesize", "chunkfilesize", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            costOken ?: throw Util.missingProperty("costoken", "costoken", reader),
            key ?: throw Util.missingProperty("key", "key", reader),
            uploadId ?: throw Util.missingProperty("uploadId", "uploadId", reader)
        )
    }

    /**
     * This is a fixed debugging label, and the capacity of 40 is only a buffer size hint.
     */
    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(UploadChunkRequest)") }


}
