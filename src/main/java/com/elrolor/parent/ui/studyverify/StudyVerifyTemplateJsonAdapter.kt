/*
 * Converts StudyVerifyTemplate objects to and from JSON objects with seventeen fixed keys, using
 * typed adapters obtained once from the Moshi instance. fromJson walks the object key by key,
 * stores each recognised value in a local and clears one mask bit for each key it reads; toJson
 * writes every property back in the same key order. After reading, the mask decides between
 * calling the constructor directly and calling the Kotlin defaults constructor, which is looked up
 * by reflection once and cached in constructorRef. Apart from that cached constructor, the adapter
 * keeps no state between calls.
 */
package com.elrolor.parent.ui.studyverify

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StudyVerifyTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<StudyVerifyTemplate>() {
  /**
   * The position of each name here is the case number that fromJson's when branches on, and that
   * number also picks the mask bit, so reordering this list means renumbering both the cases and
   * the bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "childUserId", "parentUserId", "name", "packageName", "appName", "roiLeft", "roiTop",
      "roiWidth", "roiHeight", "direction", "threshold", "rewardMinutes", "sampleValue",
      "referenceImage", "createdAt", "updatedAt")

  /**
   * One adapter serves all three Long properties in both directions.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Serves all seven String properties, each of which rejects an explicit JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "roiLeft")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "threshold")

  /**
   * Built on the boxed Integer type for the one nullable property, sampleValue; it is the only
   * adapter whose null result fromJson keeps instead of throwing.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sampleValue")

  @Volatile
  private var constructorRef: Constructor<StudyVerifyTemplate>? = null

  /**
   * Expects the reader to be at the start of an object and leaves it past the matching end. Keys
   * may come in any order; a repeated key overwrites the earlier value and clears its bit again.
   */
  override fun fromJson(reader: JsonReader): StudyVerifyTemplate {
    var id: Long = 0L
    var childUserId: Long = 0L
    var parentUserId: Long = 0L
    var name: String? = null
    var packageName: String? = null
    var appName: String? = null
    var roiLeft: Double = 0.0
    var roiTop: Double = 0.0
    var roiWidth: Double = 0.0
    var roiHeight: Double = 0.0
    var direction: String? = null
    var threshold: Int = 0
    var rewardMinutes: Int = 0
    var sampleValue: Int? = null
    var referenceImage: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    // A cleared bit marks a parameter read from JSON; set bits take the constructor's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for a non-nullable property throws here instead of falling back to
          // the default; only a missing key gets the default.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          childUserId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childUserId",
              "childUserId", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          parentUserId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentUserId",
              "parentUserId", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName",
              "packageName", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName", "appName",
              reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          roiLeft = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roiLeft", "roiLeft",
              reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          roiTop = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roiTop", "roiTop",
              reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          roiWidth = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roiWidth",
              "roiWidth", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          roiHeight = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roiHeight",
              "roiHeight", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction",
              "direction", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          threshold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threshold",
              "threshold", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          rewardMinutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardMinutes",
              "rewardMinutes", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          // A JSON null is accepted and still clears bit 0x2000, so an explicit null replaces
          // whatever default the constructor would give.
          sampleValue = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          referenceImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "referenceImage", "referenceImage", reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
              "updatedAt", reader)
          mask0 = mask0 and 0x10000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With seventeen properties, the low seventeen bits are all cleared only when every key was
    // seen, which leaves 0xfffe0000. If, for example, only updatedAt was absent, bit 0x10000 stays
    // set, the value is 0xffff0000 and the defaults path runs. The String casts below cannot fail,
    // because each cleared bit means a non-null value was assigned.
    if (mask0 == 0xfffe0000.toInt()) {
      // Every parameter was present, so the constructor can be called directly.
      return StudyVerifyTemplate(
          id = id,
          childUserId = childUserId,
          parentUserId = parentUserId,
          name = name as String,
          packageName = packageName as String,
          appName = appName as String,
          roiLeft = roiLeft,
          roiTop = roiTop,
          roiWidth = roiWidth,
          roiHeight = roiHeight,
          direction = direction as String,
          threshold = threshold,
          rewardMinutes = rewardMinutes,
          sampleValue = sampleValue,
          referenceImage = referenceImage as String,
          createdAt = createdAt as String,
          updatedAt = updatedAt as String
      )
    }
    // Missing parameters are filled in by the synthetic defaults constructor.
    val localConstructor: Constructor<StudyVerifyTemplate> = this.constructorRef
        ?: StudyVerifyTemplate::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Missing properties arrive as their starting zero or null; the mask tells the defaults
    // constructor which of them to replace with the declared defaults, and the final null fills
    // the marker parameter that only sets this constructor's signature apart.
    return localConstructor.newInstance(
        id,
        childUserId,
        parentUserId,
        name,
        packageName,
        appName,
        roiLeft,
        roiTop,
        roiWidth,
        roiHeight,
        direction,
        threshold,
        rewardMinutes,
        sampleValue,
        referenceImage,
        createdAt,
        updatedAt,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: StudyVerifyTemplate?) {
    // A null value is rejected because the adapter writes only objects; callers that need null
    // output must wrap it with nullSafe, as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, defaults included, in the same order as the options names, so
    // fromJson can read the output back.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("childUserId")
    longAdapter.toJson(writer, value.childUserId)
    writer.name("parentUserId")
    longAdapter.toJson(writer, value.parentUserId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("packageName")
    stringAdapter.toJson(writer, value.packageName)
    writer.name("appName")
    stringAdapter.toJson(writer, value.appName)
    writer.name("roiLeft")
    doubleAdapter.toJson(writer, value.roiLeft)
    writer.name("roiTop")
    doubleAdapter.toJson(writer, value.roiTop)
    writer.name("roiWidth")
    doubleAdapter.toJson(writer, value.roiWidth)
    writer.name("roiHeight")
    doubleAdapter.toJson(writer, value.roiHeight)
    writer.name("direction")
    stringAdapter.toJson(writer, value.direction)
    writer.name("threshold")
    intAdapter.toJson(writer, value.threshold)
    writer.name("rewardMinutes")
    intAdapter.toJson(writer, value.rewardMinutes)
    writer.name("sampleValue")
    // sampleValue goes through the nullable Integer adapter, the one place here where a null
    // property value reaches the writer.
    integerAdapter.toJson(writer, value.sampleValue)
    writer.name("referenceImage")
    stringAdapter.toJson(writer, value.referenceImage)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StudyVerifyTemplate)"
}
