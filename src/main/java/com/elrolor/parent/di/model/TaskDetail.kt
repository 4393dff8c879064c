package com.elrolor.parent.di.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

/**
 * 任务详情
 */

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class TaskDetail(
    val title: String = "",
    val file: String = "",
    val duration: Long = 0
)
