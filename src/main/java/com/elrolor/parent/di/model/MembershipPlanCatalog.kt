/*
 * Lists a catalog version, features common to all plans, and plan definitions, each defaulting to
 * empty.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipPlanCatalog(
    val catalog_version: String = "",
    val common_features: List<String> = emptyList(),
    val plans: List<MembershipPlanDefinition> = emptyList()
)
