/*
 * Converts UsageAppItem to and from a JSON object whose snake_case keys app_name, package_name and
 * usage_time_millis map to camelCase properties, while category and color keep the same name.
 * fromJson matches each key against options, fills one nullable local per property, and requires
 * all five before building the item. Every Util.m and Util.g call passes the Kotlin property name
 * first and the JSON key second. toJson writes the keys in the same order as options.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UsageAppItemJsonAdapter(moshi: Moshi) : JsonAdapter<UsageAppItem>() {
    /**
     * The index of each name selects the branch in fromJson: 0 appName, 1 packageName, 2
     * usageTimeMillis, 3 category, 4 color.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_name", "package_name", "usage_time_millis", "category", "color")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appName")
    /**
     * usage_time_millis is the only numeric field, so it is the only one read through this Long
     * adapter, and all the others share stringAdapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "usageTimeMillis")

    override fun fromJson(reader: JsonReader): UsageAppItem {
        reader.beginObject()
        var usageTimeMillis: Long? = null
        var appName: String? = null
        var packageName: String? = null
        var category: String? = null
        var color: String? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // When a name is not in options, N and P are called and none of the five locals is
            // touched.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                val jsonAdapter = stringAdapter
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                // Any index other than -1 or 0 through 4 falls through without
                                // reading a value or changing a local.
                                if (index == 4) {
                                    color = jsonAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull("color", "color", reader)
                                }
                            } else {
                                category = jsonAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("category", "category", reader)
                            }
                        } else {
                            // A JSON null here throws through Util.m at once, with
                            // "usageTimeMillis" and "usage_time_millis" as its arguments.
                            usageTimeMillis = longAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("usageTimeMillis", "usage_time_millis", reader)
                        }
                    } else {
                        packageName = jsonAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("packageName", "package_name", reader)
                    }
                } else {
                    appName = jsonAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appName", "app_name", reader)
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order. For example,
        // {"app_name":"a","package_name":"p","usage_time_millis":5,"category":"c"} gets past the
        // first four checks and then throws the Util.g exception for color.
        if (appName == null) {
            throw Util.missingProperty("appName", "app_name", reader)
        }
        if (packageName == null) {
            throw Util.missingProperty("packageName", "package_name", reader)
        }
        if (usageTimeMillis == null) {
            throw Util.missingProperty("usageTimeMillis", "usage_time_millis", reader)
        }
        if (category == null) {
            throw Util.missingProperty("category", "category", reader)
        }
        if (color != null) {
            return UsageAppItem(appName, packageName, usageTimeMillis, category, color)
        }
        throw Util.missingProperty("color", "color", reader)
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(UsageAppItem)") }

    /**
     * A null item throws instead of being written. A non-null item always produces all five keys,
     * including strings that are empty.
     */
    override fun toJson(writer: JsonWriter, usageAppItem: UsageAppItem?) {
        if (usageAppItem == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_name")
        stringAdapter.toJson(writer, usageAppItem.appName)
        writer.name("package_name")
        stringAdapter.toJson(writer, usageAppItem.packageName)
        writer.name("usage_time_millis")
        longAdapter.toJson(writer, usageAppItem.usageTimeMillis)
        writer.name("category")
        stringAdapter.toJson(writer, usageAppItem.category)
        writer.name("color")
        stringAdapter.toJson(writer, usageAppItem.color)
        writer.endObject()
    }
}
