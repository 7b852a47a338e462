/*
 * Binds each ActionCommentResp into one row of a paged comment list. convert looks up the row's
 * views and hands the comment body, attached image, reply preview and post-source line to private
 * helpers, then fills in the audit tip, time, address, publish state, user header and like/reply
 * counters itself. Taps on reply, like and publish state go back to the owner through the three
 * nullable lambdas, together with the holder's current position. Reply-preview and post-source
 * lines go through bindSourceText, which tags the view and defers rendering to bindEllipsizedText
 * until the view has a width. Taps inside the rich text set the shared needsUpdate flag.
 */
package com.talvirel.module_core.post.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ext.setCompoundDrawableOrNull
import app.image.ImageLoader2
import parser.ParsedNode
import app.resources4.R
import app.richtext2.RichTextRenderer
import app.theme.ResourceIds
import listener.RichTextAction
import listener.RichTextListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_core.post.data.response.common.ActionCommentResp
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.services.UserService
import app.util.DensityUtils
import com.renvator.module_common.widget.RadiusImageView
import com.renvator.module_common.widget.textview.UserBadgeTextView

/**
 * selfMode chooses between the llTypeSelf block and the llInfo avatar/name header.
 * showPublishState set to false hides the publish-state label on every row. activity is read only
 * by the link and @ handlers in createActionListener; when it is null those taps open nothing.
 */
