/*
 * Converts AntiBullyingActionResponse to and from a JSON object with fifteen snake_case keys.
 * fromJson matches each key through options, decodes it with the adapter for its type and clears
 * one mask bit per field read, skipping unknown keys. A complete object goes through the ordinary
 * constructor, while a partial one goes through a cached reflective constructor that takes the
 * mask and applies the data class defaults. toJson writes all fifteen keys in one fixed order.
 */
package com.elrolor.parent.ui.antibullying

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AntiBullyingActionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AntiBullyingActionResponse>() {

    /**
     * The position of each key is both its branch number in fromJson and the bit it clears (index
     * n clears 1 shl n), so any reorder here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "action_id", "child_id", "channel", "safety_state", "support_preference",
        "notify_parent", "status", "response_type", "reward_type",
        "reward_amount_cents", "reward_text", "createtime",
        "acknowledged_at", "fulfilled_at", "follow_up_hours",
    )

    /**
     * This adapter is shared by every String field, and the Int, Boolean and Long adapters below
     * are likewise shared by all fields of their type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "actionId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "childId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "notifyParent")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createtime")
    /**
     * Built for a List with boxed Integer elements, since a generic list cannot hold primitive
     * ints; the null check in fromJson covers the list as a whole, not its elements.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "followUpHours")

    /**
     * Cached after the first partial object; if two threads race, the only effect is that the
     * lookup is repeated.
     */
    @Volatile
    private var constructorRef: Constructor<AntiBullyingActionResponse>? = null

    override fun fromJson(reader: JsonReader): AntiBullyingActionResponse {
        reader.beginObject()
        // Numeric and Boolean locals start at 0, false or 0L instead of null because, for a
        // missing key, they are still passed to primitive constructor parameters through
        // reflection, which rejects null there.
        var actionId: String? = null; var childId: Int? = 0; var channel: String? = null
        var safetyState: String? = null; var supportPreference: String? = null
        var notifyParent: Boolean? = false; var status: String? = null
        var responseType: String? = null; var rewardType: String? = null
        var rewardAmountCents: Int? = 0; var rewardText: String? = null
        var createtime: Long? = 0L; var acknowledgedAt: Long? = 0L
        var fulfilledAt: Long? = 0L; var followUpHours: List<Int>? = null
        // All 32 bits start set; reads clear only the low 15, so the upper 17 stay set throughout.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A key that is present with a JSON null throws the exception Util.unexpectedNull
                // builds, so null never reaches a field; a missing key, by contrast, just leaves
                // its bit set.
                0 -> { actionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionId", "action_id", reader); mask = mask and 0x1.inv() }
                1 -> { childId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childId", "child_id", reader); mask = mask and 0x2.inv() }
                2 -> { channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader); mask = mask and 0x4.inv() }
                3 -> { safetyState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("safetyState", "safety_state", reader); mask = mask and 0x8.inv() }
                4 -> { supportPreference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportPreference", "support_preference", reader); mask = mask and 0x10.inv() }
                5 -> { notifyParent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifyParent", "notify_parent", reader); mask = mask and 0x20.inv() }
                6 -> { status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader); mask = mask and 0x40.inv() }
                7 -> { responseType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseType", "response_type", reader); mask = mask and 0x80.inv() }
                8 -> { rewardType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardType", "reward_type", reader); mask = mask and 0x100.inv() }
                9 -> { rewardAmountCents = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardAmountCents", "reward_amount_cents", reader); mask = mask and 0x200.inv() }
                10 -> { rewardText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardText", "reward_text", reader); mask = mask and 0x400.inv() }
                11 -> { createtime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createtime", "createtime", reader); mask = mask and 0x800.inv() }
                12 -> { acknowledgedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acknowledgedAt", "acknowledged_at", reader); mask = mask and 0x1000.inv() }
                13 -> { fulfilledAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fulfilledAt", "fulfilled_at", reader); mask = mask and 0x2000.inv() }
                14 -> { followUpHours = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followUpHours", "follow_up_hours", reader); mask = mask and 0x4000.inv() }
                else -> {}
            }
        }
        reader.endObject()

        // 0xFFFF8000 is -1 with bits 0 to 14 cleared, so this branch is taken only when all
        // fifteen keys appeared.
        if (mask == 0xFFFF8000.toInt()) {
            return AntiBullyingActionResponse(
                actionId = actionId as String, childId = childId!!, channel = channel as String,
                safetyState = safetyState as String, supportPreference = supportPreference as String,
                notifyParent = notifyParent!!, status = status as String, responseType = responseType as String,
                rewardType = rewardType as String, rewardAmountCents = rewardAmountCents!!,
                rewardText = rewardText as String, createtime = createtime!!,
                acknowledgedAt = acknowledgedAt!!, fulfilledAt = fulfilledAt!!,
                followUpHours = followUpHours as List<Int>,
            )
        }
        var ctor = constructorRef
        if (ctor == null) {
            // This is the parameter list of the Kotlin-generated defaults constructor: the fifteen
            // property types in declaration order, then the Int mask and the marker type. It must
            // change whenever a property is added, removed or reordered.
            ctor = AntiBullyingActionResponse::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }
        // Example: JSON with only action_id and status gives the mask 0xFFFFFFBE, so every other
        // parameter takes its default, such as channel "parent" and followUpHours 24, 72, 168, and
        // the null or zero placeholders passed for them are ignored.
        return ctor.newInstance(actionId, childId, channel, safetyState, supportPreference, notifyParent, status, responseType, rewardType, rewardAmountCents, rewardText, createtime, acknowledgedAt, fulfilledAt, followUpHours, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AntiBullyingActionResponse?) {
        // This adapter cannot write a null value itself; the exception points callers to nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, defaults included, so output from toJson that is read back by
        // fromJson always takes the full-constructor path.
        writer.beginObject()
        writer.name("action_id"); stringAdapter.toJson(writer, value.actionId)
        writer.name("child_id"); intAdapter.toJson(writer, value.childId)
        writer.name("channel"); stringAdapter.toJson(writer, value.channel)
        writer.name("safety_state"); stringAdapter.toJson(writer, value.safetyState)
        writer.name("support_preference"); stringAdapter.toJson(writer, value.supportPreference)
        writer.name("notify_parent"); booleanAdapter.toJson(writer, value.notifyParent)
        writer.name("status"); stringAdapter.toJson(writer, value.status)
        writer.name("response_type"); stringAdapter.toJson(writer, value.responseType)
        writer.name("reward_type"); stringAdapter.toJson(writer, value.rewardType)
        writer.name("reward_amount_cents"); intAdapter.toJson(writer, value.rewardAmountCents)
        writer.name("reward_text"); stringAdapter.toJson(writer, value.rewardText)
        writer.name("createtime"); longAdapter.toJson(writer, value.createtime)
        writer.name("acknowledged_at"); longAdapter.toJson(writer, value.acknowledgedAt)
        writer.name("fulfilled_at"); longAdapter.toJson(writer, value.fulfilledAt)
        writer.name("follow_up_hours"); listOfIntAdapter.toJson(writer, value.followUpHours)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type; it carries no state.
     */
    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(AntiBullyingActionResponse)") }
}
