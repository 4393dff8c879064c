/*
 * Holds six JSON fields whose keys match the property names exactly.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val createtime: Int,
    val id: Int,
    val image: String,
    val sub_task_count: Int,
    val title: String,
    val today_status: Int
)
