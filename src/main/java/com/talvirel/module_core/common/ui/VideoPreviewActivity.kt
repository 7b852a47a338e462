/*
 * Plays one video full screen from a path passed in the intent, and can offer a confirm button
 * that hands that same path back to the caller. onCreate reads the extras, binds the control view
 * and this activity as listener in setupPlayer, then starts playback. Playback follows the
 * lifecycle: it pauses in onPause, plays again in onResume once the player has reported ready, and
 * is released in onDestroy. Listener callbacks reveal the player and controls once the video has a
 * real size, and show an image overlay while playback is stopped.
 */
package com.talvirel.module_core.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.talvirel.module_core.databinding.ActivityVideoPreviewBinding
import com.renvator.library_basics.ext.clickInterval
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.setVisibleOrGone
import player.PlayerListener

class VideoPreviewActivity : AppCompatActivity(), PlayerListener {

    companion object {
        const val TAG = "VideoPreviewActivity"
    }

    private val binding by lazy { ActivityVideoPreviewBinding.inflate(layoutInflater) }

    private lateinit var videoPath: String

    private var needConfirm = false

    /**
     * Stays false until onReady arrives, so the onResume that follows onCreate does not call play
     * a second time; after that, every resume restarts playback.
     */
    private var isReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)

        // Only the top system-bar inset is applied, to the control view, and the insets are
        // returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutContent) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // 只设置控制栏顶部间距，避开状态栏
            binding.controlView.setTopPadding(systemBars.top)
            insets
        }

        // A missing extra becomes an empty string, so the blank check below closes the screen just
        // as it would for an empty path.
        videoPath = intent.getStringExtra("video_path") ?: ""
        needConfirm = intent.getBooleanExtra("need_confirm", false)
        if (videoPath.isBlank()) {
            finish()
            // Returning here keeps setupPlayer and playVideo from running with no path.
            return
        }

        setupPlayer()
        playVideo()
    }

    override fun onReady() {
        super.onReady()
        Log.d(TAG, "onReady: ")
        isReady = true
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
        if (isReady) {
            playVideo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    private fun playVideo() {
        Log.d(TAG, "playVideo: $videoPath")
        binding.videoPlayer.play(videoPath)

    }

    private fun setupPlayer() {
        if (needConfirm) {
            // With a confirm button the controls get 69dp of bottom padding instead of 32dp, which
            // leaves room for the button; this change runs later through the button's post queue.
            binding.tvAction.post {
                binding.controlView.setBottomPadding(dipToPxInt(69))
            }
        } else {
            binding.controlView.setBottomPadding(dipToPxInt(32))
        }
        // Binding and the listener are set before playVideo in onCreate, so the first callbacks
        // reach this activity.
        binding.videoPlayer.bindControlView(binding.controlView)
        binding.videoPlayer.setListener(this)
        binding.controlView.setExitListener {
            finish()
        }
        // The result uses the same "video_path" key as the launch extra, so the caller reads the
        // path back with the key it sent.
        binding.tvAction.clickInterval {
            val intent = Intent()
            intent.putExtra("video_path", videoPath)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Without need_confirm the only way out is the exit listener, which finishes without
        // setResult, so the caller gets RESULT_CANCELED.
        binding.tvAction.setVisibleOrGone(needConfirm)
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        super.onVideoSizeChanged(width, height)
        // A 0x0 size report leaves the views as they were; they are shown only once both
        // dimensions are positive.
        if (width > 0 && height > 0) {
            binding.videoPlayer.setVisible()
            binding.controlView.setVisible()
        }
    }

    override fun onError(code: Int, message: String) {
        super.onError(code, message)
    }

    override fun onPlayEnded() {
        super.onPlayEnded()
    }

    override fun onPlayStateChanged(isPlaying: Boolean) {
        Log.d(TAG, "onPlayState: $isPlaying")
        // The image is visible whenever playback stops, including after pause, and hidden while
        // playing.
        binding.image.setVisibleOrGone(!isPlaying)
    }

    override fun onPositionChanged(position: Long) {
        super.onPositionChanged(position)
    }

    override fun onDurationChanged(duration: Long) {
        super.onDurationChanged(duration)
    }

    override fun onPrepared() {
        super.onPrepared()
    }

}
