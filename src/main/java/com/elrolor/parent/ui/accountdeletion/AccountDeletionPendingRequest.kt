/*
 * Describes one pending deletion request. Gson maps each JSON key to the backing field of the same
 * name, and every property is declared non-null.
 */
package com.elrolor.parent.ui.accountdeletion

import com.google.gson.annotations.SerializedName

data class AccountDeletionPendingRequest(
    @field:SerializedName("parentId") val parentId: Int,
    @field:SerializedName("scopeType") val scopeType: String,
    @field:SerializedName("childId") val childId: String,
    @field:SerializedName("requestCode") val requestCode: String,
    @field:SerializedName("status") val status: String
)
