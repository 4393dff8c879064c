/*
 * Converts TaskDetailsInfo to and from a JSON object with the keys current_page, data, last_page,
 * per_page and total. fromJson walks the object once and routes each key through the options table
 * to one of three delegate adapters taken from the Moshi instance at construction. It builds the
 * object only after the whole object is read. toJson writes the same five keys in a fixed order
 * with the same delegates.
 */
package com.elrolor.parent.di.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class TaskDetailsInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaskDetailsInfo>() {
  /**
   * Index order here must match the when branches in fromJson: selectName returns 0 for
   * current_page through 4 for total, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current_page", "data",
      "last_page", "per_page", "total")

  /**
   * One Int adapter is shared by current_page, last_page and total.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "current_page")

  private val listOfDataAdapter: JsonAdapter<List<Data>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Data::class.java), emptySet(),
      "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "per_page")

  override fun fromJson(reader: JsonReader): TaskDetailsInfo {
    // Each local stays null until its key is read, so a null after the loop means that key was
    // absent.
    var current_page: Int? = null
    var data_: List<Data>? = null
    var last_page: Int? = null
    var per_page: String? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key throws at once; if a key repeats, the later value
        // overwrites the earlier one.
        0 -> current_page = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("current_page", "current_page", reader)
        1 -> data_ = listOfDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        2 -> last_page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last_page",
            "last_page", reader)
        3 -> per_page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("per_page",
            "per_page", reader)
        4 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws missingProperty naming it. Arguments are checked in the written order,
    // so an object holding only data and total fails on current_page first.
    return TaskDetailsInfo(
        current_page = current_page ?: throw Util.missingProperty("current_page", "current_page",
            reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        last_page = last_page ?: throw Util.missingProperty("last_page", "last_page", reader),
        per_page = per_page ?: throw Util.missingProperty("per_page", "per_page", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe() is the
   * way to allow null.
   */
  override fun toJson(writer: JsonWriter, value_: TaskDetailsInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_page")
    intAdapter.toJson(writer, value_.current_page)
    writer.name("data")
    listOfDataAdapter.toJson(writer, value_.data)
    writer.name("last_page")
    intAdapter.toJson(writer, value_.last_page)
    writer.name("per_page")
    stringAdapter.toJson(writer, value_.per_page)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TaskDetailsInfo").append(')')
  }
}
