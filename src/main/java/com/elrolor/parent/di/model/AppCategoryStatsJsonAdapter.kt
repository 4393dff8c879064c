/*
 * Converts AppCategoryStats to and from JSON for Moshi. Each known key is read into a nullable
 * local and unknown keys are skipped. The object is built directly once the closing brace is
 * consumed, since no field has a default.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION",
    "RedundantVisibilityModifier", "LocalVariableName", "RedundantSemicolon",
    "LocalVariableName", "ReplaceJavaStaticMethodWithKotlinAnalog", "LocalVariableName")
public class AppCategoryStatsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppCategoryStats>() {
  /**
   * Key order sets the selectName indices 0 to 2 used by the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "minutes", "color")

  /**
   * This one String adapter reads both name and color.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "minutes")

  /**
   * The capacity of 38 equals the label's length.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(AppCategoryStats)")
  }

  override fun fromJson(reader: JsonReader): AppCategoryStats {
    var name: String? = null
    var minutes: Int? = null
    var color: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // JSON null for any field throws here instead of being stored.
          name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          minutes = this.intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("minutes", "minutes", reader)
        }
        2 -> {
          color = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
              reader)
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty; for example {"name":"x","minutes":5} fails on color.
    return AppCategoryStats(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      minutes = minutes ?: throw Util.missingProperty("minutes", "minutes", reader),
      color = color ?: throw Util.missingProperty("color", "color", reader)
    )
  }

  /**
   * Writes name, minutes and color in that order; null input throws, so nullable values need
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AppCategoryStats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("minutes")
    this.intAdapter.toJson(writer, value_.minutes)
    writer.name("color")
    this.stringAdapter.toJson(writer, value_.color)
    writer.endObject()
  }
}
