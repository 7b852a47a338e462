package com.renvator.module_mesg.adapter.viewholder

import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import app.chat.model.ChatMessage
import app.util.Logger
import app.resources2.AudioPlayer
import app.resources2.ResourceIds

import com.talvirel.module_im.ImStorage
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.module_common.ui.ToastHelper
import app.util.DensityUtils
import com.renvator.module_mesg.databinding.ItemChatSoundBinding
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMSoundElem

import java.io.File

import kotlin.math.min

class ChatSoundViewHolder(
    parentView: ViewGroup,
    onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
    onMessageMenu: ((ChatMessage) -> Unit)? = null,
    onItemClick: ((ChatMessage) -> Unit)? = null,
    onUserLongClick: ((String, String) -> Unit)? = null,
) : BaseChatContentViewHolder<ItemChatSoundBinding>(
    parentView,
    onReferenceClick,
    onMessageMenu,
    onItemClick,
    onUserLongClick
) {
    companion object {
        /**
         * Computed once, when the companion is first used, so later changes to the screen width
         * are not picked up.
         */
        val maxBubbleWidth: Int = DensityUtils.getScreenWidth() - dipToPxInt(230)

        val minBubbleWidth: Int = dipToPxInt(60)

        fun create(
            parent: ViewGroup,
            onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
            onMessageMenu: ((ChatMessage) -> Unit)? = null,
            onItemClick: ((ChatMessage) -> Unit)? = null,
            onUserLongClick: ((String, String) -> Unit)? = null
        ): ChatSoundViewHolder {
            return ChatSoundViewHolder(
                parent,
                onReferenceClick,
                onMessageMenu,
                onItemClick,
                onUserLongClick
            )
        }
    }

    private var lastPosition = 0

    val contentType: Int = 1

    private var messageKey: String? = null
    private var hasBeenClicked = false

    override fun createBinding(parent: ViewGroup): ItemChatSoundBinding {
        return ItemChatSoundBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindContent(message: ChatMessage) {
        if (message.isSelf) {
            layoutAsSent()
        } else {
            layoutAsReceived()
        }

        val soundElem = message.getSoundElem()!!
        var duration = soundElem.duration
        val url = message.expiredResourceUrl
        // Downloads only when there is neither a URL nor a local path. The download is
        // asynchronous, so a tap before it finishes shows the missing-file toast.
        if (url.isNullOrBlank() && message.dataPath.isNullOrEmpty()) {
            prepareSoundFile(message, message.getSoundElem()!!)
        }

        // Shows a zero duration as 1 and anything above 59 as 59, so the width stays within the
        // bubble bounds.
        if (duration == 0) {
            duration = 1
        }
        if (duration > 59) {
            duration = 59
        }
        // Bubble width grows linearly with the duration, up to 59 seconds
        val bubbleWidth = minBubbleWidth + (maxBubbleWidth - minBubbleWidth) * duration / 59
        // For example, with a 100 px minimum and a 400 px maximum, 30 s gives 100 + 300 * 30 / 59
        // = 252 px (integer division). The min() still caps the width at maxBubbleWidth when it is
        // smaller than the minimum.
        val finalWidth = min(bubbleWidth, maxBubbleWidth)
        viewBinding.playerContainer.layoutParams.width = finalWidth
        viewBinding.playIcon.setImageResource(ResourceIds.DrawableIds.voiceIdle)
        viewBinding.durationText.text = "${duration}\""
        messageKey = message.messageId
        hasBeenClicked = message.isSelfOrMarked()
        updateUnreadDot(message)
        viewBinding.playerContainer.setOnClickListener {
            togglePlay(message)
        }
    }

    private fun prepareSoundFile(message: ChatMessage, soundElem: V2TIMSoundElem) {
        val path = ImStorage.soundDir + soundElem.uuid
        val file = File(path)
        // A file already in soundDir for this uuid is reused instead of downloaded again.
        if (!file.exists()) {
            soundElem.downloadSound(path, object : V2TIMDownloadCallback {
                override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) = Unit

                // Only updates the message's path. The row already on screen is not redrawn here.
                override fun onSuccess() {
                    Logger.infoTagged("ChatSound", "getSoundToFile success")
                    message.dataPath = path
                }

                override fun onError(code: Int, desc: String) {
                    Logger.errorTagged(
                        "ChatSound",
                        "getSoundToFile failed code = $code, info = $desc"
                    )
                }
            })
        } else {
            message.dataPath = path
        }
    }

    private fun togglePlay(message: ChatMessage) {
        // Any clip playing, even from another row, is stopped and this one does not start, so
        // starting it needs another tap.
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.stop()
            return
        }
        val resolvedPath =
            message.expiredResourceUrl?.takeIf { it.isNotBlank() } ?: message.dataPath
        if (resolvedPath.isNullOrEmpty()) {
            ToastHelper.showResourceText(ResourceIds.StringIds.soundFileMissing)
            return
        }
        // Recorded on the message so the unread dot stays hidden when the row is bound again.
        message.markLocalCustomInt()
        hasBeenClicked = true
        updateUnreadDot(message)
        viewBinding.playIcon.setImageResource(ResourceIds.DrawableIds.voicePlayingAnim)
        // The cast requires voicePlayingAnim to be an AnimationDrawable.
        val animationDrawable = viewBinding.playIcon.drawable as AnimationDrawable
        animationDrawable.start()
        AudioPlayer.play(resolvedPath, object : AudioPlayer.PlayerCallback {
            // Restores the idle icon on both early and natural stops.
            override fun onPlaybackStopped(isStopInAdvance: Boolean) {
                animationDrawable.stop()
                viewBinding.playIcon.setImageResource(ResourceIds.DrawableIds.voiceIdle)
            }
        })
    }

    override fun getMessageContainer(): View = viewBinding.playerContainer

    private fun layoutAsReceived() {
        viewBinding.playerContainer.setBackgroundResource(ResourceIds.DrawableIds.bubbleLeft)
        (viewBinding.durationText.layoutParams as FrameLayout.LayoutParams).gravity =
            Gravity.END or Gravity.CENTER_VERTICAL
        (viewBinding.playIcon.layoutParams as FrameLayout.LayoutParams).gravity =
            Gravity.START or Gravity.CENTER_VERTICAL
    }

    private fun layoutAsSent() {
        viewBinding.playerContainer.setBackgroundResource(ResourceIds.DrawableIds.bubbleRight)
        (viewBinding.playIcon.layoutParams as FrameLayout.LayoutParams).gravity =
            Gravity.END or Gravity.CENTER_VERTICAL
        (viewBinding.durationText.layoutParams as FrameLayout.LayoutParams).gravity =
            Gravity.START or Gravity.CENTER_VERTICAL
    }

    private fun updateUnreadDot(message: ChatMessage) {
        // Messages sent by the user never show the dot.
        val isVisible = if (message.isSelf) false else !hasBeenClicked
        viewBinding.divider.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
