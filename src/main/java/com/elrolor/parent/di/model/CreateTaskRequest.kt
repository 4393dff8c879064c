package com.elrolor.parent.di.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 创建任务请求
 */
@JsonClass(generateAdapter = true)
data class CreateTaskRequest(
    @param:Json(name = "subject_id") val subjectId: Int,
    @param:Json(name = "type") val type: Int,
    @param:Json(name = "title") val title: String,
    @param:Json(name = "image") val image: String,
    @param:Json(name = "details") val details: List<TaskDetail>
)
