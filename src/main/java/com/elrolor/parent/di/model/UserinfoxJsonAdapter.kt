/*
 * Converts JSON objects to and from Userinfox values with Moshi, using one sub-adapter per value
 * type. fromJson walks the object's names in whatever order they arrive and matches each against a
 * fixed table of 42 keys by index. Each value goes into a nullable local, and unknown names are
 * skipped. Userinfox is built only after the object closes, and it throws if any key was absent.
 * toJson writes all 42 keys back in the table's order. Sub-adapters are resolved once in the
 * constructor, so the given Moshi must supply String, Int, List<Any> and Verification adapters.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Construction fails if any of the four adapter lookups below fails, so a bad Moshi setup surfaces
 * when the adapter is created rather than on first parse.
 */
class UserinfoxJsonAdapter(moshi: Moshi): JsonAdapter<Userinfox>() {
  /**
   * selectName returns a name's position in this list, or -1, and the when branches in fromJson
   * are numbered to match. For example, "gender" is at position 5 and lands in branch 5. Inserting
   * or reordering a name without renumbering every later branch would put values into the wrong
   * locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activation_code", "avatar",
      "bio", "createtime", "device", "gender", "group_id", "id", "is_activated", "joinip",
      "jointime", "level", "loginfailure", "loginfailuretime", "loginip", "logintime",
      "maxsuccessions", "mobile", "money", "nickname", "parent",
      "parent_task_duration_reward_ratio", "password", "pid", "prevtime", "reduce_duration",
      "registration_id", "salt", "score", "security_password", "security_salt", "status",
      "successions", "task_duration_reward_ratio", "token", "type", "updatetime", "url", "username",
      "verification", "wechat_reward_ratio", "wechat_start_time")

  /**
   * One adapter serves every string-typed key, not just activation_code; the name argument only
   * labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "activation_code")

  /**
   * Shared by every integer key and uses the primitive int type, so values must be JSON numbers
   * that fit in a Kotlin Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "createtime")

  /**
   * Elements have no declared type, so Moshi's runtime object adapter decides them. Under that
   * adapter a JSON number arrives as a Double, so [7] becomes a list holding 7.0.
   */
  private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Any::class.java), emptySet(), "parent")

  private val verificationAdapter: JsonAdapter<Verification> =
      moshi.adapter(Verification::class.java, emptySet(), "verification")

  /**
   * The reader must be positioned at the start of an object. Every local starts as null so "never
   * seen" can be told apart from "seen". If a key repeats, its later value overwrites the earlier
   * one, because each branch simply reassigns.
   */
  override fun fromJson(reader: JsonReader): Userinfox {
    var activation_code: String? = null
    var avatar: String? = null
    var bio: String? = null
    var createtime: Int? = null
    var device: String? = null
    var gender: Int? = null
    var group_id: Int? = null
    var id: Int? = null
    var is_activated: Int? = null
    var joinip: String? = null
    var jointime: Int? = null
    var level: Int? = null
    var loginfailure: Int? = null
    var loginfailuretime: Int? = null
    var loginip: String? = null
    var logintime: Int? = null
    var maxsuccessions: Int? = null
    var mobile: String? = null
    var money: String? = null
    var nickname: String? = null
    var parent: List<Any>? = null
    var parent_task_duration_reward_ratio: Int? = null
    var password: String? = null
    var pid: Int? = null
    var prevtime: Int? = null
    var reduce_duration: Int? = null
    var registration_id: String? = null
    var salt: String? = null
    var score: Int? = null
    var security_password: String? = null
    var security_salt: String? = null
    var status: String? = null
    var successions: Int? = null
    var task_duration_reward_ratio: Int? = null
    var token: String? = null
    var type: Int? = null
    var updatetime: Int? = null
    var url: String? = null
    var username: String? = null
    var verification: Verification? = null
    var wechat_reward_ratio: Int? = null
    var wechat_start_time: Int? = null
    // Throws if the next token is not an object start, so a top-level array or scalar is rejected
    // before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the name when it matches; on -1 the name is still pending, which is
      // why the unknown branch must call skipName before skipValue.
      when (reader.selectName(options)) {
        // The pattern here repeats in every branch: an explicit JSON null is rejected at once,
        // naming the key and the reader's current path. An absent key is only caught later, when
        // the object is built.
        0 -> activation_code = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("activation_code", "activation_code", reader)
        1 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
            reader)
        2 -> bio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bio", "bio", reader)
        3 -> createtime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createtime",
            "createtime", reader)
        4 -> device = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device",
            reader)
        5 -> gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
            reader)
        6 -> group_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group_id",
            "group_id", reader)
        7 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        8 -> is_activated = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("is_activated", "is_activated", reader)
        9 -> joinip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinip", "joinip",
            reader)
        10 -> jointime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jointime",
            "jointime", reader)
        11 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        12 -> loginfailure = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginfailure",
            "loginfailure", reader)
        13 -> loginfailuretime = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("loginfailuretime", "loginfailuretime", reader)
        14 -> loginip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginip",
            "loginip", reader)
        15 -> logintime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logintime",
            "logintime", reader)
        16 -> maxsuccessions = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("maxsuccessions", "maxsuccessions", reader)
        17 -> mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile",
            "mobile", reader)
        18 -> money = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("money", "money",
            reader)
        19 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        // Only null is rejected here; an empty array [] is accepted and yields an empty list.
        20 -> parent = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parent",
            "parent", reader)
        21 -> parent_task_duration_reward_ratio = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("parent_task_duration_reward_ratio",
                "parent_task_duration_reward_ratio", reader)
        22 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        23 -> pid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pid", "pid", reader)
        24 -> prevtime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prevtime",
            "prevtime", reader)
        25 -> reduce_duration = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("reduce_duration", "reduce_duration", reader)
        26 -> registration_id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("registration_id", "registration_id", reader)
        27 -> salt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salt", "salt",
            reader)
        28 -> score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
            reader)
        29 -> security_password = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("security_password", "security_password", reader)
        30 -> security_salt = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("security_salt", "security_salt", reader)
        31 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        32 -> successions = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("successions",
            "successions", reader)
        33 -> task_duration_reward_ratio = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("task_duration_reward_ratio", "task_duration_reward_ratio", reader)
        34 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        35 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        36 -> updatetime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatetime",
            "updatetime", reader)
        37 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        38 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        // A malformed nested object fails inside verificationAdapter, so the error is raised there
        // rather than by this branch.
        39 -> verification = verificationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("verification", "verification", reader)
        40 -> wechat_reward_ratio = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("wechat_reward_ratio", "wechat_reward_ratio", reader)
        41 -> wechat_start_time = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("wechat_start_time", "wechat_start_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested arrays or objects, so extra
          // fields sent alongside the 42 known ones do not break parsing and are not kept.
          reader.skipValue()
        }
      }
    }
    // Closing the object before checking for missing keys lets keys arrive in any order. For
    // example, input holding every key except "token" is read to the end, and then construction
    // throws missingProperty for token.
    reader.endObject()
    // Each ?: throw here fires only for a key that never appeared, since nulls were already
    // rejected while reading. The first missing key in argument order is the one reported.
    return Userinfox(
        activation_code = activation_code ?: throw Util.missingProperty("activation_code",
            "activation_code", reader),
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        bio = bio ?: throw Util.missingProperty("bio", "bio", reader),
        createtime = createtime ?: throw Util.missingProperty("createtime", "createtime", reader),
        device = device ?: throw Util.missingProperty("device", "device", reader),
        gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
        group_id = group_id ?: throw Util.missingProperty("group_id", "group_id", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        is_activated = is_activated ?: throw Util.missingProperty("is_activated", "is_activated",
            reader),
        joinip = joinip ?: throw Util.missingProperty("joinip", "joinip", reader),
        jointime = jointime ?: throw Util.missingProperty("jointime", "jointime", reader),
        level = level ?: throw Util.missingProperty("level", "level", reader),
        loginfailure = loginfailure ?: throw Util.missingProperty("loginfailure", "loginfailure",
            reader),
        loginfailuretime = loginfailuretime ?: throw Util.missingProperty("loginfailuretime",
            "loginfailuretime", reader),
        loginip = loginip ?: throw Util.missingProperty("loginip", "loginip", reader),
        logintime = logintime ?: throw Util.missingProperty("logintime", "logintime", reader),
        maxsuccessions = maxsuccessions ?: throw
            Util.missingProperty("maxsuccessions", "maxsuccessions", reader),
        mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
        money = money ?: throw Util.missingProperty("money", "money", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        parent = parent ?: throw Util.missingProperty("parent", "parent", reader),
        parent_task_duration_reward_ratio = parent_task_duration_reward_ratio ?: throw
            Util.missingProperty("parent_task_duration_reward_ratio",
                "parent_task_duration_reward_ratio", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        pid = pid ?: throw Util.missingProperty("pid", "pid", reader),
        prevtime = prevtime ?: throw Util.missingProperty("prevtime", "prevtime", reader),
        reduce_duration = reduce_duration ?: throw Util.missingProperty("reduce_duration",
            "reduce_duration", reader),
        registration_id = registration_id ?: throw Util.missingProperty("registration_id",
            "registration_id", reader),
        salt = salt ?: throw Util.missingProperty("salt", "salt", reader),
        score = score ?: throw Util.missingProperty("score", "score", reader),
        security_password = security_password ?: throw
            Util.missingProperty("security_password", "security_password", reader),
        security_salt = security_salt ?: throw Util.missingProperty("security_salt",
            "security_salt", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        successions = successions ?: throw Util.missingProperty("successions", "successions",
            reader),
        task_duration_reward_ratio = task_duration_reward_ratio ?: throw
            Util.missingProperty("task_duration_reward_ratio", "task_duration_reward_ratio", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        updatetime = updatetime ?: throw Util.missingProperty("updatetime", "updatetime", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader),
        verification = verification ?: throw Util.missingProperty("verification", "verification",
            reader),
        wechat_reward_ratio = wechat_reward_ratio ?: throw
            Util.missingProperty("wechat_reward_ratio", "wechat_reward_ratio", reader),
        wechat_start_time = wechat_start_time ?: throw
            Util.missingProperty("wechat_start_time", "wechat_start_time", reader)
    )
  }

  /**
   * Writes every key unconditionally and in the same order as the options table. A parse followed
   * by a write therefore reproduces all 42 keys, while unknown keys that were skipped on read are
   * not written back.
   */
  override fun toJson(writer: JsonWriter, value: Userinfox?) {
    if (value == null) {
      // A null top-level value is refused here; callers needing null output must use the nullSafe
      // wrapper the message names.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each writer.name call must be followed by exactly one value write before the next name.
    // Dropping a value line would leave JsonWriter with a dangling name and make it throw.
    writer.beginObject()
    writer.name("activation_code")
    stringAdapter.toJson(writer, value.activation_code)
    writer.name("avatar")
    stringAdapter.toJson(writer, value.avatar)
    writer.name("bio")
    stringAdapter.toJson(writer, value.bio)
    writer.name("createtime")
    intAdapter.toJson(writer, value.createtime)
    writer.name("device")
    stringAdapter.toJson(writer, value.device)
    writer.name("gender")
    intAdapter.toJson(writer, value.gender)
    writer.name("group_id")
    intAdapter.toJson(writer, value.group_id)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("is_activated")
    intAdapter.toJson(writer, value.is_activated)
    writer.name("joinip")
    stringAdapter.toJson(writer, value.joinip)
    writer.name("jointime")
    intAdapter.toJson(writer, value.jointime)
    writer.name("level")
    intAdapter.toJson(writer, value.level)
    writer.name("loginfailure")
    intAdapter.toJson(writer, value.loginfailure)
    writer.name("loginfailuretime")
    intAdapter.toJson(writer, value.loginfailuretime)
    writer.name("loginip")
    stringAdapter.toJson(writer, value.loginip)
    writer.name("logintime")
    intAdapter.toJson(writer, value.logintime)
    writer.name("maxsuccessions")
    intAdapter.toJson(writer, value.maxsuccessions)
    writer.name("mobile")
    stringAdapter.toJson(writer, value.mobile)
    writer.name("money")
    stringAdapter.toJson(writer, value.money)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("parent")
    // The list's elements are written through Moshi's runtime type lookup, so their JSON form
    // depends on the element objects the list holds.
    listOfAnyAdapter.toJson(writer, value.parent)
    writer.name("parent_task_duration_reward_ratio")
    intAdapter.toJson(writer, value.parent_task_duration_reward_ratio)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("pid")
    intAdapter.toJson(writer, value.pid)
    writer.name("prevtime")
    intAdapter.toJson(writer, value.prevtime)
    writer.name("reduce_duration")
    intAdapter.toJson(writer, value.reduce_duration)
    writer.name("registration_id")
    stringAdapter.toJson(writer, value.registration_id)
    writer.name("salt")
    stringAdapter.toJson(writer, value.salt)
    writer.name("score")
    intAdapter.toJson(writer, value.score)
    writer.name("security_password")
    stringAdapter.toJson(writer, value.security_password)
    writer.name("security_salt")
    stringAdapter.toJson(writer, value.security_salt)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("successions")
    intAdapter.toJson(writer, value.successions)
    writer.name("task_duration_reward_ratio")
    intAdapter.toJson(writer, value.task_duration_reward_ratio)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("updatetime")
    intAdapter.toJson(writer, value.updatetime)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("verification")
    // Delegates to Verification's generated adapter, which emits the nested object with its two
    // integer fields.
    verificationAdapter.toJson(writer, value.verification)
    writer.name("wechat_reward_ratio")
    intAdapter.toJson(writer, value.wechat_reward_ratio)
    writer.name("wechat_start_time")
    intAdapter.toJson(writer, value.wechat_start_time)
    // Closes the object opened by beginObject; without it the writer's output would be an
    // incomplete object.
    writer.endObject()
  }

  /**
   * The capacity 31 is the exact result length: "GeneratedJsonAdapter(" is 21 characters,
   * "Userinfox" 9 and ")" 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Userinfox").append(')')
    }
}
