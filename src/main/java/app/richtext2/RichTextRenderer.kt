/*
 * Turns a list of parsed nodes into a styled SpannableStringBuilder and sets it on a TextView.
 * setRichText takes the reply settings from a RichTextConfig and passes everything to buildText.
 * buildText may write a reply prefix, then sends each node by result type to an append method.
 * Each append method records the builder length before and after adding its text, so colour and
 * click spans cover exactly that text. Clicks reach the caller's RichTextListener through private
 * ClickableSpan subclasses, which are created only when a listener is given.
 */
package app.richtext2

import listener.RichTextAction
import listener.RichTextListener
import parser.ParsedNode
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import res.ResourceIds
import result.AtResult
import result.GroupResult
import result.PlainResult
import result.TopicResult

object RichTextRenderer {

    /**
     * A null or empty list clears the view and returns before the movement method is set; the
     * reply name and flag come from colorConfig, not from separate parameters.
     */
    fun setRichText(
        textView: TextView,
        list: List<ParsedNode>? = null,
        colorConfig: RichTextConfig = RichTextConfig(),
        listener: RichTextListener? = null
    ) {
        if (list.isNullOrEmpty()) {
            textView.text = ""
            return
        }
        textView.text = buildText(
            replyUserName = colorConfig.replyUserName,
            hasReplyRelation = colorConfig.hasReplyRelation,
            nodes = list,
            config = colorConfig,
            listener = listener,
            context = textView.context
        )
        // LinkMovementMethod routes touches to the ClickableSpan instances; without it, taps on
        // mentions, topics, links or the reply name do nothing. A highlight colour of 0 keeps a
        // pressed span from being tinted.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = 0
    }

    /**
     * When hasReplyRelation is true, the reply prefix is written first, and a null replyUserName
     * becomes an empty name. Nodes are then appended in list order; a node of any type other than
     * the four handled results adds nothing.
     */
    fun buildText(
        replyUserName: String?,
        hasReplyRelation: Boolean,
        nodes: List<ParsedNode>,
        config: RichTextConfig,
        listener: RichTextListener?,
        context: Context
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        if (hasReplyRelation) {
            appendReply(builder, replyUserName ?: "", config, listener, context)
        }

        nodes.forEach { node ->
            when (node) {
                is AtResult -> appendMention(builder, node, config, listener, context)
                is GroupResult -> appendLink(builder, node, config, listener, context)
                is TopicResult -> appendTopic(builder, node, config, listener, context)
                is PlainResult -> appendGroupMark(builder, node, config,context)
            }
        }
        return builder
    }

