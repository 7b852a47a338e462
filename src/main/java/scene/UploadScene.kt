package scene

/** What an upload is for; FileStorageManager.register sets the common scene, whose code its uploadScene starts at. */
enum class UploadScene(val code: Int) {
    COMMON(1),
}
