/*
 * Converts MembershipPlanDefinition to and from JSON objects with Moshi, handing each property to
 * a per-type adapter built once from the Moshi instance. fromJson reads names in any order and
 * records in a bit mask which of the seven properties appeared. It then builds the object through
 * the primary constructor when all were present, or through the Kotlin default-argument
 * constructor so that absent ones get their declared defaults. toJson always writes all seven
 * properties in declaration order.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MembershipPlanDefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MembershipPlanDefinition>() {
    /**
     * Name order must match the when branches in fromJson, because the position of a name is the
     * index selectName reports: index 3 is duration_days, whose mask bit is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plan_level", "plan_name", "price", "duration_days", "duration_years", "is_lifetime", "entitlements")

    /**
     * This one adapter serves plan_level, plan_name and price, and intAdapter below likewise
     * serves both duration fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "plan_level")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "duration_days")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "is_lifetime")

    private val entitlementsAdapter: JsonAdapter<MembershipPlanEntitlements> = moshi.adapter<MembershipPlanEntitlements>(MembershipPlanEntitlements::class.java, emptySet(), "entitlements")

    @Volatile
    private var cachedConstructor: Constructor<MembershipPlanDefinition>? = null

    override fun fromJson(reader: JsonReader): MembershipPlanDefinition? {
        var plan_level: String? = null
        var plan_name: String? = null
        var price: String? = null
        var duration_days: Int? = 0
        var duration_years: Int? = 0
        var is_lifetime: Boolean? = false
        var entitlements: MembershipPlanEntitlements? = null
        // Starts with all bits set, and each property read clears bit (1 shl index), so a bit
        // still set means that property was absent and takes its default; for example, reading
        // only plan_level and price gives -1 and not 1 and not 4 = -6.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields never
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected rather than defaulted, and a repeated key
                    // overwrites the earlier value and clears the same bit again.
                    plan_level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plan_level", "plan_level", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    plan_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plan_name", "plan_name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    duration_days = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration_days", "duration_days", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    duration_years = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration_years", "duration_years", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    is_lifetime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_lifetime", "is_lifetime", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    entitlements = entitlementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entitlements", "entitlements", reader)
                    mask = mask and 64.inv()
                }
                else -> continue
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly
        if (mask == -128) {
            // -128 is -1 with its low seven bits cleared, which means every branch assigned a
            // non-null value, so these casts and !! cannot fail.
            return MembershipPlanDefinition(
                plan_level = plan_level as String,
                plan_name = plan_name as String,
                price = price as String,
                duration_days = duration_days!!,
                duration_years = duration_years!!,
                is_lifetime = is_lifetime!!,
                entitlements = entitlements as MembershipPlanEntitlements
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor driven by the mask
            val localConstructor: Constructor<MembershipPlanDefinition>? = cachedConstructor
            // Parameter list is the seven properties, then an Int mask, then the marker type,
            // matching the constructor Kotlin generates for default arguments.
            val finalConstructor = localConstructor ?: MembershipPlanDefinition::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Boolean::class.javaPrimitiveType!!,
                MembershipPlanEntitlements::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            // Nine slots hold the seven property values, the mask and a null for the marker
            // parameter; values whose bit is still set, such as a null plan_level, are replaced by
            // the declared defaults inside that constructor.
            val params = arrayOfNulls<Any>(9)
            var i = 0
            params[i++] = plan_level
            params[i++] = plan_name
            params[i++] = price
            params[i++] = duration_days
            params[i++] = duration_years
            params[i++] = is_lifetime
            params[i++] = entitlements
            params[i++] = mask
            params[i] = null

            return finalConstructor.newInstance(*params)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MembershipPlanDefinition?) {
        // A null value throws instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written even when it equals its default, so an object parsed from
        // partial JSON is written back with all seven keys.
        writer.beginObject()
        writer.name("plan_level")
        stringAdapter.toJson(writer, value_.plan_level)

        writer.name("plan_name")
        stringAdapter.toJson(writer, value_.plan_name)

        writer.name("price")
        stringAdapter.toJson(writer, value_.price)

        writer.name("duration_days")
        intAdapter.toJson(writer, value_.duration_days)

        writer.name("duration_years")
        intAdapter.toJson(writer, value_.duration_years)

        writer.name("is_lifetime")
        booleanAdapter.toJson(writer, value_.is_lifetime)

        writer.name("entitlements")
        entitlementsAdapter.toJson(writer, value_.entitlements)

        writer.endObject()
    }

    /**
     * The capacity 46 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(MembershipPlanDefinition)") }
}
