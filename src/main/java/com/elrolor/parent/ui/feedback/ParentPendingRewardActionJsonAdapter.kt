/*
 * Converts ParentPendingRewardAction to and from a JSON object with nine snake_case keys. fromJson
 * reads the object once, keeps each value in a local, and clears one mask bit for each key it
 * finds. If every key was present, the mask leads to a direct constructor call. Otherwise it leads
 * to a reflective call to the default-argument constructor. toJson always writes all nine keys
 * back.
 */
package com.elrolor.parent.ui.feedback

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ParentPendingRewardActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParentPendingRewardAction>() {
  /**
   * Key order fixes the index that selectName returns, from action_id at 0 to createtime at 8.
   * That index picks both the when branch and the mask bit the branch clears: index n clears 1 shl
   * n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action_id", "source", "source_ref",
      "child_id", "child_name", "prize_name", "price_minutes", "status", "createtime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "childId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "priceMinutes")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createTime")

  /**
   * Caches the default-argument constructor after the first reflective lookup. It is volatile so
   * other threads see it, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ParentPendingRewardAction>? = null

  override fun fromJson(reader: JsonReader): ParentPendingRewardAction {
    var actionId: String? = null
    var source: String? = null
    var sourceRef: String? = null
    // Primitive fields start at zero, not null, so the reflective call can unbox them when the key
    // is absent. The constructor then ignores that placeholder because the field's bit is still
    // set.
    var childId: Int? = 0
    var childName: String? = null
    var prizeName: String? = null
    var priceMinutes: Double? = 0.0
    var status: String? = null
    var createTime: Long? = 0L
    // With all bits set, every field counts as missing; bits 0 to 8 are cleared as their keys are
    // read.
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
        2 -> { sourceRef = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sourceRef", "source_ref", reader)
            mask0 = mask0 and 4.inv()
        }
        3 -> { childId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("childId", "child_id", reader)
            mask0 = mask0 and 8.inv()
        }
        4 -> { childName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("childName", "child_name", reader)
            mask0 = mask0 and 0x10.inv()
        }
        5 -> { prizeName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("prizeName", "prize_name", reader)
            mask0 = mask0 and 0x20.inv()
        }
        6 -> { priceMinutes = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("priceMinutes", "price_minutes", reader)
            mask0 = mask0 and 0x40.inv()
        }
        7 -> { status = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
            mask0 = mask0 and 0x80.inv()
        }
        8 -> { createTime = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createTime", "createtime", reader)
            mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 equals 0xfffffe00 only when all nine low bits were cleared, so every local holds a
    // parsed value and the casts cannot fail. A body lacking only createtime leaves bit 8 set,
    // which gives 0xffffff00 and takes the reflective path.
    if (mask0 == 0xfffffe00.toInt()) {
      return ParentPendingRewardAction(
        actionId = actionId as kotlin.String,
        source = source as kotlin.String,
        sourceRef = sourceRef as kotlin.String,
        childId = childId as kotlin.Int,
        childName = childName as kotlin.String,
        prizeName = prizeName as kotlin.String,
        priceMinutes = priceMinutes as kotlin.Double,
        status = status as kotlin.String,
        createTime = createTime as kotlin.Long
      )
    } else {
      val localConstructor: Constructor<ParentPendingRewardAction> =
          this.constructorRef ?:
          ParentPendingRewardAction::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Double::class.javaPrimitiveType,
          String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the constructor to use the declared default for each property whose bit is
      // still set, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(actionId, source, sourceRef, childId, childName,
          prizeName, priceMinutes, status, createTime, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ParentPendingRewardAction?) {
    if (value_ == null) {
      // Null is refused, so call sites that may hold null need the nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("action_id")
    stringAdapter.toJson(writer, value_.actionId)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("source_ref")
    stringAdapter.toJson(writer, value_.sourceRef)
    writer.name("child_id")
    intAdapter.toJson(writer, value_.childId)
    writer.name("child_name")
    stringAdapter.toJson(writer, value_.childName)
    writer.name("prize_name")
    stringAdapter.toJson(writer, value_.prizeName)
    writer.name("price_minutes")
    doubleAdapter.toJson(writer, value_.priceMinutes)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("createtime")
    longAdapter.toJson(writer, value_.createTime)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ParentPendingRewardAction").append(')') }
}
