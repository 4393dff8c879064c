/*
 * Converts QuizBoardRequest to and from a JSON object with the single key child_id. Reading builds
 * the request directly, with no mask or reflective constructor, because its one property has no
 * default. A null value throws inside the loop, and a missing key throws after it. Writing passes
 * child_id and its value to the writer and refuses a null request.
 */
package com.elrolor.parent.ui.quizboard

import com.amap.api.col._3sl.lg_2
import jl.l_2
import jl.p_2
import jl.s_2
import jl.z_2
import kl.e_2

/**
 * [QuizBoardRequest] 的 JSON 适配器。
 */
internal class QuizBoardRequestJsonAdapter(moshi: z_2) : l_2<QuizBoardRequest>() {

    private val options: lg_2 = lg_2.K("child_id")
    private val childIdAdapter: l_2<String> = moshi.a(String::class.java, emptySet(), "childId")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("QuizBoardRequest").append(')')
    }

    override fun b(reader: p_2): QuizBoardRequest {
        reader.b()
        var childId: String? = null
        while (reader.l()) {
            when (reader.M(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.N()
                    reader.P()
                }

                0 -> { // childId
                    // If child_id repeats, each value is read and the last one wins.
                    childId = childIdAdapter.b(reader) ?: throw e_2.m("childId", "child_id", reader)
                }
            }
        }
        reader.e()
        return QuizBoardRequest(
            childId = childId ?: throw e_2.g("childId", "child_id", reader),
        )
    }

    override fun e(writer: s_2, value_: QuizBoardRequest?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.b()
        writer.f("child_id")
        childIdAdapter.e(writer, value_.childId)
        writer.c()
    }
}
