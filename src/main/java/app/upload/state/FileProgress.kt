package app.upload.state

/**
 * 文件进度信息
 */
data class FileProgress(
    val fileId: String,
    val fileName: String,
    val progress: Float = 0f,
    val status: FileUploadStatus = FileUploadStatus.PENDING,
    val error: String = "",
    val uploadedUrl: String = "",
    val uploadedBytes: Long = 0L,
    val totalBytes: Long = 0L
)
