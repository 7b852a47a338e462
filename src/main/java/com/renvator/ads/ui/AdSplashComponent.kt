package com.renvator.ads.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.ImageLoader2
import com.blankj.utilcode.util.e0_2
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
import k1.g
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import l1.p
import Q0.a_2
import T0.q

/**
 * 开屏广告组件（自定义View）
 */
class AdSplashComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding: LayoutAdSplashBinding by lazy {
        LayoutAdSplashBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private lateinit var ad: AdInfo
    private var adCallback: AdCallback? = null
    private var skipRequested = false
    private lateinit var countDownJob: Job

    init {
        initEvent()
    }

    private fun initEvent() {
        // Callbacks run in the view scope, not in countDownJob, so cancelling the countdown does
        // not stop onAdSkip.
        binding.tvSkip.setClickListener {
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
        // setAdListener must be called first, or this throws IllegalArgumentException.
        adCallback ?: throw IllegalArgumentException("请先调用setAdListener")
        this.ad = adInfo
        // coroutineScope suspends the caller until the countdown ends or is cancelled by skip.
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
        val screenWidth = e0_2.i()
        val screenHeight = e0_2.g()
        // Ad height scaled to screen width, e.g. 1080 / 720 * 1280 = 1920 px for a 720x1280 ad.
        var realHeight =
            (screenWidth.toFloat() / ad.width.toFloat()) * ad.height.toFloat()
        val brandHeight = 100.dipToPxInt()
        val logoImageView = binding.logoImageView
        val layoutParams = logoImageView.layoutParams as LayoutParams
        // With too little room under the image for the brand area, the area is hidden and the
        // image is stretched to the parent's bottom; otherwise the image keeps ad.ratio.
        if ((screenHeight - realHeight) < brandHeight) {
            binding.containerLayout.setGone()
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID
        } else {
            layoutParams.dimensionRatio = ad.ratio
        }
        logoImageView.layoutParams = layoutParams
        binding.loadingView.start()
        ImageLoader2.load(context, logoImageView, ad.image) {
            placeholderDrawable = ColorDrawable(Color.parseColor("#EAEAEA"))
            errorId = -1
            listener = object : g<Bitmap> {
                // The loading indicator stops on both load success and failure.
                override fun d(
                    resource: Bitmap,
                    model: Any?,
                    target: p<Bitmap>,
                    dataSource: a_2,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.loadingView.stop()
                    return false
                }

                override fun f(
                    e: q?,
                    model: Any?,
                    target: p<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.loadingView.stop()
                    return false
                }
            }
        }
        // 3-second countdown shown on the skip button; stops early when skipped or cancelled
        for (i in 0..2) {
            binding.tvSkip.setTextFromResource(
                AdResourceIds.StyleIds.styleOne,
                3 - i
            )
            if (i < 2) {
                // A skip during a delay ends it through countDownJob.cancel(); this check covers
                // the step before.
                if (coroutineContext.isActive && !skipRequested) {
                    delay(1000)
                } else break
            }
        }
    }

    fun setAdListener(callback: AdCallback) {
        this.adCallback = callback
    }
}
