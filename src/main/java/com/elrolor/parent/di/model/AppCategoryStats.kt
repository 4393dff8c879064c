/*
 * One usage category's name, minutes and color; all three are required.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppCategoryStats(
    val name: String,
    val minutes: Int,
    val color: String,
)
