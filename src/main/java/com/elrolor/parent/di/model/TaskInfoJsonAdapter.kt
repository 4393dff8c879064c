/*
 * Reads and writes TaskInfo as a JSON object whose keys match the property names. cover, taskName
 * and taskCount must appear with non-null values, but taskComplete may be absent. fromJson records
 * in a bit mask whether taskComplete was seen. It uses that mask to choose between the plain
 * constructor and a defaults constructor found by reflection and cached in constructorRef. toJson
 * always writes all four keys.
 */
package com.elrolor.parent.di.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class TaskInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaskInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cover", "taskName", "taskCount",
      "taskComplete")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cover")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "taskCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "taskComplete")

  @Volatile
  private var constructorRef: Constructor<TaskInfo>? = null

  override fun fromJson(reader: JsonReader): TaskInfo {
    var cover: String? = null
    var taskName: String? = null
    var taskCount: Int? = null
    // Starts as false rather than null, so the later !! cannot throw. When the key is absent, this
    // value is ignored anyway, because the mask tells the defaults constructor to use the class
    // default.
    var taskComplete: Boolean? = false
    // All bits set (-1) means every parameter that has a default should take it. Only bit 3, which
    // belongs to the fourth parameter taskComplete, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "cover",
            reader)
        1 -> taskName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskName",
            "taskName", reader)
        2 -> taskCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskCount",
            "taskCount", reader)
        3 -> {
          taskComplete = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("taskComplete", "taskComplete", reader)
          // Clears bit 3 (value 8): -1 with bit 3 cleared is 0xfffffff7, which marks taskComplete
          // as supplied.
          mask0 = 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"cover":"a","taskName":"b","taskCount":3,"taskComplete":true} leaves mask0 at
    // 0xfffffff7 and takes this branch. Without taskComplete, mask0 stays -1 and the reflective
    // branch runs.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TaskInfo(
          cover = cover ?: throw Util.missingProperty("cover", "cover", reader),
          taskName = taskName ?: throw Util.missingProperty("taskName", "taskName", reader),
          taskCount = taskCount ?: throw Util.missingProperty("taskCount", "taskCount", reader),
          taskComplete = taskComplete!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TaskInfo> = this.constructorRef ?:
          TaskInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.java, Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The arguments follow the defaults constructor's parameter list: the four properties, then
      // the mask, then null for the marker. Missing required keys still throw before the call.
      return localConstructor.newInstance(
          cover ?: throw Util.missingProperty("cover", "cover", reader),
          taskName ?: throw Util.missingProperty("taskName", "taskName", reader),
          taskCount ?: throw Util.missingProperty("taskCount", "taskCount", reader),
          taskComplete,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TaskInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cover")
    stringAdapter.toJson(writer, value_.cover)
    writer.name("taskName")
    stringAdapter.toJson(writer, value_.taskName)
    writer.name("taskCount")
    intAdapter.toJson(writer, value_.taskCount)
    writer.name("taskComplete")
    booleanAdapter.toJson(writer, value_.taskComplete)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("TaskInfo").append(')')
  }
}
