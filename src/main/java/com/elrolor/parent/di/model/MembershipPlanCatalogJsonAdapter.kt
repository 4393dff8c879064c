/*
 * Converts MembershipPlanCatalog to and from JSON objects. Reading decodes the version string and
 * the two lists with their own adapters, clearing one mask bit per field found and skipping
 * unknown names. A full set of fields calls the constructor directly; anything less goes through a
 * cached, reflected defaults constructor. Writing always emits all three keys.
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
 * JSON adapter for [MembershipPlanCatalog].
 */
@Suppress("unused")
public class MembershipPlanCatalogJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MembershipPlanCatalog>() {
  /**
   * List positions 0, 1 and 2 match the when branches and the mask bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("catalog_version", "common_features",
      "plans")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "catalog_version")

  private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      String::class.java), emptySet(), "common_features")

  private val planListAdapter: JsonAdapter<List<MembershipPlanDefinition>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      MembershipPlanDefinition::class.java), emptySet(), "plans")

  /**
   * Cached after the first lookup and volatile so that other threads can reuse it.
   */
  @Volatile
  private var cachedConstructor: Constructor<MembershipPlanCatalog>? = null

  override fun fromJson(reader: JsonReader): MembershipPlanCatalog {
    var mask = -1
    reader.beginObject()
    var catalogVersion: String? = null
    var commonFeatures: List<String>? = null
    var plans: List<MembershipPlanDefinition>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here rather than using the empty default.
          catalogVersion = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("catalog_version", "catalog_version", reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          commonFeatures = stringListAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("common_features", "common_features", reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          plans = planListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plans", "plans",
              reader)
          mask = mask and (1 shl 2).inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 2 turns -1 into -8, meaning all three fields were present.
    if (mask == -8) {
      // All parameters non-null, call primary constructor directly.
      return MembershipPlanCatalog(
        catalog_version = catalogVersion!!,
        common_features = commonFeatures!!,
        plans = plans!!,
      )
    }
    // Reflection lookup fallback.
    val localConstructor: Constructor<MembershipPlanCatalog> = cachedConstructor ?:
        MembershipPlanCatalog::class.java.getDeclaredConstructor(String::class.java,
        MutableList::class.java, MutableList::class.java, Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    cachedConstructor = it
                }
    // For example, JSON holding only plans leaves a mask of -5, so catalog_version and
    // common_features take their empty defaults; the final null fills the marker parameter.
    return localConstructor.newInstance(
          catalogVersion,
          commonFeatures,
          plans,
          mask,
          null
      )
  }

  override fun toJson(writer: JsonWriter, value_: MembershipPlanCatalog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("catalog_version")
    stringAdapter.toJson(writer, value_.catalog_version)
    writer.name("common_features")
    stringListAdapter.toJson(writer, value_.common_features)
    writer.name("plans")
    planListAdapter.toJson(writer, value_.plans)
    writer.endObject()
  }

  /**
   * The capacity of 43 equals the length of the text built.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MembershipPlanCatalog").append(')')
    }
}
