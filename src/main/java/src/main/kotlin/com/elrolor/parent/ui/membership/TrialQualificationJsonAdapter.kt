/*
 * Converts TrialQualification to and from a JSON object with a single status key. If status is
 * missing, the data class default "ineligible" comes from the reflected defaults constructor.
 */
package com.elrolor.parent.ui.membership

import com.amap.api.col._3sl.lg_2
import java.lang.reflect.Constructor
import jl.l_2
import jl.p_2
import jl.s_2
import jl.z_2
import jm.JsonHelper
import kl.e_2

class TrialQualificationJsonAdapter(moshi: z_2) : l_2<TrialQualification>() {

    private val options: lg_2 = lg_2.K(
        "status"
    )

    private val statusAdapter: l_2<String> = moshi.a(String::class.java, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<TrialQualification>? = null

    override fun b(reader: p_2): TrialQualification {
        reader.b()
        var status: String? = null
        // A cleared bit marks the property as present in the JSON; otherwise the constructor default applies.
        var mask0 = -1
        while (reader.l()) {
            when (reader.M(options)) {
                0 -> {
                    status = statusAdapter.b(reader)
                    // An explicit null status fails at once. Only a missing key falls back to the
                    // default.
                    if (status == null) throw e_2.m("status", "status", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.N()
                    reader.P()
                }
            }
        }
        reader.e()
        // 0xfffffffe has only bit 0 cleared, which means status was read. In that case it cannot
        // be null here, so the cast is sound and no reflection is needed.
        if (mask0 == 0xfffffffe.toInt()) {
            return TrialQualification(status as String)
        }
        // The result is cached across calls. The mask, with bit 0 still set, tells this
        // constructor to use the declared default for status.
        val localConstructor = this.constructorRef ?: TrialQualification::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            e_2.c
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(status, mask0, null)
    }

    override fun e(writer: s_2, value_: TrialQualification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.f("status")
        statusAdapter.e(writer, value_.status)
        writer.c()
    }

    override fun toString(): String = JsonHelper.f(40, "GeneratedJsonAdapter(TrialQualification)", "toString(...)")
}
