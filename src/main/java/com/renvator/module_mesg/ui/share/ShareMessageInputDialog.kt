/*
 * Shows a bottom popup that confirms a share to one chat: the target's avatar, a thumbnail for the
 * shared content and a message box. onCreate binds the views, then fills both images and wires the
 * send button. The load and bind methods read lateinit views, so they only work after that
 * binding. Tapping send hands the scene, content and typed text to ShareMessageSender, closes the
 * popup and then calls the optional SendCallback. The companion show() builds the popup through
 * XPopup.
 */
package com.renvator.module_mesg.ui.share

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.GsonUtils
import com.lxj.xpopup.core.BottomPopupView
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.services.ChatService
import com.renvator.module_common.widget.RadiusImageView
import app.image.ImageLoader2
import app.model.ShareContentType
import app.resources2.ResourceIds
import app.view.ext.setCircleImage
import com.lxj.xpopup.XPopup

/**
 * The target avatar is read from shareContent.toChat, so the caller sets that conversation before
 * constructing the dialog.
 */
class ShareMessageInputDialog(
    context: Context,
    val targetType: ChatService.ShareScene,
    val shareContent: ShareContent,
    val listener: SendCallback? = null
) :
    BottomPopupView(context) {

    /**
     * Assigned only in bindViews; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ivTargetAvatar: RadiusImageView
    lateinit var etMessage: EditText
    lateinit var ivShareContentAvatar: RadiusImageView
    lateinit var tvSend: TextView
    lateinit var playIconView: AppCompatImageView

    private fun bindViews() {
        ivTargetAvatar = findViewById(ResourceIds.ViewIds.targetAvatar)
        etMessage = findViewById(ResourceIds.ViewIds.messageInput)
        ivShareContentAvatar = findViewById(ResourceIds.ViewIds.shareContentAvatar)
        tvSend = findViewById(ResourceIds.ViewIds.send)
        playIconView = findViewById(ResourceIds.ViewIds.playIcon)
    }

    /**
     * The message is sent as typed, even if empty. The listener runs after dismiss(), so the selector
     * activity finishes only once the send has been issued.
     */
    fun bindSendClick() {
        tvSend.setOnClickListener {
            val message = etMessage.text.toString()
            ShareMessageSender.sendShareMessage(targetType, shareContent, message)
            dismiss()
            listener?.onConfirm()
        }
    }

    fun loadTargetAvatar() {
        // A null toChat or avatar is passed to the loader unchanged; the config block turns
        // animation off.
        ImageLoader2.loadHead(
            context,
            ivTargetAvatar,
            shareContent.toChat?.avatar
        ) { enableAnimation = false }
    }

    fun loadShareAvatar() {
        when (shareContent.type) {
            ShareContentType.Circle -> {
                // Circle content is drawn from a Circle built out of the share's title, secondary
                // title and thumb, at 40dp by 40dp.
                ivShareContentAvatar.setCircleImage(
                    Circle(
                        circleName = shareContent.title,
                        englishName = shareContent.secondaryTitle,
                        circlePic = shareContent.thumb
                    ),
                    dipToPxInt(40),
                    dipToPxInt(40)
                )
            }

            ShareContentType.Topic -> {
                // A null or empty thumb shows the bundled default topic cover instead of
                // attempting a load.
                if (TextUtils.isEmpty(shareContent.thumb)) {
                    ivShareContentAvatar.setImageResource(
                        ResourceIds.DrawableIds.defaultTopicCover
                    )
                } else {
                    ImageLoader2.loadHead(context, ivShareContentAvatar, shareContent.thumb)
                }
            }

            ShareContentType.Post -> {
                // ext 第二项为帖子 JSON，视频帖显示播放图标
                try {
                    // getOrNull(1) yields null when ext is null or has fewer than two entries,
                    // which skips parsing. The icon is only ever made visible here; a non-video
                    // post keeps the layout's own visibility, and only a thrown exception hides
                    // it.
                    val ext = shareContent.ext?.getOrNull(1)
                    if (!TextUtils.isEmpty(ext)) {
                        val coreResponse = GsonUtils.fromJson(ext, CorePostItemResponse::class.java)
                        if (coreResponse?.isPostVideo() == true) {
                            playIconView.setVisible()
                        }
                    }
                } catch (e: Exception) {
                    playIconView.setGone()
                }
                // The thumbnail loads whether or not the JSON parsed.
                ImageLoader2.loadHead(context, ivShareContentAvatar, shareContent.thumb)
            }

            ShareContentType.Comment -> {
                var avatar: String? = shareContent.thumb
                // Blank thumbs also count, so "  " falls back to the creator's avatar; this branch
                // uses loadImage rather than loadHead.
                if (avatar.isNullOrBlank()) {
                    avatar = shareContent.creator?.avatar
                }
                ImageLoader2.loadImage(context, ivShareContentAvatar, avatar)
            }

            else -> {
                ImageLoader2.loadHead(context, ivShareContentAvatar, shareContent.thumb)
            }
        }

    }

    override fun getImplLayoutId(): Int = ResourceIds.LayoutIds.dialogShareMessageInput

    override fun onCreate() {
        super.onCreate()
        bindViews()
        setupViews()
    }

    private fun setupViews() {
        loadTargetAvatar()
        loadShareAvatar()
        bindSendClick()
    }

    interface SendCallback {
        fun onConfirm()
    }

    companion object {
        fun show(
            context: Context,
            targetType: ChatService.ShareScene,
            shareContent: ShareContent,
            listener: SendCallback? = null
        ) {
            val dialog =
                ShareMessageInputDialog(context, targetType, shareContent, listener = listener)
            // Touching outside dismisses without sending, so the listener is not called and the
            // selector stays open.
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .asCustom(dialog)
                .show()
        }
    }
}
