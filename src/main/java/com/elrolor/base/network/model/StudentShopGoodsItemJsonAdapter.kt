/*
 * Converts between JSON objects with snake_case keys and StudentShopGoodsItem. Reading stores each
 * listed key in a local, clearing a mask0 bit for every key backed by a declared default. It then
 * uses the primary constructor when all seven such keys appeared, or the reflective defaults
 * constructor otherwise. isLegacySource has no key, so it always takes its declared default.
 * Writing emits all eleven keys in a fixed order through the same three shared adapters.
 */
package com.elrolor.base.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StudentShopGoodsItemJsonAdapter(moshi: Moshi) : JsonAdapter<StudentShopGoodsItem>() {

    /**
     * Index order drives the when branches below: 0 is goods_id and 10 is stock.
     */
    private val options = JsonReader.Options.of(
        "goods_id", "template_id", "template_code", "category", "name",
        "icon", "description", "price_minutes", "is_available", "lock_reason", "stock"
    )

    /**
     * Shared by goods_id, template_id, price_minutes and stock, while stringAdapter serves every
     * String key and booleanAdapter only is_available.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "goodsId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "templateCode")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isAvailable")

    @Volatile
    private var constructorRef: Constructor<StudentShopGoodsItem>? = null

    override fun fromJson(reader: JsonReader): StudentShopGoodsItem {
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

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 covers keys outside options, which the two calls consume before continue moves
            // on; a JSON null for any listed key throws through Util.m.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> goodsId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsId", "goods_id", reader)
                1 -> templateId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("templateId", "template_id", reader)
                2 -> templateCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("templateCode", "template_code", reader)
                3 -> {
                    category = stringAdapter.fromJson(reader)
                    // The check comes before the bit is cleared, so a cleared bit always means a
                    // non-null value, which the !! calls on the fast path rely on.
                    if (category == null) throw Util.unexpectedNull("category", "category", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                5 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) throw Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    priceMinutes = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceMinutes", "price_minutes", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    isAvailable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAvailable", "is_available", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    lockReason = stringAdapter.fromJson(reader)
                    if (lockReason == null) throw Util.unexpectedNull("lockReason", "lock_reason", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    stock = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stock", "stock", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
            }
        }
        reader.endObject()

        // -2025 is -1 with 0x8, 0x20, 0x40, 0x80, 0x100, 0x200 and 0x400 cleared (sum 2024),
        // meaning every keyed default was supplied; the direct call leaves isLegacySource at its
        // default.
        if (mask0 == -2025) {
            return StudentShopGoodsItem(
                goodsId = goodsId ?: throw Util.missingProperty("goodsId", "goods_id", reader),
                templateId = templateId ?: throw Util.missingProperty("templateId", "template_id", reader),
                templateCode = templateCode ?: throw Util.missingProperty("templateCode", "template_code", reader),
                category = category!!,
                name = name ?: throw Util.missingProperty("name", "name", reader),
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
            // isLegacySource, then the Int mask and an Util.DEFAULT_CONSTRUCTOR_MARKER parameter.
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
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
                constructor
            }

            // A required key still null throws through Util.g. The false for isLegacySource is
            // replaced by its default since bit 0x800 stays set, and the trailing null fills the
            // last parameter.
            return localConstructor.newInstance(
                goodsId ?: throw Util.missingProperty("goodsId", "goods_id", reader),
                templateId ?: throw Util.missingProperty("templateId", "template_id", reader),
                templateCode ?: throw Util.missingProperty("templateCode", "template_code", reader),
                category,
                name ?: throw Util.missingProperty("name", "name", reader),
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
    override fun toJson(writer: JsonWriter, value: StudentShopGoodsItem?) {
        // Null input is refused instead of producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key strings must match options for output to read back into the same properties.
        writer.name("goods_id")
        intAdapter.toJson(writer, value.goodsId)

        writer.name("template_id")
        intAdapter.toJson(writer, value.templateId)

        writer.name("template_code")
        stringAdapter.toJson(writer, value.templateCode)

        writer.name("category")
        stringAdapter.toJson(writer, value.category)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("price_minutes")
        intAdapter.toJson(writer, value.priceMinutes)

        writer.name("is_available")
        booleanAdapter.toJson(writer, value.isAvailable)

        writer.name("lock_reason")
        stringAdapter.toJson(writer, value.lockReason)

        writer.name("stock")
        intAdapter.toJson(writer, value.stock)
        writer.endObject()
    }

    /**
     * Fixed label naming the target type, with no field values.
     */
    override fun toString(): String = "GeneratedJsonAdapter(StudentShopGoodsItem)"
}
