/*
 * Wraps MediaRecorder and MediaPlayer in one singleton that holds at most one recorder and one
 * player as plain fields. record calls stop(), so it ends both a recording and a playback, while
 * play ends only a playback. Each callback is taken out of its field before it fires, so it runs
 * once per recording or playback. duration() and path() report on the last recording after its
 * callback has run.
 */
package app.resources2

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import core.AppContextProvider
import java.io.File

/**
 * Records one voice clip at a time (AAC in the cache folder) and plays one clip at a time, on the
 * loudspeaker or the earpiece.
 */
object AudioPlayer {
    interface IPlayerCallback {
        fun onRecordEnd(it: Boolean)
    }

    interface PlayerCallback {
        fun onPlaybackStopped(isStopInAdvance: Boolean)
    }

    private var recorder: MediaRecorder? = null
    private var recordCallback: IPlayerCallback? = null
    private var recordStart = 0L
    private var recordPath = ""
    private var recordDuration = 0

    private var player: MediaPlayer? = null
    private var playCallback: PlayerCallback? = null
    private var speakerOn = true

    /**
     * Each clip gets a new cache file named by the current time. If setup or start throws, the
     * half-built recorder is released and the callback gets false at once.
     */
    fun record(callback: IPlayerCallback) {
        stop()
        recordPath = File(AppContextProvider.getContext().cacheDir, "voice_${System.currentTimeMillis()}.m4a").path
        recordCallback = callback
        recordDuration = 0
        var created: MediaRecorder? = null
        recorder = runCatching {
            @Suppress("DEPRECATION")
            MediaRecorder().also { created = it }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(recordPath)
                prepare()
                start()
            }
        }.onFailure { created?.release() }.getOrNull()
        recordStart = System.currentTimeMillis()
        if (recorder == null) endRecord(false)
    }

    private fun endRecord(success: Boolean) {
        // stop() can throw when almost nothing was recorded, and that failure counts as
        // unsuccessful. For example, a start at 1000 and an end at 4500 give 3500 ms only if stop
        // succeeds; otherwise the duration stays 0 and the callback gets false.
        val ok = recorder?.let { runCatching { it.stop() }.isSuccess } ?: false
        recorder?.release()
        recorder = null
        recordDuration = if (success && ok) (System.currentTimeMillis() - recordStart).toInt() else 0
        // The field is cleared before the call, so a stop() made from inside onRecordEnd does not
        // fire it twice.
        recordCallback?.also { recordCallback = null }?.onRecordEnd(success && ok)
    }

    /** Ends a recording (its callback learns the result) or a playback. */
    fun stop() {
        // Checking recordCallback as well means the callback of a recording that failed to start
        // still gets its result.
        if (recorder != null || recordCallback != null) endRecord(true)
        stopPlay(true)
    }

    /** The last recording's length in milliseconds. */
    fun duration(): Int = recordDuration

    fun path(): String = recordPath

    fun play(path: String, callback: PlayerCallback) {
        stopPlay(true)
        playCallback = callback
        // The speaker setting is read only here, when playback starts, so setSpeakerOn during
        // playback changes the audio mode but not this player's usage.
        val usage = if (speakerOn) AudioAttributes.USAGE_MEDIA else AudioAttributes.USAGE_VOICE_COMMUNICATION
        var created: MediaPlayer? = null
        player = runCatching {
            MediaPlayer().also { created = it }.apply {
                setAudioAttributes(AudioAttributes.Builder().setUsage(usage).build())
                setDataSource(path)
                // Reaching the end reports false; every other stop, including a failed start,
                // reports true.
                setOnCompletionListener { stopPlay(false) }
                prepare()
                start()
            }
        }.onFailure { created?.release() }.getOrNull()
        if (player == null) stopPlay(true)
    }

    private fun stopPlay(inAdvance: Boolean) {
        // stop() is wrapped because it throws in some player states, and release runs either way.
        player?.let { runCatching { it.stop() }; it.release() }
        player = null
        playCallback?.also { playCallback = null }?.onPlaybackStopped(inAdvance)
    }

    fun isPlaying(): Boolean = player != null

    fun isSpeakerOn(): Boolean = speakerOn

    fun setSpeakerOn(on: Boolean) {
        speakerOn = on
        val audio = AppContextProvider.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.mode = if (on) AudioManager.MODE_NORMAL else AudioManager.MODE_IN_COMMUNICATION
        @Suppress("DEPRECATION")
        audio.isSpeakerphoneOn = on
    }
}
