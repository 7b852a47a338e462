/*
 * Describes one media file: its image, preview, original and cover URLs, with dimensions and other
 * metadata kept as strings. It exposes the file to banner and media-viewer code through BannerInfo
 * and MediaFileItem. The aspect ratio and the numeric width and height are worked out from the
 * strings on every call instead of being stored. Parcelling writes all eleven strings in
 * constructor order, and CREATOR reads them back the same way, always building a
 * FileSceneInfoResponse.
 */
package com.renvator.module_common.data.response

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.Keep

import app.banner.BannerInfo
import app.model.MediaFileItem

import marker.ModelMarker

@Keep
@ModelMarker
open class FileSceneInfoResponse(
    var imageUrl: String? = null,             // 文件路径
    var urlPreview: String? = null,           // 通过该地址获取缩略图
    var urlDefault: String? = null,           // 通过该地址获取原图
    var type: String? = null,
    var extInfo: String? = null,
    var width: String? = null,
    var height: String? = null,
    var format: String? = null,
    var size: String? = null,
    var md5: String? = null,
    var coverUrl: String? = null,
) : BannerInfo, MediaFileItem, Parcelable {

    /**
     * The banner image and the file URL both come from imageUrl; the original and thumbnail come
     * from urlDefault and urlPreview.
     */
    override fun getXBannerUrl(): String? = imageUrl

    override fun getFileUrlData(): String? = imageUrl

    override fun getOriginalUrlData(): String? = urlDefault

    override fun getThumbnailUrlData(): String? = urlPreview

    /**
     * No title is shown, so this always returns an empty string.
     */
    override fun getXBannerTitle(): String = ""

    /**
     * Always recomputed from width and height through rote_, for example "1080" by "1920" gives
     * 0.5625; a value set from outside is not kept.
     */
    override fun getRote(): Float = rote_

    override fun setRote(rote: Float) {}

    /**
     * True when width or height is null or empty, and also when width is "0".
     */
    override fun isZeroRote(): Boolean = getRote() == 0f

    // 宽高比，宽或高为空时为 0
    val rote_: Float
        get() = if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) 0f else (width?.toFloat() ?: 0f).div(
            height?.toFloat() ?: 1f
        )

    /**
     * These four use the OrNull parsers, so null or malformed text gives 0 instead of an
     * exception; a height of "12.5" gives heightFloat 12.5 but heightInt 0, because toIntOrNull
     * rejects decimals.
     */
    val heightFloat: Float
        get() = height?.toFloatOrNull() ?: 0f

    val heightInt: Int
        get() = height?.toIntOrNull() ?: 0

    val widthFloat: Float
        get() = width?.toFloatOrNull() ?: 0f

    val widthInt: Int
        get() = width?.toIntOrNull() ?: 0

    /**
     * The order must match the constructor arguments that CREATOR fills, ending with coverUrl.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(imageUrl)
            writeString(urlPreview)
            writeString(urlDefault)
            writeString(type)
            writeString(extInfo)
            writeString(width)
            writeString(height)
            writeString(format)
            writeString(size)
            writeString(md5)
            writeString(coverUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileSceneInfoResponse> {
        /**
         * The eleven strings are read by position, imageUrl first and coverUrl last.
         */
        override fun createFromParcel(parcel: Parcel): FileSceneInfoResponse {
            return FileSceneInfoResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FileSceneInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
