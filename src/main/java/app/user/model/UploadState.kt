package app.user.model

/** The upload state of one picked picture (SchoolEnvironmentDetailResponse.uploadState). */
enum class UploadState(val value: Int) {
    not_started(0),
    uploading(1),
    successful(2),
    failed(3)
}
