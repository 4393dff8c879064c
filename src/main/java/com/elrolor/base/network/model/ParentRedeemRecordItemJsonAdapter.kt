/*
 * Parses and writes ParentRedeemRecordItem JSON for Moshi, mapping fifteen snake_case keys to
 * constructor arguments. fromJson accepts keys in any order and hands each value to one shared Int
 * or String adapter. Whenever it reads a field that has a Kotlin default, it clears that field's
 * bit in mask. After the object closes, required fields are checked, and the mask selects either
 * the direct constructor or the cached reflective default-argument one. toJson writes all fifteen
 * keys but never isLegacySource, so that flag does not survive a round trip.
 */
package com.elrolor.base.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentRedeemRecordItemJsonAdapter(moshi: Moshi) : JsonAdapter<ParentRedeemRecordItem>() {

    /**
     * Positions in this list are the indexes selectName returns and the when branches below match,
     * so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "student_user_id",
        "parent_user_id",
        "goods_id",
        "template_id",
        "template_code",
        "goods_name",
        "student_name",
        "price_minutes",
        "status",
        "status_text",
        "createtime",
        "createtime_text",
        "updatetime",
        "updatetime_text",
    )

    /**
     * This one adapter serves every Int field, and stringAdapter serves every String field,
     * despite the single field name given to each.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet<Annotation>(),
        "id",
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(),
        "templateCode",
    )

    /**
     * Filled on first use of the default-argument path; two threads may both do the lookup, which
     * only repeats a reflection call.
     */
    @Volatile
    private var constructorCache: Constructor<ParentRedeemRecordItem>? = null

    override fun fromJson(reader: JsonReader): ParentRedeemRecordItem {
        // Required fields start as null so that a missing key can be detected after parsing.
        var id: Int? = null
        var studentUserId: Int? = null
        var parentUserId: Int? = null
        var goodsId: Int? = null
        var templateId: Int? = null
        var templateCode: String? = null
        var goodsName: String? = null
        var studentName: String? = null
        // Defaulted Int fields start at 0 rather than null because the reflective constructor
        // takes primitive int arguments and would reject null even when the mask selects the
        // default.
        var priceMinutes: Int? = 0
        var status: String? = null
        var statusText: String? = null
        var createtime: Int? = 0
        var createtimeText: String? = null
        var updatetime: Int? = 0
        var updatetimeText: String? = null

        // Bit n stands for constructor parameter n in declaration order; only the seven defaulted
        // fields (bits 7, 8 and 10 to 14) are ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, so extra fields from the server do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null throws here, while a missing key is reported
                // after the loop by missingProperty; a repeated key keeps its last value.
                0 -> { id = requireNotNull(intAdapter.fromJson(reader)) { throw Util.unexpectedNull("id", "id", reader) } }
                1 -> { studentUserId = requireNotNull(intAdapter.fromJson(reader)) { throw Util.unexpectedNull("studentUserId", "student_user_id", reader) } }
                2 -> { parentUserId = requireNotNull(intAdapter.fromJson(reader)) { throw Util.unexpectedNull("parentUserId", "parent_user_id", reader) } }
                3 -> { goodsId = requireNotNull(intAdapter.fromJson(reader)) { throw Util.unexpectedNull("goodsId", "goods_id", reader) } }
                4 -> { templateId = requireNotNull(intAdapter.fromJson(reader)) { throw Util.unexpectedNull("templateId", "template_id", reader) } }
                5 -> { templateCode = requireNotNull(stringAdapter.fromJson(reader)) { throw Util.unexpectedNull("templateCode", "template_code", reader) } }
                6 -> { goodsName = requireNotNull(stringAdapter.fromJson(reader)) { throw Util.unexpectedNull("goodsName", "goods_name", reader) } }
                7 -> {
                    // Even a defaulted field rejects an explicit null instead of taking its
                    // default; only an absent key uses the default.
                    studentName = requireNotNull(stringAdapter.fromJson(reader)) { throw Util.unexpectedNull("studentName", "student_name", reader) }
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    priceMinutes = requireNotNull(intAdapter.fromJson(reader)) { throw Util.unexpectedNull("priceMinutes", "price_minutes", reader) }
                    mask = mask and 0x100.inv()
                }
                // status has no default, so no mask bit is cleared, and its absence is caught
                // after the loop.
                9 -> { status = requireNotNull(stringAdapter.fromJson(reader)) { throw Util.unexpectedNull("status", "status", reader) } }
                10 -> {
                    statusText = requireNotNull(stringAdapter.fromJson(reader)) { throw Util.unexpectedNull("statusText", "status_text", reader) }
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    createtime = requireNotNull(intAdapter.fromJson(reader)) { throw Util.unexpectedNull("createtime", "createtime", reader) }
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    createtimeText = requireNotNull(stringAdapter.fromJson(reader)) { throw Util.unexpectedNull("createtimeText", "createtime_text", reader) }
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    updatetime = requireNotNull(intAdapter.fromJson(reader)) { throw Util.unexpectedNull("updatetime", "updatetime", reader) }
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    updatetimeText = requireNotNull(stringAdapter.fromJson(reader)) { throw Util.unexpectedNull("updatetimeText", "updatetime_text", reader) }
                    mask = mask and 0x4000.inv()
                }
            }
        }
        reader.endObject()

        // -32129 equals ~0x7D80, the value left once all seven defaulted bits are cleared, so
        // every defaulted key was present and the primary constructor can be called directly.
        if (mask == -32129) {
            // The casts and !! cannot fail on this path, since each cleared bit implies its field
            // was assigned a non-null value; isLegacySource is omitted and takes false.
            return ParentRedeemRecordItem(
                id = requireNotNull(id) { throw Util.missingProperty("id", "id", reader) },
                studentUserId = requireNotNull(studentUserId) { throw Util.missingProperty("studentUserId", "student_user_id", reader) },
                parentUserId = requireNotNull(parentUserId) { throw Util.missingProperty("parentUserId", "parent_user_id", reader) },
                goodsId = requireNotNull(goodsId) { throw Util.missingProperty("goodsId", "goods_id", reader) },
                templateId = requireNotNull(templateId) { throw Util.missingProperty("templateId", "template_id", reader) },
                templateCode = requireNotNull(templateCode) { throw Util.missingProperty("templateCode", "template_code", reader) },
                goodsName = requireNotNull(goodsName) { throw Util.missingProperty("goodsName", "goods_name", reader) },
                studentName = studentName as String,
                priceMinutes = priceMinutes!!,
                status = requireNotNull(status) { throw Util.missingProperty("status", "status", reader) },
                statusText = statusText as String,
                createtime = createtime!!,
                createtimeText = createtimeText as String,
                updatetime = updatetime!!,
                updatetimeText = updatetimeText as String,
            )
        }

        // The parameter list matches the default-argument constructor: the sixteen declared
        // parameters, then one Int mask and the marker.
        val constructor = constructorCache
            ?: ParentRedeemRecordItem::class.java.getDeclaredConstructor(
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                Boolean::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorCache = it }

        // Required fields are checked before the call. Defaulted ones may be null Strings or 0,
        // and the constructor replaces each with its default wherever the matching mask bit is
        // still set. For example, a payload lacking only student_name ends with mask -32001 (bit 7
        // set), so studentName becomes the empty string.
        return constructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            studentUserId ?: throw Util.missingProperty("studentUserId", "student_user_id", reader),
            parentUserId ?: throw Util.missingProperty("parentUserId", "parent_user_id", reader),
            goodsId ?: throw Util.missingProperty("goodsId", "goods_id", reader),
            templateId ?: throw Util.missingProperty("templateId", "template_id", reader),
            templateCode ?: throw Util.missingProperty("templateCode", "template_code", reader),
            goodsName ?: throw Util.missingProperty("goodsName", "goods_name", reader),
            studentName,
            priceMinutes,
            status ?: throw Util.missingProperty("status", "status", reader),
            statusText,
            createtime,
            createtimeText,
            updatetime,
            updatetimeText,
            false,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ParentRedeemRecordItem?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every field is written in declaration order, defaults included; isLegacySource has no
        // key and is left out.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("student_user_id")
        intAdapter.toJson(writer, value.studentUserId)
        writer.name("parent_user_id")
        intAdapter.toJson(writer, value.parentUserId)
        writer.name("goods_id")
        intAdapter.toJson(writer, value.goodsId)
        writer.name("template_id")
        intAdapter.toJson(writer, value.templateId)
        writer.name("template_code")
        stringAdapter.toJson(writer, value.templateCode)
        writer.name("goods_name")
        stringAdapter.toJson(writer, value.goodsName)
        writer.name("student_name")
        stringAdapter.toJson(writer, value.studentName)
        writer.name("price_minutes")
        intAdapter.toJson(writer, value.priceMinutes)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("status_text")
        stringAdapter.toJson(writer, value.statusText)
        writer.name("createtime")
        intAdapter.toJson(writer, value.createtime)
        writer.name("createtime_text")
        stringAdapter.toJson(writer, value.createtimeText)
        writer.name("updatetime")
        intAdapter.toJson(writer, value.updatetime)
        writer.name("updatetime_text")
        stringAdapter.toJson(writer, value.updatetimeText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParentRedeemRecordItem)"
}
