/*
 * Converts between JSON objects with snake_case keys and StudentShopGoodsItem. Reading stores each
 * listed key in a local, clearing a mask0 bit for every key backed by a declared default. It then
 * uses the primary constructor when all seven such keys appeared, or the reflective defaults
 * constructor otherwise. isLegacySource has no key, so it always takes its declared default.
 * Writing emits all eleven keys in a fixed order through the same three shared adapters.
 */
package com.elrolor.base.network.model

import com.amap.api.col._3sl.lg_2
import java.lang.reflect.Constructor
import jl.l_2
import jl.p_2
import jl.s_2
import jl.z_2
import kl.e_2

class StudentShopGoodsItemJsonAdapter(moshi: z_2) : l_2<StudentShopGoodsItem>() {

    /**
     * Index order drives the when branches below: 0 is goods_id and 10 is stock.
     */
    private val options = lg_2.K(
        "goods_id", "template_id", "template_code", "category", "name",
        "icon", "description", "price_minutes", "is_available", "lock_reason", "stock"
    )

    /**
     * Shared by goods_id, template_id, price_minutes and stock, while stringAdapter serves every
     * String key and booleanAdapter only is_available.
     */
    private val intAdapter: l_2<Int> =
        moshi.a(Int::class.javaPrimitiveType!!, emptySet(), "goodsId")

    private val stringAdapter: l_2<String> =
        moshi.a(String::class.java, emptySet(), "templateCode")

    private val booleanAdapter: l_2<Boolean> =
        moshi.a(Boolean::class.javaPrimitiveType!!, emptySet(), "isAvailable")

    @Volatile
    private var constructorRef: Constructor<StudentShopGoodsItem>? = null

    override fun b(reader: p_2): StudentShopGoodsItem {
        var goodsId: Int? = null
        var templateId: Int? = null
        var templateCode: String? = null
        var category: String? = null
        var name: String? = null
        var icon: String? = null
        var description: String? = null
        // These placeholders reach the result only if their key was read, because while the bit
        // stays set the declared default replaces them. A missing is_available therefore yields
        // true, not false, and a missing stock yields -1.
        var priceMinutes: Int = 0
        var isAvailable: Boolean = false
        var lockReason: String? = null
        var stock: Int = 0

        // Bit n stands for constructor parameter n: 0x8 is category at position 3, 0x400 is stock
        // at 10, and 0x800 for isLegacySource is never cleared.
        var mask0 = -1

        reader.b()
        while (reader.l()) {
            // -1 covers keys outside options, which the two calls consume before continue moves
            // on; a JSON null for any listed key throws through e_2.m.
            when (reader.M(options)) {
                -1 -> {
                    reader.N()
                    reader.P()
                    continue
                }
                0 -> goodsId = intAdapter.b(reader)
                    ?: throw e_2.m("goodsId", "goods_id", reader)
                1 -> templateId = intAdapter.b(reader)
                    ?: throw e_2.m("templateId", "template_id", reader)
                2 -> templateCode = stringAdapter.b(reader)
                    ?: throw e_2.m("templateCode", "template_code", reader)
                3 -> {
                    category = stringAdapter.b(reader)
                    // The check comes before the bit is cleared, so a cleared bit always means a
                    // non-null value, which the !! calls on the fast path rely on.
                    if (category == null) throw e_2.m("category", "category", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> name = stringAdapter.b(reader)
                    ?: throw e_2.m("name", "name", reader)
                5 -> {
                    icon = stringAdapter.b(reader)
                    if (icon == null) throw e_2.m("icon", "icon", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    description = stringAdapter.b(reader)
                    if (description == null) throw e_2.m("description", "description", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    priceMinutes = intAdapter.b(reader)
                        ?: throw e_2.m("priceMinutes", "price_minutes", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    isAvailable = booleanAdapter.b(reader)
                        ?: throw e_2.m("isAvailable", "is_available", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    lockReason = stringAdapter.b(reader)
                    if (lockReason == null) throw e_2.m("lockReason", "lock_reason", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    stock = intAdapter.b(reader)
                        ?: throw e_2.m("stock", "stock", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
            }
        }
        reader.e()

        // -2025 is -1 with 0x8, 0x20, 0x40, 0x80, 0x100, 0x200 and 0x400 cleared (sum 2024),
        // meaning every keyed default was supplied; the direct call leaves isLegacySource at its
        // default.
        if (mask0 == -2025) {
            return StudentShopGoodsItem(
                goodsId = goodsId ?: throw e_2.g("goodsId", "goods_id", reader),
                templateId = templateId ?: throw e_2.g("templateId", "template_id", reader),
                templateCode = templateCode ?: throw e_2.g("templateCode", "template_code", reader),
                category = category!!,
                name = name ?: throw e_2.g("name", "name", reader),
                icon = icon!!,
                description = description!!,
                priceMinutes = priceMinutes,
                isAvailable = isAvailable,
                lockReason = lockReason!!,
                stock = stock
            )
        } else {
            // Example: JSON without stock leaves 0x400 set, so mask0 is -1001 and this branch
            // runs. The types must list every constructor parameter in order, including
            // isLegacySource, then the Int mask and an e_2.c parameter.
            val localConstructor: Constructor<StudentShopGoodsItem> = this.constructorRef ?: kotlin.run {
                val constructor = StudentShopGoodsItem::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.java, // isLegacySource
                    Int::class.javaPrimitiveType, // constructorMask
                    e_2.c
                ).also { this.constructorRef = it }
                constructor
            }

            // A required key still null throws through e_2.g. The false for isLegacySource is
            // replaced by its default since bit 0x800 stays set, and the trailing null fills the
            // last parameter.
            return localConstructor.newInstance(
                goodsId ?: throw e_2.g("goodsId", "goods_id", reader),
                templateId ?: throw e_2.g("templateId", "template_id", reader),
                templateCode ?: throw e_2.g("templateCode", "template_code", reader),
                category,
                name ?: throw e_2.g("name", "name", reader),
                icon,
                description,
                priceMinutes,
                isAvailable,
                lockReason,
                stock,
                false, // isLegacySource
                mask0,
                null
            )
        }
    }

    /**
     * Writes all eleven keys even when they equal their defaults; isLegacySource is not written,
     * so after a write and read it comes back as its default.
     */
    override fun e(writer: s_2, value: StudentShopGoodsItem?) {
        // Null input is refused instead of producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        // Key strings must match options for output to read back into the same properties.
        writer.f("goods_id")
        intAdapter.e(writer, value.goodsId)

        writer.f("template_id")
        intAdapter.e(writer, value.templateId)

        writer.f("template_code")
        stringAdapter.e(writer, value.templateCode)

        writer.f("category")
        stringAdapter.e(writer, value.category)

        writer.f("name")
        stringAdapter.e(writer, value.name)

        writer.f("icon")
        stringAdapter.e(writer, value.icon)

        writer.f("description")
        stringAdapter.e(writer, value.description)

        writer.f("price_minutes")
        intAdapter.e(writer, value.priceMinutes)

        writer.f("is_available")
        booleanAdapter.e(writer, value.isAvailable)

        writer.f("lock_reason")
        stringAdapter.e(writer, value.lockReason)

        writer.f("stock")
        intAdapter.e(writer, value.stock)
        writer.c()
    }

    /**
     * Fixed label naming the target type, with no field values.
     */
    override fun toString(): String = "GeneratedJsonAdapter(StudentShopGoodsItem)"
}
