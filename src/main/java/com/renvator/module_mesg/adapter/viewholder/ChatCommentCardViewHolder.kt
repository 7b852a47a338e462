/*
 * Renders a shared-comment card in the chat list. It shows a "分享 @name" author line, the comment
 * text limited to four lines, an optional video icon and comment image, a preview footer for the
 * commented post, and a tap that opens the post detail at that comment. bindContent calls the
 * helpers in a fixed order, and each helper both shows and clears its views, so a recycled holder
 * does not show an earlier message's content. Rich text from the cell's parse results is rendered
 * through RichTextRenderer and then trimmed to fit. The trimming tasks may run later via post and
 * check a render key tag before touching the view.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.model.ChatMessage
import com.talvirel.module_im.message.LAChatCommentCardCell
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.library_basics.ext.clickInterval
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.services.PostServiceProxy
import app.util.DensityUtils
import com.renvator.module_mesg.databinding.ItemChatCommentCardBinding
import app.image.ImageLoader2
import app.richtext2.RichTextRenderer
import app.view.ext.hasText
import parser.ParsedNode
import res.ResourceIds

class ChatCommentCardViewHolder(
    parentView: android.view.ViewGroup,
    onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
    onMessageMenu: ((ChatMessage) -> Unit)? = null,
    onItemClick: ((ChatMessage) -> Unit)? = null,
    onUserLongClick: ((String, String) -> Unit)? = null
) : BaseChatContentViewHolder<ItemChatCommentCardBinding>(
    parentView,
    onReferenceClick,
    onMessageMenu,
    onItemClick,
    onUserLongClick
) {
    companion object Factory {
        fun create(
            parent: android.view.ViewGroup,
            onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
            onMessageMenu: ((ChatMessage) -> Unit)? = null,
            onItemClick: ((ChatMessage) -> Unit)? = null,
            onUserLongClick: ((String, String) -> Unit)? = null
        ): ChatCommentCardViewHolder {
            return ChatCommentCardViewHolder(
                parent,
                onReferenceClick,
                onMessageMenu,
                onItemClick,
                onUserLongClick
            )
        }
    }

    override fun getMessageContainer(): View = viewBinding.commentCardContainer

    override fun bindContent(message: ChatMessage) {
        // Any cell type other than a comment card returns before a view is changed.
        val cell = message.cell as? LAChatCommentCardCell ?: return

        // The view bound as commentCardTime shows the author label, not a time.
        viewBinding.commentCardTime.text = formatAuthorLabel(cell.commentUserName)

        val commentContent = cell.commentContent ?: ""
        // Non-empty content is rendered with a four-line limit. Empty content hides the view and
        // clears its text.
        if (commentContent.hasText()) {
            viewBinding.commentCardValue00.setVisible()
            postEllipsizedText(
                viewBinding.commentCardValue00,
                commentContent,
                cell.getTextParseResult_(),
                4
            )
        } else {
            viewBinding.commentCardValue00.setGone()
            viewBinding.commentCardValue00.text = ""
        }

        if (cell.isVideo()) {
            viewBinding.commentIcon.setVisible()
        } else {
            viewBinding.commentIcon.setGone()
        }

        bindCommentImage(cell.commentImageUrl)
        bindPostPreview(cell)
        bindShareClick(cell)
    }

    /**
     * The name is inserted unchanged, so an empty name gives a label that ends in a bare "@".
     */
    private fun formatAuthorLabel(authorName: String): String {
        return "分享 @${authorName}"
    }

    /**
     * imageUrl may be null. The else branch clears the drawable so the hidden view holds no
     * earlier image.
     */
    private fun bindCommentImage(imageUrl: String?) {
        if (imageUrl.hasText()) {
            viewBinding.commentImagePrimary.setVisible()
            ImageLoader2.load(viewBinding.root.context, viewBinding.commentImagePrimary, imageUrl) {
                setEnableAnimation(false)
            }
        } else {
            viewBinding.commentImagePrimary.setGone()
            viewBinding.commentImagePrimary.setImageDrawable(null)
        }
    }

    private fun bindPostPreview(cell: LAChatCommentCardCell) {
        // The title takes priority over the content, and the ?: "" fallbacks exist only to satisfy
        // nullability after hasText. Example: a null title with content "abc" gives "abc". If both
        // are empty and there is no image, the whole footer and divider are hidden.
        val previewTitle = when {
            cell.postTitle.hasText() -> cell.postTitle ?: ""
            cell.postContent.hasText() -> cell.postContent ?: ""
            else -> ""
        }
        val hasPreviewImage = cell.postImgUrl.hasText()
        val hasPreviewText = previewTitle.hasText()

        if (!hasPreviewImage && !hasPreviewText) {
            viewBinding.viewDivider00.setGone()
            viewBinding.commentCardFooter.setGone()
            viewBinding.commentImageSecondary.setImageDrawable(null)
            viewBinding.commentCardValue01.text = ""
            return
        }

        viewBinding.viewDivider00.setVisible()
        viewBinding.commentCardFooter.setVisible()

        if (hasPreviewImage) {
            viewBinding.commentImageSecondary.setVisible()
            ImageLoader2.load(viewBinding.root.context, viewBinding.commentImageSecondary, cell.postImgUrl) {
                setEnableAnimation(false)
            }
        } else {
            viewBinding.commentImageSecondary.setGone()
            viewBinding.commentImageSecondary.setImageDrawable(null)
        }

        if (hasPreviewText) {
            viewBinding.commentCardValue01.setVisible()
            postSingleLineText(viewBinding.commentCardValue01, previewTitle, cell.getTextPostTitleParseResult_())
        } else {
            viewBinding.commentCardValue01.setGone()
            viewBinding.commentCardValue01.text = ""
        }

        (viewBinding.commentCardValue01.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The text is inset 12 dp from the preview image only when that image is shown, and
            // otherwise starts at the footer edge. Assigning layoutParams back makes the view pick
            // up the new margin.
            marginStart = if (hasPreviewImage) {
                DensityUtils.dpToPx(12.0f)
            } else {
                0
            }
            viewBinding.commentCardValue01.layoutParams = this
        }
    }

    private fun bindShareClick(cell: LAChatCommentCardCell) {
        // Without a post id the listener is removed, so a recycled holder does not keep an earlier
        // card's destination.
        if (!cell.postId.hasText()) {
            viewBinding.commentCardContainer.setOnClickListener(null)
            return
        }

        viewBinding.commentCardContainer.clickInterval {
            // A missing post type is sent as an empty string, and authorUid becomes targetUserId
            // only when it is non-empty. source and parentCommentId are always null here.
            PostServiceProxy.navigateToPostDetailWithComment(
                context = viewBinding.root.context,
                postId = cell.postId,
                type = cell.postType.orEmpty(),
                source = null,
                commentId = cell.commentId,
                parentCommentId = null,
                targetUserId = cell.authorUid.takeIf { it.isNotEmpty() }
            )
        }
    }

    private fun resolveParsedText(
        textView: TextView,
        content: String,
        parseResult: List<ParsedNode>?
    ): CharSequence {
        // With no parse nodes, the raw content is returned unchanged.
        if (parseResult.isNullOrEmpty()) {
            return content
        }
        // The nodes are rendered into a throwaway TextView built from the target's context, so the
        // target's text and state are not touched. The throwaway view's resulting text is
        // returned, configured with ColorTokens.primary.
        val richTextView = TextView(textView.context)
        RichTextRenderer.setRichText(
            richTextView,
            parseResult,
            RichTextRenderer.RichTextConfig.newBuilder()
                .setAllColorRes(ResourceIds.ColorTokens.primary)
                .build(),
            null
        )
        return richTextView.text ?: content
    }

    private fun postSingleLineText(
        textView: TextView,
        content: String,
        parseResult: List<ParsedNode>?
    ) {
        // 用文本和解析结果生成渲染令牌，滚动复用时用于丢弃过期布局结果。
        val renderKey = "$content|${parseResult?.hashCode() ?: 0}"
        // The key is stored under the view's own id, so a later bind overwrites it. Equal text
        // with equal parse lists produces the same key.
        textView.setTag(textView.id, renderKey)
        val renderTextTask = {
            if (textView.getTag(textView.id) == renderKey) {
                val renderedText = resolveParsedText(textView, content, parseResult)
                // 等比较完可见宽度后再裁剪，避免把短文本改成“...”。
                val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight
                // A width of zero or less means the view has not been measured, so the text is
                // left uncut. Example: a width of 300 with 16 px padding on each side trims the
                // text to 268 px.
                val finalText = if (availableWidth > 0) {
                    TextUtils.ellipsize(
                        renderedText,
                        textView.paint,
                        availableWidth.toFloat(),
                        TextUtils.TruncateAt.END
                    )
                } else {
                    renderedText
                }
                // ellipsize is set to null because the text is already trimmed by hand, and
                // maxLines 1 keeps it on a single line.
                textView.maxLines = 1
                textView.ellipsize = null
                textView.movementMethod = null
                textView.text = finalText
            }
        }
        // If the view is already measured, the text is applied right away. Otherwise the task is
        // queued with post to run later on the UI thread, when the width may be known.
        if (textView.width > 0) {
            renderTextTask()
        } else {
            textView.post(renderTextTask)
        }
    }

    private fun postEllipsizedText(
        textView: TextView,
        content: String,
        parseResult: List<ParsedNode>?,
        maxLines: Int
    ) {
        // 以文本、解析结果和行数作为渲染令牌，视图复用后过期任务直接跳过。
        val renderKey = "$content|${parseResult?.hashCode() ?: 0}|$maxLines"
        textView.setTag(textView.id, renderKey)
        val renderTextTask = {
            if (textView.getTag(textView.id) == renderKey) {
                val renderedText = resolveParsedText(textView, content, parseResult)
                // TruncateAt.END lets the view ellipsize by itself. The manual trim below covers
                // layouts that still report more lines than maxLines.
                textView.maxLines = maxLines
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.movementMethod = null
                textView.text = renderedText

                // 超出行数时手动把最后一行裁剪为省略号。
                val layout = textView.layout
                // textView.layout is null before the view is laid out, and in that case no manual
                // trim happens.
                if (layout != null && layout.lineCount > maxLines) {
                    // Example with maxLines 4: cutoff is the start offset of the fourth line. The
                    // first three lines are kept as they are, and the rest is squeezed into one
                    // line width with a trailing ellipsis. SpannableStringBuilder keeps the spans
                    // of both parts.
                    val cutoff = layout.getLineStart(maxLines - 1)
                    val firstPart = renderedText.subSequence(0, cutoff)
                    val secondPart = renderedText.subSequence(cutoff, renderedText.length)
                    val availableWidth = (textView.width - textView.paddingLeft - textView.paddingRight).toFloat()
                    val ellipsizedSecond = TextUtils.ellipsize(
                        secondPart,
                        textView.paint,
                        availableWidth,
                        TextUtils.TruncateAt.END
                    )
                    textView.text = SpannableStringBuilder()
                        .append(firstPart)
                        .append(ellipsizedSecond)
                }
            }
        }
        // Both branches queue the task with post, so the text is always set asynchronously. The
        // key check inside the task skips it if the holder was rebound in between.
        if (textView.width > 0) {
            textView.post(renderTextTask)
        } else {
            textView.post(renderTextTask)
        }
    }

    /**
     * attachToParent is false because the list attaches the item view itself.
     */
    override fun createBinding(parent: android.view.ViewGroup): ItemChatCommentCardBinding {
        return ItemChatCommentCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
