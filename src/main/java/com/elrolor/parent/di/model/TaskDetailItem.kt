/*
 * A task entry read from JSON by property name; missing keys give 0 or an empty string.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@Suppress("MemberVisibilityCanPrivate")
@JsonClass(generateAdapter = true)
data class TaskDetailItem(
    val id: Int = 0,
    val title: String = "",
    val duration: Int = 0,
    val action_type: Int = 0,
    val file: String = "",
)
