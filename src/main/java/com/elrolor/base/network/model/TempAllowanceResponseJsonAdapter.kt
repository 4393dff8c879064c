/*
 * Reads and writes a TempAllowanceResponse, whose properties all have defaults. Reading records in
 * a bit mask which of the seven names appeared. When all seven appear, the primary constructor is
 * called directly; otherwise the constructor that takes a defaults mask is found once by
 * reflection, cached and given the mask, so absent properties take their declared defaults.
 * Writing always emits all seven names. Adapters are shared by type: one Long adapter serves
 * revision and serverTime, one String adapter serves commandId and deviceSyncState, and one
 * Boolean adapter serves serverSaved and accepted.
 */
package com.elrolor.base.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TempAllowanceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TempAllowanceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("revision", "server_time", "entries", "command_id",
      "server_saved", "accepted", "device_sync_state")

  private val revisionAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "revision")

  private val entriesAdapter: JsonAdapter<List<TempAllowanceEntry>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TempAllowanceEntry::class.java),
      emptySet(), "entries")

  private val commandIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "commandId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "serverSaved")

  @Volatile
  private var constructorRef: Constructor<TempAllowanceResponse>? = null

  override fun fromJson(reader: JsonReader): TempAllowanceResponse {
    // Starts with all bits set, and each name seen clears its own bit, from bit 0 for revision to
    // bit 6 for deviceSyncState, matching the options order.
    var mask0 = -1
    var revision = 0L
    var serverTime = 0L
    var entries: List<TempAllowanceEntry>? = null
    var commandId: String? = null
    var serverSaved = false
    var accepted = false
    var deviceSyncState: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          revision = revisionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revision",
              "revision", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          serverTime = revisionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
              "server_time", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          entries = entriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entries",
              "entries", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          commandId = commandIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commandId",
              "command_id", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          serverSaved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverSaved",
              "server_saved", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          accepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accepted",
              "accepted", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          deviceSyncState = commandIdAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deviceSyncState", "device_sync_state", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, meaning every name was seen. For example,
    // if only revision and entries arrive, mask0 is 0xfffffffa and the else branch runs.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are present.
      return TempAllowanceResponse(
          revision = revision,
          serverTime = serverTime,
          entries = entries as List<TempAllowanceEntry>,
          commandId = commandId as String,
          serverSaved = serverSaved,
          accepted = accepted,
          deviceSyncState = deviceSyncState as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          TempAllowanceResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, List::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Passing the mask makes the constructor use the declared default for each property whose
      // bit is still set, so the null or zero locals for absent names are ignored. The trailing
      // argument is null.
      return localConstructor.newInstance(
          revision,
          serverTime,
          entries,
          commandId,
          serverSaved,
          accepted,
          deviceSyncState,
          mask0,
          null
      )
    }
  }

  /**
   * Nothing is omitted on write, so a response that was read with defaults is written back with
   * those default values present.
   */
  override fun toJson(writer: JsonWriter, value_: TempAllowanceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("revision")
    revisionAdapter.toJson(writer, value_.revision)
    writer.name("server_time")
    revisionAdapter.toJson(writer, value_.serverTime)
    writer.name("entries")
    entriesAdapter.toJson(writer, value_.entries)
    writer.name("command_id")
    commandIdAdapter.toJson(writer, value_.commandId)
    writer.name("server_saved")
    booleanAdapter.toJson(writer, value_.serverSaved)
    writer.name("accepted")
    booleanAdapter.toJson(writer, value_.accepted)
    writer.name("device_sync_state")
    commandIdAdapter.toJson(writer, value_.deviceSyncState)
    writer.endObject()
  }

  /**
   * 43 is 21 for the prefix, 21 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TempAllowanceResponse").append(')') }
}
