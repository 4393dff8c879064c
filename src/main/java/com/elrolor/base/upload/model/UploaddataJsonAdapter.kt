/*
 * Converts Uploaddata to and from a JSON object with fifteen properties, sharing one adapter per
 * value type. The String adapter serves nine fields, the Boolean adapter serves chunking, fullmode
 * and multiple, the Int adapter serves chunksize and timeout, and a Multipart adapter handles the
 * nested object. fromJson keeps each property in a nullable local while it scans, then builds the
 * object only once all fifteen are present. toJson writes every field in declaration order.
 * Unknown properties are skipped on read, and any null or absent known property throws.
 */
package com.elrolor.base.upload.model


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class UploaddataJsonAdapter(moshi: Moshi) : JsonAdapter<Uploaddata>() {
    /**
     * Each name's position, 0 to 14, is the index selectName returns and the when in fromJson
     * branches on. This list and those branches must stay in the same order; for example, timeout
     * is 12.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bucket",
        "cdnurl",
        "chunking",
        "chunksize",
        "fullmode",
        "maxsize",
        "mimetype",
        "multipart",
        "multiple",
        "savekey",
        "storage",
        "thumbstyle",
        "timeout",
        "uploadmode",
        "uploadurl"
    )

    /**
     * This one adapter is reused for bucket, cdnurl, maxsize, mimetype, savekey, storage,
     * thumbstyle, uploadmode and uploadurl, not only for bucket.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "bucket")

    /**
     * Shared by chunking, fullmode and multiple, where a JSON null throws rather than defaulting
     * to false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "chunking")

    /**
     * Reads chunksize and timeout, where a JSON null throws instead of yielding 0.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "chunksize")

    /**
     * Parses the nested multipart object, and any exception it throws propagates out of this read.
     */
    private val multipartAdapter: JsonAdapter<Multipart> =
        moshi.adapter<Multipart>(Multipart::class.java, emptySet(), "multipart")

    /**
     * Scans the object once, storing each recognised value in its local, so key order is free and
     * a repeated key keeps the last value; for example, chunksize 1 followed by chunksize 2 leaves
     * 2.
     */
    override fun fromJson(reader: JsonReader): Uploaddata {
        var bucket: String? = null
        var cdnurl: String? = null
        var chunking: Boolean? = null
        var chunksize: Int? = null
        var fullmode: Boolean? = null
        var maxsize: String? = null
        var mimetype: String? = null
        var multipart: Multipart? = null
        var multiple: Boolean? = null
        var savekey: String? = null
        var storage: String? = null
        var thumbstyle: String? = null
        var timeout: Int? = null
        var uploadmode: String? = null
        var uploadurl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bucket = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bucket", "bucket", reader)

                1 -> cdnurl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cdnurl", "cdnurl", reader)

                2 -> chunking = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chunking", "chunking", reader)

                3 -> chunksize = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chunksize", "chunksize", reader)

                4 -> fullmode = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fullmode", "fullmode", reader)

                5 -> maxsize = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("maxsize", "maxsize", reader)

                6 -> mimetype = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mimetype", "mimetype", reader)

                // The nested object is read in full by multipartAdapter before the scan moves on
                // to the next name.
                7 -> multipart = multipartAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("multipart", "multipart", reader)

                8 -> multiple = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("multiple", "multiple", reader)

                9 -> savekey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("savekey", "savekey", reader)

                10 -> storage = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storage", "storage", reader)

                11 -> thumbstyle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("thumbstyle", "thumbstyle", reader)

                12 -> timeout = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeout", "timeout", reader)

                13 -> uploadmode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uploadmode", "uploadmode", reader)

                14 -> uploadurl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uploadurl", "uploadurl", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped so the reader stands at the next
                    // property; skipping only the name would leave the value to be read as the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing properties are checked in declaration order, so the exception names the earliest
        // absent field in that order; for example, an object lacking both cdnurl and timeout fails
        // on cdnurl.
        return Uploaddata(
            bucket = bucket ?: throw Util.missingProperty("bucket", "bucket", reader),
            cdnurl = cdnurl ?: throw Util.missingProperty("cdnurl", "cdnurl", reader),
            chunking = chunking ?: throw Util.missingProperty("chunking", "chunking", reader),
            chunksize = chunksize ?: throw Util.missingProperty("chunksize", "chunksize", reader),
            fullmode = fullmode ?: throw Util.missingProperty("fullmode", "fullmode", reader),
            maxsize = maxsize ?: throw Util.missingProperty("maxsize", "maxsize", reader),
            mimetype = mimetype ?: throw Util.missingProperty("mimetype", "mimetype", reader),
            multipart = multipart ?: throw Util.missingProperty("multipart", "multipart", reader),
            multiple = multiple ?: throw Util.missingProperty("multiple", "multiple", reader),
            savekey = savekey ?: throw Util.missingProperty("savekey", "savekey", reader),
            storage = storage ?: throw Util.missingProperty("storage", "storage", reader),
            thumbstyle = thumbstyle ?: throw Util.missingProperty("thumbstyle", "thumbstyle", reader),
            timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
            uploadmode = uploadmode ?: throw Util.missingProperty("uploadmode", "uploadmode", reader),
            uploadurl = uploadurl ?: throw Util.missingProperty("uploadurl", "uploadurl", reader)
        )
    }

    /**
     * Refuses a null Uploaddata instead of writing JSON null. Otherwise it emits all fifteen names
     * in declaration order, with the nested multipart written by multipartAdapter.
     */
    override fun toJson(writer: JsonWriter, value_: Uploaddata?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("bucket")
        stringAdapter.toJson(writer, value_.bucket)
        writer.name("cdnurl")
        stringAdapter.toJson(writer, value_.cdnurl)
        writer.name("chunking")
        booleanAdapter.toJson(writer, value_.chunking)
        writer.name("chunksize")
        intAdapter.toJson(writer, value_.chunksize)
        writer.name("fullmode")
        booleanAdapter.toJson(writer, value_.fullmode)
        writer.name("maxsize")
        stringAdapter.toJson(writer, value_.maxsize)
        writer.name("mimetype")
        stringAdapter.toJson(writer, value_.mimetype)
        writer.name("multipart")
        multipartAdapter.toJson(writer, value_.multipart)
        writer.name("multiple")
        booleanAdapter.toJson(writer, value_.multiple)
        writer.name("savekey")
        stringAdapter.toJson(writer, value_.savekey)
        writer.name("storage")
        stringAdapter.toJson(writer, value_.storage)
        writer.name("thumbstyle")
        stringAdapter.toJson(writer, value_.thumbstyle)
        writer.name("timeout")
        intAdapter.toJson(writer, value_.timeout)
        writer.name("uploadmode")
        stringAdapter.toJson(writer, value_.uploadmode)
        writer.name("uploadurl")
        stringAdapter.toJson(writer, value_.uploadurl)
        writer.endObject()
    }

    /**
     * The capacity 32 matches the resulting text: 21 characters for "GeneratedJsonAdapter(", 10
     * for "Uploaddata" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Uploaddata").append(')')
    }
}
