/*
 * Shows a splash ad inside this layout: it sizes the ad image to the screen, loads it, and runs a
 * three-second countdown on the skip button. Callers must call setAdListener before setAd. setAd
 * suspends until the countdown coroutine it launches finishes, is cancelled, or stops on a skip. A
 * skip-button click sets skipRequested, reports the skip and cancels that job, while an image
 * click reports an ad click. Listener callbacks go through launchInViewScope, but layout and
 * countdown run in the caller's coroutine.
 */
package com.renvator.ads.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.ImageLoader2
import com.blankj.utilcode.util.ScreenUtils
import com.renvator.ads.AdResourceIds
import com.renvator.ads.databinding.LayoutAdSplashBinding
import com.renvator.library_basics.ext.clickInterval
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.launchInViewScope
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setTextFromResource
import com.renvator.module_common.callback.AdCallback
import com.renvator.module_common.model.ads.AdInfo
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 开屏广告组件（自定义View）
 */
class AdSplashComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Inflating with attachToRoot true adds the layout to this view on first access, which
     * initEvent triggers from init.
     */
    private val binding: LayoutAdSplashBinding by lazy {
        LayoutAdSplashBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private lateinit var ad: AdInfo
    private var adCallback: AdCallback? = null
    /**
     * Only the skip click sets this and the countdown reads it before each delay; nothing here
     * clears it.
     */
    private var skipRequested = false
    /**
     * Assigned in setAd and cancelled by the skip click.
     */
    private lateinit var countDownJob: Job

    init {
        initEvent()
    }

    private fun initEvent() {
        // The flag is set before cancel so the countdown loop stops even where the job is not at a
        // suspension point.
        binding.shapeTextView.setClickListener {
            skipRequested = true
            launchInViewScope {
                adCallback?.onAdSkip(ad)
            }
            countDownJob.cancel()
        }
        binding.logoImageView.clickInterval {
            launchInViewScope {
                adCallback?.onAdClick(context, ad, false)
            }
        }
    }

    suspend fun setAd(adInfo: AdInfo) {
        // Fails fast with IllegalArgumentException when no listener has been set.
        adCallback ?: throw IllegalArgumentException("请先调用setAdListener")
        this.ad = adInfo
        // coroutineScope waits for its child, so setAd returns only once showAd ends; a cancelled
        // child does not make it throw.
        coroutineScope {
            countDownJob = launch {
                showAd()
            }
        }
    }

    suspend fun showAd() {
        launchInViewScope {
            adCallback?.onAdShow(ad)
        }
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        // The image is scaled to full screen width, so for example a 720x1280 ad on a 1080-wide
        // screen needs 1.5 × 1280 = 1920 px of height.
        var realHeight =
            (screenWidth.toFloat() / ad.width.toFloat()) * ad.height.toFloat()
        val brandHeight = dipToPxInt(100)
        val logoImageView = binding.logoImageView
        val layoutParams = logoImageView.layoutParams as LayoutParams
        // With a 2000 px screen the 80 px left is under the 100dp brand area, so the container is
        // hidden and the image stretches to the parent bottom. With a 2340 px screen the 420 px
        // left keeps the container, and ad.ratio sizes the image.
        if ((screenHeight - realHeight) < brandHeight) {
            binding.containerLayout.setGone()
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID
        } else {
            layoutParams.dimensionRatio = ad.ratio
        }
        // Reassigning the params makes the view apply the changed constraints.
        logoImageView.layoutParams = layoutParams
        binding.loadingView.showLoading()
        ImageLoader2.load(context, logoImageView, ad.getImage()) {
            placeholderDrawable = ColorDrawable(Color.parseColor("#EAEAEA"))
            errorId = -1
            // Both methods return false, so Glide still handles the target as usual; they only
            // hide the loading view.
            listener = object : RequestListener<Bitmap> {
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

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.loadingView.hideLoading()
                    return false
                }
            }
        }
        // 3-second countdown shown on the skip button; stops early when skipped or cancelled
        for (i in 0..2) {
            binding.shapeTextView.setTextFromResource(
                AdResourceIds.StyleIds.skipCountdownText,
                3 - i
            )
            // The passes show 3, 2 and 1, each followed by a one-second wait. A skip or
            // cancellation breaks out after the current number is shown.
            if (coroutineContext.isActive && !skipRequested) {
                delay(1000)
            } else break
        }
    }

    /**
     * Must be called before setAd, which throws otherwise.
     */
    fun setAdListener(callback: AdCallback) {
        this.adCallback = callback
    }
}
