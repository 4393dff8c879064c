/*
 * Converts AlertSummaryResponse to and from JSON for Moshi. Since all three properties have
 * defaults, fromJson clears one mask bit for each key it finds. Only when all three appeared does
 * it call the plain constructor. Otherwise a cached synthetic constructor fills the rest with
 * defaults.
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
public class AlertSummaryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertSummaryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unread_count",
      "critical_unread_count", "latest")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "unreadCount")

  /**
   * A nullable item adapter: "latest" may be JSON null, unlike the count fields.
   */
  private val itemAdapter: JsonAdapter<AlertItem?> = moshi.adapter(AlertItem::class.java,
      emptySet(), "latest")

  @Volatile
  private var constructorCache: Constructor<AlertSummaryResponse>? = null

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(AlertSummaryResponse)")
  }

  override fun fromJson(reader: JsonReader): AlertSummaryResponse {
    var unreadCount: Int? = 0
    var criticalUnreadCount: Int? = 0
    var latest: AlertItem? = null
    // Bit 1 is unreadCount, 2 is criticalUnreadCount and 4 is latest; a set bit requests that
    // parameter's default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          unreadCount = this.intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("unreadCount", "unread_count", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          criticalUnreadCount = this.intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("criticalUnreadCount", "critical_unread_count", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // An explicit null is accepted and still clears the bit, so a null value and an absent
          // key both end with latest null.
          latest = this.itemAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // Every property with a default value was present, so no defaults are needed
    if (mask0 == -8) {
      // -8 is -1 with the three low bits cleared, meaning every key was present.
      @Suppress("UNCHECKED_CAST")
      return AlertSummaryResponse(
        unreadCount = unreadCount as Int,
        criticalUnreadCount = criticalUnreadCount as Int,
        latest = latest
      )
    }
    // For {"unread_count":3} the mask is -2, so this path runs and criticalUnreadCount becomes 0
    // and latest null.
    val localConstructor: Constructor<AlertSummaryResponse> = this.constructorCache
        ?: AlertSummaryResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, AlertItem::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
    // Arguments are the three fields, then the mask, then null for the marker parameter.
    return localConstructor.newInstance(unreadCount, criticalUnreadCount, latest, mask0, null)
  }

  /**
   * Writes the three keys in fixed order; a null summary throws, so nullable values need
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AlertSummaryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("unread_count")
    this.intAdapter.toJson(writer, value_.unreadCount)
    writer.name("critical_unread_count")
    this.intAdapter.toJson(writer, value_.criticalUnreadCount)
    writer.name("latest")
    this.itemAdapter.toJson(writer, value_.latest)
    writer.endObject()
  }
}
