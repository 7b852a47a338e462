package com.renvator.video.transformer

/** Told by VideoTransformer how an export goes. */
interface ExportListener {
    fun onProgress(progress: Int)
    fun onComplete()
    fun onError(error: String)
}
