/*
 * Converts a CloudStorageUsageItem to and from a JSON object. fromJson matches each key against
 * options and reads it with the shared Long or Boolean adapter. For each field it sees, it clears
 * one bit in a mask. That mask then picks either the plain constructor or a cached reflective one
 * that fills in defaults. toJson always writes all eight keys in a fixed order.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class CloudStorageUsageItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CloudStorageUsageItem>() {
  /**
   * The order here sets the index that selectName returns: "used" is 0 through "over_by" at 7.
   * These indexes must match the when branches and mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("used", "limit", "remaining", "used_bytes", "reserved_bytes",
      "quota_bytes", "is_over_limit", "over_by")

  /**
   * One adapter serves all seven Long fields, for both reading and writing.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "used")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "is_over_limit")

  @Volatile
  private var cachedConstructor: Constructor<CloudStorageUsageItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CloudStorageUsageItem)"

  override fun fromJson(reader: JsonReader): CloudStorageUsageItem {
    var used: Long = 0L
    var limit: Long = 0L
    var remaining: Long = 0L
    var usedBytes: Long = 0L
    var reservedBytes: Long = 0L
    var quotaBytes: Long = 0L
    var isOverLimit: Boolean = false
    var overBy: Long = 0L
    // Starts with every bit set. Reading field i clears bit i, so a bit still set at the end means
    // that key was absent and its default is wanted.
    var mask0 = -1
    reader.beginObject()
    // If a key appears twice in the object, it is read again and the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          used = longAdapter.fromJson(reader) ?: throw unexpectedNull("used", "used", reader)
          // 0xfffffffe clears bit 0, and the later branches clear bits 1 to 7 the same way.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          limit = longAdapter.fromJson(reader) ?: throw unexpectedNull("limit", "limit", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          remaining = longAdapter.fromJson(reader) ?: throw unexpectedNull("remaining", "remaining",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          usedBytes = longAdapter.fromJson(reader) ?: throw unexpectedNull("used_bytes",
              "used_bytes", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          reservedBytes = longAdapter.fromJson(reader) ?: throw unexpectedNull("reserved_bytes",
              "reserved_bytes", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          quotaBytes = longAdapter.fromJson(reader) ?: throw unexpectedNull("quota_bytes",
              "quota_bytes", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isOverLimit = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("is_over_limit",
              "is_over_limit", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          overBy = longAdapter.fromJson(reader) ?: throw unexpectedNull("over_by", "over_by",
              reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Eight fields use bits 0 to 7, so the mask is exactly 0xffffff00 only when all of them were
    // read. If only over_by is absent, bit 7 stays set, the mask is 0xffffff80, and the reflective
    // path runs.
    if (mask0 == 0xffffff00.toInt()) {
      // Every defaulted parameter was read, so call the constructor directly
      return CloudStorageUsageItem(
          used = used,
          limit = limit,
          remaining = remaining,
          used_bytes = usedBytes,
          reserved_bytes = reservedBytes,
          quota_bytes = quotaBytes,
          is_over_limit = isOverLimit,
          over_by = overBy
      )
    } else {
      // Reflective constructor sets default params
      val localConstructor: Constructor<CloudStorageUsageItem> = this.cachedConstructor ?:
          CloudStorageUsageItem::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it
        }
      // The Kotlin default constructor takes the eight values, then the mask and a null marker.
      // For each set bit it ignores the value passed and uses the declared default instead.
      return localConstructor.newInstance(
          used,
          limit,
          remaining,
          usedBytes,
          reservedBytes,
          quotaBytes,
          isOverLimit,
          overBy,
          mask0,
          null
      )
    }
  }

  /**
   * Every field is written even when it is zero or false, so the output always has all eight keys.
   * A null value throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CloudStorageUsageItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("used")
    longAdapter.toJson(writer, value.used)
    writer.name("limit")
    longAdapter.toJson(writer, value.limit)
    writer.name("remaining")
    longAdapter.toJson(writer, value.remaining)
    writer.name("used_bytes")
    longAdapter.toJson(writer, value.used_bytes)
    writer.name("reserved_bytes")
    longAdapter.toJson(writer, value.reserved_bytes)
    writer.name("quota_bytes")
    longAdapter.toJson(writer, value.quota_bytes)
    writer.name("is_over_limit")
    booleanAdapter.toJson(writer, value.is_over_limit)
    writer.name("over_by")
    longAdapter.toJson(writer, value.over_by)
    writer.endObject()
  }
}
