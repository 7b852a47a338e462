/*
 * Shows an image message. bindContent works out a display height from the image's reported width
 * and height and a 240dp value. It then picks a source in order: the expired-resource URL, the
 * image URL, then a local path. It loads that source and makes a tap open a full-screen viewer.
 * The tap is skipped when IMMsgResourceManager reports the message as expired. getMessageContainer
 * tells the base class to use the image view as the message container.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.model.ChatMessage
import app.image.DiskCacheStrategy
import app.image.ImageLoadConfig
import app.image.ImageLoader2
import com.talvirel.module_im.IMMsgResourceManager
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.manager.CloudServerManager
import com.renvator.module_common.util.BasePopUtils
import app.util.DensityUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_mesg.databinding.ItemChatImageBinding

class ChatImageViewHolder(
    parentView: ViewGroup,
    onReferenceClick: ((referenceMessage: ReferenceMessage) -> Unit)? = null,
    onMessageMenu: ((message: ChatMessage) -> Unit)? = null,
    onItemClick: ((message: ChatMessage) -> Unit)? = null,
    onUserLongClick: ((id: String, text: String) -> Unit)? = null
) : BaseChatContentViewHolder<ItemChatImageBinding>(
    parentView,
    onReferenceClick,
    onMessageMenu,
    onItemClick,
    onUserLongClick
) {

    companion object {
        /**
         * 240dp is converted to pixels once, when the companion object is initialized, and the
         * result is shared by all instances.
         */
        private val maxHeight = DensityUtils.dp2px(240f)
        
        fun create(
            parent: ViewGroup,
            onReferenceClick: ((referenceMessage: ReferenceMessage) -> Unit)? = null,
            onMessageMenu: ((message: ChatMessage) -> Unit)? = null,
            onItemClick: ((message: ChatMessage) -> Unit)? = null,
            onUserLongClick: ((id: String, text: String) -> Unit)? = null
        ): ChatImageViewHolder {
            return ChatImageViewHolder(parent, onReferenceClick, onMessageMenu, onItemClick, onUserLongClick)
        }
        
        /**
         * 使用AUTO策略加载图片
         */
        private fun setAutoScaleType(load: ImageLoadConfig) {
            // Passed as the onTransform block so each load uses the AUTO disk-cache strategy.
            load.strategy(DiskCacheStrategy.AUTO)
        }
    }

    override fun createBinding(parent: ViewGroup): ItemChatImageBinding {
        return ItemChatImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindContent(message: ChatMessage) {
        // Example: with a width of 1000, a height of 500 and a maxHeight of 720px, the result is
        // 500*720/1000 = 360. This is integer division, so any remainder is dropped. A width of
        // zero or less falls back to maxHeight.
        val w = if (message.getImageWidth() > 0) {
            message.getImageHeight() * maxHeight / message.getImageWidth()
        } else {
            maxHeight
        }

        // The height is set on every bind, so a reused row never keeps the size of the previous
        // image.
        viewBinding.chatImage.layoutParams.height = w

        // Uses the image path when it is not null or empty, and otherwise uses dataPath.
        val localPath = if (!message.getImagePath().isNullOrEmpty()) message.getImagePath() else message.dataPath
        // Both URL branches go through CloudServerManager.resolveUrl. The local path is only used
        // when neither URL has content.
        val path = when {
            !message.expiredResourceUrl.isNullOrBlank() -> CloudServerManager.resolveUrl(message.expiredResourceUrl)
            !message.getImageUrl().isNullOrEmpty() -> CloudServerManager.resolveUrl(message.getImageUrl())
            else -> localPath
        }

        viewBinding.root.context?.let { context ->
            viewBinding.chatImage?.let { imageView ->
                ImageLoader2.load(context, imageView, path, maxHeight, w, onTransform = {
                    setAutoScaleType(this)
                })
            }
        }

        // 图片点击全屏大图浏览
        viewBinding.chatImage.setOnClickListener {
            // Expiry is only checked when the image is tapped, so the load above is attempted
            // either way.
            if (IMMsgResourceManager.isMessageExpired(message)) {
                LogUtils.logString("图片已过期或已被清理")
                return@setOnClickListener
            }

            // Passes a one-item list at position 0. Saving is offered only when the path is
            // recognized as an image format, and caching is turned off.
            BasePopUtils.showSceneResources(
                context = viewBinding.root.context,
                imgView = viewBinding.chatImage,
                pos = 0,
                listResources = listOf(
                    FileSceneInfoResponse(
                        imageUrl = path,
                        width = message.getImageWidth().toString(),
                        height = message.getImageHeight().toString()
                    )
                ),
                saveable = ImageLoader2.isImageFormat(path),
                enableCache = false
            )
        }
    }

    /**
     * The base class uses the image view, not the root, as the message container.
     */
    override fun getMessageContainer(): View {
        return viewBinding.chatImage
    }
}
