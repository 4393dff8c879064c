/*
 * Converts SpiritMilestoneResponse to and from JSON by matching names against a fixed table.
 * fromJson walks the object once. Each matched name stores its value in a local and clears one bit
 * of a mask, and toJson writes all eighteen names back in that same order. The mask decides how
 * the object is built. When every name was present, the primary constructor is called directly.
 * Otherwise a cached default-filling constructor receives the mask, so absent names get their
 * declared defaults. The only state kept between calls is that cached constructor.
 */
package com.elrolor.parent.ui.spiritgrowth

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Takes a Moshi instance only to obtain the two value adapters below.
 */
class SpiritMilestoneResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SpiritMilestoneResponse>() {
    /**
     * Index order here is the contract for fromJson. selectName returns the position of the
     * matched name, so position 0 must stay "id" and position 17 "reject_reason". Inserting a name
     * in the middle means renumbering every when branch and its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "submission_id",
            "template_code", "template_order", "exam_type", "exam_name", "target_type",
            "target_value", "due_at", "reward_type", "reward_minutes", "reward_text", "status",
            "submission_status", "submission_media_url", "submission_media_type",
            "submission_caption", "reject_reason")

    /**
     * Shared by all six Any?-typed properties: id, submission_id, template_order, target_value,
     * due_at and reward_minutes.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java, emptySet(), "id")

    /**
     * Shared by the twelve String?-typed properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "templateCode")

    // Cached synthetic constructor that fills in defaults for absent names.
    @Volatile
    private var constructorRef: Constructor<SpiritMilestoneResponse>? = null

    /**
     * Reads one JSON object into a SpiritMilestoneResponse. The reader must be positioned at the
     * object's start, because beginObject is called first.
     */
    override fun fromJson(reader: JsonReader): SpiritMilestoneResponse {
        // Starts with all 32 bits set, and branch n clears bit n, so after the loop a low bit that
        // is still set marks a name that never appeared. Example: a payload with only "id" and
        // "status" clears bits 0 and 12, which leaves 0xFFFFEFFE.
        var mask0 = -1
        var id: Any? = null
        var submissionId: Any? = null
        var templateCode: String? = null
        var templateOrder: Any? = null
        var examType: String? = null
        var examName: String? = null
        var targetType: String? = null
        var targetValue: Any? = null
        var dueAt: Any? = null
        var rewardType: String? = null
        var rewardMinutes: Any? = null
        var rewardText: String? = null
        var status: String? = null
        var submissionStatus: String? = null
        var submissionMediaUrl: String? = null
        var submissionMediaType: String? = null
        var submissionCaption: String? = null
        var rejectReason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = anyAdapter.fromJson(reader)
                    // A name that appears twice overwrites the earlier value, and clearing an
                    // already-cleared bit changes nothing. An explicit JSON null still counts as
                    // present and clears the bit.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    submissionId = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    templateCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    templateOrder = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    examType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    examName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    targetType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    targetValue = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    dueAt = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    rewardType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    rewardMinutes = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    rewardText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    submissionStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    submissionMediaUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    submissionMediaType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    submissionCaption = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    rejectReason = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed. skipName drops the unmatched name and skipValue drops
                    // its whole value, including nested objects or arrays, so the loop resumes at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        // Runs only after hasNext reports no more names, so every local now holds either the value
        // read or its initial null.
        reader.endObject()
        // Every name was read: call the primary constructor directly.
        if (mask0 == 0xfffc0000.toInt()) {
            // 0xfffc0000 is -1 with the 18 low bits cleared, one bit per property. This path
            // therefore runs only when all eighteen names were present and no default is needed.
            return SpiritMilestoneResponse(
                id = id,
                submissionId = submissionId,
                templateCode = templateCode,
                templateOrder = templateOrder,
                examType = examType,
                examName = examName,
                targetType = targetType,
                targetValue = targetValue,
                dueAt = dueAt,
                rewardType = rewardType,
                rewardMinutes = rewardMinutes,
                rewardText = rewardText,
                status = status,
                submissionStatus = submissionStatus,
                submissionMediaUrl = submissionMediaUrl,
                submissionMediaType = submissionMediaType,
                submissionCaption = submissionCaption,
                rejectReason = rejectReason,
            )
        }
        // Looks up the default-filling constructor the first time it is needed. Its parameters are
        // the eighteen property types in declaration order, then an int mask and the marker type.
        // The field is volatile so other threads see the stored reference. Two threads racing here
        // may each look it up, and either result works.
        val localConstructor: Constructor<SpiritMilestoneResponse> = this.constructorRef
            ?: SpiritMilestoneResponse::class.java.getDeclaredConstructor(Any::class.java, Any::class.java,
                    String::class.java, Any::class.java, String::class.java, String::class.java,
                    String::class.java, Any::class.java, Any::class.java, String::class.java, Any::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask goes in the int slot, and each set bit makes the constructor use the property's
        // declared default, null for every property here, instead of the passed argument. The
        // trailing null fills the marker slot. In the example above, 0xFFFFEFFE keeps id and
        // status and defaults the rest.
        return localConstructor.newInstance(id, submissionId, templateCode, templateOrder, examType, examName,
                targetType, targetValue, dueAt, rewardType, rewardMinutes, rewardText, status, submissionStatus,
                submissionMediaUrl, submissionMediaType, submissionCaption, rejectReason, mask0, null)
    }

    /**
     * Calls name for all eighteen properties in the options order, whatever their values. A null
     * object is rejected with an exception instead of being written.
     */
    override fun toJson(writer: JsonWriter, value_: SpiritMilestoneResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        anyAdapter.toJson(writer, value_.id)
        writer.name("submission_id")
        anyAdapter.toJson(writer, value_.submissionId)
        writer.name("template_code")
        nullableStringAdapter.toJson(writer, value_.templateCode)
        writer.name("template_order")
        anyAdapter.toJson(writer, value_.templateOrder)
        writer.name("exam_type")
        nullableStringAdapter.toJson(writer, value_.examType)
        writer.name("exam_name")
        nullableStringAdapter.toJson(writer, value_.examName)
        writer.name("target_type")
        nullableStringAdapter.toJson(writer, value_.targetType)
        writer.name("target_value")
        anyAdapter.toJson(writer, value_.targetValue)
        writer.name("due_at")
        anyAdapter.toJson(writer, value_.dueAt)
        writer.name("reward_type")
        nullableStringAdapter.toJson(writer, value_.rewardType)
        writer.name("reward_minutes")
        anyAdapter.toJson(writer, value_.rewardMinutes)
        writer.name("reward_text")
        nullableStringAdapter.toJson(writer, value_.rewardText)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("submission_status")
        nullableStringAdapter.toJson(writer, value_.submissionStatus)
        writer.name("submission_media_url")
        nullableStringAdapter.toJson(writer, value_.submissionMediaUrl)
        writer.name("submission_media_type")
        nullableStringAdapter.toJson(writer, value_.submissionMediaType)
        writer.name("submission_caption")
        nullableStringAdapter.toJson(writer, value_.submissionCaption)
        writer.name("reject_reason")
        nullableStringAdapter.toJson(writer, value_.rejectReason)
        writer.endObject()
    }

    /**
     * The capacity of 45 is exactly the length of the result: 21 + 23 + 1 characters.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SpiritMilestoneResponse").append(')')
    }
}
