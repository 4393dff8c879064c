/*
 * Converts ReleaseDeferralRequest to and from a JSON object with the keys release_id, platform and
 * event_id, using one shared String adapter for all three. fromJson reads the object once, accepts
 * the keys in any order and skips unknown ones. It builds the request only after endObject, and
 * throws if any key is missing. toJson always writes the three keys in a fixed order and rejects a
 * null value.
 */
package com.elrolor.base.release

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** [ReleaseDeferralRequest] 的 JSON 适配器; 三个字段都必须存在且不为 null. */
internal class ReleaseDeferralRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReleaseDeferralRequest>() {
    /**
     * selectName returns indexes 0, 1 and 2 in this key order, so reordering the keys changes
     * which branch each key lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("release_id", "platform", "event_id")

    /**
     * Shared by all three properties; a JSON null comes back as null, and each call site turns
     * that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "releaseId")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ReleaseDeferralRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ReleaseDeferralRequest {
        reader.beginObject()
        var releaseId: String? = null
        var platform: String? = null
        var eventId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null fails at once through unexpectedNull; a repeated
                // key simply overwrites the earlier value.
                0 -> releaseId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("releaseId", "release_id", reader)
                1 -> platform = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platform", "platform", reader)
                2 -> eventId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventId", "event_id", reader)
                -1 -> {
                    // 未知字段: 跳过字段名和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, reported as missingProperty; e.g.
        // {"release_id":"r","platform":"p"} fails on eventId.
        return ReleaseDeferralRequest(
            releaseId = releaseId ?: throw Util.missingProperty("releaseId", "release_id", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            eventId = eventId ?: throw Util.missingProperty("eventId", "event_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReleaseDeferralRequest?) {
        // Only non-null values are accepted; callers that need null output must use the nullSafe
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("release_id")
        stringAdapter.toJson(writer, value_.releaseId)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.eventId)
        writer.endObject()
    }
}
