/*
 * Holds seven JSON fields keyed by the property names, with no @Json renaming.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SysMessageInfo(
    val content: String,
    val createtime: Int,
    val createtime_text: String,
    val id: Int,
    val is_read: Int,
    val title: String,
    val user_id: Int
)
