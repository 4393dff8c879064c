/*
 * Maps UserInfoData to a JSON object with one userinfo key. The nested value goes to the Userinfox
 * adapter fetched from Moshi at construction. fromJson ignores any other keys and fails if
 * userinfo is absent or null; toJson writes just that key.
 */
package com.elrolor.parent.di.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class UserInfoDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserInfoData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userinfo")

  private val userinfoxAdapter: JsonAdapter<Userinfox> = moshi.adapter(Userinfox::class.java,
      emptySet(), "userinfo")

  override fun fromJson(reader: JsonReader): UserInfoData {
    var userinfo: Userinfox? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys lose both name and value so the reader stays aligned on the next key. A
      // repeated userinfo key keeps its last value.
      when (reader.selectName(options)) {
        0 -> userinfo = userinfoxAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userinfo",
            "userinfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check runs only after endObject, so the whole object is consumed before the
    // error is raised.
    return UserInfoData(
        userinfo = userinfo ?: throw Util.missingProperty("userinfo", "userinfo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserInfoData?) {
    // A null value throws instead of writing JSON null; callers use nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userinfo")
    userinfoxAdapter.toJson(writer, value_.userinfo)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UserInfoData").append(')')
  }
}
