/*
 * A claim request body. The child id and original code are required, while the preview token and
 * request id default to null.
 */
package com.elrolor.parent.ui.quizbankshare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizBankClaimRequest(
    @Json(name = "child_id") val childId: String,
    @Json(name = "original_code") val originalCode: String,
    @Json(name = "preview_token") val previewToken: String? = null,
    @Json(name = "request_id") val requestId: String? = null
)
