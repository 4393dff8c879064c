/*
 * A Moshi-serialized report of one release event, using snake_case JSON keys; detail is optional
 * and defaults to null when absent.
 */
package com.elrolor.base.release

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ReleaseEventRequest(
    @param:Json(name = "release_id") val releaseId: String,
    @param:Json(name = "event_token") val eventToken: String,
    val event: String,
    @param:Json(name = "installation_id") val installationId: String,
    @param:Json(name = "version_code") val versionCode: Long,
    val detail: String? = null
)
