/*
 * Robolectric tests that play a generated WAV file through the player. The preview screen hides
 * its image while playing and shows it again on pause. The fullscreen controls' speed menu sets
 * the attached player's speed. A post card plays a file uploaded to the test server, hides its
 * cover, records progress for its post id, and shows the cover again on stop. media() supplies the
 * file, and awaitMain polls until a playback effect appears.
 */
package com.renvator.video

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.resources4.R
import com.renvator.module_common.data.response.VideoFileSceneInfoResponse
import com.talvirel.module_core.common.ui.VideoPreviewActivity
import com.talvirel.module_core.post.component.CorePostVideoComponent
import com.talvirel.module_core.post.component.PostFullControlView
import com.renvator.video.ui.BjPlayerView
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback.PlaybackProgressStore
import start.StartScreens
import com.renvator.event.Screens
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** Video playback through BjPlayerView and the player's listener: the preview screen and a post card. */
@RunWith(RobolectricTestRunner::class)
class VideoPlaybackTest {
    @get:Rule
    val pages = Screens()

    /** Two seconds of 8 kHz mono 16-bit silence as a WAV file. */
    private fun media(): ByteArray {
        // 16000 samples at 8000 Hz make two seconds. At 2 bytes each, the data is 32000 bytes and
        // the buffer 44 + 32000 = 32044.
        val samples = 16000
        // WAV fields are little-endian.
        val wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size is the file length minus 8, that is 36 + 32000. The fmt chunk is 16 bytes:
        // PCM (1), one channel, 8000 Hz, 16000 bytes per second (8000 × 1 × 2), block align 2, 16
        // bits.
        wav.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2)
        // allocate leaves the sample bytes zero, which is the silence.
        return wav.array()
    }

    /**
     * Polls for up to 20 seconds. Each round advances the main looper's clock 50 ms and sleeps 20
     * ms of real time, so work running off the main thread can post back. On timeout it returns
     * quietly, and the assert that follows reports the failure.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun previewShowsPlayingThenPaused() {
        // The temp file is passed to the preview screen as a URI string.
        val file = File.createTempFile("preview", ".wav").apply { writeBytes(media()) }
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity::class.java)
            .putExtra("video_path", file.toURI().toString())
        val controller = Robolectric.buildActivity(VideoPreviewActivity::class.java, intent).setup()
        val image = controller.get().findViewById<View>(R.id.image)
        // The image is gone once playback has started.
        awaitMain { image.visibility == View.GONE }
        assertEquals(View.GONE, image.visibility)

        // Pausing the activity is expected to bring the image back.
        controller.pause()
        awaitMain { image.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, image.visibility)
        controller.destroy()
    }

    /** Fullscreen speed: the post video's speed menu opens from 倍速 and shows its speeds; 1.5X sets the player's speed. */
    @Test
    fun speedMenuSetsThePlaybackSpeed() {
        // A bare Activity hosts the controls.
        val activity = pages.open(Robolectric.buildActivity(Activity::class.java)).get()
        val video = BjPlayerView(activity)
        val controls = PostFullControlView(activity).also { activity.setContentView(it) }
        // The speed is later read from this view's player, so the controls must act on it.
        controls.attachPlayerView(video)
        controls.updateSpeedMenu()
        val screens = StartScreens()
        screens.tap(activity.window.decorView, "倍速")
        assertTrue(screens.texts(activity.window.decorView).containsAll(listOf("0.75X", "1.0X", "1.5X", "2.0X", "3.0X")))
        screens.tap(activity.window.decorView, "1.5X")
        // 1.5X maps to a speed of 1.5f on the underlying player.
        assertEquals(1.5f, video.getPlayer().getPlayer().playbackParameters.speed)
        video.release()
    }

    @Test
    fun postCardPlaysServerVideoAndKeepsItsProgress() {
        // This class has no @BeforeClass, so the server is started here.
        StartScreens.startServer()
        val url = System.getProperty("app.baseUrl") + "/files/v/post.wav"
        // The PUT stores the WAV at the URL the card then plays; close() releases the response.
        OkHttpClient().newCall(Request.Builder().url(url).put(media().toRequestBody()).build()).execute().close()
        val activity = pages.open(Robolectric.buildActivity(Activity::class.java)).get()
        val card = CorePostVideoComponent(activity).also { activity.setContentView(it) }
        card.bindVideo(VideoFileSceneInfoResponse(videoUrl = url, postId = "p2", videoTitle = "clip"))
        val cover = card.findViewById<View>(R.id.cover_image)

        card.play()
        // Waits for both the hidden cover and a stored progress above 0 for post "p2".
        awaitMain { cover.visibility == View.GONE && PlaybackProgressStore.getProgress("p2") > 0 }
        assertEquals(View.GONE, cover.visibility)
        assertTrue(PlaybackProgressStore.getProgress("p2") > 0)

        card.stop()
        // Checked without waiting, so stop() must show the cover at once.
        assertEquals(View.VISIBLE, cover.visibility)
        card.releasePlayer()
    }
}
