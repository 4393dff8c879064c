/*
 * Maps one user record from a flat JSON object onto this data class, with each snake_case key
 * matching a constructor property of the same name. Moshi's generated adapter builds it, and the
 * nested verification object is read through whatever adapter Moshi resolves for Verification.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

/**
 * No property is nullable or has a default, so the generated adapter throws JsonDataException when
 * any key is missing or null. The parent list takes any JSON array elements as untyped values.
 */
@JsonClass(generateAdapter = true)
data class Userinfox(
    val activation_code: String,
    val avatar: String,
    val bio: String,
    val createtime: Int,
    val device: String,
    val gender: Int,
    val group_id: Int,
    val id: Int,
    val is_activated: Int,
    val joinip: String,
    val jointime: Int,
    val level: Int,
    val loginfailure: Int,
    val loginfailuretime: Int,
    val loginip: String,
    val logintime: Int,
    val maxsuccessions: Int,
    val mobile: String,
    val money: String,
    val nickname: String,
    val parent: List<Any>,
    val parent_task_duration_reward_ratio: Int,
    val password: String,
    val pid: Int,
    val prevtime: Int,
    val reduce_duration: Int,
    val registration_id: String,
    val salt: String,
    val score: Int,
    val security_password: String,
    val security_salt: String,
    val status: String,
    val successions: Int,
    val task_duration_reward_ratio: Int,
    val token: String,
    val type: Int,
    val updatetime: Int,
    val url: String,
    val username: String,
    val verification: Verification,
    val wechat_reward_ratio: Int,
    val wechat_start_time: Int
)
