/*
 * A data model that Moshi maps by key name. Its last three properties have defaults, so their keys
 * may be absent.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberExchangeInfo(
    val card_type: String,
    val card_type_text: String,
    val expiretime: Long,
    val expiretime_text: String,
    val plan_level: String = "",
    val is_lifetime: Boolean = false,
    val release_cohort: ReleaseCohortJoinInfo? = null,
)
