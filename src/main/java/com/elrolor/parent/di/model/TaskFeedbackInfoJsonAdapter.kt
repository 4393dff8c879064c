/*
 * Reads and writes TaskFeedbackInfo as a JSON object with the keys current_page, data, last_page,
 * per_page and total. fromJson matches each name against options, stores the value in one nullable
 * local, and after the loop throws unless all five were seen. toJson writes the same five keys in
 * a fixed order through the same two adapters.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TaskFeedbackInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TaskFeedbackInfo>() {
    /**
     * The position of each name is the index fromJson branches on (0 current_page, 1 data, 2
     * last_page, 3 per_page, 4 total), so reordering this list without changing the branches sends
     * values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current_page", "data", "last_page", "per_page", "total")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "current_page")
    /**
     * Built from the parameterized type List<FeedbackInfo>, so each element goes through whatever
     * adapter the Moshi instance supplies for FeedbackInfo.
     */
    private val listAdapter: JsonAdapter<List<FeedbackInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FeedbackInfo::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): TaskFeedbackInfo {
        reader.beginObject()
        var currentPage: Int? = null
        var lastPage: Int? = null
        var perPage: Int? = null
        var total: Int? = null
        var data: List<FeedbackInfo>? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // Index -1 means the name matched no option, so N and P are called and no property
            // local changes.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                val jsonAdapter = intAdapter
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index != 4) {
                                    continue
                                } else {
                                    // A key that is present with a null value throws here through
                                    // Util.m. An absent key instead reaches the Util.g checks
                                    // after the loop.
                                    total = jsonAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull("total", "total", reader)
                                }
                            } else {
                                perPage = jsonAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("per_page", "per_page", reader)
                            }
                        } else {
                            lastPage = jsonAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("last_page", "last_page", reader)
                        }
                    } else {
                        data = listAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_", "data", reader)
                    }
                } else {
                    currentPage = jsonAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("current_page", "current_page", reader)
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so a payload missing both current_page and total
        // reports current_page.
        if (currentPage == null) {
            throw Util.missingProperty("current_page", "current_page", reader)
        }
        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        if (lastPage == null) {
            throw Util.missingProperty("last_page", "last_page", reader)
        }
        if (perPage == null) {
            throw Util.missingProperty("per_page", "per_page", reader)
        }
        // For example, {"current_page":1,"data":[],"last_page":1,"per_page":10} passes every
        // earlier check and then throws the Util.g exception for total.
        if (total != null) {
            return TaskFeedbackInfo(currentPage, data, lastPage, perPage, total)
        }
        throw Util.missingProperty("total", "total", reader)
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(TaskFeedbackInfo)") }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, taskFeedbackInfo: TaskFeedbackInfo?) {
        if (taskFeedbackInfo == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_page")
        intAdapter.toJson(writer, taskFeedbackInfo.current_page)
        writer.name("data")
        listAdapter.toJson(writer, taskFeedbackInfo.data)
        writer.name("last_page")
        intAdapter.toJson(writer, taskFeedbackInfo.last_page)
        writer.name("per_page")
        intAdapter.toJson(writer, taskFeedbackInfo.per_page)
        writer.name("total")
        intAdapter.toJson(writer, taskFeedbackInfo.total)
        writer.endObject()
    }
}
