/*
 * Converts MembershipTrialInfo to and from JSON using child adapters fetched from the Moshi
 * instance once, at construction. fromJson walks the object's keys, matches each against options,
 * reads the value with the matching child adapter and clears that property's bit in a mask. When
 * the object ends, a mask showing every property present calls the data class constructor
 * directly. Otherwise a cached reflective constructor receives the mask, so absent properties take
 * their Kotlin defaults. toJson writes all nine keys in a fixed order.
 */
package com.elrolor.parent.ui.membership

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MembershipTrialInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MembershipTrialInfo>() {

    /**
     * Key order fixes the branch numbers in fromJson: selectName returning 0 means server_time and
     * 8 means effective_source, so reordering this list without renumbering the branches would
     * pair keys with the wrong values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("server_time", "can_start", "reason_code", "self_qualification", "family", "trial", "formal_membership", "effective_membership", "effective_source")

    private val serverTimeAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "server_time")

    private val canStartAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "can_start")

    private val reasonCodeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "reason_code")

    private val selfQualificationAdapter: JsonAdapter<TrialQualification> = moshi.adapter<TrialQualification>(TrialQualification::class.java, emptySet(), "self_qualification")

    private val familyAdapter: JsonAdapter<TrialFamily?> = moshi.adapter<TrialFamily?>(TrialFamily::class.java, emptySet(), "family")

    private val trialAdapter: JsonAdapter<TrialPeriod> = moshi.adapter<TrialPeriod>(TrialPeriod::class.java, emptySet(), "trial")

    /**
     * Serves both formal_membership and effective_membership, since both are TrialMember.
     */
    private val formalMembershipAdapter: JsonAdapter<TrialMember> = moshi.adapter<TrialMember>(TrialMember::class.java, emptySet(), "formal_membership")

    private val effectiveSourceAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "effective_source")

    override fun toString(): String = "GeneratedJsonAdapter(MembershipTrialInfo)"

    @Volatile
    private var cachedConstructor: Constructor<MembershipTrialInfo>? = null

    /**
     * A duplicate key overwrites the earlier value, an explicit null for a non-null property
     * throws, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): MembershipTrialInfo {
        // Placeholders: when a key is absent its mask bit stays set and the defaulting constructor
        // ignores these values.
        var serverTime_mutable: Long = 0
        var canStart_mutable: Boolean = false
        var reasonCode_mutable: String? = null
        var selfQualification_mutable: TrialQualification? = null
        var family_mutable: TrialFamily? = null
        var trial_mutable: TrialPeriod? = null
        var formalMembership_mutable: TrialMember? = null
        var effectiveMembership_mutable: TrialMember? = null
        var effectiveSource_mutable: String? = null
        // All bits set; bits 0 through 8 stand for the nine properties in options order and each
        // is cleared when its key is read, so bits 9–31 stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    serverTime_mutable = serverTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("server_time", "server_time", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    canStart_mutable = canStartAdapter.fromJson(reader) ?: throw Util.unexpectedNull("can_start", "can_start", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null is kept here because reason_code is nullable, and it still
                    // clears bit 2, so the default is not applied.
                    reasonCode_mutable = reasonCodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    selfQualification_mutable = selfQualificationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self_qualification", "self_qualification", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    family_mutable = familyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    trial_mutable = trialAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trial", "trial", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    formalMembership_mutable = formalMembershipAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formal_membership", "formal_membership", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // Reads with the shared TrialMember adapter, but the error names
                    // effective_membership, so a null is reported against the right key.
                    effectiveMembership_mutable = formalMembershipAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effective_membership", "effective_membership", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    effectiveSource_mutable = effectiveSourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effective_source", "effective_source", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Both name and value are consumed so the reader stays positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark properties missing from the JSON; those take their defaults.
        return if (mask0 == 0xfffffe00.toInt()) {
            // Reached only when bits 0–8 are all clear, meaning every key appeared; each non-null
            // branch throws on null, so these !! checks hold.
            @Suppress("UNCHECKED_CAST")
            MembershipTrialInfo(
                server_time = serverTime_mutable,
                can_start = canStart_mutable,
                reason_code = reasonCode_mutable,
                self_qualification = selfQualification_mutable!!,
                family = family_mutable,
                trial = trial_mutable!!,
                formal_membership = formalMembership_mutable!!,
                effective_membership = effectiveMembership_mutable!!,
                effective_source = effectiveSource_mutable!!,
            )
        } else {
            // This constructor takes the nine values plus an Int mask and a marker, and set bits
            // tell it which parameters to replace with defaults. Example: JSON with only
            // server_time and can_start leaves mask0 at 0xfffffffc, so bits 2–8 select defaults
            // such as effective_source "base".
            val localConstructor: Constructor<MembershipTrialInfo> = cachedConstructor
                ?: MembershipTrialInfo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, TrialQualification::class.java, TrialFamily::class.java, TrialPeriod::class.java, TrialMember::class.java, TrialMember::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
            // Nulls passed for absent non-null properties are unused because their bits are set;
            // the last null fills the marker parameter.
            localConstructor.newInstance(
                serverTime_mutable,
                canStart_mutable,
                reasonCode_mutable,
                selfQualification_mutable,
                family_mutable,
                trial_mutable,
                formalMembership_mutable,
                effectiveMembership_mutable,
                effectiveSource_mutable,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property, including ones equal to their defaults; a null value throws instead
     * of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MembershipTrialInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("server_time")
        serverTimeAdapter.toJson(writer, value_.server_time)
        writer.name("can_start")
        canStartAdapter.toJson(writer, value_.can_start)
        writer.name("reason_code")
        reasonCodeAdapter.toJson(writer, value_.reason_code)
        writer.name("self_qualification")
        selfQualificationAdapter.toJson(writer, value_.self_qualification)
        writer.name("family")
        familyAdapter.toJson(writer, value_.family)
        writer.name("trial")
        trialAdapter.toJson(writer, value_.trial)
        writer.name("formal_membership")
        formalMembershipAdapter.toJson(writer, value_.formal_membership)
        writer.name("effective_membership")
        formalMembershipAdapter.toJson(writer, value_.effective_membership)
        writer.name("effective_source")
        effectiveSourceAdapter.toJson(writer, value_.effective_source)
        writer.endObject()
    }
}
