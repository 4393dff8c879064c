/*
 * Uploads one local video for one task entry as a WorkManager job, picking a transfer path from
 * what the direct uploader reports and from the file's size. doWork checks the input data, copies
 * the content Uri into cache, prepares that copy, and tries DirectUploader first. On a fallback it
 * takes one of three routes: chunked multipart upload above 100 MiB, a single multipart upload for
 * transcoded files, or recopy-compress-upload otherwise. A returned URL is written into the task's
 * video JSON through the repository before the temporary copies are deleted. Upload failures go
 * through retryOrFail, which asks WorkManager to rerun the job twice and then marks the task
 * failed.
 */
package com.elrolor.base.upload.worker

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elrolor.base.network.model.CloudRequest
import com.elrolor.base.network.model.UploadChunkRequest
import com.elrolor.base.network.model.VideoTaskInfo
import com.elrolor.base.upload.model.ChunkUploadInitResponse
import com.elrolor.base.upload.model.CloudParams
import com.elrolor.base.upload.model.Multipart
import com.elrolor.videocompressor.CompressListener
import com.elrolor.videocompressor.VideoCompressTask
import dagger.hilt.android.EntryPointAccessors
import files.FileCleaner
import helpers.FileChecksum
import helpers.FileKeyHash
import helpers.FormParts
import helpers.onVideoUploaded
import helpers.saveFailureReason
import helpers.updateTaskStatus
import helpers.updateUploadProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import log.Logger
import logging.LogWriter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import remote.UploadApi
import taskstore.TaskRepository
import uploader.DirectUploadResult
import uploader.DirectUploader
import uploader.ProgressRequestBody
import uploader.UploadJsonAdapters
import uploader.VideoFilePreparer
import uploadwork.ChunkInfo
import uploadwork.CompressResult
import uploadwork.UploadWorkerEntryPoint
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

