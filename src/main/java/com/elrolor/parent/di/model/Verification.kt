/*
 * Holds a nested verification object's two integer fields, email and mobile; Moshi generates its
 * adapter.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Verification(
    val email: Int,
    val mobile: Int
)
