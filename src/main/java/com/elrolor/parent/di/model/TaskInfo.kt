/*
 * Holds a task's cover, name and count; taskComplete falls back to false when omitted.
 */
package com.elrolor.parent.di.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class TaskInfo(
    val cover:String,
    val taskName:String,
    val taskCount:Int,
    val taskComplete:Boolean=false
)
