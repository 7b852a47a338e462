/*
 * Binds like and collection notification rows from ApiCommentMessageItem, with load-more paging
 * from the adapter library's LoadMoreModule. Avatar, username and thumbnail loading go to
 * MsgAdapterUtil. The rest sets a video icon, the occur time, a label from MessageType.describe,
 * an optional relation label, and a rich-text comment preview shown only for type U004.
 */
package com.renvator.module_mesg.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.adapter.BaseBindingAdapter
import com.renvator.module_common.util.StringUtils
import com.renvator.module_mesg.databinding.ItemLikesCollectionsBinding
import com.renvator.module_mesg.model.response.comments.ApiCommentMessageItem
import app.chat.type.MessageType
import app.richtext2.RichTextRenderer

class LikesCollectionsAdapter :
    BaseBindingAdapter<ItemLikesCollectionsBinding, ApiCommentMessageItem>(), LoadMoreModule {
    override fun ItemLikesCollectionsBinding.bindItem(
        item: ApiCommentMessageItem
    ) {
        MsgAdapterUtil.loadUserAvatar(item, secondImage)
        MsgAdapterUtil.bindUsername(item, countText)
        MsgAdapterUtil.loadThumbnail(item.item, firstImage)
        // The icon is shown only when the item reports a video post; a null item hides it.
        if (item.item?.isPostVideo() == true){
            iconImage.setVisible()
        }else{
            iconImage.setGone()
        }
        contentText.text = item.occurTime

        nameText.text = MessageType.describe(item.messageType)
        // A null relation is passed as an empty string, and a null user leaves relation_text null.
        var relation_text = item.user?.getRelationText(item.user?.relation ?: "")
        if (!StringUtils.isEmpty(relation_text)) {
            likeText.text = relation_text
            likeText.setVisible()
        } else {
            likeText.setGone()
        }

        if (item.messageType == "U004") {
            // 获取评论内容
            val commentContent = item.comment?.displayContent()
            if (commentContent.isNullOrEmpty()) {
                infoLayout.setGone()
            } else {
                infoLayout.setVisible()

                // 使用工具类进行富文本渲染
                RichTextRenderer.setRichText(statusText, item.comment!!.getTextParseResult_())
            }
        } else {
            // Every other type hides the preview, so a recycled row does not keep an old comment.
            infoLayout.setGone()
        }
    }
}
