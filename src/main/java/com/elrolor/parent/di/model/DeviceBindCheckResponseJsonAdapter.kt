/*
 * Reads and writes DeviceBindCheckResponse as JSON using the same mask scheme as the other
 * adapters. Each key maps, by its position in options, to a branch that stores the value and
 * clears that field's bit. The final mask decides between the direct constructor and a cached
 * reflective one. The direct constructor runs only when all eleven keys arrived, and the
 * reflective one fills the rest from the data class defaults. An explicit JSON null throws for
 * every field.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class DeviceBindCheckResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeviceBindCheckResponse>() {
  /**
   * Position in this list is the index selectName returns, so "credential_operation" is 0 and
   * "old_device_last_online" is 10. Reordering it without changing the branches and mask bits
   * would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("credential_operation", "binding_session_token", "binding_intent",
      "target_child_id", "binding_session_expires_at", "need_transfer", "child_id", "child_name",
      "new_device_name", "old_device_name", "old_device_last_online")

  /**
   * Shared by all six String fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "credentialOperation")

  /**
   * Serves both targetChildId and childId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "targetChildId")

  /**
   * Serves both bindingSessionExpiresAt and oldDeviceLastOnline.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "bindingSessionExpiresAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "needTransfer")

  @Volatile
  private var cachedConstructor: Constructor<DeviceBindCheckResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DeviceBindCheckResponse)"

  override fun fromJson(reader: JsonReader): DeviceBindCheckResponse {
    // The String locals start as null because a string has no neutral starting value. One stays
    // null only when its key was absent, and then its mask bit is still set.
    var credentialOperation: String? = null
    var bindingSessionToken: String? = null
    var bindingIntent: String? = null
    var targetChildId: Int = 0
    var bindingSessionExpiresAt: Long = 0L
    var needTransfer: Boolean = false
    var childId: Int = 0
    var childName: String? = null
    var newDeviceName: String? = null
    var oldDeviceName: String? = null
    var oldDeviceLastOnline: Long = 0L
    // Bit i stays set until field i has been read; the eleven fields use bits 0 to 10.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, and its bit is already
      // clear.
      when (reader.selectName(options)) {
        0 -> {
          credentialOperation = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("credentialOperation", "credential_operation", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          bindingSessionToken = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("bindingSessionToken", "binding_session_token", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          bindingIntent = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("bindingIntent", "binding_intent", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          targetChildId = intAdapter.fromJson(reader) ?: throw unexpectedNull("targetChildId",
              "target_child_id", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          bindingSessionExpiresAt = longAdapter.fromJson(reader) ?: throw
              unexpectedNull("bindingSessionExpiresAt", "binding_session_expires_at", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          needTransfer = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("needTransfer",
              "need_transfer", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          childId = intAdapter.fromJson(reader) ?: throw unexpectedNull("childId", "child_id",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          childName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("childName",
              "child_name", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          newDeviceName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("newDeviceName",
              "new_device_name", reader)
          // Index 8 clears bit 8 with 0xfffffeff, the first bit above the low byte. Indexes 9 and
          // 10 continue with bits 9 and 10.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          oldDeviceName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("oldDeviceName",
              "old_device_name", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          oldDeviceLastOnline = longAdapter.fromJson(reader) ?: throw
              unexpectedNull("oldDeviceLastOnline", "old_device_last_online", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all eleven keys clears bits 0 to 10 and leaves 0xfffff800. If only
    // credential_operation is missing, bit 0 stays set, the mask is 0xfffff801, and the reflective
    // path gives that field "bind".
    if (mask0 == 0xfffff800.toInt()) {
      // Every defaulted parameter was read, so call the constructor directly
      return DeviceBindCheckResponse(
          credentialOperation = credentialOperation as String,
          bindingSessionToken = bindingSessionToken as String,
          bindingIntent = bindingIntent as String,
          targetChildId = targetChildId,
          bindingSessionExpiresAt = bindingSessionExpiresAt,
          needTransfer = needTransfer,
          childId = childId,
          childName = childName as String,
          newDeviceName = newDeviceName as String,
          oldDeviceName = oldDeviceName as String,
          oldDeviceLastOnline = oldDeviceLastOnline
      )
    } else {
      // Reflective constructor sets default params
      val localConstructor: Constructor<DeviceBindCheckResponse> = this.cachedConstructor ?:
          DeviceBindCheckResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // Unread Strings are passed as null and unread numbers as zero. The Kotlin default
      // constructor replaces each value whose mask bit is set with its declared default, and the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          credentialOperation,
          bindingSessionToken,
          bindingIntent,
          targetChildId,
          bindingSessionExpiresAt,
          needTransfer,
          childId,
          childName,
          newDeviceName,
          oldDeviceName,
          oldDeviceLastOnline,
          mask0,
          null
      )
    }
  }

  /**
   * All eleven keys are always written in declaration order, empty strings and zeros included. A
   * null value throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: DeviceBindCheckResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("credential_operation")
    stringAdapter.toJson(writer, value.credentialOperation)
    writer.name("binding_session_token")
    stringAdapter.toJson(writer, value.bindingSessionToken)
    writer.name("binding_intent")
    stringAdapter.toJson(writer, value.bindingIntent)
    writer.name("target_child_id")
    intAdapter.toJson(writer, value.targetChildId)
    writer.name("binding_session_expires_at")
    longAdapter.toJson(writer, value.bindingSessionExpiresAt)
    writer.name("need_transfer")
    booleanAdapter.toJson(writer, value.needTransfer)
    writer.name("child_id")
    intAdapter.toJson(writer, value.childId)
    writer.name("child_name")
    stringAdapter.toJson(writer, value.childName)
    writer.name("new_device_name")
    stringAdapter.toJson(writer, value.newDeviceName)
    writer.name("old_device_name")
    stringAdapter.toJson(writer, value.oldDeviceName)
    writer.name("old_device_last_online")
    longAdapter.toJson(writer, value.oldDeviceLastOnline)
    writer.endObject()
  }
}
