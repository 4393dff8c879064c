/*
 * Converts WeeklyReportResponse to and from JSON, passing the nested chart_data, app_categories
 * and summary values to adapters taken from the Moshi instance. fromJson requires chart_data and
 * summary, and it records in a bitmask whether app_categories appeared. If it did, the constructor
 * is called directly. If not, a cached reflective defaults constructor is used so that the
 * declared empty-list default applies. toJson always writes all three keys.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeeklyReportResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WeeklyReportResponse>() {

    /**
     * Order must match the branch indices used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chart_data", "app_categories", "summary")

    private val chartDataAdapter: JsonAdapter<WeeklyChartData> = moshi.adapter(WeeklyChartData::class.java, emptySet(), "chartData")

    private val appCategoriesAdapter: JsonAdapter<List<AppCategoryStats>> = moshi.adapter(Types.newParameterizedType(List::class.java, AppCategoryStats::class.java), emptySet(), "appCategories")

    private val summaryAdapter: JsonAdapter<WeeklySummary> = moshi.adapter(WeeklySummary::class.java, emptySet(), "summary")

    /**
     * Found once and then reused; volatile for visibility across threads, and concurrent first
     * calls only repeat the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<WeeklyReportResponse>? = null

    override fun fromJson(reader: JsonReader): WeeklyReportResponse {
        var chartData: WeeklyChartData? = null
        var appCategories: List<AppCategoryStats>? = null
        var summary: WeeklySummary? = null
        // Only bit 1, the position of appCategories among the constructor parameters, is ever
        // cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> chartData = chartDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chartData", "chart_data", reader)

                1 -> {
                    appCategories = appCategoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appCategories", "app_categories", reader)
                    mask = mask and 0b11111111111111111111111111111101.toInt()
                }

                2 -> summary = summaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "summary", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means bit 1 was cleared, so app_categories was read. Example: with that key absent
        // the mask stays -1, the else branch runs, and the set bit makes the constructor supply
        // emptyList().
        if (mask == 0b11111111111111111111111111111101.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return WeeklyReportResponse(
                    chartData = chartData ?: throw Util.missingProperty("chartData", "chart_data", reader),
                    appCategories = appCategories as List<AppCategoryStats>,
                    summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
            )
        } else {
            // Parameter types are the three properties followed by the mask int and the marker,
            // which is passed as null below.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<WeeklyReportResponse> = this.constructorCache ?: WeeklyReportResponse::class.java.getDeclaredConstructor(WeeklyChartData::class.java, List::class.java, WeeklySummary::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            return localConstructor.newInstance(
                    chartData ?: throw Util.missingProperty("chartData", "chart_data", reader),
                    appCategories,
                    summary ?: throw Util.missingProperty("summary", "summary", reader),
                    mask,
                    null,
            )
        }
    }

    /**
     * An empty appCategories is still written as an empty array, so the output always carries all
     * three keys.
     */
    override fun toJson(writer: JsonWriter, value_: WeeklyReportResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chart_data")
        chartDataAdapter.toJson(writer, value_.chartData)
        writer.name("app_categories")
        appCategoriesAdapter.toJson(writer, value_.appCategories)
        writer.name("summary")
        summaryAdapter.toJson(writer, value_.summary)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact result length: 21 + 20 + 1 characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("WeeklyReportResponse").append(')')
    }
}
