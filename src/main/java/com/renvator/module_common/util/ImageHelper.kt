/*
 * Classifies a file path by the MIME type registered for its extension. It also provides a Glide
 * target that saves a loaded bitmap and logs whether that worked.
 */
package com.renvator.module_common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.webkit.MimeTypeMap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import resources.ResourceIds

/**
 * 图片工具类
 */
object ImageHelper {

    enum class FileKind { IMAGE, VIDEO, AUDIO, DOCUMENT, OTHER }

    /** The kind of file a path names, from the MIME type of its extension; OTHER when that has none. */
    fun getFileKind(path: String): FileKind {
        // The extension is lowercased before lookup, so "PHOTO.JPG" is looked up as "jpg". Only
        // the part after the last dot counts, so "a.tar.gz" uses "gz".
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substringAfterLast('.', "").lowercase())
        return when {
            mime == null -> FileKind.OTHER
            mime.startsWith("image/") -> FileKind.IMAGE
            mime.startsWith("video/") -> FileKind.VIDEO
            mime.startsWith("audio/") -> FileKind.AUDIO
            else -> FileKind.DOCUMENT
        }
    }

    /**
     * 内部类：用于接收加载的Bitmap并保存
     */
    class BitmapLoadTarget(private val context: Context) : SimpleTarget<Bitmap>() {

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            // A load failure logs the same SAVE_FAILED string as a failed save, so the log alone
            // does not tell the two apart.
            LogUtils.logResourceString(ResourceIds.Strings.SAVE_FAILED)
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The log message depends only on the boolean that saveBitmap returns.
            if (BitmapSaveUtil.saveBitmap(context, resource)) {
                LogUtils.logResourceString(ResourceIds.Strings.SAVE_SUCCESS)
            } else {
                LogUtils.logResourceString(ResourceIds.Strings.SAVE_FAILED)
            }
        }
    }
}
