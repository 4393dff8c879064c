/*
 * Pairs a history id with its password text; both keys are required.
 */
package com.elrolor.parent.ui.parentpassword

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RevealedPassword(
        @Json(name = "history_id") val historyId: Long,
        val password: String
)
