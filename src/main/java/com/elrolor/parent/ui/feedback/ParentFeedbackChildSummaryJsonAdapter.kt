/*
 * Converts ParentFeedbackChildSummary to and from JSON objects with snake_case keys such as
 * child_id and pending_reward_count. fromJson records each key it reads as a cleared bit in mask0.
 * When all six keys were present it builds the object directly; otherwise it goes through the
 * cached reflective defaults constructor, which fills the gaps with the class's own defaults (0,
 * empty string, false). toJson writes all six keys every time.
 */
package com.elrolor.parent.ui.feedback

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParentFeedbackChildSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParentFeedbackChildSummary>() {
    /**
     * Index order here matches the when branches and the bits 0x1 to 0x20 that they clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("child_id", "child_name",
            "unread_count", "unread", "task_feedback_count", "pending_reward_count")

    /**
     * intAdapter serves four fields and booleanAdapter serves one; the last argument only names
     * the first property that uses each.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "childId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "childName")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "unread")

    /**
     * Set on the first decode that misses a key and reused afterwards; a race between threads just
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ParentFeedbackChildSummary>? = null

    override fun fromJson(reader: JsonReader): ParentFeedbackChildSummary {
        // Starting values are placeholders; while their bits are still set, the defaults
        // constructor replaces them with childId 0, an empty childName, and so on.
        var childId: Int = 0
        var childName: String? = null
        var unreadCount: Int = 0
        var unread: Boolean = false
        var taskFeedbackCount: Int = 0
        var pendingRewardCount: Int = 0
        // A cleared bit marks a parameter that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    childId = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("childId", "child_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A null from the delegate throws instead of being stored, so childName is
                    // non-null whenever its bit is cleared.
                    childName = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("childName", "child_name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    unreadCount = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("unreadCount", "unread_count", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    unread = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("unread", "unread", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    taskFeedbackCount = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("taskFeedbackCount", "task_feedback_count", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    pendingRewardCount = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("pendingRewardCount", "pending_reward_count", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has the low six bits clear. JSON with only child_id and child_name leaves
        // mask0 at 0xfffffffc, so the defaults constructor supplies the other four values.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters are set, invoke the constructor directly.
            return ParentFeedbackChildSummary(
            		childId = childId, childName = childName as String,
            		unreadCount = unreadCount, unread = unread,
            		taskFeedbackCount = taskFeedbackCount,
            		pendingRewardCount = pendingRewardCount
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ParentFeedbackChildSummary> = this.constructorRef
                    ?: ParentFeedbackChildSummary::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the six properties, then mask0, then null for the Util.DEFAULT_CONSTRUCTOR_MARKER slot. A
            // missing childName is passed as null and replaced by its empty-string default.
            return localConstructor.newInstance(childId, childName, unreadCount, unread,
                    taskFeedbackCount, pendingRewardCount, mask0, null)
        }
    }

    /**
     * Throws before writing if value_ is null; otherwise all six keys are always written in
     * options order.
     */
    override fun toJson(writer: JsonWriter, value_: ParentFeedbackChildSummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("child_id")
        this.intAdapter.toJson(writer, value_.childId)
        writer.name("child_name")
        this.stringAdapter.toJson(writer, value_.childName)
        writer.name("unread_count")
        this.intAdapter.toJson(writer, value_.unreadCount)
        writer.name("unread")
        this.booleanAdapter.toJson(writer, value_.unread)
        writer.name("task_feedback_count")
        this.intAdapter.toJson(writer, value_.taskFeedbackCount)
        writer.name("pending_reward_count")
        this.intAdapter.toJson(writer, value_.pendingRewardCount)
        writer.endObject()
    }

    /**
     * 48 is exactly the length of GeneratedJsonAdapter(ParentFeedbackChildSummary): 21 + 26 + 1
     * characters.
     */
    override fun toString(): String = buildString(48) {
			append("GeneratedJsonAdapter(").append("ParentFeedbackChildSummary").append(')')
		}
}
