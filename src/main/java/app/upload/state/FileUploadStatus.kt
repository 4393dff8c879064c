package app.upload.state

/** The upload status of one file. */
enum class FileUploadStatus {
    PENDING
}
