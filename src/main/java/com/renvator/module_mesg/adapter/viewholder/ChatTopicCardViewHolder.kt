/*
 * Renders a topic card message. When the message's cell is an LAChatTopicCardCell, it fills the
 * title, description and cover from that cell and makes the card open the topic. bindContent is
 * the entry point; the click listener it sets calls openTopicDetail. That method builds a minimal
 * TopicInfoResponse and hands it to TopicNavigator. It falls back to a fixed route when the
 * context is not a FragmentActivity or when opening the topic throws.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.chat.model.ChatMessage
import app.image.ImageLoader2
import app.resources2.ResourceIds
import app.resources4.R
import app.router.RouteNavigator
import topic.TopicNavigator
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.talvirel.module_im.message.LAChatTopicCardCell
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.library_basics.ext.getString2
import app.util.DensityUtils
import com.renvator.module_mesg.databinding.ItemChatTopicCardBinding

/**
 * 话题卡片ViewHolder
 */
class ChatTopicCardViewHolder(
    parentView: ViewGroup,
    onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
    onMessageMenu: ((ChatMessage) -> Unit)? = null,
    onItemClick: ((ChatMessage) -> Unit)? = null,
    onUserLongClick: ((String, String) -> Unit)? = null
) : BaseChatContentViewHolder<ItemChatTopicCardBinding>(
    parentView,
    onReferenceClick,
    onMessageMenu,
    onItemClick,
    onUserLongClick
) {

    companion object {
        /**
         * These sizes are converted from dp once, when the companion object is first initialised.
         */
        private val imageWidthPx = DensityUtils.dp2px(60f)

        private val imageHeightPx = DensityUtils.dp2px(60f)

        /**
         * 创建ViewHolder实例
         */
        fun create(
            parent: ViewGroup,
            onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
            onMessageMenu: ((ChatMessage) -> Unit)? = null,
            onItemClick: ((ChatMessage) -> Unit)? = null, onUserLongClick: ((String, String) -> Unit)? =
                null
        ): ChatTopicCardViewHolder {
            return ChatTopicCardViewHolder(parent, onReferenceClick, onMessageMenu, onItemClick, onUserLongClick)
        }
    }

    override fun createBinding(parent: ViewGroup): ItemChatTopicCardBinding {
        return ItemChatTopicCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    /**
     * contentLayout is both the container returned to the base holder and the view that takes the
     * card click.
     */
    override fun getMessageContainer(): View = viewBinding.contentLayout

    override fun bindContent(message: ChatMessage) {
        // For any other cell type nothing is bound, so the views keep whatever they held before.
        val cell = message.cell
        // 只处理对应消息的绑定
        if (cell is LAChatTopicCardCell) {
            // 设置话题标题
            viewBinding.summaryText.text = "#${cell.topicTitle}"

            // A null or empty detail falls back to the default string resource.
            if (!TextUtils.isEmpty(cell.topicDetail)) {
                // 设置话题描述
                viewBinding.titleText.text = cell.topicDetail
            } else {
                // 设置话题描述
                viewBinding.titleText.text = getString2(ResourceIds.StringIds.topic_card_default_detail)
            }

            // 设置封面图片
            if (!cell.topicImgUrl.isNullOrEmpty()) {
                // 加载网络图片
                ImageLoader2.load(
                    viewBinding.root.context,
                    viewBinding.coverImage,
                    cell.topicImgUrl
                ) {
                    setEnableAnimation(false)
                }
            } else {
                // 使用默认占位图
                viewBinding.coverImage.setImageResource(R.Drawable2.ic_topic_default)
            }

            // 设置卡片点击事件
            viewBinding.contentLayout.setOnClickListener {
                // The listener is replaced on every bind and reads the id and title from the cell
                // captured at that bind, so a recycled card opens the topic it currently shows.
                openTopicDetail(cell.topicId, cell.topicTitle)
            }
        }
    }

    /**
     * 打开话题详情
     */
    private fun openTopicDetail(topicId: String?, topicTitle: String? = null) {
        // A null or empty id only logs a warning; there is no navigation and no fallback route.
        if (topicId.isNullOrEmpty()) {
            Log.w("ChatTopicCardViewHolder", "TopicId is null or empty, cannot navigate to topic detail")
            return
        }

        Log.d("ChatTopicCardViewHolder", "跳转到话题详情: $topicId")

        // Exceptions from building or opening the topic are caught and logged here instead of
        // propagating to the click handler.
        try {
            val activity = viewBinding.root.context
            if (activity is FragmentActivity) {
                // 创建话题信息对象
                val topicInfo = TopicInfoResponse().apply {
                    // Only id and title are filled, so the topic screen receives no other fields
                    // from this card.
                    id = topicId
                    this.topicTitle = topicTitle
                }

                // 打开话题详情
                TopicNavigator.openTopic(activity, topicInfo)
            } else {
                Log.e("ChatTopicCardViewHolder", "Context is not FragmentActivity, cannot start topic activity")
                // A context that is not a FragmentActivity gets the fixed route instead of the
                // topic screen.
                RouteNavigator.navigate("/user/UserMainFragment")
            }
        } catch (e: Exception) {
            Log.e("ChatTopicCardViewHolder", "跳转到话题详情失败", e)
            // The fallback has its own try, so a failure there is logged and not rethrown.
            try {
                // 回退跳转
                RouteNavigator.navigate("/user/UserMainFragment")
            } catch (fallbackException: Exception) {
                Log.e("ChatTopicCardViewHolder", "回退跳转也失败", fallbackException)
            }
        }
    }
}
