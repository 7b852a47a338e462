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
import com.renvator.module_common.services.navigateToPostDetailWithComment
import com.renvator.module_common.util.pxFromDp
import com.renvator.module_mesg.databinding.ItemChatCommentCardBinding
import image.load
import app.richtext2.RichTextRenderer
import app.view.ext.hasText
import textparse.ParsedNode
import app.resources4.R

class ChatCommentCardViewHolder(
    parentView: android.view.ViewGroup,
    onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
    onItemClick: ((ChatMessage) -> Unit)? = null,
    onUserLongClick: ((ChatMessage) -> Unit)? = null,
    onAvatarClick: ((String, String) -> Unit)? = null
) : BaseChatContentViewHolder<ItemChatCommentCardBinding>(
    parentView,
    onReferenceClick,
    onItemClick,
    onUserLongClick,
    onAvatarClick
) {
    companion object Factory {
        fun create(
            parent: android.view.ViewGroup,
            onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
            onItemClick: ((ChatMessage) -> Unit)? = null,
            onUserLongClick: ((ChatMessage) -> Unit)? = null,
            onAvatarClick: ((String, String) -> Unit)? = null
        ): ChatCommentCardViewHolder {
            return ChatCommentCardViewHolder(
                parent,
                onReferenceClick,
                onItemClick,
                onUserLongClick,
                onAvatarClick
            )
        }
    }

    override fun getMessageContainer(): View = viewBinding.llCommentCard

    override fun bindContent(message: ChatMessage) {
        // A message whose cell is not a comment card returns here without clearing anything, so
        // the views keep the previous bind's content.
        val cell = message.cell as? LAChatCommentCardCell ?: return

        viewBinding.timeText.text = formatAuthorLabel(cell.commentUserName)

        // A null comment is treated as empty. The view is then hidden and its text cleared so a
        // reused row shows nothing stale.
        val commentContent = cell.commentContent ?: ""
        if (hasText(commentContent)) {
            setVisible(viewBinding.tvCommentContent)
            postEllipsizedText(
                viewBinding.tvCommentContent,
                commentContent,
                cell.getTextParseResult_(),
                4
            )
        } else {
            setGone(viewBinding.tvCommentContent)
            viewBinding.tvCommentContent.text = ""
        }

        if (cell.isVideo) {
            setVisible(viewBinding.iconView)
        } else {
            setGone(viewBinding.iconView)
        }

        bindCommentImage(cell.commentImageUrl)
        bindPostPreview(cell)
        bindShareClick(cell)
    }

    private fun formatAuthorLabel(authorName: String): String {
        return "分享 @${authorName}"
    }

    private fun bindCommentImage(imageUrl: String?) {
        if (hasText(imageUrl)) {
            setVisible(viewBinding.ivCommentImage)
            load(viewBinding.root.context, viewBinding.ivCommentImage, imageUrl) {
                setEnableAnimation(false)
            }
        } else {
            setGone(viewBinding.ivCommentImage)
            viewBinding.ivCommentImage.setImageDrawable(null)
        }
    }

    private fun bindPostPreview(cell: LAChatCommentCardCell) {
        // A non-blank title wins over the post body. For example, a blank title with content "hi"
        // previews "hi".
        val previewTitle = when {
            hasText(cell.postTitle) -> cell.postTitle ?: ""
            hasText(cell.postContent) -> cell.postContent ?: ""
            else -> ""
        }
        val hasPreviewImage = hasText(cell.postImgUrl)
        val hasPreviewText = hasText(previewTitle)

        // With neither an image nor text, the whole footer is hidden and its old image and text
        // are cleared.
        if (!hasPreviewImage && !hasPreviewText) {
            setGone(viewBinding.divider)
            setGone(viewBinding.footerLayout)
            viewBinding.ivPostPreview.setImageDrawable(null)
            viewBinding.tvPostPreview.text = ""
            return
        }

        setVisible(viewBinding.divider)
        setVisible(viewBinding.footerLayout)

        if (hasPreviewImage) {
            setVisible(viewBinding.ivPostPreview)
            load(viewBinding.root.context, viewBinding.ivPostPreview, cell.postImgUrl) {
                setEnableAnimation(false)
            }
        } else {
            setGone(viewBinding.ivPostPreview)
            viewBinding.ivPostPreview.setImageDrawable(null)
        }

        if (hasPreviewText) {
            setVisible(viewBinding.tvPostPreview)
            postSingleLineText(viewBinding.tvPostPreview, previewTitle, cell.getTextPostTitleParseResult_())
        } else {
            setGone(viewBinding.tvPostPreview)
            viewBinding.tvPostPreview.text = ""
        }

        (viewBinding.tvPostPreview.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = if (hasPreviewImage) {
                pxFromDp(12.0f)
            } else {
                0
            }
            viewBinding.tvPostPreview.layoutParams = this
        }
    }

    private fun bindShareClick(cell: LAChatCommentCardCell) {
        // Without a post id the listener is removed, so a reused row cannot navigate to a
        // previously bound post.
        if (!hasText(cell.postId)) {
            viewBinding.llCommentCard.setOnClickListener(null)
            return
        }

        viewBinding.llCommentCard.clickInterval {
            PostServiceProxy.navigateToPostDetailWithComment(
                context = viewBinding.root.context,
                postId = cell.postId,
                postType = cell.postType.orEmpty(),
                userUid = cell.authorUid.takeIf { it.isNotEmpty() },
                commentId = cell.commentId
            )
        }
    }

    private fun resolveParsedText(
        textView: TextView,
        content: String,
        parseResult: List<ParsedNode>?
    ): CharSequence {
        // With no parse nodes, the plain content is used unchanged.
        if (parseResult.isNullOrEmpty()) {
            return content
        }
        // Spans are built in a throwaway TextView, so the target view's own settings are
        // untouched; only the resulting text is taken.
        val richTextView = TextView(textView.context)
        RichTextRenderer.setRichText(
            richTextView,
            parseResult,
            RichTextRenderer.Config.defaults()
                .clickable(false)
                .highlightColor(R.color.text_mention)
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
        textView.setTag(textView.id, renderKey)
        val renderTextTask = {
            if (textView.getTag(textView.id) == renderKey) {
                val renderedText = resolveParsedText(textView, content, parseResult)
                // 等比较完可见宽度后再裁剪，避免把短文本改成“...”。
                val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight
                // An unmeasured width of zero or less leaves the text untruncated rather than
                // cutting it to nothing.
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
                // The text is already cut to fit one line, so the view's own ellipsizing is turned
                // off.
                textView.maxLines = 1
                textView.ellipsize = null
                textView.movementMethod = null
                textView.text = finalText
            }
        }
        // An already measured view is filled immediately. Otherwise the task waits for a layout
        // pass so the width is known.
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
                textView.maxLines = maxLines
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.movementMethod = null
                textView.text = renderedText

                // 超出行数时手动把最后一行裁剪为省略号。
                val layout = textView.layout
                // When the layout is null, the maxLines and END settings above are the only
                // truncation applied.
                if (layout != null && layout.lineCount > maxLines) {
                    // With maxLines 4, the first three lines are kept as laid out, and everything
                    // from the fourth line on is squeezed into a single line width ending in an
                    // ellipsis.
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
        if (textView.width > 0) {
            textView.post(renderTextTask)
        } else {
            textView.post(renderTextTask)
        }
    }

    override fun createBinding(parent: android.view.ViewGroup): ItemChatCommentCardBinding {
        return ItemChatCommentCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
