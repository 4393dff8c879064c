/*
 * Identifies a family and the caller's role in it; every field is required.
 */
package com.elrolor.parent.ui.membership

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrialFamily(
    val id: Int,
    val owner_user_id: Int,
    val current_user_role: String,
)
