/*
 * Converts ParentRewardActionResponse to and from a JSON object with five snake_case keys.
 * fromJson records which keys arrived in a bit mask and builds the object directly when all five
 * are present. Otherwise it calls the default-argument constructor reflectively, so missing keys
 * take the class defaults. toJson always writes all five keys.
 */
package com.elrolor.parent.ui.feedback

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ParentRewardActionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParentRewardActionResponse>() {
  /**
   * Indices 0 to 4 follow this order and select both the when branch and the mask bit that branch
   * clears, so reordering the keys means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action_id", "source", "child_id", "status",
      "prize_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "childId")

  @Volatile
  private var constructorRef: Constructor<ParentRewardActionResponse>? = null

  override fun fromJson(reader: JsonReader): ParentRewardActionResponse {
    var actionId: String? = null
    var source: String? = null
    // childId starts at 0 rather than null so the reflective call can unbox it, and the
    // constructor discards that value when the key is absent.
    var childId: Int? = 0
    var status: String? = null
    var prizeName: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { actionId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("actionId", "action_id", reader)
            mask0 = mask0 and 1.inv()
        }
        1 -> { source = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("source", "source", reader)
            mask0 = mask0 and 2.inv()
        }
        // A JSON null for child_id throws rather than falling back to 0.
        2 -> { childId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("childId", "child_id", reader)
            mask0 = mask0 and 4.inv()
        }
        3 -> { status = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
            mask0 = mask0 and 8.inv()
        }
        4 -> { prizeName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("prizeName", "prize_name", reader)
            mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 were all cleared. Example: a body without prize_name leaves bit
    // 4 set, so mask0 is 0xfffffff0 and the reflective path runs. prizeName then becomes the
    // default empty string while the other four keep their parsed values.
    if (mask0 == 0xffffffe0.toInt()) {
      return ParentRewardActionResponse(
        actionId = actionId as kotlin.String,
        source = source as kotlin.String,
        childId = childId as kotlin.Int,
        status = status as kotlin.String,
        prizeName = prizeName as kotlin.String
      )
    } else {
      // The lookup matches the five properties, the Int mask and the marker parameter, in that
      // order.
      val localConstructor: Constructor<ParentRewardActionResponse> =
          this.constructorRef ?:
          ParentRewardActionResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(actionId, source, childId, status, prizeName, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ParentRewardActionResponse?) {
    if (value_ == null) {
      // Null is refused, so nullable values must go through the nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("action_id")
    stringAdapter.toJson(writer, value_.actionId)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("child_id")
    intAdapter.toJson(writer, value_.childId)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("prize_name")
    stringAdapter.toJson(writer, value_.prizeName)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ParentRewardActionResponse").append(')') }
}
