/*
 * Converts RewardQuoteOverviewResponse to and from JSON with Moshi, using per-type adapters taken
 * from the Moshi instance at construction. fromJson reads keys in any order and ignores unknown
 * ones. It records which of the thirteen properties appeared by clearing bits in mask0, then
 * chooses between the primary constructor and a reflectively found defaults constructor. toJson
 * always writes all thirteen keys in one fixed order. The option names, the when branches, the
 * mask bits and the constructor argument order all follow the same property order, so adding or
 * reordering a property means changing all four together.
 */
package com.elrolor.parent.ui.rewardquote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class RewardQuoteOverviewResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RewardQuoteOverviewResponse>() {
  /**
   * selectName yields a name's position in this list, 0 for child_id through 12 for error_code;
   * that position is both the when branch and the mask bit number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("child_id","config_version","plan_level","plan_name","can_configure","custom_quote_limit","custom_quote_saved_count","custom_quote_active_count","quote_tiers","categories","presets","custom_quotes","error_code")
  /**
   * This is the shared Int adapter: it also reads and writes configVersion and the three custom
   * quote counts, not only childId.
   */
  private val childIdAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "childId")
  /**
   * Also serves planName and errorCode.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "planLevel")
  private val canConfigureAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "canConfigure")
  /**
   * The list adapters decode each element through the adapter Moshi resolves for the element type.
   */
  private val quoteTiersAdapter: JsonAdapter<List<RewardQuoteTierResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RewardQuoteTierResponse::class.java),
      emptySet(), "quoteTiers")
  private val categoriesAdapter: JsonAdapter<List<RewardQuoteCategoryResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RewardQuoteCategoryResponse::class.java),
      emptySet(), "categories")
  private val presetsAdapter: JsonAdapter<List<RewardQuotePresetResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RewardQuotePresetResponse::class.java),
      emptySet(), "presets")
  private val customQuotesAdapter: JsonAdapter<List<RewardQuoteCustomResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RewardQuoteCustomResponse::class.java),
      emptySet(), "customQuotes")

  @Volatile
  private var cachedConstructor: Constructor<RewardQuoteOverviewResponse>? = null

  /**
   * An absent key keeps the property's default, but an explicit JSON null for any property throws.
   */
  override fun fromJson(reader: JsonReader): RewardQuoteOverviewResponse {
    // These starting values are placeholders only: when a key is missing, its mask bit stays set
    // and the defaults constructor ignores the argument in that slot.
    var localResult0: Int? = 0
    var localResult1: Int? = 0
    var localResult2: String? = null
    var localResult3: String? = null
    var localResult4 = false
    var localResult5: Int? = 0
    var localResult6: Int? = 0
    var localResult7: Int? = 0
    var localResult8: List<RewardQuoteTierResponse>? = null
    var localResult9: List<RewardQuoteCategoryResponse>? = null
    var localResult10: List<RewardQuotePresetResponse>? = null
    var localResult11: List<RewardQuoteCustomResponse>? = null
    var localResult12: String? = null
    // -1 has every bit set, meaning no property has been seen yet. Each branch clears bit n for
    // option index n; for example, quote_tiers (index 8) clears 0x100.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their whole value, nested objects included, so
          // extra fields don't stop parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A duplicate key overwrites the earlier value, and clearing the same bit twice changes
          // nothing.
          localResult0 = childIdAdapter.fromJson(reader) ?: throw Util.missingProperty("childId",
              "child_id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          localResult1 = childIdAdapter.fromJson(reader) ?: throw Util.missingProperty("configVersion",
              "config_version", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          localResult2 = stringAdapter.fromJson(reader) ?: throw Util.missingProperty("planLevel",
              "plan_level", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          localResult3 = stringAdapter.fromJson(reader) ?: throw Util.missingProperty("planName",
              "plan_name", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          localResult4 = canConfigureAdapter.fromJson(reader) ?: throw
              Util.missingProperty("canConfigure", "can_configure", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          localResult5 = childIdAdapter.fromJson(reader) ?: throw Util.missingProperty("customQuoteLimit",
              "custom_quote_limit", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          localResult6 = childIdAdapter.fromJson(reader) ?: throw Util.missingProperty("customQuoteSavedCount",
              "custom_quote_saved_count", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          localResult7 = childIdAdapter.fromJson(reader) ?: throw
              Util.missingProperty("customQuoteActiveCount", "custom_quote_active_count", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          localResult8 = quoteTiersAdapter.fromJson(reader) ?: throw Util.missingProperty("quoteTiers",
              "quote_tiers", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          localResult9 = categoriesAdapter.fromJson(reader) ?: throw Util.missingProperty("categories",
              "categories", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          localResult10 = presetsAdapter.fromJson(reader) ?: throw Util.missingProperty("presets",
              "presets", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          localResult11 = customQuotesAdapter.fromJson(reader) ?: throw
              Util.missingProperty("customQuotes", "custom_quotes", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          localResult12 = stringAdapter.fromJson(reader) ?: throw Util.missingProperty("errorCode",
              "error_code", reader)
          mask0 = mask0 and 0x1000.inv()
        }
      }
    }
    reader.endObject()
    // Every property was present, so the primary constructor can be used directly
    if (mask0 == -8192) {
      // -8192 is ~0x1FFF, which is reached only when bits 0 through 12 were all cleared. Every
      // slot was then assigned a non-null value, so these casts hold.
      return RewardQuoteOverviewResponse(
          childId = (localResult0 as Int),
          configVersion = (localResult1 as Int),
          planLevel = (localResult2 as String),
          planName = (localResult3 as String),
          canConfigure = (localResult4 as Boolean),
          customQuoteLimit = (localResult5 as Int),
          customQuoteSavedCount = (localResult6 as Int),
          customQuoteActiveCount = (localResult7 as Int),
          quoteTiers = (localResult8 as List<RewardQuoteTierResponse>),
          categories = (localResult9 as List<RewardQuoteCategoryResponse>),
          presets = (localResult10 as List<RewardQuotePresetResponse>),
          customQuotes = (localResult11 as List<RewardQuoteCustomResponse>),
          errorCode = (localResult12 as String)
      )
    }
    // Missing properties are filled in by the defaults constructor, driven by the mask
    val localConstructor: Constructor<RewardQuoteOverviewResponse> = this.cachedConstructor
        ?: RewardQuoteOverviewResponse::class.java.getDeclaredConstructor(Int::class.java,
        Int::class.java, String::class.java, String::class.java, Boolean::class.java, Int::class.java,
        Int::class.java, Int::class.java, List::class.java, List::class.java, List::class.java,
        List::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
      .also {
      // It is found by its full parameter list: the thirteen property types, then an Int mask and
      // the marker class.
      cachedConstructor = it
    }

    // Set bits in mask0 select defaults, and null fills the marker slot. For example, JSON with
    // only child_id and plan_name clears bits 0 and 3, giving mask0 = -10, so planLevel becomes
    // "week" and every list is empty.
    return localConstructor.newInstance(localResult0,
        localResult1,
        localResult2,
        localResult3,
        localResult4,
        localResult5,
        localResult6,
        localResult7,
        localResult8,
        localResult9,
        localResult10,
        localResult11,
        localResult12,
        mask0,
        null)
  }

  /**
   * A null value throws at once; nullable use needs this adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: RewardQuoteOverviewResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written, defaults included. Output read back by fromJson therefore clears
    // all thirteen bits and takes the primary-constructor path.
    writer.name("child_id")
    childIdAdapter.toJson(writer, value.childId)
    writer.name("config_version")
    childIdAdapter.toJson(writer, value.configVersion)
    writer.name("plan_level")
    stringAdapter.toJson(writer, value.planLevel)
    writer.name("plan_name")
    stringAdapter.toJson(writer, value.planName)
    writer.name("can_configure")
    canConfigureAdapter.toJson(writer, value.canConfigure)
    writer.name("custom_quote_limit")
    childIdAdapter.toJson(writer, value.customQuoteLimit)
    writer.name("custom_quote_saved_count")
    childIdAdapter.toJson(writer, value.customQuoteSavedCount)
    writer.name("custom_quote_active_count")
    childIdAdapter.toJson(writer, value.customQuoteActiveCount)
    writer.name("quote_tiers")
    quoteTiersAdapter.toJson(writer, value.quoteTiers)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.name("presets")
    presetsAdapter.toJson(writer, value.presets)
    writer.name("custom_quotes")
    customQuotesAdapter.toJson(writer, value.customQuotes)
    writer.name("error_code")
    stringAdapter.toJson(writer, value.errorCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RewardQuoteOverviewResponse)"
}
