/*
 * Converts between JSON and ChunkUploadInitResponse, handing the nested uploaddata object to the
 * Uploaddata adapter it gets from Moshi at construction. Reading requires that one property to end
 * up non-null and skips any other property. Writing always emits a single uploaddata field.
 */
package com.elrolor.base.upload.model


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class ChunkUploadInitResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChunkUploadInitResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uploaddata")

    private val uploaddataAdapter: JsonAdapter<Uploaddata> =
        moshi.adapter<Uploaddata>(Uploaddata::class.java, emptySet(), "uploaddata")

    /**
     * Scans every property of the object and keeps the last uploaddata seen. A JSON null for it
     * fails at once, while an absent key fails only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): ChunkUploadInitResponse {
        var uploaddata: Uploaddata? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uploaddata = uploaddataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uploaddata", "uploaddata", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ChunkUploadInitResponse(
            uploaddata = uploaddata ?: throw Util.missingProperty("uploaddata", "uploaddata", reader),
        )
    }

    /**
     * A null response is rejected rather than written as JSON null, so a caller that wants null
     * output must wrap the adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ChunkUploadInitResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("uploaddata")
        uploaddataAdapter.toJson(writer, value_.uploaddata)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ChunkUploadInitResponse").append(')')
    }
}
