/*
 * A TextureView that sizes itself from the video's pixel size and a chosen scale mode.
 * setVideoSize and setScreenScale store their values and request a layout, and onMeasure turns the
 * parent's specs into a final size for that mode. The default mode keeps the video's aspect ratio
 * inside the space offered. The other modes force 16:9 or 4:3, use the raw video size, or cover
 * the space.
 */
package com.renvator.video.weight

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class ResizeTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    private var videoWidth = 0
    private var videoHeight = 0

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        requestLayout()
    }

    /**
     * Starts at SCALE_DEFAULT, which, like any unknown value, takes the aspect-keeping else branch
     * of onMeasure.
     */
    private var screenScale: Int = -1

    fun setScreenScale(scale: Int) {
        screenScale = scale
        requestLayout()
    }

    companion object {
         const val SCALE_DEFAULT = -1
         const val SCALE_ORIGINAL = 0
         const val SCALE_16_9 = 1
         const val SCALE_4_3 = 2
         const val SCALE_FIT = 3
         const val SCALE_FILL = 4
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getDefaultSize gives the video size only for an UNSPECIFIED spec, and the spec size
        // otherwise.
        val defaultWidth = getDefaultSize(videoWidth, widthMeasureSpec)
        val defaultHeight = getDefaultSize(videoHeight, heightMeasureSpec)
        var width = widthMeasureSpec
        var height = heightMeasureSpec
        when (screenScale) {
            SCALE_ORIGINAL -> {
                width = videoWidth
                height = videoHeight
            }

            SCALE_16_9 -> {
                // Division runs before multiplication: width 1920 gives 1920/16*9 = 1080. If the
                // available height is no more than that, width is rebuilt from it (1080/9*16 =
                // 1920); otherwise the full width is kept.
                height = defaultWidth / 16 * 9
                if (defaultHeight <= height) {
                    width = defaultHeight / 9 * 16
                    height = defaultHeight;
                } else {
                    width = defaultWidth
                }
            }

            SCALE_4_3 -> {
                height = defaultWidth / 4 * 3
                if (defaultHeight <= height) {
                    width = defaultHeight / 3 * 4
                    height = defaultHeight
                } else {
                    width = defaultWidth
                }
            }

            SCALE_FIT -> {
                // 直接使用原始的测量规格
            }
            // Aspect ratios are compared by cross-multiplying, and the side needing more scale
            // wins: a 1080x1920 space and a 1920x1080 video give width 1920*1920/1080 = 3413 with
            // height 1920, overflowing the space.
            SCALE_FILL -> {
                if (videoWidth > 0 && videoHeight > 0) {
                    if (videoWidth * defaultHeight <= defaultWidth * videoHeight) {
                        height = defaultWidth * videoHeight / videoWidth
                        width = defaultWidth
                    } else {
                        width = defaultHeight * videoWidth / videoHeight
                        height = defaultHeight
                    }
                } else {
                    width = defaultWidth;
                    height = defaultHeight
                }
            }
            else -> {
                // With both specs EXACTLY, the side too long for the video ratio shrinks, e.g.
                // 1080x1920 with a 1920x1080 video gives height 1080*1080/1920 = 607. With one
                // exact side, the other side follows the ratio, capped by an AT_MOST limit. With
                // neither, the video size shrinks to fit AT_MOST limits, height first.
                if (videoWidth > 0 && videoHeight > 0) {
                    var widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
                    var widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
                    var heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
                    var heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
                    if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                        width = widthSpecSize
                        height = heightSpecSize
                        if (videoWidth * height < width * videoHeight) {
                            width = height * videoWidth / videoHeight
                        } else if (videoWidth * height > width * videoHeight) {
                            height = width * videoHeight / videoWidth;
                        }
                    } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                        width = widthSpecSize
                        height = width * videoHeight / videoWidth
                        if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                            height = heightSpecSize
                        }
                    } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                        height = heightSpecSize
                        width = height * videoWidth / videoHeight
                        if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                            width = widthSpecSize
                        }
                    } else {
                        width = videoWidth
                        height = videoHeight
                        if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                            height = heightSpecSize
                            width = height * videoWidth / videoHeight
                        }
                        if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                            width = widthSpecSize
                            height = width * videoHeight / videoWidth
                        }
                    }
                } else {
                    // Until a video size is known, the parent's offered size is used.
                    width = defaultWidth
                    height = defaultHeight
                }
            }
        }
        setMeasuredDimension(width, height)
    }
}
