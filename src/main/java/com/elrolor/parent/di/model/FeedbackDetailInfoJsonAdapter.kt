/*
 * Converts FeedbackDetailInfo, a feedback record with task details, timestamps, a media list and
 * two optional study-verification values, to and from a JSON object with Moshi. fromJson reads
 * twenty known keys in a single pass, skips any it does not recognise, and clears one bit of a
 * mask for each key it reads. A complete object goes to the primary constructor. An object with
 * missing keys goes to a cached synthetic constructor that uses the mask to apply class defaults.
 * The media list is converted by the adapter Moshi supplies for FeedbackDetailMedia. toJson writes
 * all twenty keys in a fixed order.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackDetailInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeedbackDetailInfo>() {
  /**
   * The position of each name is the index that selectName returns, and it is also the bit number
   * cleared in the mask; adding or reordering a key means updating the when branches, the mask
   * bits, the completeness constant and the constructor signature together.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "id", "task_id", "status", "status_txt", "feedback_text",
      "createtime", "updatetime", "deadline_time", "task_title",
      "task_media_url", "task_media_type", "task_media_cover_url",
      "task_video", "task_cover", "record_expires_at", "server_time",
      "media",
      "study_verify_template_id",
      "study_verify_baseline",
      "study_verify_current",
    )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status_txt")
  /**
   * Shared by createtime, updatetime, deadline_time, record_expires_at, server_time and
   * study_verify_template_id, so each of them is stored as a Long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "createtime")
  /**
   * Built from a parameterized List type so that Moshi converts each element with its adapter for
   * FeedbackDetailMedia.
   */
  private val mediaListAdapter: JsonAdapter<List<FeedbackDetailMedia>> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, FeedbackDetailMedia::class.java),
      emptySet(),
      "media",
    )
  /**
   * Uses the boxed Int type so it can carry null; it is used only for the two study_verify fields,
   * which the constructor lookup also declares as Int::class.javaObjectType.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "study_verify_baseline")

  /**
   * Found by reflection the first time a response lacks a key, then reused; it is volatile so the
   * cached value is visible across threads.
   */
  @Volatile private var constructorRef: Constructor<FeedbackDetailInfo>? = null

  override fun fromJson(reader: JsonReader): FeedbackDetailInfo? {
    reader.beginObject()
    // Placeholders for absent keys: the set mask bit makes the synthetic constructor ignore them.
    var id: Int? = 0
    var taskId: Int? = 0
    var status: Int? = 0
    var statusTxt: String? = null
    var feedbackText: String? = null
    var createTime: Long? = 0L
    var updateTime: Long? = 0L
    var deadlineTime: Long? = 0L
    var taskTitle: String? = null
    var taskMediaUrl: String? = null
    var taskMediaType: Int? = 0
    var taskMediaCoverUrl: String? = null
    var taskVideo: String? = null
    var taskCover: String? = null
    var recordExpiresAt: Long? = 0L
    var serverTime: Long? = 0L
    var media: List<FeedbackDetailMedia>? = null
    var studyTplId: Long? = 0L
    // These start as null and may stay null even when their keys are present, because their
    // branches store a JSON null instead of throwing.
    var studyBase: Int? = null
    var studyCur: Int? = null
    // One bit per constructor parameter; a cleared bit means the value was read from JSON
    var mask: Int = 0xFFFFFFFF.toInt()
    // Each recognised key clears the bit at its own index; a repeated key replaces the earlier
    // value, and its bit is already clear.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader); mask = mask and 0x00000001.inv() }
        1 -> { taskId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("task_id", "task_id", reader); mask = mask and 0x00000002.inv() }
        2 -> { status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader); mask = mask and 0x00000004.inv() }
        3 -> { statusTxt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status_txt", "status_txt", reader); mask = mask and 0x00000008.inv() }
        4 -> { feedbackText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedback_text", "feedback_text", reader); mask = mask and 0x00000010.inv() }
        5 -> { createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createtime", "createtime", reader); mask = mask and 0x00000020.inv() }
        6 -> { updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatetime", "updatetime", reader); mask = mask and 0x00000040.inv() }
        7 -> { deadlineTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deadline_time", "deadline_time", reader); mask = mask and 0x00000080.inv() }
        8 -> { taskTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("task_title", "task_title", reader); mask = mask and 0x00000100.inv() }
        9 -> { taskMediaUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("task_media_url", "task_media_url", reader); mask = mask and 0x00000200.inv() }
        10 -> { taskMediaType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("task_media_type", "task_media_type", reader); mask = mask and 0x00000400.inv() }
        11 -> { taskMediaCoverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("task_media_cover_url", "task_media_cover_url", reader); mask = mask and 0x00000800.inv() }
        12 -> { taskVideo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("task_video", "task_video", reader); mask = mask and 0x00001000.inv() }
        13 -> { taskCover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("task_cover", "task_cover", reader); mask = mask and 0x00002000.inv() }
        14 -> { recordExpiresAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("record_expires_at", "record_expires_at", reader); mask = mask and 0x00004000.inv() }
        15 -> { serverTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("server_time", "server_time", reader); mask = mask and 0x00008000.inv() }
        // A null media value throws, but an empty array is accepted and gives an empty list.
        16 -> { media = mediaListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("media", "media", reader); mask = mask and 0x00010000.inv() }
        17 -> { studyTplId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("study_verify_template_id", "study_verify_template_id", reader); mask = mask and 0x00020000.inv() }
        // These two branches skip the null check used by the others. An explicit null still clears
        // the bit, so the constructor receives null, while an absent key leaves the bit set and
        // the class default applies.
        18 -> { studyBase = nullableIntAdapter.fromJson(reader); mask = mask and 0x00040000.inv() }
        19 -> { studyCur = nullableIntAdapter.fromJson(reader); mask = mask and 0x00080000.inv() }
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    // Consumes the closing brace so the reader is positioned just after this object.
    reader.endObject()
    // With twenty fields, reading every key clears bits 0 to 19 and leaves 0xFFF00000; only then
    // are all non-null variables sure to be assigned for the !! operators and casts.
    if (mask == 0xFFF00000.toInt()) {
      // The nullable study fields are passed straight through, since a null value is allowed for
      // them.
      return FeedbackDetailInfo(
        id!!, taskId!!, status!!, statusTxt as String, feedbackText as String,
        createTime!!, updateTime!!, deadlineTime!!, taskTitle as String,
        taskMediaUrl as String, taskMediaType!!, taskMediaCoverUrl as String,
        taskVideo as String, taskCover as String, recordExpiresAt!!, serverTime!!,
        media as List<FeedbackDetailMedia>, studyTplId!!, studyBase, studyCur,
      )
    }
    // Some fields were absent: use the synthetic constructor that fills in defaults
    val ctor = constructorRef ?: FeedbackDetailInfo::class.java.getDeclaredConstructor(
      Int::class.javaPrimitiveType,
      Int::class.javaPrimitiveType,
      Int::class.javaPrimitiveType,
      String::class.java,
      String::class.java,
      Long::class.javaPrimitiveType,
      Long::class.javaPrimitiveType,
      Long::class.javaPrimitiveType,
      String::class.java,
      String::class.java,
      Int::class.javaPrimitiveType,
      String::class.java,
      String::class.java,
      String::class.java,
      Long::class.javaPrimitiveType,
      Long::class.javaPrimitiveType,
      List::class.java,
      Long::class.javaPrimitiveType,
      Int::class.javaObjectType,
      Int::class.javaObjectType,
      Int::class.javaPrimitiveType,
      Util.DEFAULT_CONSTRUCTOR_MARKER,
    ).also { constructorRef = it }
    // Example: a response without study_verify_baseline and study_verify_current keeps bits 18
    // (0x40000) and 19 (0x80000) set, so the mask is 0xFFFC0000 and both fields take the class
    // defaults; the mask is the argument after the twenty fields, and the final null fills the
    // marker slot.
    return ctor.newInstance(
      id, taskId, status, statusTxt, feedbackText,
      createTime, updateTime, deadlineTime, taskTitle,
      taskMediaUrl, taskMediaType, taskMediaCoverUrl,
      taskVideo, taskCover, recordExpiresAt, serverTime,
      media, studyTplId, studyBase, studyCur, mask, null,
    )
  }

  /**
   * Writes the keys in the same order as options, which mirrors fromJson, so output produced here
   * parses back into the same fields.
   */
  override fun toJson(writer: JsonWriter, value: FeedbackDetailInfo?) {
    // A null value is rejected here, not written, so nullable values must be handled before they
    // reach this method.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id"); intAdapter.toJson(writer, value.id)
    writer.name("task_id"); intAdapter.toJson(writer, value.task_id)
    writer.name("status"); intAdapter.toJson(writer, value.status)
    writer.name("status_txt"); stringAdapter.toJson(writer, value.status_txt)
    writer.name("feedback_text"); stringAdapter.toJson(writer, value.feedback_text)
    writer.name("createtime"); longAdapter.toJson(writer, value.createtime)
    writer.name("updatetime"); longAdapter.toJson(writer, value.updatetime)
    writer.name("deadline_time"); longAdapter.toJson(writer, value.deadline_time)
    writer.name("task_title"); stringAdapter.toJson(writer, value.task_title)
    writer.name("task_media_url"); stringAdapter.toJson(writer, value.task_media_url)
    writer.name("task_media_type"); intAdapter.toJson(writer, value.task_media_type)
    writer.name("task_media_cover_url"); stringAdapter.toJson(writer, value.task_media_cover_url)
    writer.name("task_video"); stringAdapter.toJson(writer, value.task_video)
    writer.name("task_cover"); stringAdapter.toJson(writer, value.task_cover)
    writer.name("record_expires_at"); longAdapter.toJson(writer, value.record_expires_at)
    writer.name("server_time"); longAdapter.toJson(writer, value.server_time)
    // The whole list goes through the element adapter, one entry at a time, in list order.
    writer.name("media"); mediaListAdapter.toJson(writer, value.media)
    writer.name("study_verify_template_id"); longAdapter.toJson(writer, value.study_verify_template_id)
    // Only these two fields can hold null, and they are passed to the boxed-Int adapter unchanged.
    writer.name("study_verify_baseline"); nullableIntAdapter.toJson(writer, value.study_verify_baseline)
    writer.name("study_verify_current"); nullableIntAdapter.toJson(writer, value.study_verify_current)
    writer.endObject()
  }

  /**
   * A fixed label that identifies this adapter when it is printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(FeedbackDetailInfo)"
}
