package com.elrolor.parent.di.model

/**
 * 学习任务草稿数据
 */
data class TaskDraft(
    val taskName: String,
    val videoTasks: List<VideoTaskDraftItem>,
    val disciplineId: Int,
    val taskType: Int,
    val timestamp: Long = System.currentTimeMillis()
)
