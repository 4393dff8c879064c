/*
 * Runs as a Hilt-injected WorkManager job that uploads one cover image for a batch task and
 * records the outcome through BatchTaskDao. doWork reads the task id and content URI from input
 * data, sets the task step to "UPLOADING_COVER", then runs uploadCover on the IO dispatcher.
 * uploadCover streams the URI's bytes as a multipart "file" part and returns the server's fullurl,
 * or null. doWork stores a returned URL and clears the step; a null result or any exception marks
 * the task failed. Every path ends in Result.success or Result.failure, never a retry.
 */
package com.elrolor.parent.upload.worker

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.upload.batchutil.BatchTaskDao
import com.elrolor.base.utils.LogUtils
import com.elrolor.parent.network.ParentApiService
import com.elrolor.parent.upload.InputStreamRequestBody
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody

/**
 * 封面上传 Worker
 * 
 * 职责：
 * 1. 从 URI 读取封面文件
 * 2. 上传到服务器
 * 3. 更新数据库中的 coverUrl
 * 4. 清除封面上传状态
 */
@HiltWorker
class CoverUploadWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val batchTaskDao: BatchTaskDao,
    private val parentApiService: ParentApiService
) : CoroutineWorker(context, workerParams) {

    /**
     * Input Data keys the enqueuing side must set; the worker fails if either one is absent.
     */
    companion object {
        const val KEY_TASK_ID = "task_id"
        const val KEY_COVER_URI = "cover_uri"
    }

    override suspend fun doWork(): Result {
        val taskId = inputData.getString(KEY_TASK_ID)
        val coverUri = inputData.getString(KEY_COVER_URI)

        LogUtils.info("CoverUploadWorker", "Starting cover upload: taskId=$taskId, uri=$coverUri")

        // With no task id there is no row to update, so the worker fails without touching the
        // database.
        if (taskId == null || coverUri == null) {
            LogUtils.warn("CoverUploadWorker", "Invalid input: taskId=$taskId, uri=$coverUri")
            return Result.failure()
        }

        return try {
            batchTaskDao.updateStep(taskId, "UPLOADING_COVER", System.currentTimeMillis())

            val coverUrl = withContext(Dispatchers.IO) {
                uploadCover(coverUri)
            }

            if (coverUrl != null) {
                // 更新封面 URL 并清除上传状态
                batchTaskDao.updateCoverUrl(taskId, coverUrl, System.currentTimeMillis())
                // An empty step string clears the "UPLOADING_COVER" marker set at the start; this
                // runs only after the cover URL is saved.
                batchTaskDao.updateStep(taskId, "", System.currentTimeMillis())
                LogUtils.info("CoverUploadWorker", "Cover uploaded successfully: $coverUrl")
                Result.success()
            } else {
                // 上传失败，标记任务失败
                batchTaskDao.markAsFailed(taskId, "封面上传失败", System.currentTimeMillis())
                LogUtils.warn("CoverUploadWorker", "Cover upload failed")
                Result.failure()
            }
        } catch (e: Exception) {
            // Exceptions thrown by the DAO calls also land here, so the task is marked failed with
            // the exception's message.
            LogUtils.error("CoverUploadWorker", "Cover upload error", e)
            batchTaskDao.markAsFailed(taskId, "封面上传异常: ${e.message}", System.currentTimeMillis())
            Result.failure()
        }
    }

    /**
     * Catches its own errors and returns null, so doWork receives either a URL or null.
     */
    private suspend fun uploadCover(uriString: String): String? {
        return try {
            val uri = Uri.parse(uriString)
            val contentResolver = context.contentResolver
            
            // The stream stays open through both metadata queries and is closed in the finally
            // block around the upload call.
            val inputStream = contentResolver.openInputStream(uri)
            if (inputStream == null) {
                LogUtils.warn("CoverUploadWorker", "Cannot get input stream for: $uriString")
                return null
            }

            // Reads OpenableColumns.DISPLAY_NAME. A null cursor, a missing column, an empty result
            // or a query error all fall back to a generated name of the form
            // cover_<currentTimeMillis>.jpg.
            val fileName = try {
                val cursor = contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (it.moveToFirst() && nameIndex >= 0) it.getString(nameIndex) else null
                }
            } catch (e: Exception) {
                null
            } ?: "cover_${System.currentTimeMillis()}.jpg"

            // A second query reads SIZE the same way. -1 means the size is unknown, and it is
            // passed to InputStreamRequestBody as the length.
            val fileSize = try {
                val cursor = contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                    if (it.moveToFirst() && sizeIndex >= 0) it.getLong(sizeIndex) else -1L
                }
            } catch (e: Exception) {
                -1L
            } ?: -1L

            LogUtils.info("CoverUploadWorker", "Uploading file: $fileName, size: $fileSize")

            val requestBody = InputStreamRequestBody(
                "multipart/form-data".toMediaTypeOrNull(),
                inputStream,
                fileSize
            )

            val multipartBody = MultipartBody.Part.createFormData(
                "file",
                fileName,
                requestBody
            )

            // The finally block closes the stream whether uploadFile returns or throws.
            val response = try {
                parentApiService.uploadFile(multipartBody, fileName)
            } finally {
                inputStream.close()
            }

            // Success requires both code 1 and a non-null data. Any other response is logged with
            // its code and message and yields null.
            if (response.code == 1 && response.data != null) {
                LogUtils.info("CoverUploadWorker", "Upload response: ${response.data!!.fullurl}")
                response.data!!.fullurl
            } else {
                LogUtils.warn("CoverUploadWorker", "Upload failed with code: ${response.code}, message: ${response.message}")
                null
            }
        } catch (e: Exception) {
            LogUtils.error("CoverUploadWorker", "Upload exception", e)
            null
        }
    }
}
