/*
 * Reads and writes AntiBullyingMotivationResponse as JSON. fromJson matches each key against
 * options, decodes it with a Boolean, String or Int adapter, and clears that key's bit in mask0.
 * If every key arrived it calls the constructor directly; otherwise it passes the mask to a cached
 * default-argument constructor so absent keys get their declared defaults. toJson writes all five
 * keys in a fixed order.
 */
package com.elrolor.parent.ui.antibullying

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AntiBullyingMotivationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AntiBullyingMotivationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "reward_type", "reward_amount_cents", "reward_text",
      "config_version")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  /**
   * Shared by reward_type and reward_text, just as intAdapter is shared by reward_amount_cents and
   * config_version.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rewardType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rewardAmountCents")

  @Volatile
  private var constructorRef: Constructor<AntiBullyingMotivationResponse>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(AntiBullyingMotivationResponse)"

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): AntiBullyingMotivationResponse {
    var enabled: Boolean? = false
    var rewardType: String? = null
    var rewardAmountCents: Int? = 0
    var rewardText: String? = null
    // This 0 differs from the declared default of 1; when config_version is missing its bit stays
    // set and the constructor substitutes 1, so this placeholder never reaches the object.
    var configVersion: Int? = 0
    // Bits 1, 2, 4, 8 and 16 track enabled, rewardType, rewardAmountCents, rewardText and
    // configVersion; a set bit marks a key that was not seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          rewardType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardType", "reward_type", reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          rewardAmountCents = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("rewardAmountCents", "reward_amount_cents", reader)
          mask0 = mask0 and (4).inv()
        }
        3 -> {
          rewardText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardText", "reward_text", reader)
          mask0 = mask0 and (8).inv()
        }
        4 -> {
          configVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configVersion", "config_version",
              reader)
          mask0 = mask0 and (16).inv()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with the five low bits cleared. Example:
    // {"enabled":true,"reward_amount_cents":500} leaves mask0 at -6, so this branch is skipped and
    // rewardType, rewardText and configVersion become "text", "" and 1.
    if (mask0 == -32) {
      // All parameters with defaults are set, invoke the constructor directly
      return AntiBullyingMotivationResponse(
          enabled = enabled as Boolean,
          rewardType = rewardType as String,
          rewardAmountCents = rewardAmountCents as Int,
          rewardText = rewardText as String,
          configVersion = configVersion as Int
      )
    }
    // The parameter list is the five property types, then the Int mask, then the marker type;
    // newInstance passes null in the marker slot.
    val localConstructor: Constructor<AntiBullyingMotivationResponse> = this.constructorRef ?:
        AntiBullyingMotivationResponse::class.java.getDeclaredConstructor(Boolean::class.java,
        String::class.java, Int::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
    return localConstructor.newInstance(enabled, rewardType, rewardAmountCents, rewardText,
        configVersion, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: AntiBullyingMotivationResponse?): Unit {
    // Null values are refused here; callers that need null output must wrap the adapter with
    // nullSafe, as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.name("reward_type")
    stringAdapter.toJson(writer, value.rewardType)
    writer.name("reward_amount_cents")
    intAdapter.toJson(writer, value.rewardAmountCents)
    writer.name("reward_text")
    stringAdapter.toJson(writer, value.rewardText)
    writer.name("config_version")
    intAdapter.toJson(writer, value.configVersion)
    writer.endObject()
  }
}
