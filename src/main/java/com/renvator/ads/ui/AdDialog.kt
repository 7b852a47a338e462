/*
 * Shows one ad image in a full-screen dialog, sized to fit the screen, and reports its display and
 * clicks to an AdCallback. setCallback must be called before showWith, because showWith reads the
 * lateinit callback right after show(). showWith sizes the image view, starts the image load
 * behind a loading indicator, shows the dialog and wires up the close and ad taps. Every dismissal
 * then triggers the dispatcher reset that onCreate registers.
 */
package com.renvator.ads.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.renvator.ads.databinding.DialogAdBinding
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.launchInLifecycleScope
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseDialog
import com.renvator.module_common.callback.AdCallback
import com.renvator.module_common.manager.MessageDispatcher
import com.renvator.module_common.model.ads.AdInfo
import app.image.ImageLoader2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AdDialog(private val mContext: Context) : BaseDialog<DialogAdBinding>(mContext) {
    /**
     * This is unset until setCallback is called, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: AdCallback

    fun setCallback(callback: AdCallback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root, ViewGroup.LayoutParams(-1, -1))

        // This runs on any dismissal, whether it comes from the close tap, the ad tap or anything
        // else.
        setOnDismissListener { MessageDispatcher.resetAndDispatch() }
    }

    fun showWith(adInfo: AdInfo) {
        binding.loadingView.showLoading()
        // Keeps 60dp clear on each side; e.g. 1080 - 2*180 = 720 at 3x density, and getScreenHeight() of
        // 2400 gives maxHeight 1680, maxRatio 2.33.
        val maxWidth = ScreenUtils.getScreenWidth() - dipToPxInt(60) * 2
        val maxHeight = (ScreenUtils.getScreenHeight() * 0.7).toInt()
        val maxRatio = maxHeight.toFloat() / maxWidth
        // The ratio is height over width. A zero width gives Infinity, which makes minify equal
        // maxRatio. A 0x0 ad gives NaN, which fails the equality check and falls back to
        // adInfo.ratio.
        val originRatio = adInfo.height.toFloat() / adInfo.width.toFloat()
        val minify = Math.min(maxRatio, originRatio)
        // An ad taller than the available area takes the area's own ratio
        val ratio = if (minify == maxRatio) "$maxWidth:$maxHeight" else adInfo.ratio!!
        Log.d(
            TAG,
            "showWith: max[${maxWidth}, ${maxHeight}], ratio[${ratio}], ad[${adInfo}]"
        )
        binding.avatarImageView.maxWidth = maxWidth
        binding.avatarImageView.maxHeight = maxHeight
        // The width is fixed here, and ConstraintLayout derives the height from the width:height
        // ratio string.
        binding.avatarImageView.layoutParams =
            (binding.avatarImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = maxWidth
                dimensionRatio = ratio
            }
        binding.loadingView.showLoading()
        ImageLoader2.load(context, binding.avatarImageView, adInfo.getImage()) {
            val color = Color.parseColor("#EAEAEA")
            placeholderDrawable = ColorDrawable(color)
            setErrorId(-1)
            // Both callbacks return false, so Glide still delivers the image or the error to the
            // target. A failed load also reveals textView.
            setListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.loadingView.hideLoading()
                    binding.textView.setVisible()
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.loadingView.hideLoading()
                    return false
                }

            })
        }
        show()
        // The show is reported once for each showWith call, after the dialog has been shown.
        mContext.launchInLifecycleScope { callback.onAdShow(adInfo) }
        binding.imageView.setClickListener {
            dismiss()
        }
        binding.avatarImageView.setClickListener {
            // The click report is launched before dismiss() runs the dismiss listener.
            mContext.launchInLifecycleScope { callback.onAdClick(mContext, adInfo) }
            dismiss()
        }
    }

    companion object {
        const val TAG = "AdDialog"
    }
}
