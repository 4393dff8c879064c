/*
 * Converts FeedbackInfo to and from JSON with Moshi by matching each key to a local variable and
 * then building the object. fromJson walks the keys once, converting values through four shared
 * adapters, and throws when a non-null property arrives as null or never arrives. A bit mask
 * records which of the eight defaulted parameters were read. When all eight were read, the normal
 * constructor runs; otherwise a cached reflective defaults constructor lets Kotlin fill in the
 * rest. toJson writes every property back under the same keys.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackInfo>() {
    /**
     * Key names in the order the when branches in fromJson rely on: branch 0 fills createtime and
     * branch 18 fills media_list, so inserting or reordering a name here shifts every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "createtime",
            "deadline_time",
            "feedback_text",
            "id",
            "status",
            "status_txt",
            "student_name",
            "task_id",
            "task_title",
            "task_type",
            "task_video",
            "task_cover",
            "task_media_url",
            "task_media_type",
            "task_media_cover_url",
            "reject_reason",
            "thumb_count",
            "updatetime",
            "media_list")

    /**
     * One instance serves all nine int properties; the trailing name is only the first property it
     * serves.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "createtime")

    /**
     * Serves the five non-null string properties; fromJson treats a null result as an error for
     * those keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "feedback_text")

    /**
     * Built from the same String class as stringAdapter; the only difference is that fromJson
     * stores its result without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "task_title")

    /**
     * The parameterized type carries the MediaInfo element type, which List::class.java alone does
     * not.
     */
    private val mediaListAdapter: JsonAdapter<List<MediaInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, MediaInfo::class.java), emptySet(), "media_list")

    @Volatile
    private var constructor: Constructor<FeedbackInfo>? = null

    /**
     * Every property starts as null, so the checks after the loop can tell a key that never
     * appeared from one that was read.
     */
    override fun fromJson(reader: JsonReader): FeedbackInfo {
        var createTime: Int? = null
        var deadlineTime: Int? = null
        var feedbackText: String? = null
        var id: Int? = null
        var status: Int? = null
        var statusTxt: String? = null
        var studentName: String? = null
        var taskId: Int? = null
        var taskTitle: String? = null
        // If task_type is absent, its mask bit stays set and the defaults constructor ignores this
        // value; in the direct path the key must have been read, so the 0 never reaches the
        // object.
        var taskType: Int? = 0
        var taskVideo: String? = null
        var taskCover: String? = null
        var taskMediaUrl: String? = null
        // Copied from taskType before any key is read, so it starts at 0 and does not follow a
        // later task_type value.
        var taskMediaType: Int? = taskType
        var taskMediaCoverUrl: String? = null
        var rejectReason: String? = null
        var thumbCount: Int? = null
        var updatetime: Int? = null
        var mediaList: List<MediaInfo>? = null
        // All bits set. Each defaulted parameter clears its own bit when read, bits 8 to 15
        // matching zero-based constructor positions 8 (task_title) to 15 (reject_reason); the bits
        // still set tell Kotlin's defaults constructor which parameters to take from their
        // declared defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, and clearing an already
            // cleared bit changes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required int keys follow this pattern: a JSON null throws what Util.m returns,
                // given the property name and its JSON key.
                0 -> createTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createtime",
                        "createtime",
                        reader)

                1 -> deadlineTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deadline_time",
                        "deadline_time", reader)

                2 -> feedbackText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedback_text",
                        "feedback_text", reader)

                3 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                5 -> statusTxt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status_txt", "status_txt", reader)
                6 -> studentName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("student_name", "student_name", reader)
                7 -> taskId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("task_id",
                        "task_id", reader)
                // Nullable defaulted keys keep an explicit JSON null, since there is no null check
                // and the bit is cleared either way.
                8 -> {
                    taskTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                // Defaulted but non-null: a JSON null here throws, while an absent key leaves bit
                // 9 set and yields the default 0.
                9 -> {
                    taskType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("task_type",
                            "task_type", reader)
                    mask0 = mask0 and 512.inv()
                }
                // Example: {"task_video": null} gives task_video = null, while leaving the key out
                // gives the default "".
                10 -> {
                    taskVideo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    taskCover = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                // task_media_url, task_media_type and task_media_cover_url follow the same rule: a
                // present null throws, and an absent key falls back to "", 0 and "".
                12 -> {
                    taskMediaUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "task_media_url",
                        "task_media_url",
                        reader
                    )
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    taskMediaType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "task_media_type",
                        "task_media_type",
                        reader
                    )
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    taskMediaCoverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "task_media_cover_url",
                        "task_media_cover_url",
                        reader
                    )
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    rejectReason = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                // thumb_count, updatetime and media_list have no defaults and do not touch the
                // mask.
                16 -> thumbCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "thumb_count",
                    "thumb_count",
                    reader
                )
                17 -> updatetime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updatetime",
                    "updatetime",
                    reader
                )
                18 -> mediaList = mediaListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "media_list",
                    "media_list",
                    reader
                )
            }
        }
        reader.endObject()
        // -65281 is -1 with bits 8 to 15 cleared (-1 minus 65280, which is 0xFF00), so all eight
        // defaulted keys were read and the constructor can be called directly without reflection.
        if (mask0 == -65281) {
            // All parameters with defaults are set, invoke the constructor directly
            return FeedbackInfo(
                    createtime = createTime ?: throw Util.missingProperty("createtime",
                            "createtime", reader),
                    deadline_time = deadlineTime ?: throw Util.missingProperty("deadline_time",
                            "deadline_time", reader),
                    feedback_text = feedbackText ?: throw Util.missingProperty("feedback_text",
                            "feedback_text", reader),
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    status = status ?: throw Util.missingProperty("status", "status", reader),
                    status_txt = statusTxt ?: throw Util.missingProperty("status_txt", "status_txt",
                            reader),
                    student_name = studentName ?: throw Util.missingProperty("student_name", "student_name", reader),
                    task_id = taskId ?: throw Util.missingProperty("task_id", "task_id", reader),
                    task_title = taskTitle,
                task_type = taskType!!,
                task_video = taskVideo,
                task_cover = taskCover,
                task_media_url = taskMediaUrl as String,
                task_media_type = taskMediaType!!,
                task_media_cover_url = taskMediaCoverUrl as String,
                reject_reason = rejectReason,
                thumb_count = thumbCount ?: throw Util.missingProperty("thumb_count",
                            "thumb_count", reader),
                    updatetime = updatetime ?: throw Util.missingProperty("updatetime",
                            "updatetime", reader),
                    media_list = mediaList ?: throw Util.missingProperty("media_list",
                            "media_list", reader))
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<FeedbackInfo> = this.constructor ?: FeedbackInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
            // Arguments follow declaration order, then mask0 and null, matching the looked-up
            // signature that ends with an Int and Util.DEFAULT_CONSTRUCTOR_MARKER. For input lacking only task_cover, bit
            // 11 stays set, mask0 = -65281 + 2048 = -63233, and task_cover receives its default
            // "". Required keys still throw through Util.g when missing.
            return localConstructor.newInstance(
                    createTime ?: throw Util.missingProperty("createtime", "createtime",
                            reader),
                    deadlineTime ?: throw Util.missingProperty("deadline_time",
                            "deadline_time", reader),
                    feedbackText ?: throw Util.missingProperty("feedback_text",
                            "feedback_text", reader),
                    id ?: throw Util.missingProperty("id", "id", reader),
                    status ?: throw Util.missingProperty("status", "status", reader),
                    statusTxt ?: throw Util.missingProperty("status_txt", "status_txt",
                            reader),
                    studentName ?: throw Util.missingProperty("student_name", "student_name", reader),
                    taskId ?: throw Util.missingProperty("task_id", "task_id", reader),
                    taskTitle,
                taskType,
                taskVideo,
                taskCover,
                taskMediaUrl,
                taskMediaType,
                taskMediaCoverUrl,
                rejectReason,
                thumbCount ?: throw Util.missingProperty("thumb_count", "thumb_count",
                            reader),
                    updatetime ?: throw Util.missingProperty("updatetime", "updatetime",
                            reader),
                    mediaList ?: throw Util.missingProperty("media_list", "media_list",
                            reader),
                    mask0,
                    null)
        }
    }

    /**
     * All nineteen keys are written in declaration order every time, so a null task_title still
     * goes through nullableStringAdapter instead of being left out.
     */
    override fun toJson(writer: JsonWriter, value: FeedbackInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createtime")
        intAdapter.toJson(writer, value.createtime)
        writer.name("deadline_time")
        intAdapter.toJson(writer, value.deadline_time)
        writer.name("feedback_text")
        stringAdapter.toJson(writer, value.feedback_text)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("status_txt")
        stringAdapter.toJson(writer, value.status_txt)
        writer.name("student_name")
        stringAdapter.toJson(writer, value.student_name)
        writer.name("task_id")
        intAdapter.toJson(writer, value.task_id)
        writer.name("task_title")
        nullableStringAdapter.toJson(writer, value.task_title)
        writer.name("task_type")
        intAdapter.toJson(writer, value.task_type)
        writer.name("task_video")
        nullableStringAdapter.toJson(writer, value.task_video)
        writer.name("task_cover")
        nullableStringAdapter.toJson(writer, value.task_cover)
        writer.name("task_media_url")
        stringAdapter.toJson(writer, value.task_media_url)
        writer.name("task_media_type")
        intAdapter.toJson(writer, value.task_media_type)
        writer.name("task_media_cover_url")
        stringAdapter.toJson(writer, value.task_media_cover_url)
        writer.name("reject_reason")
        nullableStringAdapter.toJson(writer, value.reject_reason)
        writer.name("thumb_count")
        intAdapter.toJson(writer, value.thumb_count)
        writer.name("updatetime")
        intAdapter.toJson(writer, value.updatetime)
        writer.name("media_list")
        mediaListAdapter.toJson(writer, value.media_list)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type.
     */
    override fun toString(): String = "GeneratedJsonAdapter(FeedbackInfo)"
}
