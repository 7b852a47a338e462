/*
 * Viewer for a mixed list of ImageSource values. It reuses the base viewer's counter and save flow
 * but routes long presses by source type. The base gets one empty string per source, so the
 * counter total equals sources.size. Only Network sources reach the parent's save dialog, and they
 * do so with their own url.
 */
package com.renvator.module_common.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import app.util.Logger

/**
 * @Description 混合源图片查看弹窗
 *
 * 仅支持：
 * - NETWORK: 使用父类原有长按保存能力
 * - LOCAL_URI / IN_MEMORY: 占位（暂不支持保存到相册）
 *
 */
@SuppressLint("ViewConstructor")
class BaseMixedImageViewerPopup(
    context: Context,
    val sources: List<ImageSource>,
    pagePosition: Int = 0,
    showIndicator: Boolean = true,
) : BaseCustomImageViewerPopup(
    context = context,
    listImgUrls = sources.map { "" },
    pagePosition = pagePosition,
    showIndicator = showIndicator,
) {

    override fun onImageLongPress(position: Int, url: Any) {
        // The url argument is ignored and the source is looked up by position. An out-of-range
        // position, such as 4 with 3 sources, gives null and falls to the warning branch.
        val source = sources.getOrNull(position)
        when (source) {
            is ImageSource.Network -> super.onImageLongPress(position, source.url)
            is ImageSource.LocalUri -> {
                Logger.debugTagged(
                    "BaseMixedImageViewerPopup",
                    "onImageLongPress LocalUri skipped (save-to-album not supported yet): ${source.uri}",
                )
            }
            is ImageSource.InMemory -> {
                Logger.debugTagged(
                    "BaseMixedImageViewerPopup",
                    "onImageLongPress InMemory skipped (save-to-album not supported yet)",
                )
            }
            null -> {
                Logger.warnTagged(
                    "BaseMixedImageViewerPopup",
                    "onImageLongPress out of bounds: position=$position size=${sources.size}",
                )
            }
        }
    }
}
