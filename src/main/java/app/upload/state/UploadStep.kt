package app.upload.state

/** The step a batch upload is at. */
enum class UploadStep {
    UPLOADING_COVER
}
