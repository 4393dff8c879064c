/*
 * Converts AlertListResponse to and from JSON for Moshi. fromJson collects each known key into a
 * nullable local and then builds the object directly. With no defaulted parameters there is no
 * bitmask and no reflective constructor. Absent keys fail at the end with missingProperty, while
 * explicit nulls fail at once with unexpectedNull.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION",
    "RedundantVisibilityModifier", "LocalVariableName", "RedundantSemicolon",
    "LocalVariableName", "ReplaceJavaStaticMethodWithKotlinAnalog", "LocalVariableName")
public class AlertListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertListResponse>() {
  /**
   * The indices selectName returns follow this key order and must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "per_page",
      "current_page", "last_page", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "total")

  /**
   * A parameterized List<AlertItem> type, so each element of "data" is read and written through
   * Moshi's AlertItem adapter.
   */
  private val listAdapter: JsonAdapter<List<AlertItem>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, AlertItem::class.java),
      emptySet(), "data")

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(AlertListResponse)")
  }

  override fun fromJson(reader: JsonReader): AlertListResponse {
    var total: Int? = null
    var perPage: Int? = null
    var currentPage: Int? = null
    var lastPage: Int? = null
    var data_: List<AlertItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the response
          // do not make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          total = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
              reader)
        }
        1 -> {
          perPage = this.intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("perPage", "per_page", reader)
        }
        2 -> {
          currentPage = this.intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("currentPage", "current_page", reader)
        }
        3 -> {
          lastPage = this.intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("lastPage", "last_page", reader)
        }
        4 -> {
          // An empty JSON array is accepted and yields an empty list; only null or a missing key
          // throws.
          data_ = this.listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
      }
    }
    reader.endObject()
    // The checks run in parameter order, so when several keys are missing the error names the
    // first of total, per_page, current_page, last_page, data.
    return AlertListResponse(
      total = total ?: throw Util.missingProperty("total", "total", reader),
      perPage = perPage ?: throw Util.missingProperty("perPage", "per_page", reader),
      currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page", reader),
      lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page", reader),
      data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * The output always has all five keys in this order; null input throws.
   */
  override fun toJson(writer: JsonWriter, value_: AlertListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("total")
    this.intAdapter.toJson(writer, value_.total)
    writer.name("per_page")
    this.intAdapter.toJson(writer, value_.perPage)
    writer.name("current_page")
    this.intAdapter.toJson(writer, value_.currentPage)
    writer.name("last_page")
    this.intAdapter.toJson(writer, value_.lastPage)
    writer.name("data")
    this.listAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
