/*
 * Turns the comment list's empty state into a tip with one tappable phrase, and passes load-state
 * changes through to a ConciseLoadingView. bindEmptyText builds a SpannableString whose click span
 * calls back through dispatchClickText into the CommentActionHandler. The phrase for a post by the
 * current user refreshes post data, and any other phrase starts a first comment. The remaining
 * methods set the view's load state directly.
 */
package app.comment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import app.util.Logger
import com.talvirel.module_core.post.component.CoreCommonListComponent
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.widget.loading.ConciseLoadingView
import resources.ResourceIds

/**
 * 类描述：空评论时的提示文本管理工具
 */
class CommentEmptyTextManager(
    private val context: Context,
    val loadingView: ConciseLoadingView,
    val coreCommonAction: CoreCommonListComponent.CommentActionHandler,
) {


    // 空提示文本的点击事件处理方法
    private fun dispatchClickText(text: String) {
        Logger.debug("CommentEmptyTextManager处理点击事件，文本: $text")
        // Matching is on the exact phrase carried by the span, so a custom clickText from
        // bindEmptyText that equals neither default phrase lands in the else branch and still
        // starts a first comment.
        when (text) {
            "分享笔记" -> {
                Logger.debug("执行分享笔记操作")
                shareNote()
            }
            "抢首评" -> {
                Logger.debug("执行抢首评操作")
                grabFirstComment()
            }
            else -> {
                Logger.debug("未知的点击文本: $text")
                coreCommonAction.startFirstComment(0)
            }
        }
    }

    // 抢首评的具体处理
    private fun grabFirstComment() {
        coreCommonAction.startFirstComment(0)
    }

    // 分享笔记的具体处理
    private fun shareNote() {
        // 实现分享笔记的逻辑
        Logger.debug("开始分享笔记")
        // The share branch only delegates to refreshPostData on the action handler; nothing else
        // is done here.
        coreCommonAction.refreshPostData()
    }

    fun showLoadingFinished() {
        // Same effect as hideLoading, since both set FINISH.
        loadingView.setLoadState(ConciseLoadingView.LoadingState.FINISH)
    }

    // 动态加载提示文本
    fun bindEmpty(commonItem: CorePostItemResponse?) {
        // Null texts make bindEmptyText pick the default phrases from post ownership.
        bindEmptyText(commonItem, null, null)
    }

    // 动态加载提示文本（精简版本）
    fun bindEmptyText(commonItem: CorePostItemResponse?, clickText: String?, emptyText: String?) {

        // A null item or missing userInfo passes a null id to isCurrentUser.
        val isSelfPost = UserManager.isCurrentUser(commonItem?.userInfo?.userId)
        // Read as a color resource id and resolved with context.getColor inside the span.
        val clickTextColor = ResourceIds.ColorTokens.clickableText

        Logger.debugTagged("isSelfPost", "isSelfPost=====$isSelfPost")
        
        // 如果没有传入参数，使用默认逻辑
        val finalClickText: String
        val finalEmptyText: String
        // Custom text is used only when both strings are given; if either is null, both fall back
        // to the defaults.
        if (clickText == null || emptyText == null) {
            finalClickText = if (isSelfPost) "分享笔记" else "抢首评"
            finalEmptyText = if (isSelfPost) "还没有评论，分享笔记" else "还没有评论，抢首评"
        } else {
            finalClickText = clickText
            finalEmptyText = emptyText
        }

        // 创建 SpannableString 并设置点击事件和颜色
        val spannableString = SpannableString(finalEmptyText)

        // 找到被点击的文本的起始和结束位置
        val start = finalEmptyText.indexOf(finalClickText)
        // indexOf gives the first occurrence, so clickText must appear in finalEmptyText. Example:
        // '还没有评论，抢首评' with '抢首评' gives start 6 and end 9, the last three characters.
        val end = start + finalClickText.length

        // 设置可点击文本
        spannableString.setSpan(EmptyTextClickSpan(finalClickText, clickTextColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        loadingView.configEmpty {
            this.emptyTextSpanner1 = spannableString
            this.isShowEmptyTip1 = true
        }

        // The TextView needs LinkMovementMethod to deliver taps to the ClickableSpan, and the
        // transparent highlight hides the tap highlight on the span.
        loadingView.emptyTip1View.movementMethod = LinkMovementMethod.getInstance()
        loadingView.emptyTip1View.highlightColor = Color.TRANSPARENT
    }


    fun showEmpty() {
        loadingView.setLoadState(ConciseLoadingView.LoadingState.EMPTY)
    }

    fun hideLoading() {
        loadingView.setLoadState(ConciseLoadingView.LoadingState.FINISH)
    }


    fun setLoadState(loadingState: ConciseLoadingView.LoadingState) {
        this.loadingView.setLoadState(loadingState)
    }


    // 定义 ClickableSpan 类来处理点击事件
    inner class EmptyTextClickSpan(
        private val clickText: String,
        private val textColor: Int,
    ) : ClickableSpan() {
        /**
         * textColor is a plain Int passed to getColor as a resource id, which the lint check would
         * otherwise flag.
         */
        @SuppressLint("ResourceType")
        override fun updateDrawState(ds: android.text.TextPaint) {
            ds.isUnderlineText = false // 文本无下划线
            ds.color = context.getColor(textColor) // 设置点击区域的文字颜色

        }

        /**
         * Routes through dispatchClickText with the phrase this span was built for.
         */
        override fun onClick(widget: View) {
            // 文本点击逻辑
            dispatchClickText(clickText)
        }
    }


}
