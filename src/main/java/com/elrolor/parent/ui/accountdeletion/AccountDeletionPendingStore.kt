/*
 * Holds the pending deletion requests, with an empty list when built without arguments.
 */
package com.elrolor.parent.ui.accountdeletion

import com.google.gson.annotations.SerializedName

data class AccountDeletionPendingStore(
    @field:SerializedName("requests") val requests: List<AccountDeletionPendingRequest> = emptyList()
)
