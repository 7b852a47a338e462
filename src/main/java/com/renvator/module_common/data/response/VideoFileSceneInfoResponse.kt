/*
 * Describes a video with text-valued size fields and an optional cover image, and exposes it as a
 * parcelable MediaFileItem. Width and height strings are parsed on every read into integer sizes,
 * an orientation flag and the rote_ ratio. Cover sizes come from the cover image, falling back to
 * the video's own size. Thumbnail lookups go to the cover, and getRote returns the computed rote_.
 */
package com.renvator.module_common.data.response

import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import app.model.MediaFileItem

@Keep
@StabilityInferred(parameters = 0)
@Parcelize
class VideoFileSceneInfoResponse(
    var videoUrl: String? = null,
    var coverImage: FileSceneInfoResponse? = null,
    var postId: String? = null,
    var videoTitle: String? = null,
    var width: String? = null,
    var height: String? = null,
    var md5: String? = null

) : MediaFileItem, Parcelable {

    /**
     * Null, empty or non-integer text such as "720.5" all yield 0.
     */
    val videoWidth: Int
        get() {
            var res = 0
            if (!width.isNullOrEmpty()) {
                width?.toIntOrNull()?.let { res = it }
            }
            return res
        }

    val videoHeight: Int
        get() {
            var res = 0
            if (!height.isNullOrEmpty()) {
                height?.toIntOrNull()?.let { res = it }
            }
            return res
        }

    /**
     * False for square videos and when both sizes parse to 0.
     */
    val isVertical: Boolean
        get() {
            return videoWidth < videoHeight
        }

    private var rote: Float = 0F

    override fun getRote(): Float {
        return rote_
    }

    override fun setRote(rote: Float) {
        this.rote = rote
    }

    /**
     * Reads the computed rote_, so this is true whenever width or height is empty.
     */
    override fun isZeroRote(): Boolean {
        return getRote() == 0f
    }

    override fun getFileUrlData(): String? {
        return ""
    }

    override fun getOriginalUrlData(): String? {
        return null
    }

    val cover: String?
        get() = coverImage?.imageUrl

    // Falls back to the video's own width when the cover has none
    val coverWidth: Int
        get() {
            // toIntOrNull also sends non-integer cover widths to the fallback.
            return coverImage?.width?.toIntOrNull() ?: videoWidth
        }

    // Falls back to the video's own height when the cover has none
    val coverHeight: Int
        get() {
            return coverImage?.height?.toIntOrNull() ?: videoHeight
        }

    /**
     * Float division, so a cover height of 0 gives Infinity or NaN instead of throwing.
     */
    val coverRatio: Float
        get() {
            return coverWidth / coverHeight.toFloat()
        }

    /**
     * Null when there is no cover image.
     */
    override fun getThumbnailUrlData(): String? {
        return coverImage?.getThumbnailUrlData()
    }

    // Width divided by height, or 0 when either is empty
    val rote_: Float
        get() {
            // For width "1080" and height "1920" this gives 1080 / 1920 = 0.5625.
            val res =
                if ((TextUtils.isEmpty(width) || TextUtils.isEmpty(height))) 0F else width.let {
                    it?.toFloat()
                        ?: 0F
                }.div(
                    height.let { it?.toFloat() ?: 1f }
                )
            return res
        }
}
