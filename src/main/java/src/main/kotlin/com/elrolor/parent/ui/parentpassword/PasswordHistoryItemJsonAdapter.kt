/*
 * Reads and writes PasswordHistoryItem as a JSON object keyed history_id, masked_password, source,
 * applied_at and is_current. PasswordHistoryItem has no defaults, so no mask or reflection is
 * used. Each property is held as a nullable local while reading, and the item is built only after
 * all of them are known.
 */
package com.elrolor.parent.ui.parentpassword

import com.amap.api.col._3sl.lg_2
import jl.l_2
import jl.p_2
import jl.s_2
import jl.z_2
import jm.JsonHelper
import kl.e_2
import pr.BooleanJsonWriter

class PasswordHistoryItemJsonAdapter(moshi: z_2) : l_2<PasswordHistoryItem>() {

    private val options: lg_2 = lg_2.K(
        "history_id", "masked_password", "source", "applied_at", "is_current"
    )

    /**
     * This Long adapter also serves applied_at. The String adapter below also serves source.
     */
    private val historyIdAdapter: l_2<Long> = moshi.a(Long::class.java, emptySet(), "historyId")
    private val maskedPasswordAdapter: l_2<String> = moshi.a(String::class.java, emptySet(), "maskedPassword")
    private val isCurrentAdapter: l_2<Boolean> = moshi.a(Boolean::class.java, emptySet(), "isCurrent")

    override fun b(reader: p_2): PasswordHistoryItem {
        reader.b()
        // These locals stay null until their key is read, so a null here at the end means that key
        // never appeared.
        var historyId: Long? = null
        var maskedPassword: String? = null
        var source: String? = null
        var appliedAt: Long? = null
        var isCurrent: Boolean? = null
        while (reader.l()) {
            when (reader.M(options)) {
                0 -> {
                    // An explicit JSON null throws here through e_2.m. A key that is missing
                    // instead throws later through e_2.g, so the two cases fail with different
                    // errors.
                    historyId = historyIdAdapter.b(reader)
                        ?: throw e_2.m("historyId", "history_id", reader)
                }
                1 -> {
                    maskedPassword = maskedPasswordAdapter.b(reader)
                        ?: throw e_2.m("maskedPassword", "masked_password", reader)
                }
                2 -> {
                    source = maskedPasswordAdapter.b(reader)
                        ?: throw e_2.m("source", "source", reader)
                }
                3 -> {
                    appliedAt = historyIdAdapter.b(reader)
                        ?: throw e_2.m("appliedAt", "applied_at", reader)
                }
                4 -> {
                    isCurrent = isCurrentAdapter.b(reader)
                        ?: throw e_2.m("isCurrent", "is_current", reader)
                }
                -1 -> {
                    reader.N()
                    reader.P()
                }
            }
        }
        reader.e()
        // Every property is required, so the first missing key aborts the whole item.
        return PasswordHistoryItem(
            historyId = historyId ?: throw e_2.g("historyId", "history_id", reader),
            maskedPassword = maskedPassword ?: throw e_2.g("maskedPassword", "masked_password", reader),
            source = source ?: throw e_2.g("source", "source", reader),
            appliedAt = appliedAt ?: throw e_2.g("appliedAt", "applied_at", reader),
            isCurrent = isCurrent ?: throw e_2.g("isCurrent", "is_current", reader)
        )
    }

    override fun e(writer: s_2, value_: PasswordHistoryItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.f("history_id")
        // The next key name is passed into JsonHelper.u rather than written by its own call, which
        // is why no name is written before masked_password.
        JsonHelper.u(value_.historyId, historyIdAdapter, writer, "masked_password")
        maskedPasswordAdapter.e(writer, value_.maskedPassword)
        writer.f("source")
        maskedPasswordAdapter.e(writer, value_.source)
        writer.f("applied_at")
        // is_current goes into this call in the same way, and BooleanJsonWriter.u then receives
        // the flag itself.
        JsonHelper.u(value_.appliedAt, historyIdAdapter, writer, "is_current")
        BooleanJsonWriter.u(value_.isCurrent, isCurrentAdapter, writer)
    }

    override fun toString(): String = JsonHelper.f(41, "GeneratedJsonAdapter(PasswordHistoryItem)", "toString(...)")
}
