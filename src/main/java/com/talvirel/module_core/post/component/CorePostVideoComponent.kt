/*
 * Shows a post's video inside a ConstraintLayout. bindVideo sizes the player from the cover ratio,
 * loads the thumbnail and registers this view as the player's listener. play resolves the URL and
 * attaches the player and controls, while pause and stop halt playback. Player callbacks hide the
 * cover once ready, restore saved volume and position once per play request, save progress as it
 * advances, and refresh an expired URL before playing again. bindVideo must succeed first, or
 * pause, play and stop do nothing.
 */
package com.talvirel.module_core.post.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.image.ImageLoader2
import com.talvirel.module_core.databinding.CorePostVideoComponentBinding
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_common.cdn.ResourceRefreshManager
import com.renvator.module_common.data.response.VideoFileSceneInfoResponse
import playback.PlaybackProgressStore
import player.PlayerListener
import kotlinx.coroutines.launch

/**
 * 帖子视频类型动态
 * 包含视频图片，视频内容
 */
class CorePostVideoComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), PlayerListener {

    companion object {
        @JvmField
        val VIDEO_HEIGHT = dipToPxInt(200)
        const val TAG = "BjVideoCmp"
    }

    /**
     * Inflating with attachToRoot true adds the layout under this view on first access.
     */
    private val binding by lazy {
        CorePostVideoComponentBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    private val screenWidth by lazy {
        context.resources.displayMetrics.widthPixels
    }

    /**
     * Width available to a landscape video. For example, a 1080px screen at density 3 gives 1080 -
     * 132 = 948px.
     */
    private val itemWidth by lazy {
        screenWidth - dipToPxInt(44)
    }

    private lateinit var video: VideoFileSceneInfoResponse
    private var paused = false

    /**
     * 是否正在缓冲
     */
    private var buffering = false
    private var bufferStartTime : Long = 0
    /**
     * When true, the next onReady applies the volume and seeks to saved progress. onReady clears
     * it so that later ready events do not seek back again.
     */
    private var pendingPlay = true

    /**
     * 绑定视频信息
     */
    fun bindVideo(video: VideoFileSceneInfoResponse) {
        val videoUrl = video.videoUrl
        // Returning before video is assigned leaves the view unbound, so later calls to play,
        // pause or stop return early.
        if (videoUrl.isNullOrBlank()) {
            return
        }
        this.video = video
        // A ratio below 1 is treated as portrait: the root wraps its content and the player is
        // fixed at 180dp wide.
        val widthWrap = video.coverRatio < 1F
        binding.root.layoutParams = binding.root.layoutParams.apply {
            this.width = if (widthWrap) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT
        }
        var height: Int = 0
        var width = 0
        // Height the video would need at full item width. For example, 948 / 1.5 = 632px, which
        // exceeds VIDEO_HEIGHT (600px at density 3), so the height is capped. Otherwise the height
        // stays 0 and the dimensionRatio below sets it.
        val wideRatio = itemWidth / video.coverRatio
        val hasAllSize = wideRatio > VIDEO_HEIGHT
        val ratio = "${video.coverWidth}: ${video.coverHeight}"
        if (widthWrap) {
            //纵向
            width = dipToPxInt(180)
        } else if (hasAllSize) {
            width = LayoutParams.MATCH_PARENT
            height = VIDEO_HEIGHT
        } else {
            //固定宽度
            width = LayoutParams.MATCH_PARENT
            //优先使用比例设置
        }
        binding.playerView.layoutParams = (binding.playerView.layoutParams as LayoutParams).apply {
            this.width = width
            this.height = height
            dimensionRatio = ratio
        }
        ImageLoader2.load(context, binding.coverImage, video.getThumbnailUrlData())

        binding.playerView.setListener(this)
        binding.controlView.tag = video.videoTitle
    }

    /**
     * 暂停播放
     */
    fun pause() {
        paused = true
        if (!this::video.isInitialized) {
            return
        }
        Log.d(TAG, "pause: ${video.videoTitle}")
        binding.playerView.pause()
    }

    fun releasePlayer() {
        binding.playerView.release()
    }

    /**
     * 重新播放
     */
    fun play() {
        if (!this::video.isInitialized) {
            return
        }
        Log.d(TAG, "play: ${video.videoTitle}")
        pendingPlay = true
        setupPlayer()
    }

    /**
     * 停止播放
     */
    fun stop() {
        paused = true
        if (!this::video.isInitialized) {
            return
        }
        Log.d(TAG, "stop: ${video.videoTitle}")
        binding.playerView.pause()
        binding.controlView.detach()
        binding.coverImage.setVisible()
        binding.thumbImage.setVisible()
    }

    private fun setupPlayer() {
        paused = false
        val mediaUrl = video.videoUrl
        // If the URL cannot be resolved, the method returns with paused already cleared and no
        // source set.
        val mediaUri = ImageLoader2.resolvePlayUrl(mediaUrl) ?: return
        binding.playerView.setListener(this)
        binding.playerView.setSource(mediaUri)
        binding.controlView.attachPlayerView(binding.playerView)
    }

    override fun onPlayStateChanged(playing: Boolean) {
        Log.d(TAG, "onPlayState: $playing")
        // While buffering, play-state changes leave the cover as it is; onReady clears the flag.
        if (buffering) {
            return
        }
        binding.coverImage.setVisibleOrGone(!playing)
        binding.thumbImage.setVisibleOrGone(!playing)
    }



    override fun onVideoSizeChanged(width: Int, height: Int) {
        super.onVideoSizeChanged(width, height)
    }


    /**
     * stop shows the cover again. The refresh runs only if the view has a lifecycle owner.
     * Afterwards play resets pendingPlay and reattaches, so onReady restores the saved position on
     * the new URL.
     */
    override fun onExpired() {
        stop()
        pendingPlay = true
        val oldUrl = video.videoUrl ?: return
        Log.d(TAG, "onExpired: oldUrl=${oldUrl}")
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val newUrl = ResourceRefreshManager.getInstance().forceRefresh(oldUrl)
            Log.d(TAG, "onExpired: $newUrl=${newUrl}")
            video.videoUrl = newUrl
            pendingPlay = true
            play()
        }
    }

    override fun onReady() {
        binding.coverImage.setGone()
        binding.thumbImage.setGone()
        buffering = false
        Log.d(TAG, "onReady: ${video.videoTitle}")
        if (pendingPlay) {
            pendingPlay = false
            binding.playerView.applyVolume(PlaybackProgressStore.getVolume())
            // A null postId uses an empty key, so such videos share one progress entry.
            val pos = PlaybackProgressStore.getProgress(video.postId ?: "")
            Log.d(TAG, "onReady: $pos")
            if (pos > 0) {
                // 恢复历史播放进度
                binding.playerView.seekTo(pos)
            }
        }
    }

    override fun onPositionChanged(positionMs: Long) {
        // Only positive positions are saved, so a report of 0 never overwrites stored progress.
        if (positionMs > 0) {
            PlaybackProgressStore.saveProgress(video.postId ?: "", positionMs)
        }
    }

    /**
     * Marks buffering so onPlayStateChanged leaves the cover alone until onReady.
     */
    override fun onBuffering() {
        super.onBuffering()
        bufferStartTime = System.currentTimeMillis()
        buffering = true
    }
}
