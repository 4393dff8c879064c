/*
 * Converts AntiBullyingActionResultResponse to and from a JSON object. fromJson walks the object's
 * keys and hands each value to the shared Boolean adapter or the action adapter, clearing one bit
 * of mask0 for each key it sees. The final mask picks either a direct constructor call or a
 * reflected default-argument constructor that fills in missing keys. toJson always writes all four
 * keys in a fixed order.
 */
package com.elrolor.parent.ui.antibullying

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AntiBullyingActionResultResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AntiBullyingActionResultResponse>() {
  /**
   * Name order here fixes the branch numbers in fromJson: 0 created, 1 persisted, 2
   * notification_delivered, 3 action.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created", "persisted", "notification_delivered", "action")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "created")

  private val actionAdapter: JsonAdapter<AntiBullyingActionResponse> =
      moshi.adapter(AntiBullyingActionResponse::class.java, emptySet(), "action")

  @Volatile
  private var constructorRef: Constructor<AntiBullyingActionResultResponse>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(AntiBullyingActionResultResponse)"

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): AntiBullyingActionResultResponse {
    var created: Boolean? = false
    var persisted: Boolean? = false
    var notificationDelivered: Boolean? = false
    var action: AntiBullyingActionResponse? = null
    // All bits start set, and each key read clears its bit (1, 2, 4, 8), so a bit still set means
    // that property must take its default.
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
          // A JSON null is rejected with the exception built by Util.unexpectedNull instead of
          // falling back to the default; the same holds for every key.
          created = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created", reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          persisted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("persisted", "persisted", reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          notificationDelivered = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("notificationDelivered", "notification_delivered", reader)
          mask0 = mask0 and (4).inv()
        }
        3 -> {
          action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
          mask0 = mask0 and (8).inv()
        }
      }
    }
    reader.endObject()
    // -1 with the low four bits cleared is -16, reached only when all four keys appeared. Example:
    // with only created present, mask0 is -2, so persisted, notificationDelivered and action fall
    // back to their defaults through the reflected constructor.
    if (mask0 == -16) {
      // All parameters with defaults are set, invoke the constructor directly
      return AntiBullyingActionResultResponse(
          created = created as Boolean,
          persisted = persisted as Boolean,
          notificationDelivered = notificationDelivered as Boolean,
          action = action as AntiBullyingActionResponse
      )
    }
    val localConstructor: Constructor<AntiBullyingActionResultResponse> = this.constructorRef ?:
        AntiBullyingActionResultResponse::class.java.getDeclaredConstructor(Boolean::class.java,
        Boolean::class.java, Boolean::class.java, AntiBullyingActionResponse::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
    return localConstructor.newInstance(created, persisted, notificationDelivered, action, mask0,
        null)
  }

  public override fun toJson(writer: JsonWriter, value: AntiBullyingActionResultResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created")
    booleanAdapter.toJson(writer, value.created)
    writer.name("persisted")
    booleanAdapter.toJson(writer, value.persisted)
    writer.name("notification_delivered")
    booleanAdapter.toJson(writer, value.notificationDelivered)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.endObject()
  }
}
