/*
 * Reads and writes AccountDeletionRequestStatus as a snake_case JSON object of four strings and
 * two longs, using one adapter for all the strings and one for both longs. fromJson records in a
 * bit mask which keys appeared. If all six appeared, it calls the normal constructor. Otherwise it
 * calls Kotlin's synthetic defaults constructor through reflection, so absent properties take
 * their declared defaults. That constructor is looked up once and cached. toJson always writes all
 * six keys in a fixed order.
 */
package com.elrolor.parent.ui.accountdeletion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class AccountDeletionRequestStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountDeletionRequestStatus>() {
    /**
     * selectName returns indices in this order, and index n clears bit 1 shl n in mask.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "request_code",
            "scope_type",
            "status",
            "last_error_code",
            "created_at",
            "completed_at",
        )

    /**
     * All four String properties share this adapter, whatever its label says.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "requestCode",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "createdAt",
        )

    /**
     * This field is filled on the first read that lacks some key. Concurrent first reads may each
     * look up the constructor, and either stored result behaves the same.
     */
    @Volatile
    private var constructorCache: Constructor<AccountDeletionRequestStatus>? = null

    override fun fromJson(reader: JsonReader): AccountDeletionRequestStatus {
        var requestCode: String? = null
        var scopeType: String? = null
        var status: String? = null
        var lastErrorCode: String? = null
        // The Long locals start at 0L rather than null, so the non-null assertions and boxed
        // arguments below never see null. A String local stays null only when its bit is still
        // set.
        var createdAt: Long? = 0L
        var completedAt: Long? = 0L

        // All bits start set and each key that is read clears its own bit. A set bit among the low
        // six therefore marks a property that was absent and must take its default.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    requestCode =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "requestCode",
                                "request_code",
                                reader,
                            )
                    mask = mask and (1.inv())
                }
                1 -> {
                    scopeType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "scopeType",
                                "scope_type",
                                reader,
                            )
                    mask = mask and (2.inv())
                }
                2 -> {
                    status =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "status",
                                "status",
                                reader,
                            )
                    mask = mask and (4.inv())
                }
                3 -> {
                    lastErrorCode =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "lastErrorCode",
                                "last_error_code",
                                reader,
                            )
                    mask = mask and (8.inv())
                }
                4 -> {
                    // An explicit null throws here instead of falling back to the default, because
                    // only a missing key leaves its bit set.
                    createdAt =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "createdAt",
                                "created_at",
                                reader,
                            )
                    mask = mask and (16.inv())
                }
                5 -> {
                    completedAt =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "completedAt",
                                "completed_at",
                                reader,
                            )
                    mask = mask and (32.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, which means every key was read. For
        // example, JSON with only request_code and status leaves bits 1, 3, 4 and 5 set, so the
        // else branch runs.
        if (mask == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AccountDeletionRequestStatus(
                requestCode = requestCode as String,
                scopeType = scopeType as String,
                status = status as String,
                lastErrorCode = lastErrorCode as String,
                createdAt = createdAt!!,
                completedAt = completedAt!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor marked with DefaultConstructorMarker
            val localConstructor: Constructor<AccountDeletionRequestStatus> =
                this.constructorCache
                    ?: AccountDeletionRequestStatus::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorCache = it }
            // The arguments are the six values, the mask and a null marker. For each set bit the
            // constructor ignores the value passed and uses the default, so null strings become
            // empty strings.
            val result = localConstructor.newInstance(
                requestCode, // 0
                scopeType, // 1
                status, // 2
                lastErrorCode, // 3
                createdAt, // 4
                completedAt, // 5
                mask,
                null
            )
            return result
        }
    }

    override fun toJson(
        writer: JsonWriter,
        accountDeletionRequestStatus: AccountDeletionRequestStatus?,
    ) {
        // Null is rejected rather than written; nullSafe() wraps the adapter so that null is
        // handled first.
        if (accountDeletionRequestStatus == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("request_code")
        stringAdapter.toJson(writer, accountDeletionRequestStatus.requestCode)

        writer.name("scope_type")
        stringAdapter.toJson(writer, accountDeletionRequestStatus.scopeType)

        writer.name("status")
        stringAdapter.toJson(writer, accountDeletionRequestStatus.status)

        writer.name("last_error_code")
        stringAdapter.toJson(writer, accountDeletionRequestStatus.lastErrorCode)

        writer.name("created_at")
        longAdapter.toJson(writer, accountDeletionRequestStatus.createdAt)

        writer.name("completed_at")
        longAdapter.toJson(writer, accountDeletionRequestStatus.completedAt)
        writer.endObject()
    }

    /**
     * Gives a fixed label naming the target type; 50 only presizes the buffer.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter")
        append('(')
        append("AccountDeletionRequestStatus")
        append(')')
    }
}
