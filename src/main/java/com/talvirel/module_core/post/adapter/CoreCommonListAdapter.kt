/*
 * Binds a flat list of CommentItem entries as three kinds of row: top-level comments, replies and
 * "expand replies" rows. Each kind is tied to a layout in init, and convert dispatches on the
 * item's concrete class. Comment and reply rows follow the same steps: highlight background,
 * avatar, name, like state, author tag, publish line, optional image and rich-text content whose @
 * and link taps pass through shouldHandleClick. insertReplies swaps an expand row for a page of
 * replies and may add a new expand row. The public highlight fields and click flags are set by
 * callers and read during binding and clicks.
 */
package com.talvirel.module_core.post.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.comment.CommentItem
import app.comment.ExpandRepliesItem
import app.comment.Level1CommentItem
import app.comment.Level2CommentItem
import app.image.ImageLoader2
import app.resources4.R
import app.richtext2.RichTextRenderer
import listener.RichTextAction
import listener.RichTextListener
import app.util.DensityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.talvirel.module_core.post.data.response.common.CoreCommonResponse
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.services.UserService
import com.renvator.module_common.util.AppContextHolder
import theme.ResourceIds

/**
 * cruActivity is the host handed to UserService and ChatServiceProxy when a mention or link inside
 * a comment is tapped.
 */