    /**
     * Writes @ plus the user name. The colour span is always set, the click span only when a
     * listener exists; EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting either span.
     */
    fun appendMention(
        builder: SpannableStringBuilder,
        node: AtResult,
        config: RichTextConfig,
        listener: RichTextListener?,
        context: Context
    ) {
        val mentionText = "@${node.userName}"
        val start = builder.length
        builder.append(mentionText)
        val end = builder.length

        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, config.userColorRes)),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        listener?.let {
            builder.setSpan(
                AtClickSpan(it, node),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun appendLink(
        builder: SpannableStringBuilder,
        node: GroupResult,
        config: RichTextConfig,
        listener: RichTextListener?,
        context: Context
    ) {
        val drawable = ContextCompat.getDrawable(context, config.groupIconRes)
        if (drawable != null) {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, config.groupIconColorRes))
            // Icon size is dp times screen density, truncated to an int: 14 dp at density 2.75
            // gives 38.5, which becomes 38 px. Square bounds are needed because ImageSpan draws
            // the drawable at its bounds.
            val iconSizePx = (config.groupIconSizeDp * context.resources.displayMetrics.density).toInt()
            drawable.setBounds(0, 0, iconSizePx, iconSizePx)

            // API 29 及以上居中对齐，否则基线对齐
            val verticalAlignment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                DynamicDrawableSpan.ALIGN_CENTER
            } else {
                DynamicDrawableSpan.ALIGN_BASELINE
            }

            val imageSpan = ImageSpan(drawable, verticalAlignment)

            // 插入图标占位 " "
            val start = builder.length
            // This space is the character the ImageSpan draws the icon over; the span needs at
            // least one character to cover.
            builder.append(" ")
            val end = builder.length
            builder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // A name longer than maxGroupNameLength is cut and gets three dots: with the limit 12, a
        // 15-character name shows its first 12 characters plus "...". Names at or under the limit
        // pass through unchanged.
        val maxLength = config.maxGroupNameLength
        val displayName = node.groupName.let { name ->
            if (!name.isNullOrEmpty() && name.length > maxLength) {
                name.take(maxLength) + "..."
            } else {
                name
            }
        }

        // 追加文字
        val groupMessage = config.groupMarkText + displayName
        val start = builder.length
        builder.append(groupMessage)
        val end = builder.length

        // The group text uses groupIconColorRes, the same colour as the icon tint.
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, config.groupIconColorRes)),
            start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Starting one character earlier takes in the icon's space, which was appended directly
        // before start. With no drawable there is no placeholder, so the span begins at start.
        if (listener != null) {
            builder.setSpan(
                LinkClickSpan(listener, node),
                if (drawable != null) start - 1 else start, // 点击区域包含图标
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Appends a PlainResult's content unchanged in commentTextColorRes; it takes no listener and
     * adds no click span.
     */
    fun appendGroupMark(
        builder: SpannableStringBuilder,
        node: PlainResult,
        config: RichTextConfig,
        context: Context
    ) {
        val start = builder.length
        builder.append(node.content)
        val end = builder.length
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, config.commentTextColorRes)),
            start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Writes the prefix, then the name followed by a full-width colon, each in its own colour.
     * Only the name and colon are clickable, so tapping the prefix does nothing; an empty name
     * still yields the colon.
     */
    fun appendReply(
        builder: SpannableStringBuilder,
        userName: String,
        config: RichTextConfig,
        listener: RichTextListener?,
        context: Context
    ) {
        val replyPrefix = "回复 "
        val start1 = builder.length
        builder.append(replyPrefix)
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, config.replyTextColorRes)),
            start1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 用户名
        val userText = "$userName："
        val start2 = builder.length
        builder.append(userText)
        val end2 = builder.length
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, config.replyUserColorRes)),
            start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        listener?.let {
            builder.setSpan(
                ReplyClickSpan(it, userName),
                start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Writes # plus the topic name in topicColorRes; it is clickable only when a listener is
     * given.
     */
    fun appendTopic(
        builder: SpannableStringBuilder,
        node: TopicResult,
        config: RichTextConfig,
        listener: RichTextListener?,
        context: Context
    ) {
        val topicText = "#${node.name}"
        val start = builder.length
        builder.append(topicText)
        val end = builder.length

        // 设置话题颜色
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, config.topicColorRes)),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置点击事件
        listener?.let {
            builder.setSpan(
                TopicClickSpan(it, node),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // 私有的点击Span类
    private class ReplyClickSpan(
        private val listener: RichTextListener,
        private val userName: String
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            listener.onReplyClick(RichTextAction.Reply(userName))
        }

        /**
         * Overriding without calling super drops ClickableSpan's default link colour and
         * underline, so the ForegroundColorSpan colour set by the renderer shows unchanged.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    private class LinkClickSpan(
        private val listener: RichTextListener,
        private val node: GroupResult
    ) : ClickableSpan() {
        /**
         * Passes the group's name as linkUrl, its id as linkId and its shareCode as linkContent.
         */
        override fun onClick(widget: View) {
            listener.onLinkClick(
                RichTextAction.Link(
                    linkUrl = node.groupName,
                    linkId = node.groupId,
                    linkContent = node.shareCode
                )
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    private class AtClickSpan(
        private val listener: RichTextListener,
        private val node: AtResult,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Passes both the mention's user name and its user id.
            listener.onAtClick(RichTextAction.At(node.userName, node.userId))
        }
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    private class TopicClickSpan(
        private val listener: RichTextListener,
        private val node: TopicResult
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // 调用监听器的话题点击方法
            listener.onTopicClick(
                RichTextAction.Topic(
                    topicName = node.name,
                    topicId = ""
                )
            )
        }

        /**
         * As in the other spans, this removes the underline and the link colour, so topicColorRes
         * stays visible.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }


    /**
     * Holds colour resource ids, not resolved colours; the renderer resolves each one with
     * ContextCompat.getColor while building. setRichText reads replyUserName and hasReplyRelation
     * to decide on the reply prefix.
     */
    data class RichTextConfig(
        val userColorRes: Int = ResourceIds.ColorTokens.primary,
        val topicColorRes: Int = ResourceIds.ColorTokens.primary,
        val linkColorRes: Int = ResourceIds.ColorTokens.primary,
        val replyUserColorRes: Int = ResourceIds.ColorTokens.reply,
        val replyTextColorRes:Int = ResourceIds.ColorTokens.secondary,
        val commentTextColorRes: Int = ResourceIds.ColorTokens.secondary,

        val groupIconRes: Int = ResourceIds.DrawableRes2.groupIcon,
        val groupIconColorRes: Int = ResourceIds.ColorTokens.primary,
        val groupIconSizeDp: Int = 14,
        val groupMarkText: String = " 群聊·",
        val replyUserName: String? = null,
        val hasReplyRelation: Boolean = false,
        val maxGroupNameLength: Int = 12
    ) {
        companion object {
            fun newBuilder(): Builder {
                return Builder()
            }
        }
        /**
         * Starts from the constructor's defaults, except groupIconSizeDp, which is 15 here and 14
         * in the constructor.
         */
        class Builder {
            private var userColorRes: Int = ResourceIds.ColorTokens.primary
            private var topicColorRes: Int = ResourceIds.ColorTokens.primary
            private var linkColorRes: Int = ResourceIds.ColorTokens.primary
            private var replyUserColorRes: Int = ResourceIds.ColorTokens.reply
            private var replyTextColorRes: Int = ResourceIds.ColorTokens.secondary
            private var commentTextColorRes: Int = ResourceIds.ColorTokens.secondary
            private var groupIconRes: Int = ResourceIds.DrawableRes2.groupIcon
            private var groupIconColorRes: Int = ResourceIds.ColorTokens.primary
            private var groupIconSizeDp: Int = 15
            private var replyUserName: String? = null
            private var hasReplyRelation: Boolean = false
            private var maxGroupNameLength: Int = 12

            // 设置所有颜色为同一颜色资源
            fun setAllColorRes(colorRes: Int): Builder {
                // Covers the seven colour fields, including groupIconColorRes; groupIconRes and
                // the icon size stay as they are.
                userColorRes = colorRes
                topicColorRes = colorRes
                linkColorRes = colorRes
                replyUserColorRes = colorRes
                replyTextColorRes = colorRes
                commentTextColorRes = colorRes
                groupIconColorRes = colorRes
                return this
            }
            /**
             * Like every colour setter here, this expects a colour resource id, not an ARGB value,
             * because the value is later passed to ContextCompat.getColor.
             */
            fun setUserColor(color: Int): Builder {
                userColorRes = color
                return this
            }

            fun setTopicColor(color: Int): Builder {
                topicColorRes = color
                return this
            }

            fun setLinkColor(color: Int): Builder {
                linkColorRes = color
                return this
            }

            fun setReplyUserColor(color: Int): Builder {
                replyUserColorRes = color
                return this
            }

            fun setReplyTextColor(color: Int): Builder {
                replyTextColorRes = color
                return this
            }

            fun setCommentTextColor(color: Int): Builder {
                commentTextColorRes = color
                return this
            }

            fun setGroupIcon(icon: Int): Builder {
                groupIconRes = icon
                return this
            }

            fun setGroupIconColor(color: Int): Builder {
                groupIconColorRes = color
                return this
            }

            fun setGroupIconSizeDp(sizeDp: Int): Builder {
                groupIconSizeDp = sizeDp
                return this
            }

            /**
             * A name on its own shows nothing; the reply prefix is written only when
             * setHasReplyRelation(true) is also called.
             */
            fun setReplyUserName(userName: String? = null): Builder {
                replyUserName = userName
                return this
            }
            fun setHasReplyRelation(flag: Boolean = false): Builder {
                hasReplyRelation = flag
                return this
            }
            /**
             * groupMarkText is not passed, so the built config uses the constructor's default mark
             * text. maxGroupNameLength is passed as its starting value of 12 because no setter
             * changes it.
             */
            fun build(): RichTextConfig {
                return RichTextConfig(
                    userColorRes = userColorRes,
                    topicColorRes = topicColorRes,
                    linkColorRes = linkColorRes,
                    replyUserColorRes = replyUserColorRes,
                    replyTextColorRes = replyTextColorRes,
                    commentTextColorRes = commentTextColorRes,
                    groupIconRes = groupIconRes,
                    groupIconColorRes = groupIconColorRes,
                    groupIconSizeDp = groupIconSizeDp,
                    replyUserName = replyUserName,
                    hasReplyRelation = hasReplyRelation,
                    maxGroupNameLength = maxGroupNameLength
                )
            }
        }
    }
}
