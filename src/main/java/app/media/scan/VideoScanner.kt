/*
 * Lists the video documents directly inside a folder given as a document tree URI, returning each
 * as file name, size in bytes, document URI and duration in milliseconds. listVideosInTree checks
 * the tree URI, derives the folder's document id and requires a persisted read grant. It then
 * queries the children with a video MIME filter, sorted by display name. Each row is rechecked by
 * isVideoFile, turned into a document URI and passed to readVideoDuration, which opens one
 * MediaMetadataRetriever per file. Exceptions are caught and logged, so callers get whatever list
 * was built so far.
 */
package app.media.scan

import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.DocumentsContract
import com.elrolor.base.utils.LogUtils

/**
 * 工具object: 文件夹视频扫描工具类
 */
object VideoScanner {
    // 支持的视频后缀（小写）
    private val VIDEO_SUFFIXES = listOf(".mp4")

    /**
     * 从树URI下方查询所有有效视频信息
     * @param context 应用上下文
     * @param treeUri 文件夹树URI（已授权）
     * @return List<Quadruple<String, Long, Uri, Long>> 格式：(文件名, 大小(bytes), 视频URI, 时长(ms))
     */
    fun listVideosInTree(
        context: Context,
        treeUri: Uri
    ): List<Quadruple<String, Long, Uri, Long>> {
        // Returned from every exit path, including the catch blocks, so a failure mid-scan yields
        // the entries already added rather than an exception.
        val videoList = mutableListOf<Quadruple<String, Long, Uri, Long>>()
        try {
            // 核心校验1：检查treeUri的Authority（内容提供者）
            treeUri.authority ?: run {
                LogUtils.warn("文件夹视频", "URI Authority 为空，无法查询")
                return videoList
            }

            // 步骤1：解析父文档ID（文件夹的DocumentId）
            val parentDocId = DocumentsContract.getTreeDocumentId(treeUri) ?: run {
                LogUtils.warn("文件夹视频", "无法解析文件夹DocumentId")
                return videoList
            }
            LogUtils.info("文件夹视频", "treeUri: $treeUri, treeDocumentId: $parentDocId")

            // 核心校验2：检查当前treeUri是否有效授权
            val hasPermission = context.contentResolver.persistedUriPermissions.any { permission ->
                permission.uri == treeUri && permission.isReadPermission
            }
            // Only a persisted grant whose URI equals treeUri exactly and that includes read
            // access passes; otherwise the empty list is returned before any query runs.
            if (!hasPermission) {
                LogUtils.warn("文件夹视频", "未检测到该文件夹的持久化读权限！")
                return videoList
            }

            // 步骤2：构建子文件查询URI
            val queryUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, parentDocId)
            LogUtils.info("文件夹视频", "正确的子文件查询URI: $queryUri")

            // 步骤3：规范查询字段（避免未知字段）
            val queryColumns = arrayOf(
                DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                DocumentsContract.Document.COLUMN_MIME_TYPE,
                DocumentsContract.Document.COLUMN_SIZE
            )

            // 只查询视频类MIME类型
            val videoMimeType: String = "video/%"
            // Matches any MIME type starting with video/ through a bound argument; a provider may
            // not apply this selection, so every row is rechecked below.
            val selection = "${DocumentsContract.Document.COLUMN_MIME_TYPE} LIKE ?"
            val selectionArgs = arrayOf(videoMimeType)

            // 执行查询
            val cursor: Cursor? = context.contentResolver.query(
                queryUri,
                queryColumns,
                selection,
                selectionArgs,
                "${DocumentsContract.Document.COLUMN_DISPLAY_NAME} ASC"
            )

            // 步骤4：安全遍历游标
            cursor?.use { c ->
                // 获取字段索引
                val docIdIndex = c.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID)
                val nameIndex = c.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME)
                val mimeIndex = c.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE)
                val sizeIndex = c.getColumnIndex(DocumentsContract.Document.COLUMN_SIZE)

                // 过滤索引异常
                if (docIdIndex == -1 || nameIndex == -1) {
                    LogUtils.warn("文件夹视频", "游标列索引异常，无法解析文件信息")
                    // Leaves only the use block, so the cursor is still closed and the final count
                    // is logged as zero.
                    return@use
                }

                while (c.moveToNext()) {
                    // 安全获取字段值
                    val docId = c.getString(docIdIndex)
                    // A null display name becomes the placeholder, which has no .mp4 suffix, so
                    // such a row is kept only when its MIME type is video.
                    val fileName = c.getString(nameIndex) ?: "未知文件"
                    val mimeType = if (mimeIndex != -1) c.getString(mimeIndex) else ""
                    // A missing size column reports 0 bytes instead of skipping the file.
                    val fileSize = if (sizeIndex != -1) c.getLong(sizeIndex) else 0L

                    // 终极校验：MIME类型/后缀匹配
                    val isVideo = isVideoFile(fileName, mimeType)
                    if (!isVideo) continue

                    // 拼接单个视频DocumentUri
                    val videoDocumentUri: Uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, docId)
                    // 读取视频时长
                    val durationMs = readVideoDuration(context, videoDocumentUri)

                    LogUtils.info("文件夹视频","找到有效视频: $fileName, size: ${fileSize}bytes, uri: $videoDocumentUri, duration: $durationMs ")
                    // Added even when the duration could not be read, in which case the fourth
                    // value is 0.
                    videoList.add(Quadruple(fileName, fileSize, videoDocumentUri, durationMs))
                }
            } ?: LogUtils.warn("文件夹视频", "游标为空，未查询到任何文件/权限不足")

            LogUtils.info("文件夹视频","最终筛选出 ${videoList.size} 个有效视频文件")
        } catch (e: SecurityException) {
            LogUtils.error("文件夹视频", "权限拒绝异常（核心错误）：${e.message}", e)
        } catch (e: UnsupportedOperationException) {
            LogUtils.error("文件夹视频", "URI不支持操作：${e.message}", e)
        } catch (e: Exception) {
            LogUtils.error("文件夹视频", "查询视频失败：${e.message}", e)
        }
        return videoList
    }

    /**
     * 读取视频时长
     */
    private fun readVideoDuration(context: Context, videoUri: Uri): Long {
        // Declared outside the try so finally can release it even when setDataSource throws.
        var retriever: MediaMetadataRetriever? = null
        return try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(context, videoUri) // 传入content://格式URI
            // 获取时长
            val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // The duration key holds milliseconds as text, e.g. "12345" gives 12345; a missing or
            // non-numeric value gives 0.
            durationStr?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            LogUtils.error("文件夹视频", "获取视频时长失败: ${videoUri.path}, 错误: ${e.message}", e)
            0L
        } finally {
            try {
                // Wrapped in its own try so a release failure is only logged and does not replace
                // the returned duration.
                retriever?.release()
            } catch (e: Exception) {
                LogUtils.error("文件夹视频", "释放MediaMetadataRetriever失败", e)
            }
        }
    }

    /**
     * 判断是否是视频文件
     */
    private fun isVideoFile(fileName: String, mimeType: String): Boolean {
        // 优先匹配MIME
        if (mimeType.isNotEmpty() && mimeType.startsWith("video/", ignoreCase = true)) {
            // For example, video/mp4 or VIDEO/quicktime passes here whatever the name; with an
            // empty or non-video MIME, clip.MP4 still passes by suffix while clip.mkv fails
            // because only .mp4 is listed.
            return true
        }
        // 兜底匹配后缀（统一转小写避免大小写问题）
        val lowerFileName = fileName.lowercase()
        // Matches only when the name ends with the suffix, so "a.mp4.bak" does not count.
        return VIDEO_SUFFIXES.any { suffix -> lowerFileName.endsWith(suffix) }
    }

    /**
     * 通用四元组
     */
    data class Quadruple<out A, out B, out C, out D>(
        val first: A,
        val second: B,
        val third: C,
        val fourth: D
    )
}
