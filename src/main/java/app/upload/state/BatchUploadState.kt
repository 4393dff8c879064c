package app.upload.state

/**
 * 批量上传状态
 */
data class BatchUploadState(
    val taskId: String = "",
    val isUploading: Boolean = false,
    val isSuccess: Boolean = false,
    val isFailed: Boolean = false,
    val errorMessage: String = "",
    val currentStep: UploadStep = UploadStep.UPLOADING_COVER,
    val totalFiles: Int = 0,
    val completedFiles: Int = 0,
    val failedFiles: Int = 0,
    val overallProgress: Float = 0f,
    val uploadProgress: Map<String, FileProgress> = emptyMap(),
    val createdAt: Long = 0L,
    val estimatedTimeRemaining: Long = 0L
)
