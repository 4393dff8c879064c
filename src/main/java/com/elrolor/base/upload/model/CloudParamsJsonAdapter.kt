/*
 * Reads and writes CloudParams as a flat JSON object with five properties. One String adapter
 * serves date, key, md5 and uploadId, and a List<String> adapter serves partsAuthorization. Names
 * are matched by their position in options, so the when branches must follow the same order. Every
 * property is mandatory: null values and absent keys both throw, and unknown keys are skipped.
 */
package com.elrolor.base.upload.model


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

internal class CloudParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloudParams>() {
    /**
     * This order fixes the indices 0 to 4 that fromJson switches on, so inserting a name here
     * shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("date", "key", "md5", "partsAuthorization", "uploadId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "date")

    /**
     * Built from a parameterized List<String> type, so the element type is still known at runtime
     * despite erasure.
     */
    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "partsAuthorization"
        )

    /**
     * Collects each property into a nullable local while scanning, so keys may arrive in any order
     * and a repeated key overwrites the earlier one; for example {"key":"a","key":"b"} ends with
     * key b.
     */
    override fun fromJson(reader: JsonReader): CloudParams {
        var date: String? = null
        var key: String? = null
        var md5: String? = null
        var partsAuthorization: List<String>? = null
        var uploadId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                2 -> md5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("md5", "md5", reader)
                3 -> partsAuthorization = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("partsAuthorization", "partsAuthorization", reader)

                4 -> uploadId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uploadId", "uploadId", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Presence is checked only after endObject, so an object that lacks md5 is read in full
        // before it fails.
        return CloudParams(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            md5 = md5 ?: throw Util.missingProperty("md5", "md5", reader),
            partsAuthorization = partsAuthorization
                ?: throw Util.missingProperty("partsAuthorization", "partsAuthorization", reader),
            uploadId = uploadId ?: throw Util.missingProperty("uploadId", "uploadId", reader)
        )
    }

    /**
     * Writes the fields in declaration order and never omits one, since none of them can be null.
     */
    override fun toJson(writer: JsonWriter, value_: CloudParams?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("md5")
        stringAdapter.toJson(writer, value_.md5)
        writer.name("partsAuthorization")
        listAdapter.toJson(writer, value_.partsAuthorization)
        writer.name("uploadId")
        stringAdapter.toJson(writer, value_.uploadId)
        writer.endObject()
    }


    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CloudParams").append(')')
    }
}
