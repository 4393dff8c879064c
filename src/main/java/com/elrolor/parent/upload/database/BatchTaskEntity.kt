package com.elrolor.parent.upload.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One batch upload: a task with its videos (videoTasksJson, a list of VideoTaskInfo) and an optional
 * cover, uploaded by the workers that TaskCreator enqueues, with its step, counters and outcome.
 */
@Entity(tableName = "batch_upload_tasks")
data class BatchTaskEntity(
    @PrimaryKey val taskId: String,
    val id: Int,
    val subjectId: Int,
    val taskType: Int,
    val taskName: String,
    val coverUri: String,
    val coverUrl: String,
    val videoTasksJson: String,
    val currentStep: String,
    val isCompleted: Boolean,
    val isFailed: Boolean,
    val isCancelled: Boolean,
    val errorMessage: String?,
    val totalFiles: Int,
    val completedFiles: Int,
    val failedFiles: Int,
    val createdAt: Long,
    val updatedAt: Long
)
