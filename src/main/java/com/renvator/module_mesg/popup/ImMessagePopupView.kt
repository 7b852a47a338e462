/*
 * Builds an attached menu for one chat message and picks which actions it shows from the message
 * type, sender, age, status and cell type. onCreate binds the inflated layout, chooses the above
 * or below background from showAbove, then calls setMessage to set each button's visibility and
 * click handler. Every handler dismisses the popup. Reply and select hand data to the optional
 * callbacks passed to the constructor, and share, copy, delete and the speaker toggles call shared
 * managers directly.
 */
package com.renvator.module_mesg.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.chat.model.ChatMessage
import app.model.ShareContentType
import app.resources2.AudioPlayer
import app.resources2.ResourceIds
import com.lxj.xpopup.core.AttachPopupView
import com.talvirel.module_im.IMMessageManager
import com.talvirel.module_im.IMMsgResourceManager
import com.talvirel.module_im.message.LAChatInviteMessageCell
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.services.ChatService
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.util.ClipboardUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_mesg.databinding.PopMenuLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class ImMessagePopupView(
    context: Context,
    val message: ChatMessage,
    private val onReplyListener: ((ReferenceMessage) -> Unit)? = null,
    private val onSelectListener: ((ChatMessage) -> Unit)? = null
) :
    AttachPopupView(context) {

    private lateinit var binding: PopMenuLayoutBinding
    /**
     * Read only in onCreate, so it must be set before the popup is created to have any effect.
     */
    var showAbove = true

    override fun onCreate() {
        super.onCreate()
        binding = PopMenuLayoutBinding.bind(popupImplView)
        popupImplView.setBackgroundColor(Color.TRANSPARENT)
        val layoutParams = binding.contentLayout.layoutParams as FrameLayout.LayoutParams
        if (showAbove) {
            binding.backgroundLayout.setBackgroundResource(ResourceIds.DrawableIds.popupBackgroundAbove)
        } else {
            binding.backgroundLayout.setBackgroundResource(ResourceIds.DrawableIds.popupBackgroundBelow)
            // Only the below layout changes gravity, so content sits at the bottom of that
            // background; the above case keeps the layout's own gravity.
            layoutParams.gravity = Gravity.BOTTOM
        }
        // The params are reassigned so the changed gravity is applied.
        binding.contentLayout.layoutParams = layoutParams
        setMessage(message)
    }

    override fun getImplLayoutId(): Int = ResourceIds.LayoutIds.popMenuLayout

    private fun setMessage(message: ChatMessage) {
        // For voice, exactly one of footerText and countText shows. With the speaker off,
        // footerText shows and turns it on. With it on, countText shows and turns it off.
        if (message.msgType == "voice") {
            binding.headerText.visibility = View.GONE
            if (!AudioPlayer.isSpeakerOn()) {
                binding.footerText.visibility = View.VISIBLE
                binding.countText.visibility = View.GONE
            } else {
                binding.footerText.visibility = View.GONE
                binding.countText.visibility = View.VISIBLE
            }
            binding.footerText.setOnClickListener {
                AudioPlayer.setSpeakerOn(true)
                dismiss()
            }
            binding.countText.setOnClickListener {
                AudioPlayer.setSpeakerOn(false)
                dismiss()
            }

        } else if (message.msgType == "text") {
            // Text messages show headerText, whose handler below copies message.text.
            binding.footerText.visibility = View.GONE
            binding.countText.visibility = View.GONE
            binding.headerText.visibility = View.VISIBLE
        } else {
            // Any other type hides all three of these buttons.
            binding.footerText.visibility = View.GONE
            binding.countText.visibility = View.GONE
            binding.headerText.visibility = View.GONE
        }

        // own message sent within the last two minutes
        if (message.isSelf && System.currentTimeMillis() - message.timestamp < 120_000) {
            // For example, an own message sent 90,000 ms ago shows timeText. At 120,000 ms or
            // older, or from another sender, subtitleText shows instead.
            binding.timeText.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.timeText.visibility = View.GONE
            binding.subtitleText.visibility = View.VISIBLE
        }

        // Status 3 hides both buttons, and their click handlers are never set.
        if(message.status == 3) {
            binding.actionText.visibility = View.GONE
            binding.iconText.visibility = View.GONE
        } else {
            binding.actionText.visibility = View.VISIBLE
            binding.iconText.visibility = View.VISIBLE
            binding.iconText.setOnClickListener {
                // Expired messages are logged and the popup closes without sharing.
                if (IMMsgResourceManager.isMessageExpired(message)) {
                    LogUtils.logString("图片已过期或已被清理")
                    dismiss()
                    return@setOnClickListener
                }
                (context as FragmentActivity).lifecycleScope.launch(Dispatchers.Main) {
                    val shareContent = ShareContent(
                        id = message.messageId!!,
                        type = ShareContentType.Message,
                        msg = message.message
                    )
                    ChatServiceProxy.shareContent(ChatService.ShareScene.PANEL, shareContent)
                }
                // Dismissal happens right after the launch, without waiting for the share to
                // finish.
                dismiss()
            }
            binding.actionText.setOnClickListener {
                // The popup closes before the reference is built and passed to the reply callback.
                dismiss()
                val referenceMessage = ReferenceMessage.fromMessage(message)
                onReplyListener?.invoke(referenceMessage)
            }
        }

        // This check runs after the status branch, so invite cells hide iconText even when that
        // branch showed it.
        if (message.cell is LAChatInviteMessageCell) {
            binding.iconText.visibility = View.GONE
        }

        // 复制按钮
        binding.headerText.setOnClickListener {
            ClipboardUtils.copyText(context, message.text, true)
            dismiss()
        }

        binding.timeText.setOnClickListener {
            onSelectListener?.invoke(message)
            dismiss()
        }

        binding.subtitleText.setOnClickListener {
            // The message is deleted through the manager before the popup closes.
            IMMessageManager.deleteMessage(message)
            dismiss()
        }
    }
}
