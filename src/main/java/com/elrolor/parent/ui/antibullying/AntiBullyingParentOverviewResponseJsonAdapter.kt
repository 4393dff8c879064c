/*
 * Reads and writes an AntiBullyingParentOverviewResponse as a JSON object with the keys child_id,
 * access, awareness, motivation and actions. Each value is passed to its own Moshi adapter, and
 * those adapters are built once from the Moshi instance. fromJson stores each decoded value in a
 * local and clears that key's bit in a mask. It builds the result directly when all five keys were
 * seen, and otherwise through a reflected constructor that also takes the mask. toJson always
 * writes all five keys in that same order.
 */
package com.elrolor.parent.ui.antibullying

import com.elrolor.parent.ui.rewardquote.RewardQuoteOverviewResponse
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AntiBullyingParentOverviewResponseJsonAdapter(
    moshi: Moshi
): JsonAdapter<AntiBullyingParentOverviewResponse>() {
    /**
     * The order here fixes the indices selectName returns in fromJson: child_id is 0 and actions
     * is 4, so reordering these names would send values to the wrong when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("child_id", "access", "awareness", "motivation",
        "actions")

    private val childIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "childId")

    private val accessAdapter: JsonAdapter<AntiBullyingAccessResponse> =
        moshi.adapter(AntiBullyingAccessResponse::class.java, emptySet(), "access")

    private val awarenessAdapter: JsonAdapter<RewardQuoteOverviewResponse> =
        moshi.adapter(RewardQuoteOverviewResponse::class.java, emptySet(), "awareness")

    private val motivationAdapter: JsonAdapter<AntiBullyingMotivationResponse> =
        moshi.adapter(AntiBullyingMotivationResponse::class.java, emptySet(), "motivation")

    /**
     * Built from a parameterized List type so that each array element is decoded as an
     * AntiBullyingActionResponse.
     */
    private val actionsAdapter: JsonAdapter<List<AntiBullyingActionResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        AntiBullyingActionResponse::class.java), emptySet(), "actions")

    @Volatile
    private var constructorRef: Constructor<AntiBullyingParentOverviewResponse>? = null

    override fun fromJson(reader: JsonReader): AntiBullyingParentOverviewResponse {
        // childId starts at 0 rather than null, but only the mask records whether child_id was
        // actually read.
        var childId: Int? = 0
        var access: AntiBullyingAccessResponse? = null
        var awareness: RewardQuoteOverviewResponse? = null
        var motivation: AntiBullyingMotivationResponse? = null
        var actions: List<AntiBullyingActionResponse>? = null
        // Starts with every bit set. Bits 0 to 4 stand for the five keys in options order and are
        // cleared as each key is read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a null value throws here rather than being
                    // treated as absent.
                    childId = childIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("childId", "child_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    access = accessAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("access", "access", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    awareness = awarenessAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("awareness", "awareness", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    motivation = motivationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("motivation", "motivation", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    actions = actionsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("actions", "actions", reader)
                    mask = mask and 16.inv()
                }
            }
        }

        reader.endObject()
        // Example: if actions is absent, mask ends as 0xfffffff0 with bit 4 still set, so this
        // test fails and the reflected constructor below is used.
        if (mask == 0xffffffe0.toInt()) {
            // Since mask is 0xffffffe0, all bits 0-4 are 0, meaning all properties are set
            return AntiBullyingParentOverviewResponse(
                childId = childId as Int,
                access = access as AntiBullyingAccessResponse,
                awareness = awareness as RewardQuoteOverviewResponse,
                motivation = motivation as AntiBullyingMotivationResponse,
                actions = actions as List<AntiBullyingActionResponse>
            )
        }

        // Looks up the constructor that takes the five values plus an int mask and the marker
        // type, then keeps it in constructorRef so later calls skip the reflection.
        val localConstructor: Constructor<AntiBullyingParentOverviewResponse> = this.constructorRef
                ?: AntiBullyingParentOverviewResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                AntiBullyingAccessResponse::class.java, RewardQuoteOverviewResponse::class.java,
                AntiBullyingMotivationResponse::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }

        // Absent values are passed as null, or 0 for childId, and their bits are still set in
        // mask. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            childId,
            access,
            awareness,
            motivation,
            actions,
            mask, null)

    }

    override fun toJson(writer: JsonWriter, value_: AntiBullyingParentOverviewResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("child_id")
        childIdAdapter.toJson(writer, value_.childId)

        writer.name("access")
        accessAdapter.toJson(writer, value_.access)

        writer.name("awareness")
        awarenessAdapter.toJson(writer, value_.awareness)

        writer.name("motivation")
        motivationAdapter.toJson(writer, value_.motivation)

        writer.name("actions")
        actionsAdapter.toJson(writer, value_.actions)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "AntiBullyingParentOverviewResponse)"
}
