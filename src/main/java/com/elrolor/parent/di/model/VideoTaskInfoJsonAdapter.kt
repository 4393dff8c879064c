/*
 * Converts VideoTaskInfo to and from a JSON object keyed by its six property names. fromJson
 * records each defaulted member it reads by clearing a bit in mask0. If all five defaulted members
 * were present, it calls the primary constructor. Otherwise it falls back to Kotlin's
 * default-arguments constructor and passes the mask, so absent members take their declared
 * defaults. That constructor is found by reflection once and cached in constructorRef. toJson
 * always writes all six members in declaration order.
 */
package com.elrolor.parent.di.model

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoTaskInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VideoTaskInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "videoUri", "videoName",
        "videoSize", "uploadedVideoUrl", "duration")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet<Annotation>(), "id")

    private val uriAdapter: JsonAdapter<Uri> = moshi.adapter<Uri>(Uri::class.java, emptySet<Annotation>(), "videoUri")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "videoName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet<Annotation>(), "videoSize")

    @Volatile
    private var constructorRef: Constructor<VideoTaskInfo>? = null

    override fun fromJson(reader: JsonReader): VideoTaskInfo {
        var id: Int? = null
        var videoUri: Uri? = null
        var videoName: String? = null
        var videoSize: Long? = 0L
        var uploadedVideoUrl: String? = null
        var duration: Long? = 0L
        // Starts with every bit set. Reading member i of options clears bit i, so bits 1 to 5
        // track videoUri through duration, and bit 0 (id) is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> {
                    videoUri = this.uriAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoUri",
                            "videoUri", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    videoName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoName",
                            "videoName", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    videoSize = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoSize",
                            "videoSize", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    uploadedVideoUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadedVideoUrl",
                            "uploadedVideoUrl", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    duration = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                            "duration", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 is -1 with bits 1 to 5 cleared, meaning all five defaulted members were read.
        // For example, JSON with only id and videoName leaves mask0 as 0xfffffffb, which takes the
        // else branch.
        if (mask0 == 0xffffffc1.toInt()) {
            return VideoTaskInfo(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    videoUri = videoUri as Uri,
                    videoName = videoName as String,
                    videoSize = videoSize!!,
                    uploadedVideoUrl = uploadedVideoUrl as String,
                    duration = duration!!
            )
        } else {
            // The lookup matches the default-arguments constructor: the six property types, then
            // an int bit mask and a trailing marker parameter.
            val localConstructor: Constructor<VideoTaskInfo> = this.constructorRef ?:
                    VideoTaskInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Uri::class.java, String::class.java, Long::class.javaPrimitiveType,
                            String::class.java, Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Null locals are passed for absent members, and each set bit in mask0 makes the
            // constructor use that parameter's default instead. A missing id still fails here with
            // missingProperty.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    videoUri,
                    videoName,
                    videoSize,
                    uploadedVideoUrl,
                    duration,
                    mask0,
                    null
            )
        }
    }

    /**
     * Accepts only non-null values; a null throws, so callers with nullable values must wrap the
     * adapter in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: VideoTaskInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("videoUri")
        this.uriAdapter.toJson(writer, value_.videoUri)
        writer.name("videoName")
        this.stringAdapter.toJson(writer, value_.videoName)
        writer.name("videoSize")
        this.longAdapter.toJson(writer, value_.videoSize)
        writer.name("uploadedVideoUrl")
        this.stringAdapter.toJson(writer, value_.uploadedVideoUrl)
        writer.name("duration")
        this.longAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "VideoTaskInfo" + ")"
    }
}
