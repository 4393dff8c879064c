/*
 * Holds the task id that JSON carries under the key task_id.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateTaskResponse (
    @Json(name = "task_id") val id: String,
)
