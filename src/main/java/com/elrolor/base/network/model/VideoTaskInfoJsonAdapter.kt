/*
 * Reads and writes VideoTaskInfo as a JSON object, keeping the data class defaults for any key the
 * input leaves out. fromJson collects values into locals and clears one mask bit for each
 * defaulted field it reads; id has no default and no bit, and its absence is an error. If all
 * eleven defaulted fields arrived, the primary constructor is called directly. Otherwise a
 * defaults-aware constructor is looked up by reflection, cached in constructorRef, and given the
 * mask so that each still-set bit selects that parameter's declared default. toJson always writes
 * all twelve keys.
 */
package com.elrolor.base.network.model

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Four shared adapters cover the field types (Int, Long, String and Uri); the Uri one is whatever
 * the given Moshi provides for android.net.Uri.
 */
class VideoTaskInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoTaskInfo>() {

    /*  options 列表 —— 顺序和名称要与实体字段完全一致  */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "videoUri",
        "videoName",
        "videoSize",
        "uploadedVideoUrl",
        "duration",
        "actionType",
        "mediaType",
        "appIntervalMinutes",
        "appRewardMinutes",
        "appPunishMinutes",
        "studyVerifyTemplateId"
    )

    /*  每种字段类型的适配器  */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val uriAdapter: JsonAdapter<Uri> =
        moshi.adapter(Uri::class.java, emptySet(), "videoUri")

    /**
     * Shared by videoName and uploadedVideoUrl.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "videoName")

    /**
     * Shared by videoSize, duration and studyVerifyTemplateId.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "videoSize")

    /* 带默认参数的构造器缓存 */
    @Volatile
    private var constructorRef: Constructor<VideoTaskInfo>? = null

    /**
     * Locals for defaulted fields start at placeholders; actionType and mediaType start at 0, not
     * the class default 1. A placeholder reaches the object only if its mask bit was cleared. When
     * the bit stays set, the constructor substitutes the declared default instead.
     */
    override fun fromJson(reader: JsonReader): VideoTaskInfo? {
        /* ---------- 临时变量集合 ---------- */
        var id: Int? = null
        var videoUri: Uri? = null
        var videoName: String? = null
        var videoSize: Long = 0L
        var uploadedVideoUrl: String? = null
        var duration: Long = 0L
        var actionType: Int = 0
        var mediaType: Int = 0
        var appIntervalMinutes: Int = 0
        var appRewardMinutes: Int = 0
        var appPunishMinutes: Int = 0
        var studyVerifyTemplateId: Long = 0L
        // Bit value 1 shl n stands for constructor parameter n. Bits 1 to 11 belong to the
        // defaulted fields, and bit 0, for id, is never cleared.
        var mask = -1            // 1 表示缺失的 Kotlin 属性

        /*----------------- 开始解析 -----------------*/
        reader.beginObject()
        // A repeated key overwrites the earlier value and clears the same bit again, which leaves
        // the mask unchanged.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {                 // 未知字段直接跳过
                    reader.skipName()          // consume name
                    reader.skipValue()          // consume value/object
                }

                // id clears no bit; whether it was seen is judged only by this local staying null.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> {
                    videoUri = uriAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoUri", "videoUri", reader)
                    // The bit is cleared only after a non-null value is stored, so a cleared bit
                    // always means the local holds real data. The unchecked casts in the direct
                    // constructor call depend on this.
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    videoName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoName", "videoName", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    videoSize = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoSize", "videoSize", reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    uploadedVideoUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "uploadedVideoUrl", "uploadedVideoUrl", reader
                        )
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    duration = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("duration", "duration", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    // Example: the input {"id":5,"actionType":2} clears only 0x40, so -1 becomes
                    // 0xFFFFFFBF. That differs from 0xFFFFF001, so the reflective path runs and
                    // every field except id and actionType gets its class default.
                    actionType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actionType", "actionType", reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    mediaType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mediaType", "mediaType", reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    appIntervalMinutes = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "appIntervalMinutes", "appIntervalMinutes", reader
                        )
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    appRewardMinutes = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "appRewardMinutes", "appRewardMinutes", reader
                        )
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    appPunishMinutes = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "appPunishMinutes", "appPunishMinutes", reader
                        )
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    studyVerifyTemplateId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "studyVerifyTemplateId", "studyVerifyTemplateId", reader
                        )
                    // 0x800 is bit 11, the last defaulted parameter; the parameter bits run from
                    // 0x1 up to here.
                    mask = mask and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFF001 is -1 with bits 1 to 11 cleared (0xFFFFFFFF minus 0xFFE), meaning every
        // defaulted key was present. Otherwise constructorRef is filled on first use and reused
        // afterwards; being volatile, a reference stored by one thread is visible to others, and
        // two racing threads just perform the lookup twice.
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0xFFFFF001.toInt()) {
            // 没有任何 Kotlin 属性缺失，直接构造
            VideoTaskInfo(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                videoUri = videoUri as Uri,
                videoName = videoName as String,
                videoSize = videoSize,
                uploadedVideoUrl = uploadedVideoUrl as String,
                duration = duration,
                actionType = actionType,
                mediaType = mediaType,
                appIntervalMinutes = appIntervalMinutes,
                appRewardMinutes = appRewardMinutes,
                appPunishMinutes = appPunishMinutes,
                studyVerifyTemplateId = studyVerifyTemplateId
            )
        } else {
            // 有默认参数的情况，反射缓存一次构造器
            val ctor = constructorRef ?: (VideoTaskInfo::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Uri::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,     // mask
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )).also { constructorRef = it }

            // Arguments follow the parameter list looked up above, then the mask and a null
            // marker. For example, an absent videoUri passes null here, but its still-set bit 0x2
            // yields Uri.EMPTY.
            ctor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                videoUri,
                videoName,
                videoSize,
                uploadedVideoUrl,
                duration,
                actionType,
                mediaType,
                appIntervalMinutes,
                appRewardMinutes,
                appPunishMinutes,
                studyVerifyTemplateId,
                mask,
                null
            )
        }
    }

    /**
     * This is a fixed label used only for debugging output.
     */
    override fun toString(): String =
        buildString(35) { append("GeneratedJsonAdapter(VideoTaskInfo)") }

    /**
     * Null values throw, as in the other adapters. Every key is written, even for fields still
     * holding their defaults, so the output never omits a key and reads back without using the
     * reflective path.
     */
    override fun toJson(writer: JsonWriter, value: VideoTaskInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("videoUri")
        uriAdapter.toJson(writer, value.videoUri)

        writer.name("videoName")
        stringAdapter.toJson(writer, value.videoName)

        writer.name("videoSize")
        longAdapter.toJson(writer, value.videoSize)

        writer.name("uploadedVideoUrl")
        stringAdapter.toJson(writer, value.uploadedVideoUrl)

        writer.name("duration")
        longAdapter.toJson(writer, value.duration)

        writer.name("actionType")
        intAdapter.toJson(writer, value.actionType)

        writer.name("mediaType")
        intAdapter.toJson(writer, value.mediaType)

        writer.name("appIntervalMinutes")
        intAdapter.toJson(writer, value.appIntervalMinutes)

        writer.name("appRewardMinutes")
        intAdapter.toJson(writer, value.appRewardMinutes)

        writer.name("appPunishMinutes")
        intAdapter.toJson(writer, value.appPunishMinutes)

        writer.name("studyVerifyTemplateId")
        longAdapter.toJson(writer, value.studyVerifyTemplateId)

        writer.endObject()
    }
}