class CoreCommonListAdapter(val cruActivity: FragmentActivity) :
    BaseMultiItemQuickAdapter<CommentItem, BaseViewHolder>(), LoadMoreModule {

    /**
     * The adapter picks each row's layout from the item's item type, so a row is only inflated
     * correctly when its CommentItem reports one of these three values.
     */
    init {
        addItemType(TYPE_COMMENT, R.Layout2.item_comment_level1)
        addItemType(TYPE_REPLY, R.Layout2.item_comment_level2)
        addItemType(TYPE_EXPAND, R.Layout2.item_comment_expand)
    }

    /**
     * Pixel sizes are worked out once per adapter: 36dp for top-level comment avatars and 32dp for
     * reply avatars.
     */
    private val avatarSizeLarge =
        DensityUtils.dp2px(AppContextHolder.getApplication(), 36f)

    private val avatarSizeSmall =
        DensityUtils.dp2px(AppContextHolder.getApplication(), 32f)

    /**
     * Both comment and reply images are loaded as a 120dp square.
     */
    private val imageSize = DensityUtils.dp2px(AppContextHolder.getApplication(), 120f)

    private val dimRatio = 0.75f

    /**
     * While skipNextClick is true, the next shouldHandleClick call returns false and clears it.
     * handledClick is only ever set to true in this class.
     */
    var skipNextClick = false
    var handledClick = false

    /**
     * A highlight shows only while highlightActive is true and highlightedId is non-empty. See
     * isHighlightedItem.
     */
    var highlightActive = false
    var highlightedId: String? = null
    /**
     * Both background colors are resolved once, when the adapter is built.
     */
    var highlightBgColor = getColor(ResourceIds.Color2.comment_highlight_bg)
    var defaultBgColor = getColor(ResourceIds.Color2.comment_default_bg)

    var paddingLarge = DensityUtils.dp2px(12f)
    var paddingSmall = DensityUtils.dp2px(8f)

    /**
     * Inserts at the given index and shifts later rows down. The position must lie within
     * 0..data.size.
     */
    fun insertItem(position: Int, item: CommentItem) {
        this.addData(position, item)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CommentItem) {
        // Items of any other CommentItem subtype are left unbound.
        when (item) {
            is Level1CommentItem -> bindCommentItem(holder, item)
            is Level2CommentItem -> bindReplyItem(holder, item)
            is ExpandRepliesItem -> bindMoreRepliesItem(holder, item)
        }
    }

    /**
     * Only the label is shown. The remaining count and page token stay on the item so a caller can
     * fetch the next page and pass them to insertReplies.
     */
    private fun bindMoreRepliesItem(holder: BaseViewHolder, item: ExpandRepliesItem) {
        holder.setText(R.Id.tv_expand_replies,
            item.showExpandRepliesTxt
        )
    }

    private fun bindCommentItem(holder: BaseViewHolder, item: Level1CommentItem) {
        val data = item.comment
        val itemLayout: RelativeLayout = holder.getView(R.Id.rl_item)
        val avatar: AppCompatImageView = holder.getView(R.Id.iv_avatar)
        val targetUser: ShapeTextView = holder.getView(R.Id.tv_author)
        val thumbsUp: AppCompatImageView = holder.getView(R.Id.iv_thumbs_up)
        val userLikeNum: AppCompatTextView = holder.getView(R.Id.tv_like_num)
        val userName: AppCompatTextView = holder.getView(R.Id.tv_user_name)
        val content: AppCompatTextView = holder.getView(R.Id.tv_content)
        val address: AppCompatTextView =
            holder.getView(R.Id.tv_publish_info)
        val ivImgLayout: CardView = holder.getView(R.Id.cv_image)
        val ivImg: AppCompatImageView = holder.getView(R.Id.iv_image)
        val tvCommentTop: ShapeTextView = holder.getView(R.Id.tv_comment_top)

        // The background is set in both branches because rows are recycled. A reused view would
        // otherwise keep the highlight color of an earlier item.
        if (isHighlightedItem(data.id)) {
            itemLayout.setBackgroundColor(highlightBgColor)
        } else {
            itemLayout.setBackgroundColor(defaultBgColor)
        }

        ImageLoader2.loadAvatar(context, avatar, data.userAvatarValue, avatarSizeLarge, avatarSizeLarge)
        userName.text = data.userNameValue
        thumbsUp.isSelected = data.likeState
        userLikeNum.text = data.likeCountText

        // Pinned-comment tag. Only top-level comments show it.
        if (item.comment.getIsCommentTop()) {
            tvCommentTop.setVisible()
        } else {
            tvCommentTop.setGone()
        }

        // The author tag shows only when the commenter is the author and is not posting
        // anonymously.
        if (data.getIsAuthorValue() && !data.isAnonymousValue) {
            targetUser.setVisible()
        } else {
            targetUser.setGone()
        }

        bindPublishInfo(data, address)
        bindImage(data, ivImgLayout, ivImg)

        // Null or empty content hides the text view and skips rich-text rendering entirely.
        if (TextUtils.isEmpty(data.content)) {
            content.setGone()
        } else {
            content.setVisible()
            // Top-level comments are rendered with no reply prefix: an empty replyUserName and no
            // reply relation.
            RichTextRenderer.setRichText(
                content,
                data.textParseResult,
                RichTextRenderer.RichTextConfig(
                    replyUserName = "",
                    hasReplyRelation = false
                ),
                object : RichTextListener {
                    override fun onAtClick(action: RichTextAction.At) {
                        openUserHome(userId = action.userId)
                    }

                    override fun onLinkClick(action: RichTextAction.Link) {
                        openUserPage(action.linkUrl, action.linkId)
                    }
                }
            )
        }
    }

    /**
     * Mirrors bindCommentItem, with four differences: a smaller avatar, no pinned tag, an explicit
     * primary text color and a possible "reply to" relation.
     */
    private fun bindReplyItem(holder: BaseViewHolder, item: Level2CommentItem) {

        val data = item.comment
        val itemLayout: RelativeLayout = holder.getView(R.Id.rl_item)
        val avatar: AppCompatImageView = holder.getView(R.Id.iv_avatar)
        val targetUser: ShapeTextView = holder.getView(R.Id.tv_author)
        val thumbsUp: AppCompatImageView = holder.getView(R.Id.iv_thumbs_up)
        val userLikeNum: AppCompatTextView = holder.getView(R.Id.tv_like_num)
        val userName: AppCompatTextView = holder.getView(R.Id.tv_user_name)
        val content: AppCompatTextView = holder.getView(R.Id.tv_content)
        val address: AppCompatTextView =
            holder.getView(R.Id.tv_publish_info)
        val ivImgLayout: CardView = holder.getView(R.Id.cv_image)
        val ivImg: AppCompatImageView = holder.getView(R.Id.iv_image)

        if (isHighlightedItem(data.id)) {
            itemLayout.setBackgroundColor(highlightBgColor)
        } else {
            itemLayout.setBackgroundColor(defaultBgColor)
        }

        ImageLoader2.loadAvatar(context, avatar, data.userAvatarValue, avatarSizeSmall, avatarSizeSmall)
        userName.text = data.userNameValue
        thumbsUp.isSelected = data.likeState
        userLikeNum.text = data.likeCountText

        if (data.getIsAuthorValue() && !data.isAnonymousValue) {
            targetUser.setVisible()
        } else {
            targetUser.setGone()
        }
        bindPublishInfo(data, address)

        if (TextUtils.isEmpty(data.content)) {
            content.setGone()
        } else {
            content.setVisible()
            // hasReplyRelation is true only when this is a reply to another reply and reply user
            // info exists. For example, with rootId "A" and parentId "A" no prefix is shown; with
            // parentId "B" the prefix uses replayUserName.
            RichTextRenderer.setRichText(
                content,
                data.textParseResult,
                RichTextRenderer.RichTextConfig(
                    commentTextColorRes = ResourceIds.Color2.text_primary,
                    replyUserName = data.replayUserName,
                    hasReplyRelation = data.rootId != data.parentId && data.replyUserInfo != null
                ),
                object : RichTextListener {
                    override fun onAtClick(action: RichTextAction.At) {
                        openUserHome(userId = action.userId)
                    }

                    override fun onLinkClick(action: RichTextAction.Link) {
                        openUserPage(action.linkUrl, action.linkId)
                    }
                }
            )
        }
        bindImage(data, ivImgLayout, ivImg)

    }

    fun insertReplies(
        parentId: String?,
        rootId: String?,
        newReplies: List<CoreCommonResponse>,
        hasMore: Boolean,
        remainingCount: Int,
        nextPageToken: String?
    ) {
        // A null parentId returns before any change is made to the list.
        if (parentId == null) return
        // 移除展开按钮并添加新回复
        val expandPosition = data.indexOfFirst {
            it is ExpandRepliesItem && it.rootId == rootId
        }
        // When no expand row is found, the fetched replies are dropped too.
        if (expandPosition == -1) {
            println("DEBUG: 未找到展开按钮，可能已经被移除")
            return
        }
        // The replies are inserted at the removed row's index, so they take its place. Example:
        // with the expand row at 5 and 3 replies, the replies land at 5, 6 and 7 and a new expand
        // row at 8.
        removeAt(expandPosition)

        // 添加新回复
        val replyItems = newReplies.map {
            Level2CommentItem(
                it.parentId,
                it.rootId,
                it
            )
        }
        // With an empty page nothing is inserted, but a new expand row can still go at
        // expandPosition.
        if (replyItems.isNotEmpty()) {
            addData(expandPosition, replyItems)
        }

        // 条件插入新的展开按钮
        if (hasMore && remainingCount > 0) {
            val expandItem = ExpandRepliesItem(
                parentId = parentId,
                rootId = rootId,
                remainingCount = remainingCount,
                nextPageToken = nextPageToken,
                showExpandRepliesTxt = "展开更多回复"
            )
            addData(
                expandPosition + replyItems.size,
                expandItem
            )

        } else {
            println("DEBUG: 没有更多回复，不添加展开按钮")
        }
    }

    /**
     * Gated by shouldHandleClick, so a tap flagged to be skipped opens nothing. Any exception from
     * UserService.openUserPage is caught and dropped.
     */
    private fun openUserHome(name: String? = null, userId: String?) {
        if (shouldHandleClick()) {
            try {
                UserService.openUserPage(cruActivity, userId)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Receives the link URL and id from onLinkClick. Only the id is used, as the group id for
     * ChatServiceProxy.openGroupDetail. shouldHandleClick runs first, so a pending skip is used up
     * even when the id is empty.
     */
    private fun openUserPage(name: String?, groupId: String?) {
        if (shouldHandleClick()) {
            if (groupId.isNullOrEmpty()) return
            ChatServiceProxy.openGroupDetail(cruActivity, groupId, null)
        }

    }

    /**
     * All three conditions must hold. Since highlightedId must be non-empty, a null or empty id
     * never matches.
     */
    fun isHighlightedItem(id: String?): Boolean {
        return !highlightedId.isNullOrEmpty() && highlightActive && id == highlightedId
    }

    // 设置了跳过标记时消费掉本次点击并复位标记
    fun shouldHandleClick(): Boolean {
        if (skipNextClick) {
            skipNextClick = false
            return false
        } else {
            // Records that a click went through. Nothing in this class resets it.
            handledClick = true
            return true
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearHighlight() {
        highlightActive = false
        notifyDataSetChanged()
    }

    /**
     * Sends no notify, so the highlight appears only when rows are next bound.
     */
    fun highlightItem(id: String?) {
        highlightedId = id
        highlightActive = true
    }

    private fun bindImage(
        data: CoreCommonResponse,
        ivImgLayout: CardView,
        ivImg: AppCompatImageView
    ) {
        val imageVO = data.image
        // A missing image or an empty imageUrl hides the whole card.
        if (imageVO != null && !TextUtils.isEmpty(imageVO.imageUrl)) {
            ivImgLayout.setVisible()
            ImageLoader2.loadImage(
                ivImg.context, ivImg,
                imageVO.imageUrl, imageSize, imageSize
            )
        } else {
            ivImgLayout.setGone()
        }
    }

    /**
     * Builds "time    address    回复", with each part joined by four spaces, and colors only the
     * last two characters. Example: "3h" and "X" give "3h    X    回复" with the span over the final
     * 2 chars. With both empty the text is just "回复", with a span from 0 to 2.
     */
    fun bindPublishInfo(data: CoreCommonResponse, tv: AppCompatTextView) {
        val sb: StringBuilder = StringBuilder(data.publishTime ?: "")
        if (!TextUtils.isEmpty(data.address)) {
            sb.append("    ").append(data.address)
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            sb.append("    ")
        }
        sb.append("回复")
        val spannableString = SpannableString(sb.toString())
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    tv.context,
                    ResourceIds.Color2.text_reply
                )
            ),
            sb.length - 2,
            sb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv.text = spannableString
    }

    /**
     * Item-type values that init maps to the three row layouts.
     */
    companion object {
        const val TYPE_COMMENT = 1
        const val TYPE_REPLY = 2
        const val TYPE_EXPAND = 3
    }
}
