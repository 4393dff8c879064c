/*
 * Converts StudyVerifyTemplateSaveRequest to and from JSON with the keys child_id, action,
 * template and template_id, and hands the nested template to an adapter for
 * StudyVerifyTemplateDraft. fromJson reads keys into locals and tracks in a bitmask which
 * defaulted properties were seen. It then calls either the constructor directly or the cached
 * Kotlin defaults constructor; toJson writes all four keys.
 */
package com.elrolor.parent.ui.studyverify

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StudyVerifyTemplateSaveRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<StudyVerifyTemplateSaveRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("child_id", "action", "template", "template_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "childId")

  /**
   * Nullable, so a JSON null template is kept rather than rejected.
   */
  private val templateAdapter: JsonAdapter<StudyVerifyTemplateDraft?> =
      moshi.adapter(StudyVerifyTemplateDraft::class.java, emptySet(), "template")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "templateId")

  @Volatile
  private var constructorRef: Constructor<StudyVerifyTemplateSaveRequest>? = null

  override fun fromJson(reader: JsonReader): StudyVerifyTemplateSaveRequest {
    var childId: String? = null
    var action: String? = null
    var template: StudyVerifyTemplateDraft? = null
    var templateId: Long = 0L
    // A cleared bit marks a parameter read from JSON; set bits take the constructor's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // childId has no default, so reading it clears no mask bit; if it is absent,
        // missingProperty catches that later on both construction paths.
        0 -> childId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childId",
            "child_id", reader)
        1 -> {
          action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          template = templateAdapter.fromJson(reader)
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
    // Bit 0 always stays set because childId never clears it, so the all-present value is
    // 0xfffffff1 rather than 0xfffffff0. For {"child_id":"7"} alone, the mask stays -1, the
    // defaults path runs, and the request gets action "save", no template and templateId 0.
    if (mask0 == 0xfffffff1.toInt()) {
      // Every parameter with a default was present, so the constructor can be called directly.
      return StudyVerifyTemplateSaveRequest(
          childId = childId ?: throw Util.missingProperty("childId", "child_id", reader),
          action = action as String,
          template = template,
          templateId = templateId
      )
    }
    // Missing parameters are filled in by the synthetic defaults constructor.
    val localConstructor: Constructor<StudyVerifyTemplateSaveRequest> = this.constructorRef
        ?: StudyVerifyTemplateSaveRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, StudyVerifyTemplateDraft::class.java,
            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The set bit 0 is passed through but has no default to apply, since childId is supplied
    // non-null here or the call throws first.
    return localConstructor.newInstance(
        childId ?: throw Util.missingProperty("childId", "child_id", reader),
        action,
        template,
        templateId,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: StudyVerifyTemplateSaveRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // template is written through its adapter even when null, and action and template_id are
    // always written, defaults included.
    writer.beginObject()
    writer.name("child_id")
    stringAdapter.toJson(writer, value.childId)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("template")
    templateAdapter.toJson(writer, value.template)
    writer.name("template_id")
    longAdapter.toJson(writer, value.templateId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StudyVerifyTemplateSaveRequest)"
}
