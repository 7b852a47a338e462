/*
 * Saves an image to the gallery, optionally stamping a watermark on it first, and reports progress
 * through imageFlow. An http URL is downloaded directly; any other string is loaded by
 * ImageUtils.getBitmap. The state goes Loading, then Success carrying the saver's result, or Error
 * if any step throws. All work runs on a private IO scope, which is cancelled in onCleared. The
 * bitmaps are recycled only after the save returns.
 */
package com.renvator.module_common.data.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.model.ResultState
import app.watermark.WatermarkConfig
import com.blankj.utilcode.util.ImageUtils
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.manager.CloudServerManager
import com.renvator.module_common.util.BitmapSaveUtil
import com.renvator.module_common.util.WatermarkRenderer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 文件相册viewModel
 */
class FileAlbumViewModel :  BaseViewModel() {
    private val imageState = MutableStateFlow<ResultState>(ResultState.Idle)
    val imageFlow = imageState.asStateFlow()
    /**
     * With SupervisorJob, one failed save does not cancel the scope or other saves still running.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onCleared() {
        super.onCleared()
        // Sets the state back to idle before the scope is cancelled, so observers do not keep a
        // stale result.
        resetImageState()
        scope.cancel()
    }

    fun resetImageState() {
        imageState.value = ResultState.idle()
    }

    fun saveImageToGallery(
        context: Context,
        imageUrl: String,
        watermarkConfig: WatermarkConfig? = WatermarkConfig.DEFAULT,
    ) {
        scope.launch {
            try {
                imageState.value = ResultState.Loading
                // Strings that are not valid URLs are handed to ImageUtils.getBitmap instead of being downloaded.
                val originalBitmap: Bitmap = if (CloudServerManager.isValidUrl(imageUrl))
                    downloadImage(imageUrl)
                else
                    ImageUtils.getBitmap(imageUrl)
                val watermarkedBitmap = when {
                    // A null config or one with enabled false skips rendering, and the original
                    // bitmap is saved as it is.
                    watermarkConfig == null || !watermarkConfig.enabled -> originalBitmap
                    else -> WatermarkRenderer.applyWatermark(context, originalBitmap, watermarkConfig)
                }
                val success = BitmapSaveUtil.saveBitmap(context, watermarkedBitmap)
                imageState.value = ResultState.Success(success)
                // The identity check stops a shared bitmap from being recycled here; the next
                // check then recycles it once.
                if (watermarkedBitmap != originalBitmap && !watermarkedBitmap.isRecycled) {
                    watermarkedBitmap.recycle()
                }
                if (!originalBitmap.isRecycled) {
                    originalBitmap.recycle()
                }
            } catch (e: Exception) {
                // Any failure ends in this single Error state, whether in the download, decoding,
                // watermarking or saving step.
                imageState.value = ResultState.Error(false)
            }
        }
    }

    private suspend fun downloadImage(imageUrl: String): Bitmap = withContext(Dispatchers.IO) {
        val connection = URL(imageUrl).openConnection() as HttpURLConnection
        try {
            connection.connect()
            val inputStream = connection.inputStream
            inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            // Runs even when reading or decoding throws, so the connection is always released.
            connection.disconnect()
        }
    }
}