// WorkManager worker for video upload
class VideoUploadWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Resolved lazily from the application's Hilt component on first use, without synchronization;
     * both getUploadApi and getTaskRepository read through it.
     */
    private val apiHolder: UploadWorkerEntryPoint by lazy(LazyThreadSafetyMode.NONE) {
        EntryPointAccessors.fromApplication(context, UploadWorkerEntryPoint::class.java)
    }
    /**
     * Created on first use and used once per run to turn the raw cached copy into the file that is
     * actually uploaded.
     */
    private val databaseHolder: VideoFilePreparer by lazy(LazyThreadSafetyMode.NONE) {
        VideoFilePreparer(context)
    }
    /**
     * Registers UploadJsonAdapters so the List<VideoTaskInfo> adapters built in isVideoUploaded
     * and updateVideoUrl can read and write the task's videoTasksJson.
     */
    private val jsonParser: Moshi = Moshi.Builder()
        .add(UploadJsonAdapters)
        .build()
    /**
     * Shared by compressAndUpload, which writes compressed_* outputs here, and by two cleanups:
     * cleanOldTempFiles removes non-prepared files after an hour and cleanupTempFiles removes
     * prepared_* files after a day.
     */
    private val compressedDir = File(context.cacheDir, "compressed_videos")

    init {
        File(context.cacheDir, "chunk_upload")
    }

    /**
     * uploadAllChunks checks this before every chunk and stops the chunk loop with false as soon
     * as it reads true.
     */
    private val cancelled = AtomicBoolean(false)
    /**
     * Holds the quote-stripped ETag headers from successful chunk responses in upload order. It
     * lives on the worker instance, so every chunk and retry in one run appends here, and
     * mergeChunks sends the whole list.
     */
    private val etags = ArrayList<String>()

    /**
     * Returns failure for unusable input, success when the entry already has a URL or the upload
     * completes, and otherwise whatever retryOrFail decides. Any exception thrown inside the main
     * try also goes through retryOrFail.
     */
    override suspend fun doWork(): Result {
        val taskId = inputData.getString("task_id")
        val videoIndex = inputData.getInt("video_index", -1)
        val videoUri = inputData.getString("video_uri")
        val videoName = inputData.getString("video_name")
        // Defaults to 2 MiB (2097152 bytes) when the caller set no chunk size. Only the chunked
        // path reads it.
        val chunkSize = inputData.getLong("chunk_size", 2097152L)
        val uploadId = inputData.getString("upload_id") ?: ""
        // The value read here is only passed on to uploadInChunks.
        val resume = inputData.b()

        Logger.info(
            "VideoUploadWorker",
            "===== Starting video upload =====\nTask ID: $taskId\nVideo Index: $videoIndex\nVideo Name: $videoName" +
                "\nVideo URI: $videoUri\nChunk Size: $chunkSize\nUpload ID: $uploadId\nResume Upload: $resume"
        )

        // With no task id or no usable index there is no task entry to update, so the job fails
        // without touching the repository.
        if (taskId == null) {
            Logger.warn("VideoUploadWorker", "Task ID is null")
            return Result.failure()
        }
        if (videoIndex < 0) {
            Logger.warn("VideoUploadWorker", "Invalid video index: $videoIndex")
            return Result.failure()
        }
        // From here on a task id exists, so missing input is recorded through markVideoFailed and
        // the task is marked failed instead of only ending the work.
        if (videoUri.isNullOrEmpty()) {
            Logger.warn("VideoUploadWorker", "Video URI is null or empty")
            return markVideoFailed(taskId, "视频文件地址为空", null)
        }
        if (videoName.isNullOrEmpty()) {
            Logger.warn("VideoUploadWorker", "Video name is null or empty")
            return markVideoFailed(taskId, "视频文件名为空", null)
        }

        try {
            // The status string carries the index, so a task with several videos shows which one
            // is in flight, e.g. UPLOADING_VIDEO_2.
            getTaskRepository().updateTaskStatus(taskId, "UPLOADING_VIDEO_$videoIndex")

            // Makes reruns of the same job harmless: once an earlier run stored a URL for this
            // index, this run ends in success without copying or sending anything.
            if (isVideoUploaded(videoIndex, taskId)) {
                LogWriter.write(
                    "I",
                    "VideoUploadWorker",
                    "Video already uploaded, skip worker: taskId=$taskId, index=$videoIndex, name=$videoName",
                    null
                )
                return Result.success()
            }

            // Removes copies more than a day old left by earlier runs before a new copy is written
            // into the same cache folders.
            cleanupTempFiles()

            // Prepare temporary file
            val tempFile = copyVideoForUpload(videoUri, videoName)
                ?: return markVideoFailed(taskId, "无法读取本地视频文件，请确认文件未被删除且权限仍然有效", null)
            // Size of the raw copy, kept only for the log line that compares it with the prepared
            // file.
            val originalSize = tempFile.length()

            val prepared = databaseHolder.prepare(tempFile, "video:$taskId:$videoIndex:$videoUri")
            val uploadFile = prepared.file
            val fileSize = uploadFile.length()
            val fileSizeMb = fileSize / 1048576.0
            LogWriter.write(
                "D",
                "VideoUploadWorker",
                "待上传文件: ${uploadFile.name}, 大小: ${"%.2f".format(fileSizeMb)} MB, 原始: " +
                    "${"%.2f".format(originalSize / 1048576.0)} MB, 已转码: ${prepared.transcoded}",
                null
            )

            var uploadedBytes = 0L
            var lastProgressTime = System.currentTimeMillis()
            var totalBytes = 0L
            // A name without any dot gets .mp4, e.g. clip becomes clip.mp4, while clip.mov is kept
            // as it is.
            val fileName = if (videoName.contains('.')) videoName else "$videoName.mp4"

            // Runs on the IO dispatcher. The callback only refreshes the local progress variables,
            // and the sealed result decides the route below.
            val directResult = withContext(Dispatchers.IO) {
                DirectUploader.upload(
                    this@VideoUploadWorker,
                    uploadFile,
                    fileName,
                    taskId,
                    videoIndex,
                    videoUri
                ) { bytesWritten, contentLength ->
                    uploadedBytes = bytesWritten
                    totalBytes = contentLength
                    lastProgressTime = System.currentTimeMillis()
                }
            }

            // Success gives the URL directly. NeedsResume yields null, which leads to a retry
            // instead of a different transfer path. Fallback picks one of three legacy routes.
            val videoUrl: String? = when (directResult) {
                is DirectUploadResult.Success -> directResult.url
                is DirectUploadResult.NeedsResume -> {
                    Logger.warn("VideoUploadWorker", "Direct upload must resume safely: ${directResult.reason}")
                    null
                }
                is DirectUploadResult.Fallback -> {
                    // Strictly above 100 MiB goes to chunks: a 150 MiB prepared file is chunked,
                    // while one of exactly 104857600 bytes is not.
                    if (isLargeFile(fileSize)) {
                        LogWriter.write("I", "VideoUploadWorker", "文件大小 ${fileSizeMb}MB > 100MB，使用分片上传", null)
                        withContext(Dispatchers.IO) {
                            uploadInChunks(
                                taskId = taskId,
                                videoIndex = videoIndex,
                                file = uploadFile,
                                videoName = videoName,
                                chunkSize = chunkSize,
                                resume = resume
                            )
                        }
                    } else if (prepared.transcoded) {
                        // A transcoded file under the threshold is sent whole as it is, without
                        // the compress step.
                        LogWriter.write("I", "VideoUploadWorker", "已转码文件回退旧通道上传: ${uploadFile.name}", null)
                        uploadWholeFile(
                            file = uploadFile,
                            fileName = videoName,
                            taskId = taskId,
                            videoIndex = videoIndex
                        )
                    } else {
                        // This route ignores the prepared file and reads from the original Uri
                        // again through compressAndUpload.
                        LogWriter.write("I", "VideoUploadWorker", "文件大小 ${fileSizeMb}MB ≤ 100MB，使用普通上传", null)
                        withContext(Dispatchers.IO) {
                            compressAndUpload(videoUri, videoName, taskId, videoIndex)
                        }
                    }
                }
            }

            // Every route reports failure as null, so this one check sends all of them to the
            // retry policy.
            if (videoUrl.isNullOrEmpty()) {
                Logger.warn("VideoUploadWorker", "✗ Video upload failed, handing to retry policy: $videoName")
                return retryVideoUpload(taskId, videoName)
            }

            // The URL is saved before onVideoUploaded runs, so the repository already holds the
            // URL when it learns the upload finished, and a later rerun's isVideoUploaded check
            // will skip.
            updateVideoUrl(
                taskId = taskId,
                videoIndex = videoIndex,
                videoUrl = videoUrl
            )
            getTaskRepository().onVideoUploaded(taskId)

            // Release the transcoded copy and the local copy
            if (prepared.transcoded) {
                // The transcoded copy is a separate file from tempFile, so it is deleted
                // separately. Both deletions happen only on this success path; on failure,
                // cleanupTempFiles removes leftovers once they are a day old.
                FileCleaner.delete(prepared.file)
            }
            deleteTempFile(tempFile)
            LogWriter.write("I", "VideoUploadWorker", "✓ Video uploaded successfully: $videoName -> $videoUrl", null)
            return Result.success()

        } catch (e: CancellationException) {
            // A cancelled run is not failed outright: it counts as one attempt in retryOrFail, so
            // WorkManager can run it again.
            Logger.warn("VideoUploadWorker", "Video upload cancelled: $videoName")
            return retryOrFail(taskId, videoName ?: "", "上传被系统中断", e)
        } catch (e: Exception) {
            // The exception message goes into the stored reason, so after the third attempt the
            // task keeps the last error text.
            Logger.error("VideoUploadWorker", "✗ Video upload error for: $videoName", e)
            return retryOrFail(taskId, videoName ?: "", "视频上传异常: ${e.message ?: ""}", e)
        }
    }

    /**
     * Check if video is already uploaded
     */
    private suspend fun isVideoUploaded(videoIndex: Int, taskId: String): Boolean {
        // Returns true only when the task exists, its JSON parses, the index is within the list
        // and that entry's uploadedVideoUrl is not blank. Broken JSON is logged and treated as not
        // uploaded, so the upload goes ahead.
        val entity = getTaskRepository().getTask(taskId) ?: return false
        val adapter: JsonAdapter<List<VideoTaskInfo>> =
            jsonParser.adapter(Types.newParameterizedType(List::class.java, VideoTaskInfo::class.java))
        var videoTasks: List<VideoTaskInfo> = emptyList()
        try {
            val parsed = adapter.fromJson(entity.videoTasksJson)
            if (parsed != null) {
                videoTasks = parsed
            }
        } catch (e: Exception) {
            Logger.error("VideoUploadWorker", "Failed to parse video tasks before skip check", e)
        }
        // getOrNull returns null for an index beyond the list, e.g. index 3 in a two-entry list,
        // which makes the check false.
        val videoInfo = videoTasks.getOrNull(videoIndex)
        val uploadedUrl = videoInfo?.uploadedVideoUrl
        return videoInfo != null && !uploadedUrl.isNullOrBlank()
    }

    /**
     * Copy video from Uri to temporary file
     */
    private fun copyVideoForUpload(videoUri: String, videoName: String): File? {
        // Copies the Uri's bytes into cacheDir/upload_temp under upload_<millis>_<name>. It
        // returns null on any failure, and doWork turns that null into a permanent failure.
        return try {
            val uri = Uri.parse(videoUri)

            // Get file name with extension
            val originalExtension = getFileExtension(context, uri, videoName)

            // Create temporary directory
            val cacheDir = File(context.cacheDir, "upload_temp")
            // mkdirs also creates any missing parents; its result is not checked, so a failure
            // here surfaces when FileOutputStream opens the file.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            // Create uniquely named file with extension
            val tempFile = File(cacheDir, "upload_${System.currentTimeMillis()}_${originalExtension}")

            // Copy content
            val inputStream = context.contentResolver.openInputStream(uri)
            // openInputStream can return null for some providers, which is handled here in the
            // same way as a thrown error.
            if (inputStream == null) {
                Logger.error("VideoUploadWorker", "无法获取输入流: $videoUri", null)
                return null
            }
            // Both streams are closed by use even if copyTo throws midway, and the catches below
            // still return null.
            inputStream.use { input ->
                FileOutputStream(tempFile).use { outputStream ->
                    input.copyTo(outputStream)
                }
            }

            // A zero-length copy counts as unreadable: the file is deleted and null is returned.
            if (tempFile.exists() && tempFile.length() != 0L) {
                val length = tempFile.length()
                LogWriter.write("D", "VideoUploadWorker", "文件复制成功: ${tempFile.absolutePath}", null)
                LogWriter.write("D", "VideoUploadWorker", "文件大小: $length bytes (${length / 1048576.0} MB)", null)
                tempFile
            } else {
                Logger.error("VideoUploadWorker", "文件复制失败或文件为空: ${tempFile.absolutePath}", null)
                tempFile.delete()
                null
            }

        } catch (e: SecurityException) {
            // Permission loss and a deleted source get their own log texts; every other error
            // takes the generic branch, and all three return null.
            Logger.error("VideoUploadWorker", "权限不足，无法访问文件: $videoUri", e)
            null
        } catch (e: FileNotFoundException) {
            Logger.error("VideoUploadWorker", "文件未找到: $videoUri", e)
            null
        } catch (e: Exception) {
            Logger.error("VideoUploadWorker", "获取本地文件失败: $videoUri", e)
            null
        }
    }

    private suspend fun retryVideoUpload(
        taskId: String,
        fileKey: String
    ): Result {
        // Upload routes give no exception, so the cause is passed as null and only the fixed
        // reason text is recorded.
        return retryOrFail(taskId, fileKey, "视频上传失败", null)
    }

    private suspend fun retryOrFail(
        taskId: String,
        fileKey: String,
        reason: String,
        error: Exception?
    ): Result {
        // runAttemptCount starts at 0. Run 0 logs 1/3 and retries, run 1 logs 2/3 and retries, and
        // run 2 goes to markVideoFailed, so the video gets at most three runs.
        val retryIndex = runAttemptCount
        if (retryIndex < 2) {
            val attempt = retryIndex + 1
            Logger.error(
                "VideoUploadWorker",
                "Video upload will retry ($attempt/3): $fileKey, reason=$reason",
                error
            )
            return Result.retry()
        }

        // The reason gets a suffix noting the three attempts, and Result.failure stops WorkManager
        // from scheduling the job again.
        return markVideoFailed(
            taskId = taskId,
            message = "$reason，已重试 3 次",
            cause = error
        )
    }

    private fun isLargeFile(fileSize: Long): Boolean {
        // 104857600 bytes is 100 MiB. The comparison is strict, so a file of exactly that size is
        // not treated as large.
        return fileSize > 104857600L // 100MB
    }

    /**
     * Build the upload file name, appending an extension resolved from the Uri when the name has none
     */
    private fun getFileExtension(context: Context, uri: Uri, originalName: String): String {
        // First try to get from original name
        if (originalName.contains(".") && originalName.lastIndexOf(".") < originalName.length - 1) {
            // A name with a dot that is not its last character is taken to have an extension and
            // is returned unchanged, e.g. a.mp4. A name like a. falls through to the lookups.
            return originalName
        }

        var extension: String? = null

        try {
            // Try to get filename
            context.contentResolver.query(uri, arrayOf(MediaStore.Video.Media.DISPLAY_NAME), null, null, null)?.use {
                // Takes the text after the display name's last dot, lowercased. For a name clip
                // and a display name VID_1.MP4 the result is clip.mp4.
                if (it.moveToFirst()) {
                    val displayName: String = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                    if (displayName.contains(".")) {
                        extension = displayName.substring(displayName.lastIndexOf(".") + 1).lowercase()
                    }
                }
            }

            // If unable to get, infer from MIME type
            if (extension == null) {
                val mimeType = context.contentResolver.getType(uri)
                // Runs when the display name gave nothing. Known MIME types map to fixed suffixes,
                // and any other type uses its subtype, e.g. video/quicktime gives quicktime. A
                // null type leaves the extension null.
                extension = when (mimeType) {
                    "image/jpeg" -> "jpg"
                    "image/png" -> "png"
                    "image/gif" -> "gif"
                    "video/mp4" -> "mp4"
                    "video/avi" -> "avi"
                    "video/mpeg" -> "mpeg"
                    "audio/mp3" -> "mp3"
                    "application/pdf" -> "pdf"
                    "application/docx" -> "docx"
                    "application/xlsx" -> "xlsx"
                    else -> mimeType?.split("/")?.lastOrNull()
                }
            }
        } catch (e: Exception) {
            // Any query or provider error drops the lookup, and the name is returned without a
            // suffix.
            Logger.error("VideoUploadWorker", "提取URI后缀失败", e)
            extension = null
        }

        val suffix = extension ?: ""
        // A null or blank suffix returns the name unchanged; otherwise a dot and the suffix are
        // appended to the whole name.
        return if (suffix.isBlank()) {
            originalName
        } else {
            "$originalName.$suffix"
        }
    }

    /**
     * Fetch upload configuration
     */
    private suspend fun fetchUploadConfig(): ChunkUploadInitResponse {
        // The API's success code is 1. Any other code, or code 1 without data, throws, and
        // uploadInChunks' catch turns that into a null URL.
        val response = getUploadApi().getUploadConfig()
        if (response.code == 1) {
            val data = response.data
            if (data != null) {
                return data
            }
        }
        throw Exception("Failed to load upload config: ${response.msg}")
    }

    /**
     * Upload whole file
     */
    private suspend fun uploadWholeFile(file: File, fileName: String, taskId: String, videoIndex: Int): String? {
        // Missing and zero-length files are rejected before any request is made, and null sends
        // doWork to the retry policy.
        if (!file.exists()) {
            LogWriter.write("E", "VideoUploadWorker", "File not exists: ${file.absolutePath}", null)
            return null
        }

        if (file.length() == 0L) {
            LogWriter.write("E", "VideoUploadWorker", "File is empty: ${file.absolutePath}", null)
            return null
        }

        val fileSize = file.length()
        Logger.debug("VideoUploadWorker", "Uploading file: ${file.name}")
        Logger.debug("VideoUploadWorker", "Uploading video index: $videoIndex")
        Logger.debug("VideoUploadWorker", "File size: ${"%.2f".format(fileSize / 1048576.0)} MB")
        Logger.debug("VideoUploadWorker", "File path: ${file.absolutePath}")

        // Forces an .mp4 ending for the server-side name, compared case-insensitively: clip.MOV
        // becomes clip.MOV.mp4, while clip.MP4 is kept as it is.
        val videoFileName = if (!fileName.endsWith(".mp4", ignoreCase = true)) "$fileName.mp4" else fileName

        return try {
            val mediaType = "multipart/form-data".toMediaTypeOrNull()
            var uploadedBytes = 0L
            var lastProgressTime = System.currentTimeMillis()
            var totalBytes = 0L
            // Sets the stored progress to 0 of fileSize under the final upload name before the
            // request starts.
            getTaskRepository().updateUploadProgress(taskId, videoFileName, 0L, fileSize, 0L)

            // Wraps the file so that bytes written to the socket are reported as the request is
            // streamed; the callback only updates local variables.
            val body = ProgressRequestBody(file, mediaType) { bytesWritten, contentLength ->
                uploadedBytes = bytesWritten
                totalBytes = contentLength
                lastProgressTime = System.currentTimeMillis()
            }
            val filePart = FormParts.filePart(videoFileName, body)
            LogWriter.write("D", "VideoUploadWorker", "Starting upload request...", null)
            // The retrofit call is moved to the IO dispatcher even when the caller is already
            // there, as on the compressAndUpload route.
            val response = withContext(Dispatchers.IO) {
                getUploadApi().uploadFile(filePart)
            }

            val code = response.code
            val message = response.msg
            Logger.debug("VideoUploadWorker", "Upload response code: $code")
            Logger.debug("VideoUploadWorker", "Upload response message: $message")
            val data = response.data
            // Code 1 with data is the only accepted result. An error code or missing data both log
            // and return null.
            if (response.code == 1 && data != null) {
                val url = data.url
                Logger.info("VideoUploadWorker", "✓ Upload successful: $url")
                url
            } else {
                Logger.error("VideoUploadWorker", "✗ Upload failed: code=${response.code}, message=$message", null)
                null
            }
        } catch (e: Exception) {
            // Network or parsing exceptions are logged and returned as null, so they reach
            // retryOrFail through doWork's empty-URL branch rather than its catch.
            Logger.error("VideoUploadWorker", "✗ Upload exception: $videoFileName", e)
            null
        }
    }

    /**
     * Update video URL in database
     */
    private suspend fun updateVideoUrl(taskId: String, videoIndex: Int, videoUrl: String) {
        try {
            // Reads the task, sets uploadedVideoUrl on one entry of the parsed list and writes the
            // whole list back with the current time. A missing task returns early without writing.
            val entity = getTaskRepository().getTask(taskId)
            if (entity == null) {
                Logger.error("VideoUploadWorker", "Task not found: $taskId", null)
                return
            }
            val adapter: JsonAdapter<List<VideoTaskInfo>> =
                jsonParser.adapter(Types.newParameterizedType(List::class.java, VideoTaskInfo::class.java))
            var videoTasks: List<VideoTaskInfo> = emptyList()
            try {
                val parsed = adapter.fromJson(entity.videoTasksJson)
                if (parsed != null) {
                    videoTasks = parsed
                }
            } catch (e: Exception) {
                Logger.error("VideoUploadWorker", "Failed to parse video tasks JSON", e)
            }

            // An index outside the list only logs, and the list is written back with no entry
            // changed.
            if (videoIndex >= 0 && videoIndex < videoTasks.size) {
                val updated = videoTasks.toMutableList()
                videoTasks = updated
                // VideoTaskInfo is copied with only uploadedVideoUrl replaced, so the entry's
                // other fields stay as parsed.
                updated[videoIndex] = updated[videoIndex].copy(uploadedVideoUrl = videoUrl)
            } else {
                Logger.error("VideoUploadWorker", "Video index $videoIndex out of bounds (size: ${videoTasks.size})", null)
            }
            // Serializes with the same adapter used for reading, so the stored JSON keeps the
            // shape that isVideoUploaded parses.
            val json = adapter.toJson(videoTasks)
            getTaskRepository().updateVideoTasks(taskId, json, System.currentTimeMillis())
            LogWriter.write("D", "VideoUploadWorker", "✓ Video URL updated: index=$videoIndex, url=$videoUrl", null)
        } catch (e: Exception) {
            // Errors here are logged and rethrown, so doWork hands them to the retry policy
            // instead of reporting success.
            Logger.error("VideoUploadWorker", "✗ Failed to update video URL", e)
            throw e
        }
    }

    /**
     * Copy the file to cache, compress it when it is larger than 100MB and upload it
     */
    private suspend fun compressAndUpload(
        videoUri: String,
        videoName: String,
        taskId: String,
        videoIndex: Int
    ): String? {
        // Makes its own copy of the Uri in temp_videos, uploads it unchanged when it is at most
        // 100 MiB, and otherwise compresses it into compressedDir first. It returns the URL, or
        // null on any failure.
        try {
            val timestamp = System.currentTimeMillis()
            val outputDir = compressedDir
            // The log line appears only when this call created the directory. If mkdirs fails,
            // nothing is logged here and the later write into it fails inside the try.
            if (!outputDir.exists() && outputDir.mkdirs()) {
                LogWriter.write("D", "VideoUploadWorker", "Created output directory: ${outputDir.absolutePath}", null)
            }
            try {
                // Cleanup errors are caught on their own so that stale files never block the
                // upload.
                cleanOldTempFiles()
            } catch (e: Exception) {
                Logger.error("VideoUploadWorker", "Failed to clean old temp files", e)
            }

            val baseName = videoName.substringBeforeLast(".")
            val extension = videoName.substringAfterLast(".", "")
            val safeName = Regex("[^a-zA-Z0-9_\\-\\u4e00-\\u9fa5]").replace(baseName, "_")
            val outputExtension = if (extension.isEmpty()) "mp4" else extension
            val outputFile = File(outputDir, "compressed_${timestamp}_$safeName.$outputExtension")

            // This copy is separate from the one doWork made, so it is deleted in the finally
            // block below and never in doWork.
            val sourceFile = copyUriToTempFile(Uri.parse(videoUri), videoName)
            if (sourceFile == null) {
                Logger.error("VideoUploadWorker", "Failed to copy file to cache: $videoUri", null)
                return null
            }

            try {
                val originalSize = sourceFile.length()
                val originalMb = originalSize / 1048576.0
                Logger.debug("VideoUploadWorker", "Original file: ${sourceFile.absolutePath}")
                Logger.debug("VideoUploadWorker", "Original size: ${"%.2f".format(originalMb)} MB ($originalSize bytes)")

                // Uses the same 100 MiB limit as isLargeFile: at or below it the copy is uploaded
                // without compression.
                if (originalSize <= 104857600L) {
                    Logger.info("VideoUploadWorker", "Skipping compression (file size: ${"%.2f".format(originalMb)} MB)")
                    return uploadWholeFile(sourceFile, videoName, taskId, videoIndex)
                }

                Logger.info("VideoUploadWorker", "Starting compression for: $videoName")
                // Suspends until the compressor's listener reports success or failure.
                val result = compressVideo(sourceFile.absolutePath, outputFile.absolutePath, videoName)
                val uploadFile = when (result) {
                    is CompressResult.Success -> {
                        val compressedSize = outputFile.length()
                        val saved = originalSize - compressedSize
                        Logger.info("VideoUploadWorker", "Compression successful!")
                        Logger.debug("VideoUploadWorker", "  Original: ${"%.2f".format(originalMb)} MB")
                        Logger.debug("VideoUploadWorker", "  Compressed: ${"%.2f".format(compressedSize / 1048576.0)} MB")
                        Logger.debug(
                            "VideoUploadWorker",
                            "  Saved: ${"%.2f".format(saved / 1048576.0)} MB (" +
                                "${"%.1f".format(saved.toFloat() / originalSize * 100)}%)"
                        )
                        outputFile
                    }
                    is CompressResult.Failure -> {
                        // A failed compression does not fail the upload: the uncompressed copy is
                        // sent instead.
                        Logger.error("VideoUploadWorker", "Compression failed: ${result.message}, using original file", null)
                        sourceFile
                    }
                }
                return uploadWholeFile(uploadFile, videoName, taskId, videoIndex)
            } finally {
                // Remove the cached copy unless it is the upload output
                if (sourceFile.exists() && sourceFile != outputFile) {
                    // sourceFile lives in temp_videos and outputFile in compressedDir, so they
                    // differ and the copy is removed after either return. The compressed output
                    // stays until cleanOldTempFiles removes it after an hour.
                    try {
                        sourceFile.delete()
                        LogWriter.write("D", "VideoUploadWorker", "Deleted temp file: ${sourceFile.name}", null)
                    } catch (e: Exception) {
                        Logger.error("VideoUploadWorker", "Failed to delete temp file", e)
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures outside the inner try, such as exceptions from building the names,
            // and reports them as a null URL.
            Logger.error("VideoUploadWorker", "Failed to compress and upload video: $videoName", e)
            return null
        }
    }

    /**
     * Upload in chunks for large files
     */
    private suspend fun uploadInChunks(
        taskId: String,
        videoIndex: Int,
        file: File,
        videoName: String,
        chunkSize: Long,
        resume: Boolean
    ): String? {
        // Loads the upload config, splits the file into byte ranges, requests cloud multipart
        // parameters, sends every chunk and then asks the server to merge them. Any exception
        // returns null.
        return try {
            // Get upload config
            val config = fetchUploadConfig()
            val uploadData = config.upload
            val storage = uploadData.storage
            var uploadUrl = uploadData.uploadUrl
            val multipart = uploadData.multipart
            // A new random id is made on every run, so chunks sent by an earlier run are not
            // reused under this id.
            val chunkId = UUID.randomUUID().toString().lowercase()

            // Ceiling division. A 5,000,000-byte file with 2,097,152-byte chunks gives (5,000,000
            // + 2,097,151) / 2,097,152 = 3 chunks.
            val totalChunks = ((file.length() + chunkSize - 1L) / chunkSize).toInt()
            val fileLength = file.length()
            val chunks = (0 until totalChunks).map { index ->
                val start = index * chunkSize
                // For that file, chunk 2 starts at 4,194,304 and is cut to end at 4,999,999,
                // giving 805,696 bytes; the first two chunks end at 2,097,151 and 4,194,303.
                val end = minOf((index + 1) * chunkSize - 1L, fileLength - 1L)
                ChunkInfo(start, end, end - start + 1L, index)
            }
            LogWriter.write("D", "VideoUploadWorker", "Upload config loaded: storage=$storage, uploadUrl=$uploadUrl", null)

            // Only alioss and cos get cloud parameters, each from its own params endpoint. Any
            // other storage value leaves cloud null.
            val cloud: CloudParams? = if (storage == "alioss") {
                requestCloudParams(file, multipart, "/addons/alioss/index/params")
            } else if (storage == "cos") {
                requestCloudParams(file, multipart, "/addons/cos/index/params")
            } else {
                LogWriter.write("D", "VideoUploadWorker", "Using local storage, no cloud params needed", null)
                null
            }

            // For both cloud storages the config's upload URL is replaced with that storage's
            // upload path.
            if (storage == "alioss") {
                uploadUrl = "/addons/alioss/index/upload"
            } else if (storage == "cos") {
                uploadUrl = "/addons/cos/index/upload"
            }
            LogWriter.write("D", "VideoUploadWorker", "Final upload URL: $uploadUrl", null)
            LogWriter.write("I", "VideoUploadWorker", "Starting chunk upload: $videoName, total chunks=$totalChunks", null)

            // Upload all chunks
            val success = uploadAllChunks(
                uploadId = chunkId,
                file = file,
                chunks = chunks,
                fileName = multipart.token,
                cos = cloud,
                taskId = taskId,
                videoIndex = videoIndex,
                resume = resume
            )
            // Only a fully successful chunk loop reaches the merge call, whose URL or null becomes
            // the result of this method.
            if (!success) {
                Logger.error("VideoUploadWorker", "Chunk upload failed", null)
                return null
            }

            // Complete upload
            mergeChunks(
                chunkId = chunkId,
                chunkCount = totalChunks.toString(),
                fileName = videoName,
                fileSize = file.length().toString(),
                cosToken = multipart.token,
                uploadInfo = cloud
            )
        } catch (e: Exception) {
            Logger.error("VideoUploadWorker", "Chunk upload process error", e)
            null
        }
    }

    /**
     * Upload all chunks sequentially
     */
    private suspend fun uploadAllChunks(
        uploadId: String,
        file: File,
        chunks: List<ChunkInfo>,
        fileName: String,
        cos: CloudParams?,
        taskId: String,
        videoIndex: Int,
        resume: Boolean
    ): Boolean {
        // Sends the chunks one by one in list order, so the ETags are collected in chunk order. It
        // stops at the first chunk that still fails after retries and returns true only when every
        // chunk succeeded.
        val total = chunks.size
        var completed = 0

        for (chunk in chunks) {
            // Checked before each chunk, so a chunk already being sent finishes first.
            if (cancelled.get()) {
                LogWriter.write("D", "VideoUploadWorker", "Upload cancelled during chunk processing", null)
                return false
            }

            // The size field always carries 2097152, while chunkFileSize carries this chunk's real
            // byte count.
            val success = uploadChunk(
                chunkId = uploadId,
                chunkCount = total.toString(),
                chunkSize = "2097152",
                chunkFileSize = chunk.size.toString(),
                file = file,
                chunk = chunk,
                cosToken = fileName,
                cos = cos
            )

            if (success) {
                completed++
                val name = file.name
                val length = file.length()
                // Progress is estimated from the number of finished chunks: after 2 of 3 chunks of
                // a 5,000,000-byte file it stores 3,333,333 bytes. coerceIn keeps the value
                // between 0 and the file length.
                val progress = completed.toFloat() / total
                val uploadedBytes = (length * progress).toLong().coerceIn(0L, length)
                LogWriter.write(
                    "D",
                    "VideoUploadWorker",
                    "Upload progress: videoIndex=$videoIndex $completed/$total (${(100 * progress).toInt()}%)",
                    null
                )
                getTaskRepository().updateUploadProgress(taskId, name, uploadedBytes, length, 0L)
            } else {
                // A failed chunk gets up to three more attempts with growing delays. A chunk that
                // passes on retry counts as completed, but no progress update is stored for it.
                val retrySuccess = uploadChunkWithRetry(
                    chunkId = uploadId,
                    chunkCount = total.toString(),
                    cosToken = fileName,
                    file = file,
                    chunk = chunk,
                    cos = cos
                )
                if (retrySuccess) {
                    completed++
                } else {
                    return false
                }
            }
        }

        // Reaching the end means no chunk failed, so this comparison holds at that point.
        return completed == total
    }

    /**
     * Retry for chunk upload
     */
    private suspend fun uploadChunkWithRetry(
        chunkId: String,
        chunkCount: String,
        cosToken: String,
        file: File,
        chunk: ChunkInfo,
        cos: CloudParams?
    ): Boolean {
        // Each failed attempt waits attempt seconds before the next one: 1 s, 2 s and then 3 s,
        // including after the third attempt, so a chunk that keeps failing costs about 6 s of
        // delay.
        for (attempt in 1..3) {
            LogWriter.write("D", "VideoUploadWorker", "Retrying chunk ${chunk.index}, attempt $attempt/3", null)

            val success = uploadChunk(
                chunkId = chunkId,
                chunkCount = chunkCount,
                chunkSize = "2097152",
                chunkFileSize = chunk.size.toString(),
                file = file,
                chunk = chunk,
                cosToken = cosToken,
                cos = cos
            )

            if (success) {
                LogWriter.write("I", "VideoUploadWorker", "Chunk ${chunk.index} succeeded on retry $attempt", null)
                return true
            }

            delay(attempt * 1000L)
        }

        Logger.error("VideoUploadWorker", "Chunk ${chunk.index} failed after 3 retries", null)
        return false
    }

    /**
     * Clean compressed files older than one hour, keeping prepared files
     */
    private fun cleanOldTempFiles() {
        // Deletes files in compressedDir last modified more than an hour ago, except those whose
        // name starts with prepared_; cleanupTempFiles gives those a day.
        val cacheDir = compressedDir
        if (!cacheDir.exists()) return

        val oneHourAgo = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1)
        var deletedCount = 0

        cacheDir.listFiles()?.forEach { file ->
            if (file.isFile) {
                val name = file.name
                // delete runs only when the first two checks pass, and only successful deletions
                // are counted.
                if (!name.startsWith("prepared_") && file.lastModified() < oneHourAgo && file.delete()) {
                    deletedCount++
                }
            }
        }

        if (deletedCount > 0) {
            LogWriter.write("D", "VideoUploadWorker", "Cleaned $deletedCount old temp files", null)
        }
    }

    /**
     * Cleanup temporary files older than one day
     */
    private fun cleanupTempFiles() {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an Int before it is subtracted from
        // the Long clock value.
        val oneDayAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000

        // Clean upload_temp directory
        deleteOldFiles(File(context.cacheDir, "upload_temp"), null, oneDayAgo)

        // Clean prepared files in compressed_videos directory
        deleteOldFiles(compressedDir, "prepared_", oneDayAgo)
    }

    /**
     * Request cloud storage parameters
     */
    private suspend fun requestCloudParams(
        file: File,
        multipart: Multipart,
        urlupload: String
    ): CloudParams {
        // Builds a CloudRequest from the file's key hash, checksum and size and sends it to the
        // endpoint named by urlupload. A non-success response throws.
        LogWriter.write("D", "VideoUploadWorker", "Requesting cloud params: $urlupload", null)
        val token = multipart.token
        // The object key is the FileKeyHash result with .mp4 appended, and the checksum goes into
        // the request's cosToken field.
        val objectKey = FileKeyHash.compute(file)!! + ".mp4"
        val checksum = FileChecksum.compute(file)!!
        val request = CloudRequest(
            multipartType = token,
            objectKey = objectKey,
            cosToken = checksum,
            videoSize = file.length().toString(),
            status = "1",
            chunkSize = "2097152"
        )

        // Only the two known params paths are accepted; any other path throws before a request is
        // sent.
        val response = when (urlupload) {
            "/addons/alioss/index/params" -> getUploadApi().aliossParams(request)
            "/addons/cos/index/params" -> getUploadApi().cosParams(request)
            else -> throw Exception("Unsupported cloud storage type")
        }

        val data = response.data
        // Code 1 with data is required, as in the other API calls in this worker.
        if (response.code != 1 || data == null) {
            throw Exception("Failed to get cloud params: ${response.msg}")
        }
        val params = data as CloudParams
        LogWriter.write("D", "VideoUploadWorker", "Cloud params received: key=${params.key}, uploadId=${params.uploadId}", null)
        return params
    }

    /**
     * Upload single chunk
     */
    private suspend fun uploadChunk(
        chunkId: String,
        chunkCount: String,
        chunkSize: String,
        chunkFileSize: String,
        file: File,
        chunk: ChunkInfo,
        cosToken: String,
        cos: CloudParams?
    ): Boolean {
        // Reads one byte range into memory, writes it to a temp file, sends it as a multipart
        // request and records the ETag. It returns true only when the response body's code is 1,
        // and every exception becomes false.
        var chunkFile: File? = null
        return try {
            val start = chunk.start
            val size = chunk.size
            val index = chunk.index

            // Read chunk data
            val chunkBytes = RandomAccessFile(file, "r").use { raf ->
                raf.seek(start)
                // The buffer is sized to the chunk's byte count, at most the 2 MiB chunk size,
                // after seeking to the chunk start.
                val buffer = ByteArray(size.toInt())
                raf.read(buffer)
                buffer
            }

            // Create temporary file
            chunkFile = saveChunkFile(file.name, chunkBytes, index)
            // Every chunk is sent under the source file's name, with .mp4 added unless it already
            // ends that way.
            val chunkFileName = if (file.name.endsWith(".mp4", ignoreCase = true)) {
                file.name
            } else {
                file.name + ".mp4"
            }

            LogWriter.write("D", "VideoUploadWorker", "Uploading chunk: $index, size: $size bytes", null)
            LogWriter.write(
                "D",
                "VideoUploadWorker",
                "Upload params: key=${cos?.key}, uploadId=${cos?.uploadId},chunkIndex=$index",
                null
            )
            // key and uploadId come from the cloud parameters; local storage has none and sends
            // them empty.
            val request = buildChunkRequest(
                file = chunkFile,
                chunkId = chunkId,
                chunkIndex = index.toString(),
                chunkCount = chunkCount,
                fileName = chunkFileName,
                fileSize = file.length().toString(),
                chunkSize = chunkSize,
                chunkFileSize = chunkFileSize,
                cosToken = cosToken,
                key = cos?.key ?: "",
                uploadId = cos?.uploadId ?: ""
            )
            LogWriter.write("D", "VideoUploadWorker", "Upload params: $request", null)

            // Upload chunk
            val response = getUploadApi().uploadChunk(
                request.file,
                request.chunkId,
                request.chunkIndex,
                request.chunkCount,
                request.fileName,
                request.fileSize,
                request.chunkSize,
                request.chunkFileSize,
                request.fileType,
                request.costoken,
                request.key,
                request.action
            )

            // Delete temporary file
            chunkFile.delete()

            Logger.debug("VideoUploadWorker", "Chunk upload response: code=$response")
            // The ETag is taken only from HTTP-level success with body code 1 and stored without
            // surrounding quotes.
            if (response.isSuccessful && response.body()?.code == 1) {
                val etag = response.headers()["ETag"]
                if (etag != null) {
                    etags.add(etag.trim('"'))
                    Logger.debug("VideoUploadWorker", "Chunk upload headers etag: $etag")
                }
            }
            // A missing body throws here, and the catch below turns it into a failed chunk.
            val body = response.body()!!
            if (body.code == 1) {
                Logger.debug("VideoUploadWorker", "Chunk upload successful: ${chunk.index}")
                true
            } else {
                Logger.error("VideoUploadWorker", "Chunk upload failed: ${chunk.index}, message: ${body.msg}", null)
                false
            }
        } catch (e: Exception) {
            Logger.error("VideoUploadWorker", "Chunk upload exception: ${chunk.index}", e)
            chunkFile?.delete()
            false
        }
    }

    /**
     * Merge chunks
     */
    private suspend fun mergeChunks(
        chunkId: String,
        chunkCount: String,
        fileName: String,
        fileSize: String,
        cosToken: String,
        uploadInfo: CloudParams?
    ): String? {
        // Asks the server to join the uploaded parts, sending the chunk id, count, name, size,
        // token, cloud key, every collected ETag and the cloud uploadId (key and uploadId empty on
        // local storage). It returns the merged file's URL or null.
        return try {
            val chunkFileName = if (!fileName.endsWith(".mp4", ignoreCase = true)) {
                "$fileName.mp4"
            } else {
                fileName
            }

            val uploaUid = uploadInfo?.uploadId ?: ""
            val costok = uploadInfo?.key ?: ""
            // The count is only logged; the list is sent as collected.
            val etagCount = etags.size
            LogWriter.write(
                "D",
                "VideoUploadWorker",
                "合并分片 : uploadId=$uploaUid, chunkId=$chunkId chunkCount=$chunkCount" +
                    ", fileName=$chunkFileName, fileSize=$fileSize, costoken=***, key=$costok" +
                    ", action=merge, etags=$etags etags总数：$etagCount",
                null
            )

            // The action field is fixed to merge, and the ETag list is passed as a single
            // argument.
            val response = getUploadApi().mergeChunks(
                chunkId,
                chunkCount,
                chunkFileName,
                fileSize,
                cosToken,
                costok,
                "merge",
                etags,
                uploaUid
            )

            // On code 1 the URL is read through data!!, so missing data throws and the catch
            // returns null.
            if (response.code == 1) {
                val url = response.data!!.url
                LogWriter.write("I", "VideoUploadWorker", "Chunk upload completed: $url", null)
                url
            } else {
                Logger.error("VideoUploadWorker", "Failed to complete chunk upload: ${response.msg}", null)
                null
            }
        } catch (e: Exception) {
            Logger.error("VideoUploadWorker", "Exception completing chunk upload", e)
            null
        }
    }

    /**
     * Compress video subtask
     */
    private suspend fun compressVideo(
        inputPath: String,
        outputPath: String,
        videoName: String
    ): CompressResult = suspendCancellableCoroutine { continuation ->
        val finished = AtomicBoolean(false)
        // finished makes sure the continuation is resumed once even if the compressor reports
        // twice; started is only set and not read in this method.
        val started = AtomicBoolean(false)
        var lastError = ""
        LogWriter.write("D", "VideoUploadWorker", "Initiating compression for: $videoName", null)

        // onFail records a message and resumes with Failure. onProgress is left empty, so
        // compression progress is not reported.
        val listener = object : CompressListener {
            override fun onStart() {
                started.set(true)
            }

            override fun onSuccess() {
                // compareAndSet lets only the first terminal callback resume, and isActive skips
                // resuming a cancelled coroutine.
                if (finished.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(CompressResult.Success)
                }
            }

            override fun onFail() {
                lastError = "Video compression failed: $videoName"
                if (finished.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(CompressResult.Failure(lastError))
                }
            }

            override fun onProgress(percent: Float) {
            }
        }

        // execute starts the compressor. If it throws synchronously, the coroutine resumes at once
        // with Failure and returns before the cancellation handler is registered.
        try {
            val task = VideoCompressTask()
            task.listener = listener
            task.quality = 2
            task.execute(inputPath, outputPath)
            LogWriter.write("D", "VideoUploadWorker", "Compression method called: $videoName", null)
        } catch (e: Exception) {
            Logger.error("VideoUploadWorker", "Failed to start compression", e)
            // The exception message is used when present, otherwise a fixed text.
            if (continuation.isActive) {
                continuation.resume(CompressResult.Failure(e.message ?: "Failed to start compression"))
            }
            return@suspendCancellableCoroutine
        }

        // The handler only logs; the compression task itself is given no cancel call here.
        continuation.invokeOnCancellation {
            LogWriter.write("D", "VideoUploadWorker", "Compression cancelled: $videoName", null)
        }
    }

    /**
     * 获取可以直接读写的本地文件
     * @return File对象，失败返回null
     */
    private fun copyUriToTempFile(uri: Uri, fileName: String): File? {
        // Copies the Uri into cacheDir/temp_videos as temp_<millis>_<name>. Unlike
        // copyVideoForUpload, it does not reject an empty result.
        return try {
            // 创建临时文件目录
            val cacheDir = File(context.cacheDir, "temp_videos")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            // 创建临时文件
            val tempFile = File(cacheDir, "temp_${System.currentTimeMillis()}_${fileName}")

            // 打开输入流
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream == null) {
                Logger.error("VideoUploadWorker", "Cannot get input stream for: $uri", null)
                return null
            }

            // Both streams are closed by use, and any I/O error falls to the catch, which returns
            // null.
            inputStream.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }

            LogWriter.write("D", "VideoUploadWorker", "Copied file to cache: ${tempFile.absolutePath}", null)
            tempFile

        } catch (e: Exception) {
            Logger.error("VideoUploadWorker", "Failed to copy file to cache", e)
            null
        }
    }

    /**
     * Save chunk file
     */
    @Throws(IOException::class)
    private fun saveChunkFile(fileName: String, chunk: ByteArray, chunkIndex: Int): File {
        // Writes one chunk's bytes to cacheDir/chunk_temp so it can be sent as a file-backed
        // request body; uploadChunk deletes it after the response.
        val chunkDir = File(context.cacheDir, "chunk_temp")
        if (!chunkDir.exists()) {
            chunkDir.mkdirs()
        }

        // The index and millisecond time in the name keep chunks of the same file apart, e.g.
        // chunk_2_<millis>_clip.mp4.
        val chunkFileName = "chunk_${chunkIndex}_${System.currentTimeMillis()}_${fileName}"
        val file = File(chunkDir, chunkFileName)
        file.writeBytes(chunk)
        return file
    }

    /**
     * Build chunk upload request
     */
    private fun buildChunkRequest(
        file: File,
        chunkId: String,
        chunkIndex: String,
        chunkCount: String,
        fileName: String,
        fileSize: String,
        chunkSize: String,
        chunkFileSize: String,
        cosToken: String,
        key: String,
        uploadId: String
    ): UploadChunkRequest {
        // The file part uses an octet-stream body; every other field becomes its own text body
        // through toRequestBody, and the file type field is always application/octet-stream.
        val mediaType = "application/octet-stream".toMediaType()
        val filePart = FormParts.filePart(fileName, file.asRequestBody(mediaType))
        return UploadChunkRequest(
            filePart,
            toRequestBody(chunkId),
            toRequestBody(chunkIndex),
            toRequestBody(chunkCount),
            toRequestBody(fileName),
            toRequestBody(fileSize),
            toRequestBody(chunkSize),
            toRequestBody(chunkFileSize),
            toRequestBody("application/octet-stream"),
            toRequestBody(cosToken),
            toRequestBody(key),
            toRequestBody(uploadId)
        )
    }

    /**
     * Convert to request body
     */
    private fun toRequestBody(value: String): RequestBody {
        // Each plain field is sent as UTF-8 text with a multipart/form-data media type.
        return value.toRequestBody("multipart/form-data; charset=utf-8".toMediaType())
    }

    /**
     * Mark the video as failed and finish the work
     */
    private suspend fun markVideoFailed(taskId: String, message: String, cause: Throwable?): Result {
        // Logs the cause, marks the task failed with the current time, stores the message as the
        // reason and returns failure, so WorkManager does not run this job again.
        Logger.error("VideoUploadWorker", "Video upload failed finally: $message", cause)
        getTaskRepository().markFailed(taskId, System.currentTimeMillis())
        getTaskRepository().saveFailureReason(taskId, message)
        return Result.failure()
    }

    /**
     * Both accessors go through apiHolder, so the first call resolves the entry point.
     */
    private fun getUploadApi(): UploadApi {
        return apiHolder.uploadApi()
    }

    private fun getTaskRepository(): TaskRepository {
        return apiHolder.taskRepository()
    }

    /**
     * Helpers that use only their arguments and the loggers, so they need no worker state.
     */
    companion object {
        /**
         * Delete temporary file - with logging
         */
        private fun deleteTempFile(file: File) {
            // runCatching swallows any exception from exists or delete; a false return from delete
            // is logged.
            runCatching {
                if (file.exists() && !file.delete()) {
                    Logger.error("VideoUploadWorker", "删除临时文件失败: ${file.absolutePath}", null)
                }
            }
        }

        /**
         * Delete files older than [expiryTime]; when [prefix] is set, only files starting with it
         */
        private fun deleteOldFiles(directory: File, prefix: String?, expiryTime: Long) {
            // A missing path or one that is not a directory is skipped. Subdirectories are never
            // touched, and a null prefix applies the age check to every file.
            if (!directory.isDirectory) return

            var deletedCount = 0
            directory.listFiles()?.forEach { file ->
                if (file.isFile) {
                    // With a prefix set, files not starting with it are left alone, e.g. only
                    // prepared_* files in compressedDir.
                    if (prefix != null && !file.name.startsWith(prefix)) {
                        return@forEach
                    }
                    if (file.lastModified() < expiryTime && file.delete()) {
                        deletedCount++
                    }
                }
            }
            if (deletedCount > 0) {
                LogWriter.write("D", "VideoUploadWorker", "清理过期临时文件 ${directory.name}: $deletedCount 个", null)
            }
        }
    }
}
