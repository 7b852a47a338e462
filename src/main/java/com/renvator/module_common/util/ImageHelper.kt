package com.renvator.module_common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import l1.n
import m1.f
import resources.ResourceIds

/**
 * 图片工具类
 */
object ImageHelper {

    /**
     * 内部类：用于接收加载的Bitmap并保存
     */
    class BitmapLoadTarget(private val context: Context) : n<Bitmap>() {

        override fun b(errorDrawable: Drawable?) {
            // The superclass body runs first, and then the same failure message as an unsuccessful
            // save is logged.
            super.b(errorDrawable)
            LogUtils.logResourceString(ResourceIds.Strings.SAVE_FAILED)
        }

        override fun j(resource: Bitmap, transition: f<in Bitmap>?) {
            // The boolean from saveBitmap picks the logged message. transition is not used.
            if (saveBitmap(context, resource)) {
                LogUtils.logResourceString(ResourceIds.Strings.SAVE_SUCCESS)
            } else {
                LogUtils.logResourceString(ResourceIds.Strings.SAVE_FAILED)
            }
        }
    }
}
