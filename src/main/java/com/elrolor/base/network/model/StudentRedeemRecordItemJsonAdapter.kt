/*
 * Converts between JSON objects with snake_case keys and StudentRedeemRecordItem. Reading stores
 * each listed key in a local and, for keys whose constructor parameter has a default, clears a bit
 * in mask0. It then calls the primary constructor when all such keys appeared, or the reflective
 * defaults constructor otherwise. Writing emits all twelve keys in a fixed order, and both
 * directions share intAdapter and stringAdapter.
 */
package com.elrolor.base.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StudentRedeemRecordItemJsonAdapter(moshi: Moshi) : JsonAdapter<StudentRedeemRecordItem>() {

    /**
     * Key positions are the indexes the when branches switch on, so 0 is id and 11 is
     * updatetime_text; inserting or reordering a key without renumbering the branches would send
     * values to the wrong variables.
     */
    private val options = JsonReader.Options.of(
        "id", "goods_id", "template_id", "template_code", "goods_name",
        "price_minutes", "status", "status_text", "createtime", "createtime_text",
        "updatetime", "updatetime_text"
    )
    /**
     * One instance serves every Int-valued key, and stringAdapter likewise serves all six String
     * keys.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "templateCode")

    @Volatile
    private var constructorRef: Constructor<StudentRedeemRecordItem>? = null

    override fun fromJson(reader: JsonReader): StudentRedeemRecordItem {
        var id: Int? = null
        var goodsId: Int? = null
        var templateId: Int? = null
        var templateCode: String? = null
        var goodsName: String? = null
        // Int placeholders reach the constructor only while their mask bit is still set, and in
        // that case the defaults constructor uses the declared default instead.
        var priceMinutes: Int = 0
        var status: String? = null
        var statusText: String? = null
        var createtime: Int = 0
        var createtimeText: String? = null
        var updatetime: Int = 0
        var updatetimeText: String? = null
        // Bit n stands for constructor parameter n, so 0x20 is priceMinutes at position 5 and
        // 0x800 is updatetimeText at position 11.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 covers keys outside options, which the two calls consume without storing; a JSON
            // null for any listed key throws through Util.m.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> goodsId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsId", "goods_id", reader)
                2 -> templateId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("templateId", "template_id", reader)
                3 -> templateCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("templateCode", "template_code", reader)
                4 -> goodsName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsName", "goods_name", reader)
                5 -> {
                    priceMinutes = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceMinutes", "price_minutes", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                7 -> {
                    statusText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("statusText", "status_text", reader)
                    // Bits are cleared only after a non-null value was stored, which is what lets
                    // the fast path use !! on statusText, createtimeText and updatetimeText.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    createtime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createtime", "createtime", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    createtimeText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createtimeText", "createtime_text", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    updatetime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updatetime", "updatetime", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    updatetimeText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updatetimeText", "updatetime_text", reader)
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }
        reader.endObject()

        // fast path: every field with a default value was read
        if (mask0 == -4001) {
            // -4001 is -1 with 0x20, 0x80, 0x100, 0x200, 0x400 and 0x800 cleared (sum 4000). A
            // required key that never appeared is still null and throws through Util.g.
            return StudentRedeemRecordItem(
                id           = id           ?: throw Util.missingProperty("id", "id", reader),
                goodsId      = goodsId      ?: throw Util.missingProperty("goodsId", "goods_id", reader),
                templateId   = templateId   ?: throw Util.missingProperty("templateId", "template_id", reader),
                templateCode = templateCode ?: throw Util.missingProperty("templateCode", "template_code", reader),
                goodsName    = goodsName    ?: throw Util.missingProperty("goodsName", "goods_name", reader),
                priceMinutes = priceMinutes,
                status       = status       ?: throw Util.missingProperty("status", "status", reader),
                statusText   = statusText!!,
                createtime   = createtime,
                createtimeText = createtimeText!!,
                updatetime   = updatetime,
                updatetimeText = updatetimeText!!,
            )
        }

        // slow path: some optional fields used their internal defaults
        val ctor = constructorRef ?: Util.DEFAULT_CONSTRUCTOR_MARKER.let { kotlinConstructor ->
            @Suppress("UNCHECKED_CAST")
            val params = arrayOf(
                Int::class.javaPrimitiveType!!,      // id
                Int::class.javaPrimitiveType!!,      // goodsId
                Int::class.javaPrimitiveType!!,      // templateId
                String::class.java,                  // templateCode
                String::class.java,                  // goodsName
                Int::class.javaPrimitiveType!!,      // priceMinutes
                String::class.java,                  // status
                String::class.java,                  // statusText
                Int::class.javaPrimitiveType!!,      // createtime
                String::class.java,                  // createtimeText
                Int::class.javaPrimitiveType!!,      // updatetime
                String::class.java,                  // updatetimeText
                Int::class.javaPrimitiveType!!,      // constructorMask
                kotlinConstructor
            )
            // Example: missing status_text leaves 0x80 set, so mask0 is -3873 and this path gives
            // statusText its declared default. The types must list the constructor parameters in
            // order, then the Int mask and an Util.DEFAULT_CONSTRUCTOR_MARKER parameter, matching any change to the class.
            StudentRedeemRecordItem::class.java.getDeclaredConstructor(*params)
                .also { constructorRef = it }
        }
        // Defaulted slots may still hold null or 0 here, because their set mask bits make the
        // constructor ignore them; the final null fills the trailing parameter.
        @Suppress("UNCHECKED_CAST")
        return ctor.newInstance(
            id           ?: throw Util.missingProperty("id", "id", reader),
            goodsId      ?: throw Util.missingProperty("goodsId", "goods_id", reader),
            templateId   ?: throw Util.missingProperty("templateId", "template_id", reader),
            templateCode ?: throw Util.missingProperty("templateCode", "template_code", reader),
            goodsName    ?: throw Util.missingProperty("goodsName", "goods_name", reader),
            priceMinutes,
            status       ?: throw Util.missingProperty("status", "status", reader),
            statusText,
            createtime,
            createtimeText,
            updatetime,
            updatetimeText,
            mask0,
            null
        )
    }

    /**
     * Writes every property, even ones equal to their defaults.
     */
    override fun toJson(writer: JsonWriter, value: StudentRedeemRecordItem?) {
        // A null value is refused with an exception rather than written as JSON null.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        // Key strings must match options so that written output reads back into the same fields.
        writer.name("id");              intAdapter.toJson(writer, value.id)
        writer.name("goods_id");        intAdapter.toJson(writer, value.goodsId)
        writer.name("template_id");     intAdapter.toJson(writer, value.templateId)
        writer.name("template_code");   stringAdapter.toJson(writer, value.templateCode)
        writer.name("goods_name");      stringAdapter.toJson(writer, value.goodsName)
        writer.name("price_minutes");   intAdapter.toJson(writer, value.priceMinutes)
        writer.name("status");          stringAdapter.toJson(writer, value.status)
        writer.name("status_text");     stringAdapter.toJson(writer, value.statusText)
        writer.name("createtime");      intAdapter.toJson(writer, value.createtime)
        writer.name("createtime_text"); stringAdapter.toJson(writer, value.createtimeText)
        writer.name("updatetime");      intAdapter.toJson(writer, value.updatetime)
        writer.name("updatetime_text"); stringAdapter.toJson(writer, value.updatetimeText)
        writer.endObject()
    }

    /**
     * Fixed label naming the target type, with no field values.
     */
    override fun toString(): String = "GeneratedJsonAdapter(StudentRedeemRecordItem)"
}
