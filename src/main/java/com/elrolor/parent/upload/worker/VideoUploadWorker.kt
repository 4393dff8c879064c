/*
 * Uploads one video for a batch task in the background. The video is copied from its content URI
 * into the app cache, compressed when it is larger than 100 MB, and sent as a multipart upload.
 * The returned URL is then written into the task's stored video list. doWork reads the task id,
 * index, URI and name from the input data, marks the task's step, runs compressAndUploadVideo on
 * the IO dispatcher, and records the outcome through the DAO's completed or failed counters.
 * compressAndUploadVideo creates the compression output path before copying, and that step also
 * prunes stale compressed files. doWork returns only success or failure, never a retry.
 */
package com.elrolor.parent.upload.worker

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.upload.batchutil.BatchTaskDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elrolor.base.utils.LogUtils
import com.elrolor.parent.di.model.VideoTaskInfo
import com.elrolor.parent.network.ParentApiService
import com.elrolor.parent.upload.UriAdapterFactory
import com.elrolor.videocompressor.VideoCompress
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Hilt builds this worker through assisted injection: WorkManager's factory supplies the context
 * and WorkerParameters, and Hilt injects the DAO and the API service.
 */
@HiltWorker
class VideoUploadWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val batchTaskDao: BatchTaskDao,
    private val parentApiService: ParentApiService
) : CoroutineWorker(context, workerParams) {

    /**
     * Used only by updateVideoUrl to read and write the task's List<VideoTaskInfo> JSON.
     * UriAdapterFactory is added before build, so it is consulted by every adapter this instance
     * creates.
     */
    private val moshi = Moshi.Builder()
        .add(UriAdapterFactory)
        .build()

    /**
     * Keys under which whoever enqueues this worker must put its input data; doWork fails at once
     * if any of them is missing.
     */
    companion object {
        const val KEY_TASK_ID = "task_id"
        const val KEY_VIDEO_INDEX = "video_index"
        const val KEY_VIDEO_URI = "video_uri"
        const val KEY_VIDEO_NAME = "video_name"

        // Checked together with shouldCompressVideo, so compression needs both this flag and a
        // file over the size threshold.
        const val COMPRESSION_ENABLED = true  // Set to false to disable compression
    }

    /**
     * Success carries no data, so the caller reads the compressed result from the output file it
     * passed in. Failed carries a message, and the caller then uploads the uncompressed copy
     * instead.
     */
    sealed class CompressionResult {
        object Success : CompressionResult()
        data class Failed(val error: String) : CompressionResult()
    }

    /**
     * Shared by createOutputFile, which writes compressed files here, and cleanOldTempFiles, which
     * prunes it; the cache copies live in a separate temp_videos directory.
     */
    private val outputDir = File(context.cacheDir, "compressed_videos")

    /**
     * Compressed files are not deleted after upload. They stay here until a later createOutputFile
     * call finds them more than an hour old.
     */
    private fun cleanOldTempFiles() {
        if (!outputDir.exists()) return
        val oneHourAgo = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1)
        var deletedCount = 0
        // listFiles can return null, for example on an I/O error, and the safe call turns that
        // into no deletions. Only regular files are removed, and a file whose delete fails is
        // simply not counted.
        outputDir.listFiles()?.forEach { file ->
            if (file.isFile && file.lastModified() < oneHourAgo && file.delete())
                deletedCount++
        }
        if (deletedCount > 0) {
            LogUtils.i("VideoUploadWorker", "Cleaned $deletedCount old temp files")
        }
    }

    /**
     * Returns the uploaded URL, or null when copying, uploading or anything else fails.
     * Compression failure alone is not fatal, because the original copy is uploaded instead.
     */
    private suspend fun compressAndUploadVideo(
        videoUri: String,
        fileName: String
    ): String? {
        // Created before the copy, so every call also prunes old compressed files, even when the
        // copy later fails.
        val outputFile = createOutputFile(fileName)
        return try {
            // This return null leaves the whole function, since run is inline; the inner finally
            // has not been entered yet, so there is nothing to clean up.
            val tempFile = copyUriToCacheFile(videoUri.toUri(), fileName) ?: run {
                LogUtils.w("VideoUploadWorker", "Failed to copy file to cache: $videoUri")
                return null
            }

            try {
                val originalSize = tempFile.length()
                // Size in MiB to two decimals, e.g. 157286400 bytes gives 150.00.
                val originalSizeMB = "%.2f".format(originalSize / (1024.0 * 1024))

                LogUtils.i("VideoUploadWorker", "Original file: ${tempFile.absolutePath}")
                LogUtils.i("VideoUploadWorker", "Original size: $originalSizeMB MB ($originalSize bytes)")

                // Files of 100 MB or less skip compression entirely and are uploaded from the
                // cache copy.
                val fileToUpload = if (shouldCompressVideo(originalSize) && COMPRESSION_ENABLED) {
                    LogUtils.d("VideoUploadWorker", "Starting compression for: $fileName")
                    when (val result = compressVideoWithCallback(tempFile.absolutePath, outputFile.absolutePath, fileName)) {
                        is CompressionResult.Success -> {
                            val compressedSize = outputFile.length()
                            val savedSize = originalSize - compressedSize
                            // Worked example: 200 MB original and 80 MB compressed gives savedSize
                            // 120 MB and savedPercent 60.0.
                            val savedPercent = (savedSize.toFloat() / originalSize) * 100

                            LogUtils.d("VideoUploadWorker", "Compression successful!")
                            LogUtils.i("VideoUploadWorker", "  Original: $originalSizeMB MB")
                            LogUtils.i("VideoUploadWorker", "  Compressed: ${"%.2f".format(compressedSize / (1024.0 * 1024))} MB")
                            LogUtils.i("VideoUploadWorker", "  Saved: ${"%.2f".format(savedSize / (1024.0 * 1024))} MB (${"%.1f".format(savedPercent)}%)")

                            outputFile
                        }
                        is CompressionResult.Failed -> {
                            LogUtils.w("VideoUploadWorker", "Compression failed: ${result.error}, using original file")
                            tempFile
                        }
                    }
                } else {
                    LogUtils.d("VideoUploadWorker", "Skipping compression (file size: $originalSizeMB MB)")
                    tempFile
                }

                // The upload result becomes this function's result; null from uploadFile passes
                // straight through.
                uploadFile(fileToUpload, fileName)
            } finally {
                // The cache copy is removed after every attempt, whether the upload succeeded or
                // threw. The compressed output is left for cleanOldTempFiles.
                if (tempFile.exists() && tempFile != outputFile) {
                    try {
                        tempFile.delete()
                        LogUtils.i("VideoUploadWorker", "Deleted temp file: ${tempFile.name}")
                    } catch (e: Exception) {
                        LogUtils.e("VideoUploadWorker", "Failed to delete temp file", e)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e("VideoUploadWorker", "Failed to compress and upload video: $fileName", e)
            null
        }
    }

    /**
     * Bridges the callback-based VideoCompress API into a suspend call. It resumes with Success on
     * onSuccess and with Failed on onFail or when starting throws. If neither callback fires, the
     * caller stays suspended until the coroutine is cancelled.
     */
    private suspend fun compressVideoWithCallback(
        sourcePath: String,
        outputPath: String,
        fileName: String
    ): CompressionResult = suspendCancellableCoroutine { continuation ->
        val isStarted = AtomicBoolean(false)
        // compareAndSet makes only the first onFail log and resume; later onFail calls do nothing.
        val isFailed = AtomicBoolean(false)
        // Written only inside the first onFail, just before it is passed to Failed.
        var failureError = ""

        LogUtils.i("VideoUploadWorker", "Initiating compression for: $fileName")

        val compressionSuccess = try {
            VideoCompress.compressVideoMedium(sourcePath, outputPath, object : VideoCompress.CompressListener {
                override fun onFail() {
                    if (isFailed.compareAndSet(false, true)) {
                        failureError = "Compression callback failed"
                        LogUtils.w("VideoUploadWorker", "Compression failed (callback): $fileName")
                        // The isActive check keeps a callback that arrives after cancellation or
                        // an earlier resume from resuming a second time.
                        if (continuation.isActive) {
                            continuation.resume(CompressionResult.Failed(failureError))
                        }
                    }
                }

                // Per-listener state, so progress logging restarts for each compression.
                private var lastLoggedStep = -1

                override fun onProgress(percent: Float) {
                    // Logs once per tenth of progress, reading percent as a fraction. For example,
                    // 0.25 and 0.29 both give step 2 and log once, and 0.30 logs again as step 3.
                    val step = (percent * 10).toInt()
                    if (step != lastLoggedStep) {
                        lastLoggedStep = step
                        LogUtils.i("VideoUploadWorker", "Compression progress: $fileName - ${"%.1f".format(percent * 100)}%")
                    }
                }

                override fun onStart() {
                    if (isStarted.compareAndSet(false, true)) {
                        LogUtils.i("VideoUploadWorker", "Compression started: $fileName")
                    }
                }

                override fun onSuccess() {
                    // Only logged; a success without a prior onStart still resumes with Success.
                    if (!isStarted.get()) {
                        LogUtils.w("VideoUploadWorker", "onSuccess called before onStart")
                    }
                    LogUtils.d("VideoUploadWorker", "Compression succeeded: $fileName")
                    if (continuation.isActive) {
                        continuation.resume(CompressionResult.Success)
                    }
                }
            })
            LogUtils.i("VideoUploadWorker", "Compression method called: $fileName")
            true
        } catch (e: Exception) {
            LogUtils.e("VideoUploadWorker", "Failed to start compression", e)
            if (continuation.isActive) {
                // Starting failed synchronously, so the caller gets Failed right away and falls
                // back to the original file.
                continuation.resume(CompressionResult.Failed(e.message ?: "Failed to start compression"))
            }
            false
        }

        // The cancellation handler is registered only when the call started. It only logs and does
        // not stop the compressor.
        if (compressionSuccess) {
            continuation.invokeOnCancellation {
                LogUtils.w("VideoUploadWorker", "Compression cancelled: $fileName")
            }
        }
    }

    /**
     * Copies the content URI into temp_videos under a timestamp-prefixed name, so repeated names
     * do not collide. Returns null on any failure.
     */
    private suspend fun copyUriToCacheFile(videoUri: Uri, fileName: String): File? {
        return try {
            val cacheDir = File(context.cacheDir, "temp_videos")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            val tempFile = File(cacheDir, "temp_${System.currentTimeMillis()}_$fileName")

            // openInputStream can return null or throw. Both lead to null: the null case here, the
            // throwing case through the outer catch.
            val inputStream = context.contentResolver.openInputStream(videoUri)
            if (inputStream == null) {
                LogUtils.w("VideoUploadWorker", "Cannot get input stream for: $videoUri")
                return null
            }

            try {
                inputStream.use { input ->
                    tempFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
            } catch (e: Exception) {
                tempFile.delete()
                throw e
            }

            LogUtils.i("VideoUploadWorker", "Copied file to cache: ${tempFile.absolutePath}")
            tempFile
        } catch (e: Exception) {
            LogUtils.e("VideoUploadWorker", "Failed to copy file to cache", e)
            null
        }
    }

    /**
     * Builds a unique path in outputDir for the compressor to write to. It ensures the directory
     * exists and first tries to prune old files, where a pruning error is logged but never blocks
     * output creation.
     */
    private fun createOutputFile(fileName: String): File {
        val timestamp = System.currentTimeMillis()

        if (!outputDir.exists()) {
            if (outputDir.mkdirs()) {
                LogUtils.i("VideoUploadWorker", "Created output directory: ${outputDir.absolutePath}")
            }
        }

        try {
            cleanOldTempFiles()
        } catch (e: Exception) {
            LogUtils.e("VideoUploadWorker", "Failed to clean old temp files", e)
        }

        // A name without a dot stays whole here and gets an empty extension, which later becomes
        // mp4. For example, "video" gives compressed_<ts>_video.mp4.
        val nameWithoutExt = fileName.substringBeforeLast(".")
        val extension = fileName.substringAfterLast(".", "")
        // Keeps ASCII letters, digits, underscore, hyphen and CJK ideographs in the range U+4E00
        // to U+9FA5, and replaces everything else with an underscore. For example, "my clip
        // (1).mov" gives compressed_<ts>_my_clip__1_.mov.
        val safeName = nameWithoutExt.replace(Regex("[^a-zA-Z0-9_\\-\\u4e00-\\u9fa5]"), "_")
        return File(outputDir, "compressed_${timestamp}_$safeName.${extension.ifEmpty { "mp4" }}")
    }

    private fun shouldCompressVideo(fileSize: Long): Boolean {
        // Only compress if file is larger than 100MB
        val compressThreshold = 100 * 1024 * 1024L
        // Strictly greater: a file of exactly 104857600 bytes is not compressed.
        return fileSize > compressThreshold
    }

    /**
     * Every failure is logged and rethrown, so doWork counts the video as failed instead of
     * completed when the URL was not stored.
     */
    private suspend fun updateVideoUrl(taskId: String, index: Int, url: String) {
        try {
            val task = batchTaskDao.getTaskById(taskId)
            if (task == null) {
                LogUtils.w("VideoUploadWorker", "Task not found: $taskId")
                return
            }

            // Builds the type List<VideoTaskInfo> so Moshi can create an adapter for a generic
            // list, which a plain class literal cannot express.
            val type = Types.newParameterizedType(List::class.java, VideoTaskInfo::class.java)
            val adapter = moshi.adapter<List<VideoTaskInfo>>(type)
            val currentList = try {
                adapter.fromJson(task.videoTasksJson)?.toMutableList() ?: mutableListOf()
            } catch (e: Exception) {
                LogUtils.e("VideoUploadWorker", "Failed to parse video tasks JSON", e)
                mutableListOf()
            }

            if (index >= 0 && index < currentList.size) {
                // copy keeps every other field of that entry and replaces only uploadedVideoUrl.
                currentList[index] = currentList[index].copy(uploadedVideoUrl = url)
            } else {
                LogUtils.w("VideoUploadWorker", "Video index $index out of bounds (size: ${currentList.size})")
            }

            val json = adapter.toJson(currentList)
            // The whole list is rewritten as one JSON string, stamped with the current time.
            batchTaskDao.updateVideoTasksJson(taskId, json, System.currentTimeMillis())

            LogUtils.i("VideoUploadWorker", "✓ Video URL updated: index=$index, url=$url")
        } catch (e: Exception) {
            LogUtils.e("VideoUploadWorker", "✗ Failed to update video URL", e)
            throw e
        }
    }

    /**
     * Returns the server's full URL, or null for a missing or empty file, a non-success response,
     * or any exception. It never throws.
     */
    private suspend fun uploadFile(file: File, fileName: String): String? {
        if (!file.exists()) {
            LogUtils.w("VideoUploadWorker", "File not exists: ${file.absolutePath}")
            return null
        }

        if (file.length() == 0L) {
            LogUtils.w("VideoUploadWorker", "File is empty: ${file.absolutePath}")
            return null
        }

        val fileSizeMB = "%.2f".format(file.length() / (1024.0 * 1024))
        LogUtils.i("VideoUploadWorker", "Uploading file: ${file.name}")
        LogUtils.i("VideoUploadWorker", "File size: $fileSizeMB MB")
        LogUtils.i("VideoUploadWorker", "File path: ${file.absolutePath}")

        return try {
            // The part is sent under the form field name "file", with the file's own name, and is
            // streamed from disk.
            val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val fileBody = MultipartBody.Part.createFormData("file", file.name, requestBody)

            LogUtils.i("VideoUploadWorker", "Starting upload request...")
            // The network call runs on the IO dispatcher, whatever dispatcher the caller is on.
            val res = withContext(Dispatchers.IO) {
                parentApiService.uploadFile(fileBody, file.name)
            }

            LogUtils.i("VideoUploadWorker", "Upload response code: ${res.code}")
            LogUtils.i("VideoUploadWorker", "Upload response message: ${res.message}")

            // The server signals success with code 1 and a data object. Any other code, or null
            // data, is treated as a failed upload.
            if (res.code == 1 && res.data != null) {
                val url = res.data!!.fullurl
                LogUtils.d("VideoUploadWorker", "✓ Upload successful: $url")
                url
            } else {
                LogUtils.w("VideoUploadWorker", "✗ Upload failed: code=${res.code}, message=${res.message}")
                null
            }
        } catch (e: Exception) {
            LogUtils.e("VideoUploadWorker", "✗ Upload exception: $fileName", e)
            null
        }
    }

    /**
     * Validation failures return before any DAO call, so they change no counters. After the step
     * is marked, each path increments exactly one counter: completed or failed.
     */
    override suspend fun doWork(): Result {
        val taskId = inputData.getString(KEY_TASK_ID)
        // A missing index reads as -1, which the check below rejects.
        val videoIndex = inputData.getInt(KEY_VIDEO_INDEX, -1)
        val videoUriStr = inputData.getString(KEY_VIDEO_URI)
        val videoName = inputData.getString(KEY_VIDEO_NAME)

        LogUtils.d("VideoUploadWorker", """
            ===== Starting video upload =====
            Task ID: $taskId
            Video Index: $videoIndex
            Video Name: $videoName
            Video URI: $videoUriStr
        """.trimIndent())

        if (taskId == null) {
            LogUtils.w("VideoUploadWorker", "Task ID is null")
            return Result.failure()
        }
        if (videoIndex < 0) {
            LogUtils.w("VideoUploadWorker", "Invalid video index: $videoIndex")
            return Result.failure()
        }
        if (videoUriStr.isNullOrEmpty()) {
            LogUtils.w("VideoUploadWorker", "Video URI is null or empty")
            return Result.failure()
        }
        if (videoName.isNullOrEmpty()) {
            LogUtils.w("VideoUploadWorker", "Video name is null or empty")
            return Result.failure()
        }

        return try {
            // Marks which video is in progress, e.g. index 2 sets the step to UPLOADING_VIDEO_2.
            batchTaskDao.updateStep(taskId, "UPLOADING_VIDEO_$videoIndex", System.currentTimeMillis())

            val videoUrl = withContext(Dispatchers.IO) {
                compressAndUploadVideo(videoUriStr, videoName)
            }

            if (!videoUrl.isNullOrEmpty()) {
                // If this throws, incrementCompletedFiles is skipped and the general catch below
                // counts the file as failed instead.
                updateVideoUrl(taskId, videoIndex, videoUrl)
                batchTaskDao.incrementCompletedFiles(taskId, System.currentTimeMillis())

                LogUtils.d("VideoUploadWorker", "✓ Video uploaded successfully: $videoName -> $videoUrl")
                Result.success()
            } else {
                LogUtils.w("VideoUploadWorker", "✗ Video upload failed (will not stop batch): $videoName")
                batchTaskDao.incrementFailedFiles(taskId, System.currentTimeMillis())
                Result.failure()
            }
        } catch (e: CancellationException) {
            LogUtils.w("VideoUploadWorker", "Video upload cancelled: $videoName")
            batchTaskDao.incrementFailedFiles(taskId, System.currentTimeMillis())
            Result.failure()
        } catch (e: Exception) {
            LogUtils.e("VideoUploadWorker", "✗ Video upload error for: $videoName", e)
            batchTaskDao.incrementFailedFiles(taskId, System.currentTimeMillis())
            Result.failure()
        }
    }
}
