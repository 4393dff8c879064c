/*
 * Holds a function name and an Int icon value, both required.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FunctionInfo(
    val functionName: String,
    val functionIcon: Int
)
