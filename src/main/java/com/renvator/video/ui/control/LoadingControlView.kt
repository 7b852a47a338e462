/*
 * Overlay that shows a loading indicator only while the player reports loading.
 * updatePlayLoadState, showLoading and hideLoading switch this view's visibility together with the
 * indicator, and the view stays hidden at creation and on attach. It draws no position, so the
 * base progress loop has nothing to update here.
 */
package com.renvator.video.ui.control

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import com.renvator.video.databinding.LayoutLoadingControlBinding
import com.renvator.video.ui.BjPlayerView

class LoadingControlView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : BaseControlView(
            context,
            attrs
        ) {
        // Not touched in init, so the layout is inflated on the first show or hide call.
        private val binding by lazy {
            LayoutLoadingControlBinding.inflate(LayoutInflater.from(context), this, true)
        }
        // A fixed string, unlike the base TAG, which comes from the class name.
        private val logTag = "LoadingControlView"

        init {
            visibility = GONE
        }

        override fun updatePosition() {
        }

        override fun attachPlayerView(playerView: BjPlayerView) {
            super.attachPlayerView(playerView)
            Log.d(logTag, "attach: LoadingControlView attached")
            // 默认隐藏加载控件
            visibility = GONE
        }

        override fun updatePlayPauseButton() {
            Log.d(logTag, "updatePlayLoadState====updatePlayPauseButton====")
        }

        override fun updatePlayLoadState(isLoading: Boolean) {
            Log.d(logTag, "updatePlayLoadState=$isLoading")
            if (isLoading) {
                // The view becomes visible before the indicator shows, and the indicator hides
                // before the view is hidden.
                visibility = VISIBLE
                binding.loadingView.show()
            } else {
                binding.loadingView.hide()
                visibility = GONE
            }
        }

        fun hideLoading() {
            binding.loadingView.hide()
            visibility = GONE
        }

        fun showLoading() {
            visibility = VISIBLE
            binding.loadingView.show()
        }
    }
