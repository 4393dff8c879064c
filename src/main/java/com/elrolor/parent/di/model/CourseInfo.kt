/*
 * Course record with integer cover, a name and an integer id, for Moshi JSON.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CourseInfo(
    val courseCover: Int,
    val courseName: String,
    val courseId: Int
)
