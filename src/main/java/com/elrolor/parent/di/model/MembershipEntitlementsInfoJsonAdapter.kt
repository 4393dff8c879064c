/*
 * Converts MembershipEntitlementsInfo to and from JSON objects. Reading walks the object's names
 * and decodes each known field with a per-type adapter. It records in a bitmask which fields
 * arrived and skips unknown names. When all fourteen fields arrived, the primary constructor is
 * called directly; otherwise a reflected Kotlin defaults constructor fills the missing fields from
 * their declared defaults. Writing emits every property in declaration order.
 */
package com.elrolor.parent.di.model

import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [MembershipEntitlementsInfo].
 */
@Suppress("unused")
public class MembershipEntitlementsInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MembershipEntitlementsInfo>() {
  /**
   * Position in this list is the index matched by the when branches and the bit cleared in the
   * mask, so all three must stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "plan_level", "plan_name", "expiretime_ts", "expiretime_text", "is_lifetime",
      "status", "effective_source", "reward_machine_custom_slot_limit",
      "reward_quote_custom_limit", "is_over_limit", "over_by", "usage", "error_code",
      "trace_id")

  /**
   * One adapter per type serves every field of that type; the field name passed with each lookup
   * is that of the first field using it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "plan_level")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
    emptySet(), "expiretime_ts")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
    emptySet(), "is_lifetime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "reward_machine_custom_slot_limit")

  /**
   * Map values use Long's boxed type because a type argument cannot be primitive, and this lookup
   * alone passes a non-empty annotation set.
   */
  private val mapAdapter: JsonAdapter<Map<String, Long>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, Long::class.javaObjectType), emptySet(), "over_by")

  private val usageAdapter: JsonAdapter<MembershipUsage> = moshi.adapter(MembershipUsage::class.java,
    emptySet(), "usage")

  /**
   * Filled on the first read that lacks some field and reused after that; it is volatile so other
   * threads see it, and a concurrent first lookup just repeats the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<MembershipEntitlementsInfo>? = null

  override fun fromJson(reader: JsonReader): MembershipEntitlementsInfo {
    // All bits start set; bit i is cleared when field i is read, so the bits still set mark fields
    // that take their defaults.
    var mask = -1
    reader.beginObject()
    var planLevel: String? = null
    var planName: String? = null
    // Primitive slots start non-null because the reflective constructor call unboxes every
    // primitive argument, even one whose default will replace it; a null there would make that
    // call fail.
    var expiretimeTs: Long? = 0L
    var expiretimeText: String? = null
    var isLifetime: Boolean? = false
    var status: String? = null
    var effectiveSource: String? = null
    var rewardMachineCustomSlotLimit: Int? = 0
    var rewardQuoteCustomLimit: Int? = 0
    var isOverLimit: Boolean? = false
    var overBy: Map<String, Long>? = null
    var usage: MembershipUsage? = null
    var errorCode: String? = null
    var traceId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for any field throws here rather than falling back to the
          // default, since no property is nullable.
          planLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plan_level",
              "plan_level", reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          planName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plan_name",
              "plan_name", reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          expiretimeTs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiretime_ts",
              "expiretime_ts", reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          expiretimeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiretime_text",
              "expiretime_text", reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          isLifetime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_lifetime",
              "is_lifetime", reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          effectiveSource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effective_source",
              "effective_source", reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          rewardMachineCustomSlotLimit =
              intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "reward_machine_custom_slot_limit", "reward_machine_custom_slot_limit", reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          rewardQuoteCustomLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "reward_quote_custom_limit", "reward_quote_custom_limit", reader)
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          isOverLimit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_over_limit",
              "is_over_limit", reader)
          mask = mask and (1 shl 9).inv()
        }
        10 -> {
          overBy = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("over_by", "over_by",
              reader)
          mask = mask and (1 shl 10).inv()
        }
        11 -> {
          usage = usageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usage", "usage", reader)
          mask = mask and (1 shl 11).inv()
        }
        12 -> {
          errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error_code",
              "error_code", reader)
          mask = mask and (1 shl 12).inv()
        }
        13 -> {
          traceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trace_id",
              "trace_id", reader)
          mask = mask and (1 shl 13).inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 13 turns -1 into -16384, so this test holds only when every one of the
    // fourteen fields was present.
    if (mask == -16384) {
      // All parameters non-null, call primary constructor directly.
      return MembershipEntitlementsInfo(
        plan_level = planLevel!!,
        plan_name = planName!!,
        expiretime_ts = expiretimeTs!!,
        expiretime_text = expiretimeText!!,
        is_lifetime = isLifetime!!,
        status = status!!,
        effective_source = effectiveSource!!,
        reward_machine_custom_slot_limit = rewardMachineCustomSlotLimit!!,
        reward_quote_custom_limit = rewardQuoteCustomLimit!!,
        is_over_limit = isOverLimit!!,
        over_by = overBy!!,
        usage = usage!!,
        error_code = errorCode!!,
        trace_id = traceId!!,
      )
    }
    // Reflection lookup fallback.
    val localConstructor: Constructor<MembershipEntitlementsInfo> = constructorRef ?:
        MembershipEntitlementsInfo::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Long::class.javaPrimitiveType!!, String::class.java,
        Boolean::class.javaPrimitiveType!!, String::class.java, String::class.java,
        Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
        MutableMap::class.java, MembershipUsage::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also {
                    // The looked-up parameter list mirrors the primary constructor's fourteen
                    // types, followed by the Int mask and the marker type, so it must change
                    // whenever the data class fields change.
                    constructorRef = it
                }
    // The mask and a null final argument go to the defaults constructor. For example, JSON with
    // only plan_level and trace_id clears bits 0 and 13, giving a mask of -8194, so the other
    // twelve fields get their declared defaults, such as status "active".
    return localConstructor.newInstance(
          planLevel,
          planName,
          expiretimeTs,
          expiretimeText,
          isLifetime,
          status,
          effectiveSource,
          rewardMachineCustomSlotLimit,
          rewardQuoteCustomLimit,
          isOverLimit,
          overBy,
          usage,
        errorCode,
        traceId,
          mask,
          null
      )
  }

  /**
   * Writes all fourteen keys on every call, defaults included, in the same order as the data
   * class; a null value throws instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: MembershipEntitlementsInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("plan_level")
    stringAdapter.toJson(writer, value_.plan_level)
    writer.name("plan_name")
    stringAdapter.toJson(writer, value_.plan_name)
    writer.name("expiretime_ts")
    longAdapter.toJson(writer, value_.expiretime_ts)
    writer.name("expiretime_text")
    stringAdapter.toJson(writer, value_.expiretime_text)
    writer.name("is_lifetime")
    booleanAdapter.toJson(writer, value_.is_lifetime)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("effective_source")
    stringAdapter.toJson(writer, value_.effective_source)
    writer.name("reward_machine_custom_slot_limit")
    intAdapter.toJson(writer, value_.reward_machine_custom_slot_limit)
    writer.name("reward_quote_custom_limit")
    intAdapter.toJson(writer, value_.reward_quote_custom_limit)
    writer.name("is_over_limit")
    booleanAdapter.toJson(writer, value_.is_over_limit)
    writer.name("over_by")
    mapAdapter.toJson(writer, value_.over_by)
    writer.name("usage")
    usageAdapter.toJson(writer, value_.usage)
    writer.name("error_code")
    stringAdapter.toJson(writer, value_.error_code)
    writer.name("trace_id")
    stringAdapter.toJson(writer, value_.trace_id)
    writer.endObject()
  }

  /**
   * The capacity of 48 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("MembershipEntitlementsInfo").append(')')
    }
}
