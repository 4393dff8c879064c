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

import com.amap.api.col._3sl.lg_2
import jl.d0_2
import jl.l_2
import jl.p_2
import jl.s_2
import jl.z_2
import kl.e_2
import java.lang.reflect.Constructor

class TempAllowanceResponseJsonAdapter(
  moshi: z_2
) : l_2<TempAllowanceResponse>() {
  private val options: lg_2 = lg_2.K("revision", "server_time", "entries", "command_id",
      "server_saved", "accepted", "device_sync_state")

  private val revisionAdapter: l_2<Long> = moshi.a(Long::class.java,
      emptySet(), "revision")

  private val entriesAdapter: l_2<List<TempAllowanceEntry>> =
      moshi.a(d0_2.f(List::class.java, TempAllowanceEntry::class.java),
      emptySet(), "entries")

  private val commandIdAdapter: l_2<String> = moshi.a(String::class.java, emptySet(),
      "commandId")

  private val booleanAdapter: l_2<Boolean> = moshi.a(Boolean::class.java,
      emptySet(), "serverSaved")

  @Volatile
  private var constructorRef: Constructor<TempAllowanceResponse>? = null

  override fun b(reader: p_2): TempAllowanceResponse {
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
    reader.b()
    while (reader.l()) {
      when (reader.M(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.N()
          reader.P()
        }
        0 -> {
          revision = revisionAdapter.b(reader) ?: throw e_2.m("revision",
              "revision", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          serverTime = revisionAdapter.b(reader) ?: throw e_2.m("serverTime",
              "server_time", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          entries = entriesAdapter.b(reader) ?: throw e_2.m("entries",
              "entries", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          commandId = commandIdAdapter.b(reader) ?: throw e_2.m("commandId",
              "command_id", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          serverSaved = booleanAdapter.b(reader) ?: throw e_2.m("serverSaved",
              "server_saved", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          accepted = booleanAdapter.b(reader) ?: throw e_2.m("accepted",
              "accepted", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          deviceSyncState = commandIdAdapter.b(reader) ?: throw
              e_2.m("deviceSyncState", "device_sync_state", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.e()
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
          Int::class.javaPrimitiveType, e_2.c).also {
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
  override fun e(writer: s_2, value_: TempAllowanceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.f("revision")
    revisionAdapter.e(writer, value_.revision)
    writer.f("server_time")
    revisionAdapter.e(writer, value_.serverTime)
    writer.f("entries")
    entriesAdapter.e(writer, value_.entries)
    writer.f("command_id")
    commandIdAdapter.e(writer, value_.commandId)
    writer.f("server_saved")
    booleanAdapter.e(writer, value_.serverSaved)
    writer.f("accepted")
    booleanAdapter.e(writer, value_.accepted)
    writer.f("device_sync_state")
    commandIdAdapter.e(writer, value_.deviceSyncState)
    writer.c()
  }

  /**
   * 43 is 21 for the prefix, 21 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TempAllowanceResponse").append(')') }
}
