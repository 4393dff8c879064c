/*
 * Runs as a WorkManager background job that turns one stored batch task row into a task on the
 * server. It reads the task id from input data, moves the row to the creating step, reloads it,
 * and decodes its video JSON with a Moshi instance that handles Uri fields. Each video entry
 * becomes a detail with a title, an uploaded file URL and a duration, and all details go out in
 * one create request. The server's reply decides whether the row is marked completed or failed. No
 * path returns a retry result, so the job's own result never asks WorkManager to run it again.
 */
package com.elrolor.parent.upload.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.upload.batchutil.BatchTaskDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elrolor.base.utils.LogUtils
import com.elrolor.parent.di.model.CreateTaskRequest
import com.elrolor.parent.di.model.TaskDetail
import com.elrolor.parent.di.model.VideoTaskInfo
import com.elrolor.parent.network.ParentApiService
import com.elrolor.parent.upload.UriAdapterFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * 创建任务执行器 - WorkManager Worker
 * 解析 videoTasksJson，调用 API 创建任务
 *
 * @HiltWorker 注解使 Worker 支持 Hilt 依赖注入
 * 通过 @AssistedInject 标记注入特殊参数
 *
 * @param context Android Context
 * @param workerParams WorkManager 参数，包含 inputData 等信息
 * @param batchTaskDao 任务 DAO，用于数据库操作
 * @param parentApiService API 服务，用于网络请求
 */
@HiltWorker
class CreateTaskWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val batchTaskDao: BatchTaskDao,
    private val parentApiService: ParentApiService
) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * The code that enqueues this worker must set this input key; without it the job fails
         * before touching the database.
         */
        const val KEY_TASK_ID = "task_id"
    }

    /**
     * Moshi 实例 - 使用 UriAdapterFactory 解析 videoTasksJson 中的 Uri 字段
     */
    private val moshi = Moshi.Builder()
        .add(UriAdapterFactory)
        .build()

    /**
     * Worker 执行入口
     *
     * @return Result.success 成功创建，Result.failure 失败
     */
    override suspend fun doWork(): Result {
        val taskId = inputData.getString(KEY_TASK_ID)

        LogUtils.info("CreateTaskWorker", "Starting task creation: taskId=$taskId")

        if (taskId == null) {
            LogUtils.warn("CreateTaskWorker", "Task ID is null")
            return Result.failure()
        }

        // The outer try turns any exception from the database or network calls into a failed row
        // carrying the exception message.
        return try {
            // 更新任务状态为创建中
            batchTaskDao.updateStep(taskId, "CREATING_TASK", System.currentTimeMillis())

            // 从数据库读取完整任务信息
            val taskEntity = batchTaskDao.getTaskById(taskId)
            // If the row was deleted after the step update, the update did nothing, and this
            // branch records the failure instead.
            if (taskEntity == null) {
                LogUtils.warn("CreateTaskWorker", "Task not found: $taskId")
                batchTaskDao.markAsFailed(taskId, "任务数据未找到", System.currentTimeMillis())
                return Result.failure()
            }

            // 解析 videoTasksJson 为 VideoTaskInfo 列表
            val listType = Types.newParameterizedType(List::class.java, VideoTaskInfo::class.java)
            val adapter = moshi.adapter<List<VideoTaskInfo>>(listType)
            // A JSON literal null becomes an empty list, so a request with zero details is still
            // sent. Malformed JSON marks the row failed with a parse reason, and the return here
            // leaves doWork directly.
            val videoTasks = try {
                adapter.fromJson(taskEntity.videoTasksJson) ?: emptyList()
            } catch (e: Exception) {
                LogUtils.error("CreateTaskWorker", "Failed to parse video tasks", e)
                batchTaskDao.markAsFailed(taskId, "视频任务解析失败", System.currentTimeMillis())
                return Result.failure()
            }

            LogUtils.info("CreateTaskWorker", "Parsed ${videoTasks.size} video tasks")

            // 构建 API 请求
            val details = videoTasks.map { vt ->
                TaskDetail(
                    title = vt.videoName,
                    file = vt.uploadedVideoUrl,
                    duration = vt.duration
                )
            }

            // Subject, type, name and cover all come from the task row, while only the details
            // come from the decoded video entries.
            val createTaskRequest = CreateTaskRequest(
                subjectId = taskEntity.subjectId,
                type = taskEntity.taskType,
                title = taskEntity.taskName,
                image = taskEntity.coverUrl,
                details = details
            )

            LogUtils.info("CreateTaskWorker", "Creating task: ${taskEntity.taskName}, details count: ${details.size}")

            // 调用创建任务 API
            val response = parentApiService.createTask(createTaskRequest)

            // Success needs both code 1 and a non-null data field; for example, code 1 with null
            // data is treated as a failure and stores the server message as the reason.
            if (response.code == 1 && response.data != null) {
                batchTaskDao.markAsCompleted(taskId, System.currentTimeMillis())
                LogUtils.info("CreateTaskWorker", "Task created successfully: taskId=${response.data!!.id}")
                Result.success()
            } else {
                val msg = response.message
                batchTaskDao.markAsFailed(taskId, msg, System.currentTimeMillis())
                LogUtils.warn("CreateTaskWorker", "Task creation failed: $msg")
                Result.failure()
            }
        } catch (e: Exception) {
            LogUtils.error("CreateTaskWorker", "Task creation error", e)
            batchTaskDao.markAsFailed(taskId, "任务创建异常: ${e.message}", System.currentTimeMillis())
            Result.failure()
        }
    }
}
