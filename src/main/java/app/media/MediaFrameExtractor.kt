package app.media

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.util.Formatter
import kotlin.math.abs

/**
 * Utility class for extracting frames and metadata from media files.
 */
object MediaFrameExtractor {
    /**
     * Extracts the frame at the specified time stamp from the given media.
     *
     * @param context The context used to access the resource.
     * @param uri The URI of the media file.
     * @param atTimeUs The time position of the frame you want, in microseconds.
     * @return The extracted frame as a [Bitmap], or null if the frame cannot be retrieved.
     */
    fun extractFrame(
        context: Context,
        uri: Uri,
        atTimeUs: Long = 0L,
    ): Bitmap? {
        // Each call uses a fresh retriever that is released in finally, even when the return
        // inside try runs.
        val retriever = MediaMetadataRetriever()

        try {
            retriever.setDataSource(context, uri)
            // OPTION_CLOSEST_SYNC picks the nearest sync frame, so the image may come from
            // slightly before or after atTimeUs.
            return retriever.getFrameAtTime(atTimeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: Exception) {
            // Any failure, such as an unreadable URI or unsupported format, is swallowed and the
            // method returns null.
            e.printStackTrace()
        } finally {
            retriever.release()
        }

        return null
    }

    /**
     * Extracts the frame at the specified time stamp from the input source from specified path.
     *
     * @param path Path to file
     * @param atTimeUs The time position of the frame you want, in microseconds.
     * @return The extracted frame as a [Bitmap], or null if the frame cannot be retrieved.
     */
    fun extractFrameFromPath(
        path: String,
        atTimeUs: Long = 0L,
    ): Bitmap? {
        val retriever = MediaMetadataRetriever()

        try {
            retriever.setDataSource(path)
            return retriever.getFrameAtTime(atTimeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }

        return null
    }

    /**
     * Extracts a scaled frame at the specified time.
     *
     * @param context The context used to access the resource.
     * @param uri The URI of the media file.
     * @param width The desired width of the scaled frame.
     * @param height The desired height of the scaled frame.
     * @param atTimeUs The time position of the frame you want, in microseconds.
     * @return The extracted and scaled frame as a [Bitmap], or null if the frame cannot be retrieved.
     */
    fun extractScaledFrame(
        context: Context,
        uri: Uri,
        width: Int,
        height: Int,
        atTimeUs: Long = 0L,
    ): Bitmap? {
        val retriever = MediaMetadataRetriever()

        try {
            retriever.setDataSource(context, uri)
            // Uses the same closest sync frame as extractFrame, sized to the given width and
            // height.
            return retriever.getScaledFrameAtTime(
                atTimeUs,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                width,
                height,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }

        return null
    }

    /**
     * Formats the specified millisecond time value in the form of hours:minutes:seconds.
     * If hours is zero, the format is minutes:seconds.
     *
     * formatTime(stringBuilder, formatter, 2_000) -> "0:02"
     */
    fun formatTime(
        builder: StringBuilder,
        formatter: Formatter,
        timeMs: Long,
    ): String? {
        var timeMs = timeMs
        // Unset time marker (Long.MIN_VALUE + 1) counts as zero.
        if (timeMs == Long.MIN_VALUE + 1) {
            timeMs = 0
        }
        // Adding 800 ms before integer division rounds up from .2 s: 2,200 ms gives 3 s ("0:03"),
        // 2,199 ms gives 2 s. abs drops any sign.
        val totalSeconds = (abs(timeMs) + 800) / 1000 // Add 800ms before truncating to seconds.
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        // Assumes formatter writes into builder; clearing it keeps earlier results from prefixing
        // this one.
        builder.setLength(0)
        // Example: 3,725,000 ms gives 3,725 s, hours 1, minutes 2, seconds 5, so "1:02:05".
        return if (hours > 0) {
            formatter.format("%s%d:%d:%02d", "", hours, minutes, seconds).toString()
        } else {
            formatter.format("%s%d:%02d", "", minutes, seconds).toString()
        }
    }

    /**
     * Retrieves the dimension of the media.
     *
     * @param path Path to file
     * @return A [Pair] containing the width and height of the media, or (-1, -1) if no frame can be retrieved.
     */
    fun getDimensions(path: String): Pair<Int, Int> {
        // Decodes the frame at time zero only to read its size; any extraction failure yields (-1,
        // -1).
        val bitmap = extractFrameFromPath(path) ?: return Pair(-1, -1)
        return Pair(bitmap.width, bitmap.height)
    }
}
