/*
 * Maps UserResponse to a JSON object with a single userinfo key. The nested value is parsed and
 * written by the Userinfo adapter obtained from Moshi when this adapter is built. Extra keys are
 * skipped on read, and an absent or null userinfo makes fromJson throw.
 */
package com.elrolor.parent.di.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class UserResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userinfo")

  private val userinfoAdapter: JsonAdapter<Userinfo> = moshi.adapter(Userinfo::class.java,
      emptySet(), "userinfo")

  override fun fromJson(reader: JsonReader): UserResponse {
    var userinfo: Userinfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is the only known key. A -1 result skips the unknown name and its value, nested
      // content included. When userinfo repeats, the last value wins.
      when (reader.selectName(options)) {
        0 -> userinfo = userinfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userinfo",
            "userinfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check comes after endObject, so a missing userinfo is reported only once the whole
    // object has been read.
    return UserResponse(
        userinfo = userinfo ?: throw Util.missingProperty("userinfo", "userinfo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserResponse?) {
    // Writing a null value throws; nullSafe() wrapping is the supported route for null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userinfo")
    userinfoAdapter.toJson(writer, value_.userinfo)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UserResponse").append(')')
  }
}
