/*
 * Converts between JSON objects with snake_case keys and StudentRedeemRecordItem. Reading stores
 * each listed key in a local and, for keys whose constructor parameter has a default, clears a bit
 * in mask0. It then calls the primary constructor when all such keys appeared, or the reflective
 * defaults constructor otherwise. Writing emits all twelve keys in a fixed order, and both
 * directions share intAdapter and stringAdapter.
 */
package com.elrolor.base.network.model

import com.amap.api.col._3sl.lg_2
import java.lang.reflect.Constructor
import jl.l_2
import jl.p_2
import jl.s_2
import jl.z_2
import kl.e_2

class StudentRedeemRecordItemJsonAdapter(moshi: z_2) : l_2<StudentRedeemRecordItem>() {

    /**
     * Key positions are the indexes the when branches switch on, so 0 is id and 11 is
     * updatetime_text; inserting or reordering a key without renumbering the branches would send
     * values to the wrong variables.
     */
    private val options = lg_2.K(
        "id", "goods_id", "template_id", "template_code", "goods_name",
        "price_minutes", "status", "status_text", "createtime", "createtime_text",
        "updatetime", "updatetime_text"
    )
    /**
     * One instance serves every Int-valued key, and stringAdapter likewise serves all six String
     * keys.
     */
    private val intAdapter: l_2<Int> =
        moshi.a(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: l_2<String> =
        moshi.a(String::class.java, emptySet(), "templateCode")

    @Volatile
    private var constructorRef: Constructor<StudentRedeemRecordItem>? = null

    override fun b(reader: p_2): StudentRedeemRecordItem {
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

        reader.b()
        while (reader.l()) {
            // -1 covers keys outside options, which the two calls consume without storing; a JSON
            // null for any listed key throws through e_2.m.
            when (reader.M(options)) {
                -1 -> {
                    reader.N()
                    reader.P()
                }
                0 -> id = intAdapter.b(reader)
                    ?: throw e_2.m("id", "id", reader)
                1 -> goodsId = intAdapter.b(reader)
                    ?: throw e_2.m("goodsId", "goods_id", reader)
                2 -> templateId = intAdapter.b(reader)
                    ?: throw e_2.m("templateId", "template_id", reader)
                3 -> templateCode = stringAdapter.b(reader)
                    ?: throw e_2.m("templateCode", "template_code", reader)
                4 -> goodsName = stringAdapter.b(reader)
                    ?: throw e_2.m("goodsName", "goods_name", reader)
                5 -> {
                    priceMinutes = intAdapter.b(reader)
                        ?: throw e_2.m("priceMinutes", "price_minutes", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> status = stringAdapter.b(reader)
                    ?: throw e_2.m("status", "status", reader)
                7 -> {
                    statusText = stringAdapter.b(reader)
                        ?: throw e_2.m("statusText", "status_text", reader)
                    // Bits are cleared only after a non-null value was stored, which is what lets
                    // the fast path use !! on statusText, createtimeText and updatetimeText.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    createtime = intAdapter.b(reader)
                        ?: throw e_2.m("createtime", "createtime", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    createtimeText = stringAdapter.b(reader)
                        ?: throw e_2.m("createtimeText", "createtime_text", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    updatetime = intAdapter.b(reader)
                        ?: throw e_2.m("updatetime", "updatetime", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    updatetimeText = stringAdapter.b(reader)
                        ?: throw e_2.m("updatetimeText", "updatetime_text", reader)
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }
        reader.e()

        // fast path: every field with a default value was read
        if (mask0 == -4001) {
            // -4001 is -1 with 0x20, 0x80, 0x100, 0x200, 0x400 and 0x800 cleared (sum 4000). A
            // required key that never appeared is still null and throws through e_2.g.
            return StudentRedeemRecordItem(
                id           = id           ?: throw e_2.g("id", "id", reader),
                goodsId      = goodsId      ?: throw e_2.g("goodsId", "goods_id", reader),
                templateId   = templateId   ?: throw e_2.g("templateId", "template_id", reader),
                templateCode = templateCode ?: throw e_2.g("templateCode", "template_code", reader),
                goodsName    = goodsName    ?: throw e_2.g("goodsName", "goods_name", reader),
                priceMinutes = priceMinutes,
                status       = status       ?: throw e_2.g("status", "status", reader),
                statusText   = statusText!!,
                createtime   = createtime,
                createtimeText = createtimeText!!,
                updatetime   = updatetime,
                updatetimeText = updatetimeText!!,
            )
        }

        // slow path: some optional fields used their internal defaults
        val ctor = constructorRef ?: e_2.c.let { kotlinConstructor ->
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
            // order, then the Int mask and an e_2.c parameter, matching any change to the class.
            StudentRedeemRecordItem::class.java.getDeclaredConstructor(*params)
                .also { constructorRef = it }
        }
        // Defaulted slots may still hold null or 0 here, because their set mask bits make the
        // constructor ignore them; the final null fills the trailing parameter.
        @Suppress("UNCHECKED_CAST")
        return ctor.newInstance(
            id           ?: throw e_2.g("id", "id", reader),
            goodsId      ?: throw e_2.g("goodsId", "goods_id", reader),
            templateId   ?: throw e_2.g("templateId", "template_id", reader),
            templateCode ?: throw e_2.g("templateCode", "template_code", reader),
            goodsName    ?: throw e_2.g("goodsName", "goods_name", reader),
            priceMinutes,
            status       ?: throw e_2.g("status", "status", reader),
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
    override fun e(writer: s_2, value: StudentRedeemRecordItem?) {
        // A null value is refused with an exception rather than written as JSON null.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.b()
        // Key strings must match options so that written output reads back into the same fields.
        writer.f("id");              intAdapter.e(writer, value.id)
        writer.f("goods_id");        intAdapter.e(writer, value.goodsId)
        writer.f("template_id");     intAdapter.e(writer, value.templateId)
        writer.f("template_code");   stringAdapter.e(writer, value.templateCode)
        writer.f("goods_name");      stringAdapter.e(writer, value.goodsName)
        writer.f("price_minutes");   intAdapter.e(writer, value.priceMinutes)
        writer.f("status");          stringAdapter.e(writer, value.status)
        writer.f("status_text");     stringAdapter.e(writer, value.statusText)
        writer.f("createtime");      intAdapter.e(writer, value.createtime)
        writer.f("createtime_text"); stringAdapter.e(writer, value.createtimeText)
        writer.f("updatetime");      intAdapter.e(writer, value.updatetime)
        writer.f("updatetime_text"); stringAdapter.e(writer, value.updatetimeText)
        writer.c()
    }

    /**
     * Fixed label naming the target type, with no field values.
     */
    override fun toString(): String = "GeneratedJsonAdapter(StudentRedeemRecordItem)"
}
