/*
 * Converts UsageStatsResponse to and from JSON objects whose snake_case keys are listed in
 * options. fromJson walks the object once and sends each recognised key to a child adapter that
 * the Moshi instance supplies at construction. It also tracks, in an int bitmask, which of the
 * five defaultable fields were seen; date_range and total_time_millis must always appear. After
 * the object closes, the mask picks either a direct constructor call or a cached reflective
 * constructor that fills in defaults. toJson writes every field back under the same keys.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UsageStatsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UsageStatsResponse>() {

    /**
     * Positions in this list are the indices selectName returns, so the when branches in fromJson
     * depend on this exact order; adding or moving a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date_range", "total_time_millis", "app_usages", "hourly_usage", "measurement_window_millis", "measurement_quality", "hourly_usage_available")

    private val dateRangeAdapter: JsonAdapter<UsageDateRange> = moshi.adapter(UsageDateRange::class.java, emptySet(), "dateRange")

    /**
     * Shared by total_time_millis and measurement_window_millis, since both are read and written
     * as primitive longs.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "totalTimeMillis")

    private val appUsagesAdapter: JsonAdapter<List<UsageAppItem?>> = moshi.adapter(Types.newParameterizedType(List::class.java, UsageAppItem::class.java), emptySet(), "appUsages")

    private val hourlyUsageAdapter: JsonAdapter<List<Float>> = moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(), "hourlyUsage")

    private val measurementQualityAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "measurementQuality")

    private val hourlyUsageAvailableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hourlyUsageAvailable")

    /**
     * Holds the reflective defaults constructor once it has been found, so later calls skip the
     * lookup; volatile makes it visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<UsageStatsResponse>? = null

    override fun fromJson(reader: JsonReader): UsageStatsResponse {
        var totalTimeMillis: Long? = null
        var dateRange: UsageDateRange? = null
        var appUsages: List<UsageAppItem?>? = null
        var hourlyUsage: List<Float>? = null
        var measurementWindowMillis: Long? = 0L
        var measurementQuality: String? = null
        var hourlyUsageAvailable: Boolean? = false
        // Starts with every bit set, and each defaultable field clears its own bit, numbered by
        // its constructor parameter position (2 for appUsages up to 6 for hourlyUsageAvailable). A
        // bit still set tells the reflective constructor to use that parameter's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails here with unexpectedNull, while an absent key
                // is only caught after the loop; a repeated key simply overwrites the earlier
                // value.
                0 -> dateRange = dateRangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateRange", "date_range", reader)

                1 -> totalTimeMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalTimeMillis", "total_time_millis", reader)

                2 -> {
                    appUsages = appUsagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appUsages", "app_usages", reader)
                    mask = mask and 0b11111111111111111111111111111011.toInt()
                }

                3 -> {
                    hourlyUsage = hourlyUsageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hourlyUsage", "hourly_usage", reader)
                    mask = mask and 0b11111111111111111111111111110111.toInt()
                }

                4 -> {
                    measurementWindowMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("measurementWindowMillis", "measurement_window_millis", reader)
                    mask = mask and 0b11111111111111111111111111101111.toInt()
                }

                5 -> {
                    measurementQuality = measurementQualityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("measurementQuality", "measurement_quality", reader)
                    mask = mask and 0b11111111111111111111111111011111.toInt()
                }

                6 -> {
                    hourlyUsageAvailable = hourlyUsageAvailableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hourlyUsageAvailable", "hourly_usage_available", reader)
                    mask = mask and 0b11111111111111111111111110111111.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This constant is -125: bits 2 to 6 are cleared and bits 0, 1 and 7 upward are still set,
        // meaning all five defaultable keys were present, so the plain constructor can be used.
        // Example: if only hourly_usage is missing, bit 3 stays set, the mask is -117, and the
        // else branch runs.
        if (mask == 0b11111111111111111111111110000011.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return UsageStatsResponse(
                    dateRange = dateRange ?: throw Util.missingProperty("dateRange", "date_range", reader),
                    totalTimeMillis = totalTimeMillis ?: throw Util.missingProperty("totalTimeMillis", "total_time_millis", reader),
                    appUsages = appUsages as List<UsageAppItem>,
                    hourlyUsage = hourlyUsage as List<Float>,
                    measurementWindowMillis = measurementWindowMillis as Long,
                    measurementQuality = measurementQuality as String,
                    hourlyUsageAvailable = hourlyUsageAvailable as Boolean,
            )
        } else {
            // Looks up the Kotlin defaults constructor, whose parameters are the seven property
            // types followed by the mask int and the marker, for which null is passed below.
            // dateRange and totalTimeMillis are still checked on this path because they have no
            // defaults.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<UsageStatsResponse> = this.constructorCache ?: UsageStatsResponse::class.java.getDeclaredConstructor(UsageDateRange::class.java, Long::class.javaPrimitiveType, List::class.java, List::class.java, Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            return localConstructor.newInstance(
                    dateRange ?: throw Util.missingProperty("dateRange", "date_range", reader),
                    totalTimeMillis ?: throw Util.missingProperty("totalTimeMillis", "total_time_millis", reader),
                    appUsages,
                    hourlyUsage,
                    measurementWindowMillis,
                    measurementQuality,
                    hourlyUsageAvailable,
                    mask,
                    null,
            )
        }
    }

    /**
     * Always writes all seven keys in a fixed order, including fields that hold their defaults; a
     * null value throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UsageStatsResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date_range")
        dateRangeAdapter.toJson(writer, value_.dateRange)
        writer.name("total_time_millis")
        longAdapter.toJson(writer, value_.totalTimeMillis)
        writer.name("app_usages")
        appUsagesAdapter.toJson(writer, value_.appUsages)
        writer.name("hourly_usage")
        hourlyUsageAdapter.toJson(writer, value_.hourlyUsage)
        writer.name("measurement_window_millis")
        longAdapter.toJson(writer, value_.measurementWindowMillis)
        writer.name("measurement_quality")
        measurementQualityAdapter.toJson(writer, value_.measurementQuality)
        writer.name("hourly_usage_available")
        hourlyUsageAvailableAdapter.toJson(writer, value_.hourlyUsageAvailable)
        writer.endObject()
    }

    /**
     * Capacity 40 matches the exact length of the result: 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UsageStatsResponse").append(')')
    }
}