class UserPublishCommentListAdapter(
    val activity: FragmentActivity? = null,
    var selfMode: Boolean = true,
    var showPublishState: Boolean = true,
) :
    BaseQuickAdapter<ActionCommentResp, BaseViewHolder>(R.layout.item_user_publish_comment),
    LoadMoreModule {
    /**
     * Each callback receives the bound item and holder.bindingAdapterPosition read at tap time.
     * When that position is -1 (RecyclerView.NO_POSITION), the callback is skipped.
     */
    var replyClickListener: ((ActionCommentResp, Int) -> Unit)? = null
    var publishStateClickListener: ((ActionCommentResp, Int) -> Unit)? = null
    var likeClickListener: ((ActionCommentResp, Int) -> Unit)? = null

    var highlighted = false
    var imageWidth: Int
    var imageHeight: Int
    /**
     * One flag shared by every row. Reply, link and @ taps inside any comment body set it, and the
     * start of each convert call clears it, so it only covers taps made since the most recent
     * bind.
     */
    var needsUpdate = false

    init {
        // Three equal square cells: screen width minus two 10dp insets, two more 10dp insets and
        // two 8dp gaps, divided by 3 with integer division. For example, a 1080px screen at
        // density 3 gives (1080 - 60 - 60 - 48) / 3 = 304px. The value is computed once per
        // adapter instance.
        imageWidth =
            (DensityUtils.screenWidth() - DensityUtils.dpToPx(10f) * 2 - DensityUtils.dpToPx(
                10f
            ) * 2
                    - DensityUtils.dpToPx(8f) * 2) / 3
        imageHeight = imageWidth
    }

    override fun convert(holder: BaseViewHolder, item: ActionCommentResp) {
        // Reset on every bind, so a tap flag from an earlier row does not survive a rebind.
        needsUpdate = false
        val commentText = holder.getView<AppCompatTextView>(R.id.tvCommentText)
        val commentImage = holder.getView<RadiusImageView>(R.id.ivCommentImage)
        val sourceText = holder.getView<AppCompatTextView>(R.id.tvSource)
        val replyPreview = holder.getView<LinearLayout>(R.id.llReplyPreview)
        val replyPreviewText = holder.getView<AppCompatTextView>(R.id.tvReplyPreviewText)
        val llSelf = holder.getView<View>(R.id.llTypeSelf)
        val time = holder.getView<AppCompatTextView>(R.id.tvTime)
        val address = holder.getView<AppCompatTextView>(R.id.tvAddress)
        val publishState = holder.getView<AppCompatTextView>(R.id.tvPublishState)
        val llDisplay = holder.getView<RelativeLayout>(R.id.llDisplay)
        val llLike = holder.getView<View>(R.id.llLike)
        val divider = holder.getView<View>(R.id.vwDivider)
        val replyCount = holder.getView<AppCompatTextView>(R.id.tvCountReply)
        val llReply = holder.getView<View>(R.id.llReply)
        val ivLike = holder.getView<ImageView>(R.id.ivLike)
        val likeCount = holder.getView<AppCompatTextView>(R.id.tvCountLike)
        val llAudit = holder.getView<LinearLayout>(R.id.llAudit)
        val tvAuditTips = holder.getView<AppCompatTextView>(R.id.tvAuditTips)
        val llInfo = holder.getView<LinearLayout>(R.id.llInfo)
        val ivHeader = holder.getView<RadiusImageView>(R.id.ivHeader)
        val tvName = holder.getView<UserBadgeTextView>(R.id.tvName)

        bindContent(commentText, item)
        bindCommentImage(commentImage, item)
        bindReplyPreview(replyPreview, replyPreviewText, item)
        bindPostSource(sourceText, item)
        // Rows are recycled, so both branches set visibility explicitly. A violating comment shows
        // the tip with its color and left icon, and any other comment hides the whole audit block.
        if (item.isCommentViolation()) {
            tvAuditTips.setTextColor(ContextCompat.getColor(context, ResourceIds.color.c_ff7a59))
            tvAuditTips.setCompoundDrawableOrNull(
                Gravity.LEFT,
                R.drawable.ic_age_limited
            )
            llAudit.setVisible()
        } else {
            llAudit.setGone()
        }
        // A null time becomes an empty string so that a recycled row does not keep the previous
        // comment's time.
        time.text = item.publishTime ?: ""

        if (!item.address.isNullOrBlank()) {
            address.setVisible()
            address.text = item.address
        } else {
            address.setGone()
        }
        val submitContentText = item.getPublishStateText()
        // The label is hidden when the adapter disables it or when the state text is empty or only
        // whitespace.
        if (!showPublishState || submitContentText.isBlank()) {
            publishState.setGone()
        } else {
            publishState.setVisible()
            publishState.text = submitContentText
            // The listener is replaced on every bind so it captures the current item. The position
            // is read at click time so it stays correct after rows move.
            publishState.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != -1) publishStateClickListener?.invoke(
                    item, position
                )
                // Analytics tracking runs even when the position was -1 and the callback was
                // skipped.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // No branch in this adapter hides these four views. They are reset to visible on every
        // bind.
        llDisplay.setVisible()
        llLike.setVisible()
        divider.setVisible()
        llReply.setVisible()

        if (selfMode) {
            llInfo.setGone()
            llSelf.setVisible()
        } else {
            llSelf.setGone()
            llInfo.setVisible()

            tvName.text = item.getDisplayCommentUserName()
            // The badge URL is null whenever commentUserInfo or its badge image is missing.
            tvName.configure(imageUrl = item.commentUserInfo?.userBadgeImage?.imageUrl, imageAlpha = 1.2f)
            ImageLoader2.loadAvatar(ivHeader.context, ivHeader, item.getDisplayCommentUserAvatar())
        }

        replyCount.text = item.getReplyCountText()
        likeCount.text = item.getLikeCountText()
        ivLike.isSelected = item.getLikeState()
        llReply.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != -1) {
                replyClickListener?.invoke(item, position)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        llLike.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != -1) {
                likeClickListener?.invoke(item, position)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    /**
     * The raw content string is used only as an emptiness check. What gets rendered is the parsed
     * node list from getTextParseResult_, with a new action listener created on each bind.
     */
    private fun bindContent(textView: AppCompatTextView, item: ActionCommentResp) {
        val cleanContent = item.content
        if (cleanContent.isNullOrBlank()) {
            textView.setGone()
            return
        }
        textView.setVisible()
        RichTextRenderer.setRichText(
            textView,
            item.getTextParseResult_(),
            RichTextRenderer.RichTextConfig(
                topicColorRes = ResourceIds.color.comment_text,
                replyUserName = "",
                hasReplyRelation = false
            ),
            createActionListener()
        )
    }

    /**
     * The view is given the precomputed square size before the image loads, so every comment image
     * takes the same cell.
     */
    private fun bindCommentImage(imageView: RadiusImageView, item: ActionCommentResp) {
        if (!item.hasCommentImage()) {
            imageView.setGone()
            return
        }
        imageView.setVisible()
        val layoutParams = imageView.layoutParams
        layoutParams.width = imageWidth
        layoutParams.height = imageHeight
        imageView.layoutParams = layoutParams
        ImageLoader2.loadImage(imageView.context, imageView, item.image?.imageUrl)
    }

    private fun bindReplyPreview(
        replyPreview: View,
        replyPreviewText: AppCompatTextView,
        item: ActionCommentResp
    ) {
        val replyPreviewDisplay = item.getReplyPreviewDisplay()
        if (replyPreviewDisplay.type == ActionCommentResp.ReplyPreviewType.NONE) {
            replyPreview.setGone()
            replyPreviewText.movementMethod = null
            return
        }
        replyPreview.setVisible()
        if (replyPreviewDisplay.type == ActionCommentResp.ReplyPreviewType.IMAGE) {
            replyPreviewText.maxLines = 1
            replyPreviewText.ellipsize = TextUtils.TruncateAt.END
            replyPreviewText.text = item.getReplyPreviewText()
            replyPreviewText.movementMethod = null
            return
        }

        bindSourceText(
            replyPreviewText,
            "@${replyPreviewDisplay.replyUserName}：",
            replyPreviewDisplay.content,
            item.getParentContentParseResult_(),
            "",
            ResourceIds.color.c_898D9A,
            ResourceIds.color.c_898D9A,
        )
    }

    /**
     * TITLE and CONTENT pass the parsed post source, so topics in it can be tapped. AUTHOR passes
     * no parse result, which leaves plain text with no movementMethod.
     */
    private fun bindPostSource(textView: AppCompatTextView, item: ActionCommentResp) {
        val postSourceDisplay = item.getPostSourceDisplay()
        if (postSourceDisplay.type == ActionCommentResp.PostSourceType.NONE) {
            textView.setGone()
            return
        }
        textView.setVisible()

        when (postSourceDisplay.type) {
            ActionCommentResp.PostSourceType.TITLE, ActionCommentResp.PostSourceType.CONTENT ->
                bindSourceText(
                    textView,
                    "来自帖子「",
                    postSourceDisplay.content,
                    item.getPostSourceParseResult_(),
                    "」",
                    ResourceIds.color.c_898D9A,
                    ResourceIds.color.c_898D9A
                )

            ActionCommentResp.PostSourceType.AUTHOR ->
                bindSourceText(
                    textView,
                    "来自帖子·来自「",
                    postSourceDisplay.content,
                    null,
                    "」",
                    ResourceIds.color.c_898D9A,
                    ResourceIds.color.c_898D9A
                )

            ActionCommentResp.PostSourceType.NONE ->
                textView.run {
                    text = ""
                    movementMethod = null
                }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindSourceText(
        textView: AppCompatTextView,
        prefix: String,
        body: String,
        parseResult: List<ParsedNode>?,
        suffix: String,
        affixColorRes: Int,
        bodyColorRes: Int,
    ) {
        // The signature joins prefix, body, suffix and the parse result's hash, separated by '|',
        // using 0 when there are no nodes. For example, "@amy：", "hi", "" and no nodes give
        // "@amy：|hi||0".
        val signature = buildString {
            append(prefix)
            append('|')
            append(body)
            append('|')
            append(suffix)
            append('|')
            append(parseResult?.hashCode() ?: 0)
        }
        // R.id.tvSource is used only as a tag key here, so the reply-preview text view gets the
        // same tag slot. A later bind overwrites the tag, and bindEllipsizedText then skips any
        // older posted render.
        textView.setTag(R.id.tvSource, signature)

        // Render after measurement so long sources can be ellipsized inside the body span.
        val render = Runnable {
            bindEllipsizedText(
                textView,
                signature,
                prefix,
                body,
                suffix,
                parseResult,
                bodyColorRes,
                affixColorRes
            )
        }
        // When the view is already laid out, the render runs at once. Otherwise it is posted to
        // run after the next layout pass.
        if (textView.width > 0) {
            render.run()
        } else {
            textView.post(render)
        }
    }

    private fun bindEllipsizedText(
        textView: AppCompatTextView,
        signature: String,
        prefix: String,
        body: String,
        suffix: String,
        parseResult: List<ParsedNode>?,
        bodyColorRes: Int,
        affixColorRes: Int,
    ) {
        // The signature no longer matches when the view was rebound to another item before this
        // posted render ran.
        if (textView.getTag(R.id.tvSource) != signature) {
            return
        }

        val contentWidth =
            textView.width - textView.paddingLeft - textView.paddingRight
        // With no usable width the text is shown unstyled and unclipped. maxLines and ellipsize
        // are not touched on this path.
        if (contentWidth <= 0) {
            textView.text = "$prefix$body$suffix"
            textView.movementMethod =
                if (parseResult.isNullOrEmpty()) null else LinkMovementMethod.getInstance()
            return
        }

        // The body becomes styled nodes when a parse result exists, and plain body text otherwise.
        val safeBody = buildParsedText(textView, body, parseResult, bodyColorRes)
        // Width left for the body after the prefix and suffix, measured with the view's own paint
        // and floored at 0. For example, 600px of content, a 120px prefix and a 20px suffix leave
        // 460px. TextUtils.ellipsize then cuts the body to fit and ends it with an ellipsis.
        val bodyWidth =
            (contentWidth - textView.paint.measureText(prefix) - textView.paint.measureText(suffix)).coerceAtLeast(
                0f
            )
        // When the prefix and suffix alone fill the width, the body is replaced by a literal
        // "...".
        val ellipsizedBody = if (bodyWidth > 0f) {
            TextUtils.ellipsize(
                safeBody,
                textView.paint,
                bodyWidth,
                TextUtils.TruncateAt.END
            )
        } else {
            "..."
        }

        // Offsets are recorded around each append so that only the prefix and suffix get the affix
        // color. The body keeps whatever spans it already has.
        val result = SpannableStringBuilder()
        val prefixStart = result.length
        result.append(prefix)
        val prefixEnd = result.length
        result.append(ellipsizedBody)
        val suffixStart = result.length
        result.append(suffix)
        val suffixEnd = result.length

        val affixColor = ContextCompat.getColor(textView.context, affixColorRes)
        // Zero-length parts get no span, as with the empty suffix of the reply preview.
        if (prefixStart < prefixEnd) {
            result.setSpan(
                ForegroundColorSpan(affixColor),
                prefixStart,
                prefixEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (suffixStart < suffixEnd) {
            result.setSpan(
                ForegroundColorSpan(affixColor),
                suffixStart,
                suffixEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The body has already been truncated by hand. Turning off the view's own ellipsizing
        // keeps the suffix from being cut off at the end of the line.
        textView.maxLines = 1
        textView.ellipsize = null
        textView.text = result
        // Link handling is on only when there are parsed nodes to tap. The transparent highlight
        // stops a tap from tinting the pressed span.
        textView.movementMethod =
            if (parseResult.isNullOrEmpty()) null else LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    private fun bindRichText(
        textView: AppCompatTextView,
        prefix: String,
        parseResult: List<ParsedNode>?,
        suffix: String,
        affixColorRes: Int,
        bodyColorRes: Int,
    ) {
        if (parseResult.isNullOrEmpty()) {
            textView.text = "$prefix$suffix"
            textView.movementMethod = null
            return
        }

        val tempTextView = AppCompatTextView(textView.context)
        RichTextRenderer.setRichText(
            tempTextView,
            parseResult,
            RichTextRenderer.RichTextConfig.newBuilder().setTopicColor(bodyColorRes).build(),
            null
        )
        val contentText = tempTextView.text

        val result = SpannableStringBuilder()
        val prefixStart = result.length
        result.append(prefix)
        val prefixEnd = result.length
        result.append(contentText)
        val suffixStart = result.length
        result.append(suffix)
        val suffixEnd = result.length

        val prefixColor = ContextCompat.getColor(textView.context, affixColorRes)

        if (prefixStart < prefixEnd) {
            result.setSpan(
                ForegroundColorSpan(prefixColor),
                prefixStart,
                prefixEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (suffixStart < suffixEnd) {
            result.setSpan(
                ForegroundColorSpan(prefixColor),
                suffixStart,
                suffixEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        textView.text = result
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * The nodes are rendered into a throwaway AppCompatTextView with no listener, only to take its
     * styled text. Topics use bodyColorRes. Null or empty nodes, or a null result, fall back to
     * the plain string.
     */
    private fun buildParsedText(
        textView: AppCompatTextView,
        fallback: String,
        parseResult: List<ParsedNode>?,
        bodyColorRes: Int,
    ): CharSequence {
        if (parseResult.isNullOrEmpty()) {
            return fallback
        }
        val tempTextView = AppCompatTextView(textView.context)
        RichTextRenderer.setRichText(
            tempTextView,
            parseResult,
            RichTextRenderer.RichTextConfig.newBuilder().setTopicColor(bodyColorRes).build(),
            null
        )
        return tempTextView.text ?: fallback
    }

    /**
     * A new listener is created for each bound comment body, but all of them write the one
     * adapter-level needsUpdate. Topic taps keep the interface's default handling and leave the
     * flag alone.
     */
    private fun createActionListener() = object : RichTextListener {
        override fun onReplyClick(action: RichTextAction.Reply) {
            needsUpdate = true
        }

        override fun onTopicClick(action: RichTextAction.Topic) {
            super.onTopicClick(action)
        }

        override fun onLinkClick(action: RichTextAction.Link) {
            needsUpdate = true
            // needsUpdate has already been set by this point, even when the link has no group id
            // and nothing opens.
            val groupId = action.linkId ?: return
            // With no activity, neither the group nor the user page is opened.
            activity?.let { act ->
                ChatServiceProxy.openGroupDetail(act, groupId, null)
            }
        }

        // The flag is set before the activity check, so it changes even when no user page is
        // opened.
        override fun onAtClick(action: RichTextAction.At) {
            needsUpdate = true
            activity?.let { act ->
                UserService.openUserPage(act, action.userId)
            }
        }
    }

}
