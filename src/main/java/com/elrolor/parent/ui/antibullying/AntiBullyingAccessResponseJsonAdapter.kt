/*
 * Converts AntiBullyingAccessResponse to and from a JSON object. fromJson accepts keys in any
 * order, skips unknown ones and records in a bit mask which fields arrived. A complete object uses
 * the normal constructor, and a partial one uses a cached reflective constructor that applies the
 * data class defaults.
 */
package com.elrolor.parent.ui.antibullying

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AntiBullyingAccessResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AntiBullyingAccessResponse>() {

    /**
     * Order matters here: selectName returns the index of the matched key, and the when branches
     * in fromJson rely on 0 to 3 meaning these keys in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "can_use",
        "plan_level",
        "plan_name",
        "minimum_plan",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "canUse")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "planLevel")

    /**
     * Looked up on the first partial object and reused after that; if two threads race, the only
     * effect is that the lookup is repeated.
     */
    @Volatile
    private var constructorRef: Constructor<AntiBullyingAccessResponse>? = null

    override fun fromJson(reader: JsonReader): AntiBullyingAccessResponse {
        reader.beginObject()
        // Starts as false rather than null because, when can_use is absent, this value still goes
        // to a primitive boolean parameter through reflection, and null would fail there.
        var canUse: Boolean? = false
        var planLevel: String? = null
        var planName: String? = null
        var minimumPlan: String? = null
        // All bits start set, and each field read clears its own bit, so a bit still set later
        // means that parameter takes its default.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    canUse = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canUse", "can_use", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    planLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planLevel", "plan_level", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    planName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planName", "plan_name", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    minimumPlan = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minimumPlan", "minimum_plan", reader)
                    mask = mask and 0x8.inv()
                }
                else -> {}
            }
        }

        reader.endObject()

        // This is equal only when bits 0 to 3 have all been cleared, meaning every key was present
        // and no default is needed.
        if (mask == 0xFFFFFFF0.toInt()) {
            return AntiBullyingAccessResponse(
                canUse = canUse!!,
                planLevel = planLevel as String,
                planName = planName as String,
                minimumPlan = minimumPlan as String,
            )
        }
        var ctor = constructorRef
        if (ctor == null) {
            ctor = AntiBullyingAccessResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }
        // Example: if the JSON holds only can_use, the mask ends as 0xFFFFFFFE, so bits 1 to 3
        // tell the constructor to use defaults for the three plan fields and ignore the nulls
        // passed for them.
        return ctor.newInstance(canUse, planLevel, planName, minimumPlan, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AntiBullyingAccessResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("can_use")
        booleanAdapter.toJson(writer, value.canUse)
        writer.name("plan_level")
        stringAdapter.toJson(writer, value.planLevel)
        writer.name("plan_name")
        stringAdapter.toJson(writer, value.planName)
        writer.name("minimum_plan")
        stringAdapter.toJson(writer, value.minimumPlan)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(AntiBullyingAccessResponse)") }
}
