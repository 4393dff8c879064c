/*
 * A Moshi-serialized request naming a release, a platform and an event, with two snake_case JSON
 * keys.
 */
package com.elrolor.base.release

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ReleaseDeferralRequest(
    @param:Json(name = "release_id") val releaseId: String,
    val platform: String,
    @param:Json(name = "event_id") val eventId: String
)
