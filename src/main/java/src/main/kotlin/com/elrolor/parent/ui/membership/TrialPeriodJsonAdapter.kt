/*
 * Converts TrialPeriod to and from a JSON object with five keys. Reading matches each name against
 * options, reads its value with the adapter for that type, and clears a mask bit for every key it
 * finds. If all five keys appear, the plain constructor is called. Otherwise a defaults
 * constructor found by reflection gets the mask. Writing emits all five keys in a fixed order.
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
import pr.BooleanJsonWriter

class TrialPeriodJsonAdapter(moshi: z_2) : l_2<TrialPeriod>() {

    /**
     * The position of each name here is the index that the when in b branches on, so reordering
     * these names would route values into the wrong properties.
     */
    private val options: lg_2 = lg_2.K(
        "id", "status", "effective", "started_at", "expires_at"
    )

    private val idAdapter: l_2<String?> = moshi.a(String::class.java, emptySet(), "id")
    private val statusAdapter: l_2<String> = moshi.a(String::class.java, emptySet(), "status")
    private val effectiveAdapter: l_2<Boolean> = moshi.a(Boolean::class.java, emptySet(), "effective")
    /**
     * This adapter also reads and writes expires_at, because both timestamps are nullable Long.
     */
    private val startedAtAdapter: l_2<Long?> = moshi.a(Long::class.javaObjectType, emptySet(), "started_at")

    @Volatile
    private var constructorRef: Constructor<TrialPeriod>? = null

    override fun b(reader: p_2): TrialPeriod {
        reader.b()
        var id: String? = null
        var status: String? = null
        var effective: Boolean = false
        var startedAt: Long? = null
        var expiresAt: Long? = null
        // Each cleared bit marks a property present in the JSON; the others take their constructor defaults.
        var mask0 = -1
        while (reader.l()) {
            when (reader.M(options)) {
                0 -> {
                    id = idAdapter.b(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    status = statusAdapter.b(reader)
                    // A present but null status is rejected here, so the cast to String in the
                    // all-present path cannot fail.
                    if (status == null) throw e_2.m("status", "status", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    effective = effectiveAdapter.b(reader)
                        ?: throw e_2.m("effective", "effective", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    startedAt = startedAtAdapter.b(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    expiresAt = startedAtAdapter.b(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.N()
                    reader.P()
                }
            }
        }
        reader.e()
        // 0xffffffe0 means all five low bits are cleared, so every key was present. If only status
        // and effective appear, the mask is -1 with 0x6 cleared, which is 0xfffffff9, so the
        // defaults path runs.
        if (mask0 == 0xffffffe0.toInt()) {
            return TrialPeriod(id, status as String, effective, startedAt, expiresAt)
        }
        // This is Kotlin's defaults constructor: the five values, then the int mask, then a
        // trailing parameter that is passed null. Set bits make it replace the matching argument
        // with its declared default.
        val localConstructor = this.constructorRef ?: TrialPeriod::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Int::class.javaPrimitiveType,
            e_2.c
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(id, status, effective, startedAt, expiresAt, mask0, null)
    }

    override fun e(writer: s_2, value_: TrialPeriod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.f("id")
        idAdapter.e(writer, value_.id)
        writer.f("status")
        statusAdapter.e(writer, value_.status)
        writer.f("effective")
        BooleanJsonWriter.v(value_.effective, effectiveAdapter, writer, "started_at")
        startedAtAdapter.e(writer, value_.started_at)
        writer.f("expires_at")
        startedAtAdapter.e(writer, value_.expires_at)
        writer.c()
    }

    override fun toString(): String = JsonHelper.f(33, "GeneratedJsonAdapter(TrialPeriod)", "toString(...)")
}
