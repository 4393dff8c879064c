/*
 * Converts AlertItem to and from JSON objects for Moshi. fromJson matches each key against a fixed
 * name table and reads values through shared per-type adapters. It also records in a bitmask which
 * defaulted fields appeared. It then calls either the plain constructor or, when a default is
 * needed, a synthetic constructor found by reflection that fills the gaps. toJson always writes
 * all seven keys in declaration order.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION",
    "RedundantVisibilityModifier", "LocalVariableName", "RedundantSemicolon",
    "LocalVariableName", "ReplaceJavaStaticMethodWithKotlinAnalog", "LocalVariableName")
public class AlertItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertItem>() {
  /**
   * Key order here fixes the indices selectName returns, which the when branches in fromJson rely
   * on; reordering one without the other assigns values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "student_name",
      "type", "content", "is_read", "createtime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "studentName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "createtime")

  /**
   * The synthetic defaults constructor is looked up once, on first need, and then reused; the
   * field is volatile so other threads see the cached instance.
   */
  @Volatile
  private var constructorCache: Constructor<AlertItem>? = null

  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(AlertItem)") }

  override fun fromJson(reader: JsonReader): AlertItem {
    var id: Int? = null
    var userId: Int? = null
    var studentName: String? = null
    var type: String? = null
    var content: String? = null
    // These starting values only fill the primitive constructor slots; when a field is absent its
    // mask bit stays set and the synthetic constructor uses the declared default instead.
    var isRead: Int? = 0
    var createtime: Long? = 0L
    // Each bit matches a constructor parameter by position (studentName 4, content 0x10, isRead
    // 0x20, createtime 0x40); a set bit asks for that parameter's default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null field throws here rather than falling back to a
          // default.
          id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          userId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
              "user_id", reader)
        }
        2 -> {
          studentName = this.stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("studentName", "student_name", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          type = this.stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
        }
        4 -> {
          content = this.stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("content", "content", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          isRead = this.intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isRead", "is_read", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          createtime = this.longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("createtime", "createtime", reader)
          mask0 = mask0 and 0x40.inv()
        }
      }
    }
    reader.endObject()
    // Every property with a default value was present, so no defaults are needed
    if (mask0 == -117) {
      // -117 is -1 with bits 4, 0x10, 0x20 and 0x40 cleared, so all four defaulted fields were
      // read and the casts below cannot meet null.
      @Suppress("UNCHECKED_CAST")
      return AlertItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        studentName = studentName as String,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        content = content as String,
        isRead = isRead as Int,
        createtime = createtime as Long
      )
    }
    // Any other mask takes this path: with content missing, -1 & ~4 & ~0x20 & ~0x40 = -101, so
    // content gets its default empty string.
    val localConstructor: Constructor<AlertItem> = this.constructorCache
        ?: AlertItem::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
    // Arguments follow the signature above: seven fields, then the mask, then null for the marker
    // slot; required fields still throw here if absent.
    return localConstructor.newInstance(
      id ?: throw Util.missingProperty("id", "id", reader),
      userId ?: throw Util.missingProperty("userId", "user_id", reader),
      studentName,
      type ?: throw Util.missingProperty("type", "type", reader),
      content,
      isRead,
      createtime,
      mask0,
      null
    )
  }

  /**
   * Writes every field, defaults included, under its JSON key; null input throws, so nullable
   * values need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AlertItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value_.id)
    writer.name("user_id")
    this.intAdapter.toJson(writer, value_.userId)
    writer.name("student_name")
    this.stringAdapter.toJson(writer, value_.studentName)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("content")
    this.stringAdapter.toJson(writer, value_.content)
    writer.name("is_read")
    this.intAdapter.toJson(writer, value_.isRead)
    writer.name("createtime")
    this.longAdapter.toJson(writer, value_.createtime)
    writer.endObject()
  }
}
