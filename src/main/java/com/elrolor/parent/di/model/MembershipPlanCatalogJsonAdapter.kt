/*
 * Converts MembershipPlanCatalog to and from JSON objects. Reading decodes the version string and
 * the two lists with their own adapters, clearing one mask bit per field found and skipping
 * unknown names. A full set of fields calls the constructor directly; anything less goes through a
 * cached, reflected defaults constructor. Writing always emits all three keys.
 */
package com.elrolor.parent.di.model

import com.amap.api.col._3sl.lg_2
import java.lang.reflect.Constructor
import jl.d0_2
import jl.l_2
import jl.p_2
import jl.s_2
import jl.z_2
import kl.e_2

/**
 * JSON adapter for [MembershipPlanCatalog].
 */
@Suppress("unused")
public class MembershipPlanCatalogJsonAdapter(
  moshi: z_2,
) : l_2<MembershipPlanCatalog>() {
  /**
   * List positions 0, 1 and 2 match the when branches and the mask bits below.
   */
  private val options: lg_2 = lg_2.K("catalog_version", "common_features",
      "plans")

  private val stringAdapter: l_2<String> = moshi.a(String::class.java, emptySet(),
      "catalog_version")

  private val stringListAdapter: l_2<List<String>> = moshi.a(d0_2.f(MutableList::class.java,
      String::class.java), emptySet(), "common_features")

  private val planListAdapter: l_2<List<MembershipPlanDefinition>> = moshi.a(d0_2.f(MutableList::class.java,
      MembershipPlanDefinition::class.java), emptySet(), "plans")

  /**
   * Cached after the first lookup and volatile so that other threads can reuse it.
   */
  @Volatile
  private var cachedConstructor: Constructor<MembershipPlanCatalog>? = null

  override fun b(reader: p_2): MembershipPlanCatalog {
    var mask = -1
    reader.b()
    var catalogVersion: String? = null
    var commonFeatures: List<String>? = null
    var plans: List<MembershipPlanDefinition>? = null
    while (reader.l()) {
      when (reader.M(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.N()
          reader.P()
        }
        0 -> {
          // A JSON null throws here rather than using the empty default.
          catalogVersion = stringAdapter.b(reader)
              ?: throw e_2.m("catalog_version", "catalog_version", reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          commonFeatures = stringListAdapter.b(reader)
              ?: throw e_2.m("common_features", "common_features", reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          plans = planListAdapter.b(reader) ?: throw e_2.m("plans", "plans",
              reader)
          mask = mask and (1 shl 2).inv()
        }
        else -> {
        }
      }
    }
    reader.e()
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
        e_2.c).also {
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

  override fun e(writer: s_2, value_: MembershipPlanCatalog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.f("catalog_version")
    stringAdapter.e(writer, value_.catalog_version)
    writer.f("common_features")
    stringListAdapter.e(writer, value_.common_features)
    writer.f("plans")
    planListAdapter.e(writer, value_.plans)
    writer.c()
  }

  /**
   * The capacity of 43 equals the length of the text built.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MembershipPlanCatalog").append(')')
    }
}
