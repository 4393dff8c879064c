/*
 * Reads and writes TaskFeedbackInfo as a JSON object with the keys current_page, data, last_page,
 * per_page and total. fromJson matches each name against options, stores the value in one nullable
 * local, and after the loop throws unless all five were seen. toJson writes the same five keys in
 * a fixed order through the same two adapters.
 */
package com.elrolor.parent.di.model

import com.amap.api.col._3sl.lg_2
import jl.JsonAdapter
import jl.JsonReader
import jl.JsonWriter
import jl.Moshi
import jl.Types
import kl.Util

class TaskFeedbackInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TaskFeedbackInfo>() {
    /**
     * The position of each name is the index fromJson branches on (0 current_page, 1 data, 2
     * last_page, 3 per_page, 4 total), so reordering this list without changing the branches sends
     * values to the wrong property.
     */
    private val options: lg_2 = lg_2.K("current_page", "data", "last_page", "per_page", "total")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "current_page")
    /**
     * Built from the parameterized type List<FeedbackInfo>, so each element goes through whatever
     * adapter the Moshi instance supplies for FeedbackInfo.
     */
    private val listAdapter: JsonAdapter<List<FeedbackInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FeedbackInfo::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): TaskFeedbackInfo {
        reader.b()
        var currentPage: Int? = null
        var lastPage: Int? = null
        var perPage: Int? = null
        var total: Int? = null
        var data: List<FeedbackInfo>? = null
        while (reader.l()) {
            val index = reader.M(options)
            // Index -1 means the name matched no option, so N and P are called and no property
            // local changes.
            if (index == -1) {
                reader.N()
                reader.P()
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
                                        ?: throw Util.m("total", "total", reader)
                                }
                            } else {
                                perPage = jsonAdapter.fromJson(reader)
                                    ?: throw Util.m("per_page", "per_page", reader)
                            }
                        } else {
                            lastPage = jsonAdapter.fromJson(reader)
                                ?: throw Util.m("last_page", "last_page", reader)
                        }
                    } else {
                        data = listAdapter.fromJson(reader)
                            ?: throw Util.m("data_", "data", reader)
                    }
                } else {
                    currentPage = jsonAdapter.fromJson(reader)
                        ?: throw Util.m("current_page", "current_page", reader)
                }
            }
        }
        reader.e()
        // The checks run in declaration order, so a payload missing both current_page and total
        // reports current_page.
        if (currentPage == null) {
            throw Util.g("current_page", "current_page", reader)
        }
        if (data == null) {
            throw Util.g("data_", "data", reader)
        }
        if (lastPage == null) {
            throw Util.g("last_page", "last_page", reader)
        }
        if (perPage == null) {
            throw Util.g("per_page", "per_page", reader)
        }
        // For example, {"current_page":1,"data":[],"last_page":1,"per_page":10} passes every
        // earlier check and then throws the Util.g exception for total.
        if (total != null) {
            return TaskFeedbackInfo(currentPage, data, lastPage, perPage, total)
        }
        throw Util.g("total", "total", reader)
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(TaskFeedbackInfo)") }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, taskFeedbackInfo: TaskFeedbackInfo?) {
        if (taskFeedbackInfo == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.f("current_page")
        intAdapter.toJson(writer, taskFeedbackInfo.current_page)
        writer.f("data")
        listAdapter.toJson(writer, taskFeedbackInfo.data)
        writer.f("last_page")
        intAdapter.toJson(writer, taskFeedbackInfo.last_page)
        writer.f("per_page")
        intAdapter.toJson(writer, taskFeedbackInfo.per_page)
        writer.f("total")
        intAdapter.toJson(writer, taskFeedbackInfo.total)
        writer.c()
    }
}
