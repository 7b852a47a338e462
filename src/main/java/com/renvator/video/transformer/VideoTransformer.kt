/*
 * Converts a video at a content URI into an H.265 file scaled to 1080 pixels high using a Media3
 * Transformer, and reports progress, completion and failure through an ExportListener. The
 * companion's suspend function builds a listener that resumes the coroutine with the output file
 * or an exception, then creates an instance and calls transform. transform keeps the Transformer
 * in activeTransformer so cancellation can reach it, starts the export, and polls progress on the
 * main looper. Media3 callbacks arrive in transformerListener, which forwards them to the
 * constructor's listener.
 */
package com.renvator.video.transformer

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.effect.DebugTraceUtil
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.TransformationRequest
import androidx.media3.transformer.Transformer
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class VideoTransformer(private val listener: ExportListener) {

    companion object {
        suspend fun transformForResult(
            context: Context,
            uri: Uri,
            onProgress: ((Int) -> Unit)? = null,
        ): File = suspendCancellableCoroutine { cont ->

            val outputFile = File(context.cacheDir, "post_sending.mp4")

            val listener = object : ExportListener {
                override fun onProgress(progress: Int) {
                    onProgress?.invoke(progress)
                }

                override fun onComplete() {
                    cont.resume(outputFile)
                }

                override fun onError(error: String) {
                    cont.resumeWithException(Exception(error))
                }
            }

            try {
                val videoTransformer = VideoTransformer(listener)
                // Cancellation callbacks can run on any thread, so cancel is posted to the calling
                // thread's looper, or the main looper if it has none, which is the thread the
                // Transformer is built on and must be used from.
                val cancelHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
                cont.invokeOnCancellation { cancelHandler.post { videoTransformer.cancel() } }
                videoTransformer
                    .transform(context, uri, outputFile)
            } catch (e: Exception) {
                cont.resumeWithException(e)
            }
        }

        const val TAG = "VideoTransformer"
    }

    /**
     * Null until transform runs, so an earlier cancel does nothing.
     */
    @OptIn(UnstableApi::class)
    private var activeTransformer: Transformer? = null

    @OptIn(UnstableApi::class)
    private fun cancel() {
        activeTransformer?.cancel()
    }

    /**
     * Bridges Media3 export callbacks to the constructor's listener; fallback events, where the
     * Transformer changed the requested output settings, are only logged.
     */
    @UnstableApi
    private val transformerListener = object : Transformer.Listener {
        override fun onCompleted(composition: Composition, exportResult: ExportResult) {
            super.onCompleted(composition, exportResult)
            listener.onComplete()
            Log.d(TAG, "onCompleted: $composition, $exportResult")
        }

        override fun onError(
            composition: Composition,
            exportResult: ExportResult,
            exportException: ExportException,
        ) {
            super.onError(composition, exportResult, exportException)
            // A null exception message is passed on as an empty string, so the resulting Exception
            // carries no text.
            listener.onError(exportException.message ?: "")
            Log.d(TAG, "onError: $exportException")
        }

        override fun onFallbackApplied(
            composition: Composition,
            originalTransformationRequest: TransformationRequest,
            fallbackTransformationRequest: TransformationRequest,
        ) {
            super.onFallbackApplied(
                composition,
                originalTransformationRequest,
                fallbackTransformationRequest
            )
            Log.d(TAG, "onFallbackApplied: ")
        }
    }

    @OptIn(UnstableApi::class)
    fun transform(context: Context, uri: Uri, output: File) {

        Log.d(TAG, "transform: enter")
        // If the device can't produce H.265 as requested, the Transformer may fall back and report
        // it through onFallbackApplied.
        val transformer =
            Transformer.Builder(context)
                .setVideoMimeType(MimeTypes.VIDEO_H265)
                .addListener(transformerListener)
                .build()
        activeTransformer = transformer

        val item = MediaItem.fromUri(uri)

        // Scale the video to a height of 1080 pixels
        val edited = EditedMediaItem.Builder(item)
            .setEffects(
                Effects(
                    emptyList(),
                    listOf(
                        Presentation.createForHeight(1080),
                    )
                )
            )
            .build()

        Log.d(TAG, "transform: start before")
        DebugTraceUtil.enableTracing = true

        transformer.start(
            edited,
            output.absolutePath,
        )

        Log.d(TAG, "transform: started")

        // Poll the export progress on the main thread every 500 ms
        val mainHandler = Handler(context.mainLooper)
        // One holder is reused across polls, and getProgress fills it with a percentage only when
        // an estimate is available.
        val progressHolder = ProgressHolder()
        mainHandler.post(object : Runnable {
            override fun run() {
                val progressState = transformer.getProgress(progressHolder)
                // The poll reposts itself every 500 ms and ends the first time the state is
                // NOT_STARTED; with PROGRESS_STATE_UNAVAILABLE the holder is not refilled, so the
                // previous value is reported again.
                if (progressState != Transformer.PROGRESS_STATE_NOT_STARTED) {
                    Log.d(TAG, "progressState: ${progressHolder.progress}")
                    listener.onProgress(progressHolder.progress)
                    mainHandler.postDelayed(this, 500)
                }
            }
        })
    }
}
