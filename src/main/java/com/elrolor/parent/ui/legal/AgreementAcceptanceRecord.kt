/*
 * Records an account's acceptance of an agreement version, with its time and source.
 */
package com.elrolor.parent.ui.legal

data class AgreementAcceptanceRecord(
    val version: String,
    val acceptedAt: Long,
    val source: String,
    val accountIdentifier: String
)
