/*
 * Uploads a task's cover image, named by the task_id and cover_uri inputs, and records the outcome
 * in the upload queue. doWork marks the task as uploading its cover and runs directUpload on the
 * IO dispatcher. On success it stores the returned URL with a timestamp and marks the cover
 * uploaded; otherwise it marks the task failed. directUpload copies the URI's content into a cache
 * file and tries the direct uploader first, switching to the multipart upload API when told to
 * fall back. The cache file is deleted whatever the result.
 */
package com.elrolor.base.upload.worker

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors
import di.WorkerDependencies
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import uploader.DirectUploadFallback
import uploader.DirectUploadFatal
import uploader.DirectUploadSuccess
import util.createFilePart
import util.guessMimeType

/**
 * CoverUploadWorker - 封面上传 Worker
 *
 * 负责将封面图片上传到服务器，并更新 Task 状态。
 *
 * 支持 content:// URI 格式的封面。
 * 上传前将 content:// URI 的文件复制到临时目录。
 */
class CoverUploadWorker(private val context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params) {

    /**
     * Resolved from the application's Hilt entry point on first access only; NONE mode adds no
     * locking around that first resolution.
     */
    private val dependencies = lazy(LazyThreadSafetyMode.NONE) {
        EntryPointAccessors.fromApplication(context, WorkerDependencies::class.java)
    }

    override suspend fun doWork(): Result {
        val taskId = inputData.getString("task_id")
        val localCoverPath = inputData.getString("cover_uri")

        // Missing or blank input fails at once without touching the queue, because there is no
        // task id to mark.
        if (taskId.isNullOrBlank() || localCoverPath.isNullOrBlank()) {
            return Result.failure()
        }

        return try {
            val uploadQueue = dependencies.value.uploadDao.get()

            // 更新为上传封面中状态
            uploadQueue.updateStatus(taskId, "UPLOADING_COVER")

            // 在 IO 线程直接上传封面
            val coverFileUrl = withContext(Dispatchers.IO) {
                directUpload(taskId, localCoverPath)
            }

            // A null URL stands for every handled failure, for example an empty copy, a fatal
            // direct result or a relay response whose code is not 1.
            if (coverFileUrl != null) {
                // 更新封面 URL
                val now = System.currentTimeMillis()
                dependencies.value.uploadDao.get().updateCoverUrl(coverFileUrl, now, taskId)

                // 封面已上传
                dependencies.value.uploadDao.get().markCoverUploaded(taskId)

                Result.success()
            } else {
                dependencies.value.uploadDao.get().markFailed(taskId, "封面上传失败")
                Result.failure()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Exceptions that reach this point come from the DAO calls or from steps directUpload
            // does not guard, such as creating the temp file; the exception message is appended to
            // the failure reason.
            Logger.error("CoverUploadWorker", "Cover upload error", e)

            val uploadQueue = dependencies.value.uploadDao.get()
            val errorMsg = "封面上传异常: ${e.message}"
            uploadQueue.markFailed(taskId, errorMsg)

            Result.failure()
        }
    }

    /**
     * 直接上传封面，需要时改走中转上传。
     *
     * 返回封面 URL，失败时返回 null。
     */
    private suspend fun directUpload(taskId: String, localCoverPath: String): String? {
        val ctx = context
        val coverUri = Uri.parse(localCoverPath)

        // 1. 获取展示名
        val fileName: String =
                try {
                    // A null cursor, an empty cursor, a missing column or any thrown error all
                    // fall through to a timestamped .jpg name.
                    ctx.contentResolver.query(coverUri, null, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (idx >= 0) cursor.getString(idx) else null
                        } else null
                    }
                } catch (e: Throwable) {
                    null
                }
                        ?: "cover_${System.currentTimeMillis()}.jpg"

        // 2. 复制到临时文件
        val dir = File(ctx.cacheDir, "direct_upload_cover").also { it.mkdirs() }
        // The extension comes from the display name: "photo.png" gives ".png", and a name without
        // a dot gives ".jpg".
        val tempFile = File.createTempFile("cover_", ".${fileName.substringAfterLast('.', "jpg")}", dir)

        return try {
            // A null input stream returns null from the whole function, and the finally block
            // still deletes the temp file.
            ctx.contentResolver.openInputStream(coverUri)?.use { input ->
                tempFile.outputStream().use { output -> input.copyTo(output) }
            } ?: return null
            // A zero-length copy counts as a failure instead of uploading an empty file.
            if (tempFile.length() <= 0L) return null

            // The resolver's MIME type is preferred; the name-based guess is used only when the
            // resolver reports none.
            val mimeType = ctx.contentResolver.getType(coverUri) ?: guessMimeType(fileName)

            val resumableUpload = dependencies.value.directUploader.get()
            // The last argument is built from the task id and the source URI, so the same task and
            // cover always produce the same string.
            when (val result = resumableUpload.upload(
                tempFile, fileName, mimeType, "cover:$taskId:$localCoverPath"
            )) {
                is DirectUploadSuccess -> result.url
                is DirectUploadFatal -> {
                    Logger.error("CoverUploadWorker", "Direct upload must resume safely: ${result.message}", null)
                    null
                }
                is DirectUploadFallback -> {
                    // 中转上传
                    val requestBody = tempFile.asRequestBody(mimeType.toMediaTypeOrNull())
                    val multipartBody = createFilePart(fileName, requestBody)
                    val uploadApi = dependencies.value.uploadApi.get()
                    val response = uploadApi.uploadFile(multipartBody, fileName)
                    // Only code 1 with non-null data counts as success; any other response yields
                    // null.
                    if (response.code == 1 && response.data != null) {
                        response.data!!.url
                    } else null
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error("CoverUploadWorker", "Upload exception", e)
            null
        } finally {
            tempFile.delete()
        }
    }

}
