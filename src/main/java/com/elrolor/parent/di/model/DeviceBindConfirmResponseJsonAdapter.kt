/*
 * Converts DeviceBindConfirmResponse to and from JSON objects keyed by the snake_case names in
 * options. fromJson accepts keys in any order and records in a bitmask which fields it saw. If all
 * seven were present, it builds the object with the plain constructor. Otherwise it uses Kotlin's
 * default-argument constructor, found by reflection and cached in constructorRef, so absent fields
 * keep their declared defaults. toJson always writes all seven keys in a fixed order, using the
 * shared value adapters.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceBindConfirmResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceBindConfirmResponse>() {

    /**
     * The key order here fixes the indices that selectName returns, so the entries must stay
     * aligned with when branches 0 to 6 and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "credential_upgraded",
        "credential_id",
        "child_id",
        "device_name",
        "transfered",
        "activation_code",
        "push_sent"
    )

    /**
     * There is one adapter per value type, and it is reused for every field of that type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "credentialUpgraded")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "credentialId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "childId")

    @Volatile
    private var constructorRef: Constructor<DeviceBindConfirmResponse>? = null

    override fun fromJson(reader: JsonReader): DeviceBindConfirmResponse {
        var credentialUpgraded = false
        var credentialId = ""
        var childId = 0
        var deviceName = ""
        var transfered = false
        var activationCode = ""
        var pushSent = false
        // Starts with all 32 bits set. Each key read clears its own bit, from bit 0 for
        // credential_upgraded to bit 6 for push_sent, so a bit still set means that field was
        // absent.
        var mask = -0x1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of taking the default; only a missing
                    // key gets the default. A repeated key overwrites the earlier value and clears
                    // the same bit again.
                    credentialUpgraded = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "credentialUpgraded",
                            "credential_upgraded",
                            reader
                        )
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    credentialId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("credentialId", "credential_id", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    childId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("childId", "child_id", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    deviceName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceName", "device_name", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    transfered = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transfered", "transfered", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    activationCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "activationCode",
                            "activation_code",
                            reader
                        )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    pushSent = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pushSent", "push_sent", reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra server fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, meaning every field was present.
        // Example: if only credential_id and child_id arrive, mask is -1 and not 0x6, which is
        // 0xfffffff9, so the else branch runs.
        if (mask == 0xffffff80.toInt()) {
            return DeviceBindConfirmResponse(
                credentialUpgraded = credentialUpgraded,
                credentialId = credentialId,
                childId = childId,
                deviceName = deviceName,
                transfered = transfered,
                activationCode = activationCode,
                pushSent = pushSent
            )
        } else {
            // Some fields were absent: use the synthetic constructor so their defaults apply
            val ctor = constructorRef ?: DeviceBindConfirmResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Each set bit in mask makes the constructor use that parameter's default, so the
            // initial values held for absent fields are discarded. The trailing null fills the
            // marker parameter.
            return ctor.newInstance(
                credentialUpgraded,
                credentialId,
                childId,
                deviceName,
                transfered,
                activationCode,
                pushSent,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DeviceBindConfirmResponse?) {
        // A null value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Defaults are written like any other value, so a round trip turns absent keys into
        // explicit ones.
        writer.beginObject()
        writer.name("credential_upgraded")
        booleanAdapter.toJson(writer, value.credentialUpgraded)
        writer.name("credential_id")
        stringAdapter.toJson(writer, value.credentialId)
        writer.name("child_id")
        intAdapter.toJson(writer, value.childId)
        writer.name("device_name")
        stringAdapter.toJson(writer, value.deviceName)
        writer.name("transfered")
        booleanAdapter.toJson(writer, value.transfered)
        writer.name("activation_code")
        stringAdapter.toJson(writer, value.activationCode)
        writer.name("push_sent")
        booleanAdapter.toJson(writer, value.pushSent)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeviceBindConfirmResponse)"
    }
}
