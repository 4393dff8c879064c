/*
 * A JSON model in which every property has a default, so an empty object yields an instance. @Json
 * maps snake_case keys onto the camelCase properties.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberExchangePreview(
    val card_type: String = "",
    @Json(name = "is_release_cohort_card") val isReleaseCohortCard: Boolean = false,
    @Json(name = "requires_consent") val requiresConsent: Boolean = false,
    @Json(name = "release_cohort") val releaseCohort: ReleaseCohortPreview? = null,
    val disclosure: List<String> = emptyList(),
)
