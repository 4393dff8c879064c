/*
 * Runs as a WorkManager coroutine job that turns one locally stored upload task into a remote
 * create-task call. It reads the task id from input data and marks the stored task as
 * CREATING_TASK. It then parses the task's stored video-task JSON with Moshi, maps each entry to a
 * TaskDetail and sends one CreateTaskRequest through the entry point's task API. Every failure
 * path records a reason with markFailed and returns failure, so WorkManager never retries this
 * work.
 */
package com.elrolor.base.upload.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elrolor.base.network.model.CreateTaskRequest
import com.elrolor.base.network.model.TaskDetail
import com.elrolor.base.network.model.VideoTaskInfo
import dagger.hilt.android.EntryPointAccessors
import di.WorkerEntryPoint
import json.JsonAdapters
import log.LogWriter
import logger.Logger
import util.HashHelper
import kotlin.coroutines.cancellation.CancellationException

class CreateTaskWorker(
    val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Resolved from the application's Hilt components on first use, and NONE mode adds no locking
     * around that first resolution.
     */
    val entryPoint: WorkerEntryPoint by lazy(LazyThreadSafetyMode.NONE) {
        EntryPointAccessors.fromApplication(appContext, WorkerEntryPoint::class.java)
    }
    val jsonParser = Moshi.Builder().add(JsonAdapters).build()

    /**
     * This is a getter, so each access asks the entry point for the repository again instead of
     * keeping one instance.
     */
    val repository
        get() = entryPoint.uploadTaskRepository()

    override suspend fun doWork(): Result {
        val taskId = inputData.getString("task_id")

        Logger.info("CreateTaskWorker", "Starting task creation: taskId=$taskId")

        if (taskId == null) {
            Logger.error("CreateTaskWorker", "Task ID is null", null)
            return Result.failure()
        }

        return try {
            // The status changes before the task is read, so a task id with no stored row still
            // gets a markFailed call with the not-found reason.
            repository.updateStatus(taskId, "CREATING_TASK")
            val task = repository.getTaskById(taskId)
            if (task == null) {
                Logger.error(
                    "CreateTaskWorker",
                    "Task not found: $taskId",
                    null
                )
                repository.markFailed(taskId, "任务数据未找到")
                return Result.failure()
            }

            // 使用 Moshi 反序列化视频任务列表
            val listType = Types.newParameterizedType(
                List::class.java,
                VideoTaskInfo::class.java
            )
            val adapter = jsonParser.adapter<List<VideoTaskInfo>>(listType)
            // If the stored JSON is null, fromJson returns null and orEmpty turns it into an empty
            // list, so the request is still sent with no details; malformed JSON throws here and
            // gets its own failure reason instead of reaching the outer catch.
            val videoTasks = try {
                adapter.fromJson(task.videoTasksJson).orEmpty()
            } catch (e: Exception) {
                Logger.error(
                    "CreateTaskWorker",
                    "Failed to parse video tasks",
                    e
                )
                repository.markFailed(taskId, "视频任务解析失败")
                return Result.failure()
            }

            Logger.info(
                "CreateTaskWorker",
                "Parsed ${videoTasks.size} video tasks"
            )

            // An empty or whitespace-only childId counts as missing, and the failure is recorded
            // before any network call.
            val childId = task.childId.takeIf { it.isNotBlank() }
            if (childId == null) {
                Logger.error(
                    "CreateTaskWorker",
                    "missing child_id for task creation", null
                )
                repository.markFailed(taskId, "missing child_id for task creation")
                return Result.failure()
            }

            val taskDetails = videoTasks.map { it ->
                // Task types 1-5 override the item type of every detail
                val itemType = when (task.taskType) {
                    1, 2, 3 -> 2
                    4 -> 1
                    5 -> 3
                    else -> it.itemType
                }
                // Only types in timedItemTypes keep their time and question fields: negative times
                // are raised to 0 and a negative questionId becomes 0, so overtimeInterval -5 is
                // sent as 0. Every other type sends zeros for these fields.
                val requiresSeconds = HashHelper.timedItemTypes.contains(itemType)
                TaskDetail(
                    itemType = itemType,
                    itemNo = it.itemNo,
                    overtimeInterval = if (requiresSeconds) it.overtimeInterval.coerceAtLeast(0) else 0,
                    timeGive = if (requiresSeconds) it.timeGive.coerceAtLeast(0) else 0,
                    timeDeduct = if (requiresSeconds) it.timeDeduct.coerceAtLeast(0) else 0,
                    taskName = it.videoDuration,
                    questionId = if (requiresSeconds) it.questionId.takeIf { id -> id >= 0 } ?: 0L else 0L,
                    description = it.description,
                    operate = it.operate
                )
            }

            val createRequest = CreateTaskRequest(
                task.taskType,
                task.taskName,
                task.taskIcon,
                taskDetails,
                task.taskTime,
                if (task.repeatEnabled) 1 else 0,
                task.extraInfo,
                task.remark,
                task.rewardPoints,
                task.deductPoints,
                childId = childId
            )

            LogWriter.write(
                "D",
                "CreateTaskWorker",
                "Creating task: ${task.taskName}, details count: ${taskDetails.size}",
                null
            )

            val response = entryPoint.taskApi().create(createRequest)
            // Success needs both code 1 and non-null data, so code 1 with null data takes the
            // failure branch and stores errStr as the reason.
            if (response.code == 1 && response.data != null) {
                // The stored creation time is this device's clock in milliseconds, not a value
                // from the response.
                repository.markTaskCreated(taskId, System.currentTimeMillis())
                LogWriter.write(
                    "D",
                    "CreateTaskWorker",
                    "Task created successfully: taskId=${response.data!!.id}",
                    null
                )
                Result.success()
            } else {
                val reason = response.errStr
                repository.markFailed(taskId, reason)
                Logger.error(
                    "CreateTaskWorker",
                    "Task creation failed: $reason",
                    null
                )
                Result.failure()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(
                "CreateTaskWorker",
                "Task creation error",
                e
            )
            repository.markFailed(taskId, "任务创建异常: ${e.message}")
            Result.failure()
        }
    }
}
