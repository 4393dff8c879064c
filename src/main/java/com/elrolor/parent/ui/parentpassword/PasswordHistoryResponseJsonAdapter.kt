/*
 * Converts PasswordHistoryResponse to and from a JSON object with snake_case keys. fromJson reads
 * names in any order into nullable locals. It rejects a JSON null for the four required fields as
 * soon as it is read, and reports a missing key only after the object closes. current_password_set
 * is the one field with a Kotlin default, so whether it was seen decides between the plain
 * constructor and a reflective call to the synthetic default-argument constructor, whose lookup is
 * cached in constructorRef. toJson always writes all five names in a fixed order.
 */
package com.elrolor.parent.ui.parentpassword

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

// 此类由 Moshi 的代码生成器生成。
class PasswordHistoryResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<PasswordHistoryResponse>() {
    /**
     * selectName returns a name's position in this list, so the order must match the when branches
     * in fromJson: current_password_set is 0 and has_more is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current_password_set",
            "items", "page", "page_size", "has_more")

    /**
     * This adapter is boxed and nullable, so a JSON null for current_password_set is accepted and
     * kept as null instead of throwing.
     */
    private val currentPasswordSetAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "currentPasswordSet")

    private val itemsAdapter: JsonAdapter<List<PasswordHistoryItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PasswordHistoryItem::class.java), emptySet(), "items")

    /**
     * page and page_size share this one adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "page")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasMore")

    @Volatile
    private var constructorRef: Constructor<PasswordHistoryResponse>? = null

    override fun fromJson(reader: JsonReader): PasswordHistoryResponse {
        reader.beginObject()
        var currentPasswordSet: kotlin.Boolean? = null
        var items: kotlin.collections.List<PasswordHistoryItem>? = null
        var page: kotlin.Int? = null
        var pageSize: kotlin.Int? = null
        var hasMore: kotlin.Boolean? = null
        // -1 表示带默认值的 current_password_set 未出现，-2 表示已读到
        var mask = -1
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    currentPasswordSet = currentPasswordSetAdapter.fromJson(reader)
                    // Once mask is -2, fromJson ends with the plain constructor, so an explicit
                    // JSON null for current_password_set stays null and is not replaced by the
                    // default.
                    mask = -2
                }

                1 -> {
                    items = itemsAdapter.fromJson(reader) ?: throw unexpectedNull("items",
                    "items", reader)
                }

                2 -> {
                    page = intAdapter.fromJson(reader) ?: throw unexpectedNull("page", "page",
                    reader)
                }

                3 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw unexpectedNull("pageSize",
                    "page_size", reader)
                }

                4 -> {
                    hasMore = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasMore",
                    "has_more", reader)
                }

                -1 -> {
                    // 未知的名称：跳过名称及其值。
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every argument is known on this path; a null currentPasswordSet here can only come from
        // an explicit JSON null.
        if (mask == -2) {
            return PasswordHistoryResponse(
                    currentPasswordSet = currentPasswordSet,
                    items = items ?: throw missingProperty("items", "items", reader),
                    page = page ?: throw missingProperty("page", "page", reader),
                    pageSize = pageSize ?: throw missingProperty("pageSize", "page_size", reader),
                    hasMore = hasMore ?: throw missingProperty("hasMore", "has_more", reader)
            )
        }
        // 缺少带默认值的参数时，通过合成的默认参数构造函数创建实例
        val localConstructor: Constructor<PasswordHistoryResponse> = constructorRef
                ?: PasswordHistoryResponse::class.java.getDeclaredConstructor(
                        Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        // This is reached only while mask is still -1, so every bit is set. The synthetic
        // constructor checks only the bit for current_password_set, the one parameter with a
        // default, and uses the default there. The other four values are used as passed, the null
        // given for currentPasswordSet is ignored, and the final null fills the
        // DefaultConstructorMarker slot.
        return localConstructor.newInstance(
                currentPasswordSet,
                items ?: throw missingProperty("items", "items", reader),
                page ?: throw missingProperty("page", "page", reader),
                pageSize ?: throw missingProperty("pageSize", "page_size", reader),
                hasMore ?: throw missingProperty("hasMore", "has_more", reader),
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PasswordHistoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_password_set")
        // A null currentPasswordSet is passed to the boxed adapter as a JSON null; the name is
        // still written first.
        currentPasswordSetAdapter.toJson(writer, value_.currentPasswordSet)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("page_size")
        intAdapter.toJson(writer, value_.pageSize)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(PasswordHistoryResponse)"
}
