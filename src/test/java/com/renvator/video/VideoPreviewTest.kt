package com.renvator.video

import android.content.Intent
import android.os.Looper
import android.view.View
import com.talvirel.module_core.common.ui.VideoPreviewActivity
import app.resources4.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** Video (job 25): the preview screen plays a local file and shows its play state from the player's listener. */
@RunWith(RobolectricTestRunner::class)
class VideoPreviewTest {

    /** One second of 8 kHz mono 16-bit silence as a WAV file. */
    private fun localMedia(): File {
        val samples = 8000
        val wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        wav.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2)
        return File.createTempFile("preview", ".wav").apply { writeBytes(wav.array()) }
    }

    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun previewReportsPlayingThenPaused() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity::class.java)
            .putExtra("video_path", localMedia().toURI().toString())
        val controller = Robolectric.buildActivity(VideoPreviewActivity::class.java, intent).setup()
        val image = controller.get().findViewById<View>(R.id.image)
        awaitMain { image.visibility == View.GONE }
        assertEquals(View.GONE, image.visibility)

        controller.pause()
        awaitMain { image.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, image.visibility)
        controller.destroy()
    }
}
