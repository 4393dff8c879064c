/*
 * Converts RewardQuotePresetResponse to and from JSON with Moshi, using one String adapter for the
 * four text fields and one Boolean adapter for hidden. fromJson follows the same scheme as the
 * overview adapter: option index n is both the when branch and mask bit n. A missing key leaves
 * its bit set, so the defaults constructor fills that property.
 */
package com.elrolor.parent.ui.rewardquote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class RewardQuotePresetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RewardQuotePresetResponse>() {
  /**
   * This order must match the when branches and the constructor arguments: code 0, category_code
   * 1, text 2, attribution 3, hidden 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code","category_code","text","attribution","hidden")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hidden")

  /**
   * It is filled the first time an object arrives with a key missing, and reused afterward.
   */
  @Volatile
  private var cachedConstructor: Constructor<RewardQuotePresetResponse>? = null

  /**
   * Unknown keys are skipped, and a JSON null for any known key throws rather than taking the
   * default.
   */
  override fun fromJson(reader: JsonReader): RewardQuotePresetResponse {
    var localResult1: String? = null
    var localResult2: String? = null
    var localResult3: String? = null
    var localResult4: String? = null
    var localResult5 = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          localResult1 = stringAdapter.fromJson(reader) ?: throw Util.missingProperty("code", "code", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          localResult2 = stringAdapter.fromJson(reader) ?: throw Util.missingProperty("categoryCode",
              "category_code", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          localResult3 = stringAdapter.fromJson(reader) ?: throw Util.missingProperty("text", "text",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          localResult4 = stringAdapter.fromJson(reader) ?: throw Util.missingProperty("attribution",
              "attribution", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          localResult5 = booleanAdapter.fromJson(reader) ?: throw Util.missingProperty("hidden", "hidden",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // Every property was present, so the primary constructor can be used directly
    if (mask0 == -32) {
      // Five properties use five low bits, so all keys present means mask0 = ~0x1F = -32.
      return RewardQuotePresetResponse(
          code = (localResult1 as String),
          categoryCode = (localResult2 as String),
          text = (localResult3 as String),
          attribution = (localResult4 as String),
          hidden = (localResult5 as Boolean)
      )
    }
    // Missing properties are filled in by the defaults constructor, driven by the mask
    val localConstructor: Constructor<RewardQuotePresetResponse> = this.cachedConstructor
        ?: RewardQuotePresetResponse::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, Boolean::class.java,
        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // It is looked up by the five property types, followed by the Int mask and the marker
        // class.
        cachedConstructor = it
      }

    // For example, {"code":"a","text":"b"} clears bits 0 and 2, giving mask0 = -6, so categoryCode
    // and attribution become empty strings and hidden becomes false.
    return localConstructor.newInstance(localResult1,
        localResult2,
        localResult3,
        localResult4,
        localResult5,
        mask0,
        null)
  }

  /**
   * All five keys are always written, so empty strings and hidden=false appear explicitly; a null
   * value throws, so nullable use needs nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: RewardQuotePresetResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("category_code")
    stringAdapter.toJson(writer, value.categoryCode)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("attribution")
    stringAdapter.toJson(writer, value.attribution)
    writer.name("hidden")
    booleanAdapter.toJson(writer, value.hidden)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RewardQuotePresetResponse)"
}
