package listener

/** Told when FileStorageManager's upload config has loaded and its client is ready, or with the error code when it could not load. */
interface UploadListener {
    fun onReady()

    fun onError(code: Int)
}
