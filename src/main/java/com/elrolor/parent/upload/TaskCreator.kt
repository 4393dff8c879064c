/*
 * Turns one task-creation request into a stored batch row plus a single sequential WorkManager
 * chain, and exposes the stored rows as a Flow. createTaskWithUpload writes the row first, then
 * builds a list of requests (one per video, an optional cover step, then a final create step) that
 * all share one random taskId. That id is used both as the row key and as the work tag.
 */
package com.elrolor.parent.upload

import android.net.Uri
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.upload.batchutil.BatchTaskDao
import com.elrolor.parent.di.model.VideoTaskInfo
import com.elrolor.parent.upload.database.BatchTaskEntity
import com.elrolor.parent.upload.worker.CoverUploadWorker
import com.elrolor.parent.upload.worker.CreateTaskWorker
import com.elrolor.parent.upload.worker.VideoUploadWorker
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Creates a task in the background: it stores the batch task, then WorkManager uploads each video
 * (VideoUploadWorker, one after another, as each writes its URL into the stored list), the cover when
 * there is one (CoverUploadWorker), and creates the task on the server (CreateTaskWorker).
 */
@Singleton
class TaskCreator @Inject constructor(
    private val batchTaskDao: BatchTaskDao,
    private val workManager: WorkManager
) {
    /**
     * UriAdapterFactory is registered so the list can be serialized, since each video's videoUri
     * is a Uri.
     */
    private val videoListAdapter = Moshi.Builder().add(UriAdapterFactory).build()
        .adapter<List<VideoTaskInfo>>(Types.newParameterizedType(List::class.java, VideoTaskInfo::class.java))

    suspend fun createTaskWithUpload(
        videoTaskInfo: List<VideoTaskInfo>,
        subjectId: Int,
        taskType: Int,
        taskName: String,
        coverUri: Uri? = null
    ) {
        // The same random id keys the row and is added as a tag to every request, so all work for
        // one creation can be queried or cancelled by that tag.
        val taskId = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        // The row is written before anything is enqueued, so it already exists when the first
        // request is scheduled.
        batchTaskDao.upsert(
            BatchTaskEntity(
                taskId = taskId, id = 0, subjectId = subjectId, taskType = taskType, taskName = taskName,
                coverUri = coverUri?.toString() ?: "", coverUrl = "",
                videoTasksJson = videoListAdapter.toJson(videoTaskInfo), currentStep = "PENDING",
                isCompleted = false, isFailed = false, isCancelled = false, errorMessage = null,
                totalFiles = videoTaskInfo.size, completedFiles = 0, failedFiles = 0,
                createdAt = now, updatedAt = now
            )
        )
        val steps = videoTaskInfo.mapIndexed { index, video ->
            OneTimeWorkRequestBuilder<VideoUploadWorker>().setInputData(
                workDataOf(
                    VideoUploadWorker.KEY_TASK_ID to taskId,
                    VideoUploadWorker.KEY_VIDEO_INDEX to index,
                    VideoUploadWorker.KEY_VIDEO_URI to video.videoUri.toString(),
                    VideoUploadWorker.KEY_VIDEO_NAME to video.videoName
                )
            ).addTag(taskId).build()
        }.toMutableList<OneTimeWorkRequest>()
        if (coverUri != null) {
            steps += OneTimeWorkRequestBuilder<CoverUploadWorker>().setInputData(
                workDataOf(CoverUploadWorker.KEY_TASK_ID to taskId, CoverUploadWorker.KEY_COVER_URI to coverUri.toString())
            ).addTag(taskId).build()
        }
        steps += OneTimeWorkRequestBuilder<CreateTaskWorker>()
            .setInputData(workDataOf(CreateTaskWorker.KEY_TASK_ID to taskId)).addTag(taskId).build()
        // The steps run strictly in list order. For example, two videos and a cover give video 0 →
        // video 1 → cover → create. A list with no videos still holds the create step, so first()
        // always has an element.
        steps.drop(1).fold(workManager.beginWith(steps.first())) { chain, step -> chain.then(step) }.enqueue()
    }

    fun getAllTasks(): Flow<List<BatchTaskEntity>> = batchTaskDao.getAllTasks()
}
