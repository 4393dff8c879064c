/*
 * Converts StudyVerifyTemplateSaveResponse to and from JSON and reads the nested template with the
 * StudyVerifyTemplate adapter obtained from the Moshi instance. Every property has a default, so
 * fromJson marks each key it reads by clearing a mask bit. It constructs directly when all four
 * keys were seen and otherwise calls the cached Kotlin defaults constructor; toJson writes all
 * four keys in a fixed order.
 */
package com.elrolor.parent.ui.studyverify

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StudyVerifyTemplateSaveResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<StudyVerifyTemplateSaveResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("child_id", "template", "deleted", "template_id")

  /**
   * Shared by child_id and template_id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "childId")

  /**
   * Nullable, so a JSON null template is stored as null and still counts as present.
   */
  private val templateAdapter: JsonAdapter<StudyVerifyTemplate?> =
      moshi.adapter(StudyVerifyTemplate::class.java, emptySet(), "template")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "deleted")

  @Volatile
  private var constructorRef: Constructor<StudyVerifyTemplateSaveResponse>? = null

  override fun fromJson(reader: JsonReader): StudyVerifyTemplateSaveResponse {
    var childId: Long = 0L
    var template: StudyVerifyTemplate? = null
    var deleted: Boolean = false
    var templateId: Long = 0L
    // A cleared bit marks a parameter read from JSON; set bits take the constructor's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          childId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childId", "child_id",
              reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          template = templateAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // An explicit null for deleted, or for either id, throws instead of using the default.
          deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
              "deleted", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          templateId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templateId",
              "template_id", reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all four bits gives 0xfffffff0. For {"deleted":true}, only bit 0x4 is cleared, the
    // mask is 0xfffffffb, and the defaults constructor fills in childId 0, template null and
    // templateId 0.
    if (mask0 == 0xfffffff0.toInt()) {
      // Every parameter was present, so the constructor can be called directly.
      return StudyVerifyTemplateSaveResponse(
          childId = childId,
          template = template,
          deleted = deleted,
          templateId = templateId
      )
    }
    // Missing parameters are filled in by the synthetic defaults constructor.
    val localConstructor: Constructor<StudyVerifyTemplateSaveResponse> = this.constructorRef
        ?: StudyVerifyTemplateSaveResponse::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, StudyVerifyTemplate::class.java,
            Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Absent properties are passed as their zero, false or null locals; the mask tells the
    // constructor to replace them with the declared defaults, which in this class are the same
    // values.
    return localConstructor.newInstance(childId, template, deleted, templateId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: StudyVerifyTemplateSaveResponse?) {
    // Null is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("child_id")
    longAdapter.toJson(writer, value.childId)
    writer.name("template")
    templateAdapter.toJson(writer, value.template)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value.deleted)
    writer.name("template_id")
    longAdapter.toJson(writer, value.templateId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StudyVerifyTemplateSaveResponse)"
}
