/*
 * Converts ParentFeedbackInboxResponse to and from JSON with Moshi. fromJson matches each key
 * against a fixed options table, decodes the value with a shared adapter for its type, and clears
 * one bit of a mask for each key it sees. After the object closes, the mask decides between the
 * primary constructor and a reflected defaults constructor that fills in missing fields. That
 * constructor is looked up once and kept in a field shared by all calls, while toJson writes all
 * seven keys in a fixed order.
 */
package com.elrolor.parent.ui.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class ParentFeedbackInboxResponseJsonAdapter(
    moshi: Moshi,
): JsonAdapter<ParentFeedbackInboxResponse>() {
    /**
     * The index order is the contract for the when branches in fromJson: family_id is 0 and
     * pending_actions is 6, so reordering these names without renumbering the branches would send
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("family_id",
            "has_unread", "unread_count", "unread_children_count", "children", "pending_count",
            "pending_actions")

    /**
     * One Int adapter serves all four integer properties, and the property name given here is used
     * only in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "familyId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasUnread")

    /**
     * The adapter is built from a parameterized List type, so each element is decoded by the
     * adapter Moshi holds for ParentFeedbackChildSummary.
     */
    private val childrenAdapter: JsonAdapter<List<ParentFeedbackChildSummary>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ParentFeedbackChildSummary::class.java), emptySet(), "children")

    private val pendingActionsAdapter: JsonAdapter<List<ParentPendingRewardAction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ParentPendingRewardAction::class.java), emptySet(), "pendingActions")

    @Volatile
    private var constructorCache: Constructor<ParentFeedbackInboxResponse>? = null

    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("ParentFeedbackInboxResponse").append(')') }

    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value and clears the
     * same bit again.
     */
    override fun fromJson(reader: JsonReader): ParentFeedbackInboxResponse {
        var familyId: Int? = 0
        var hasUnread: Boolean? = false
        var unreadCount: Int? = 0
        var unreadChildrenCount: Int? = 0
        var children: List<ParentFeedbackChildSummary>? = null
        var pendingCount: Int? = 0
        var pendingActions: List<ParentPendingRewardAction>? = null
        // All bits start set. Bit n, from 0 to 6, is cleared when the key at options index n is
        // read, and a bit still set at the end tells the defaults constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // extra keys are ignored.
                    reader.skipValue()
                }
                0 -> {
                    val _value = intAdapter.fromJson(reader)
                    if (_value == null) {
                        throw unexpectedNull("familyId", "family_id", reader)
                    } else {
                        familyId = _value
                    }
                    // The bit is cleared only after a non-null value is stored; a JSON null throws
                    // first. Branches 1 to 6 follow the same pattern.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    val _value = booleanAdapter.fromJson(reader)
                    if (_value == null) {
                        throw unexpectedNull("hasUnread", "has_unread", reader)
                    } else {
                        hasUnread = _value
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    val _value = intAdapter.fromJson(reader)
                    if (_value == null) {
                        throw unexpectedNull("unreadCount", "unread_count", reader)
                    } else {
                        unreadCount = _value
                    }
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    val _value = intAdapter.fromJson(reader)
                    if (_value == null) {
                        throw unexpectedNull("unreadChildrenCount", "unread_children_count", reader)
                    } else {
                        unreadChildrenCount = _value
                    }
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    val _value = childrenAdapter.fromJson(reader)
                    if (_value == null) {
                        throw unexpectedNull("children", "children", reader)
                    } else {
                        children = _value
                    }
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    val _value = intAdapter.fromJson(reader)
                    if (_value == null) {
                        throw unexpectedNull("pendingCount", "pending_count", reader)
                    } else {
                        pendingCount = _value
                    }
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    val _value = pendingActionsAdapter.fromJson(reader)
                    if (_value == null) {
                        throw unexpectedNull("pendingActions", "pending_actions", reader)
                    } else {
                        pendingActions = _value
                    }
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 is the mask with bits 0 to 6 cleared, which means every key was present. For
        // example, a body lacking only pending_actions leaves bit 6 set, so mask0 is 0xFFFFFFC0
        // and control goes to the else branch.
        if (mask0 == 0xFFFFFF80.toInt()) {
            // The casts and non-null assertions hold because each bit is cleared only after its
            // variable has received a non-null value.
            return ParentFeedbackInboxResponse(
                familyId = familyId!!,
                hasUnread = hasUnread!!,
                unreadCount = unreadCount!!,
                unreadChildrenCount = unreadChildrenCount!!,
                children = children as List<ParentFeedbackChildSummary>,
                pendingCount = pendingCount!!,
                pendingActions = pendingActions as List<ParentPendingRewardAction>
            )
        } else {
            // The parameter list matches Kotlin's defaults constructor: the seven properties, an
            // Int bitmask, then the marker type. Reflection is used because source code cannot
            // call that constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorCache ?: ParentFeedbackInboxResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorCache = it }
            // With the example above, bit 6 is set, so pendingActions gets its declared default,
            // an empty list, and the null passed in is ignored.
            return localConstructor.newInstance(
                familyId,
                hasUnread,
                unreadCount,
                unreadChildrenCount,
                children,
                pendingCount,
                pendingActions,
                mask0,
                null
            )
        }
    }

    /**
     * Null values are refused, so nullable output needs this adapter wrapped with nullSafe().
     * Every property is always written, including zero counts and empty lists.
     */
    override fun toJson(writer: JsonWriter, value_: ParentFeedbackInboxResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("family_id")
        intAdapter.toJson(writer, value_.familyId)

        writer.name("has_unread")
        booleanAdapter.toJson(writer, value_.hasUnread)

        writer.name("unread_count")
        intAdapter.toJson(writer, value_.unreadCount)

        writer.name("unread_children_count")
        intAdapter.toJson(writer, value_.unreadChildrenCount)

        writer.name("children")
        childrenAdapter.toJson(writer, value_.children)

        writer.name("pending_count")
        intAdapter.toJson(writer, value_.pendingCount)

        writer.name("pending_actions")
        pendingActionsAdapter.toJson(writer, value_.pendingActions)

        writer.endObject()
    }
}
