/*
 * One alert record mapped from snake_case JSON keys; markAsRead returns a copy with isRead set to
 * 1 and leaves the original unchanged.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertItem(
    val id: Int,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "student_name") val studentName: String = "",
    val type: String,
    val content: String = "",
    @Json(name = "is_read") val isRead: Int = 0,
    val createtime: Long = 0,
) {
    fun markAsRead(): AlertItem = copy(isRead = 1)
}
