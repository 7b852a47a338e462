/*
 * Shows a post's vote as a list of option rows with percentage bars, a result row and an expand
 * control, and sends option clicks to a vote request. bindData stores the vote and its post, then
 * hides the view or rebuilds every option row from the current style flags. Call applyStyle before
 * bindData, because the flags are only read while rendering. attachViewModels must be called
 * before any click can reach the server. A vote response replaces the stored vote and triggers a
 * full re-render; a first vote also animates the chosen bar and can open a success popup that
 * publishes a comment.
 */
package com.talvirel.module_core.vote.component

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.hjq.shape.layout.ShapeRelativeLayout
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.common.CorePublishCommentReqParams
import com.talvirel.module_core.post.data.viewmodel.CoreCommonViewModel
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.manager.PostActionReporter
import com.talvirel.module_core.post.utils.CorePostPopUtil
import com.talvirel.module_core.vote.data.response.ItemVoteInfoResponse
import com.talvirel.module_core.vote.data.response.VoteOptionsResponse
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.util.LogUtils
import guide.GuideType
import app.resources4.R as PaletteR
import app.resources4.R
import app.util.DensityUtils
import kotlinx.coroutines.launch

class CorePostItemVoteComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // 主要视图
    private var containerLayout: LinearLayout? = null
    /**
     * Resolved once by bindViews from the inflated layout; every later update reaches these
     * through safe calls.
     */
    private var titleText: AppCompatTextView? = null
    private var optionsContainer: LinearLayout? = null
    private var expandLayout: LinearLayout? = null
    private var resultLayout: RelativeLayout? = null
    private var hasVotedLabel: AppCompatTextView? = null
    private var totalVotesText: AppCompatTextView? = null
    private var divider: View? = null

    // ViewModels
    private var postViewModel: CorePostViewModel? = null
    /**
     * Null until attachViewModels runs; until then every VoteAction call that needs them does
     * nothing.
     */
    private var commonViewModel: CoreCommonViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null

    // 配置属性
    private var voteBackgroundRes: Int = R.drawable.bg_vote_container
    /**
     * Defaults read from the palette at construction; applyStyle overwrites all of them.
     */
    private var progressBackgroundColor: Int = getColor(PaletteR.color.vote_progress_background)
    private var selectedProgressColor: Int = getColor(PaletteR.color.vote_progress_selected)
    private var unselectedProgressColor: Int = getColor(PaletteR.color.vote_progress_unselected)
    private var selectedTextColor: Int = getColor(PaletteR.color.vote_text_selected)
    private var selectedPercentColor: Int = getColor(PaletteR.color.vote_text_selected)
    private var unselectedTextColor: Int = getColor(PaletteR.color.vote_text_unselected)
    private var unselectedPercentColor: Int = getColor(PaletteR.color.vote_percent_unselected)

    // 布局相关设置
    private var paddingLeft: Int = 0
    /**
     * These private fields share names with View's padding properties; inside
     * containerLayout.apply the bare names would resolve to the child's padding, hence the
     * qualified access in applyLayoutStyle.
     */
    private var paddingRight: Int = 0
    private var paddingTop: Int = 0
    private var paddingBottom: Int = 0
    /**
     * Used for both layers of every progress drawable; applyStyle has no parameter for it, so it
     * stays at 6dp.
     */
    private var cornerRadius: Int = 0
    /**
     * Becomes the top margin of the result row in applyLayoutStyle.
     */
    private var topMargin: Int = 0

    // 数据状态
    private var voteInfo: ItemVoteInfoResponse? = null
    private var postItem: CorePostItemResponse? = null
    /**
     * When false only the first MAX_VISIBLE_OPTIONS options are rendered; resetViewState sets it
     * back to false.
     */
    private var expanded: Boolean = false
    private var showResult: Boolean = false
    private var dividerVisible: Boolean = false
    /**
     * Read only when a row is created, so a change takes effect at the next render.
     */
    private var clickable: Boolean = false
    /**
     * When true, bindData reorders the options through clearOtherSelections before rendering;
     * resetViewState overwrites it.
     */
    private var singleSelect = false
    private var showStroke: Boolean = false

    // 动画相关
    private val progressAnimators: MutableMap<Int, ValueAnimator> = mutableMapOf()

    /**
     * Created on the first option click, as an inner class that reads and writes this view's
     * state.
     */
    private val voteAction: VoteAction by lazy { VoteAction() }

    init {
        // 初始化默认值
        paddingLeft = DensityUtils.dpToPx(context, 12f)
        paddingRight = DensityUtils.dpToPx(context, 12f)
        paddingTop = DensityUtils.dpToPx(context, 10f)
        paddingBottom = DensityUtils.dpToPx(context, 10f)
        cornerRadius = DensityUtils.dpToPx(context, 6f)
        topMargin = DensityUtils.dpToPx(context, 0f)

        // 初始化视图
        LayoutInflater.from(context).inflate(R.layout.layout_post_item_vote, this, true)

        // 获取视图引用
        bindViews()

        initialize()

    }

    private fun initialize() {
        // 可以在这里添加额外的初始化逻辑
    }

    companion object {
        /**
         * A collapsed vote shows three rows, and the expand control appears only when there are
         * more than three options.
         */
        const val MAX_VISIBLE_OPTIONS = 3
        /**
         * Length in milliseconds of the first-vote bar animation, which runs from 0 to the final
         * percentage.
         */
        const val ANIMATION_DURATION_MS = 800L
    }

    private fun bindViews() {
        containerLayout = findViewById(R.id.ll_vote_container)
        titleText = findViewById(R.id.tv_vote_title)
        optionsContainer = findViewById(R.id.ll_vote_options)
        expandLayout = findViewById(R.id.ll_vote_expand)
        resultLayout = findViewById(R.id.rl_vote_result)
        hasVotedLabel = findViewById(R.id.tv_vote_label)
        totalVotesText = findViewById(R.id.tv_vote_total)
        divider = findViewById(R.id.v_vote_divider)
    }

    /**
     * Only stores values; nothing is redrawn until the next bindData. Every omitted argument
     * resets its field to the default rather than keeping the current value.
     */
    fun applyStyle(
        paddingLeft: Int = DensityUtils.dpToPx(context, 12f),
        paddingRight: Int = DensityUtils.dpToPx(context, 12f),
        paddingTop: Int = DensityUtils.dpToPx(context, 10f),
        paddingBottom: Int = DensityUtils.dpToPx(context, 10f),
        topMargin: Int = DensityUtils.dpToPx(context, 0f),
        backgroundRes: Int = R.drawable.bg_vote_container,
        progressBackgroundColor: Int = getColor(PaletteR.color.vote_progress_background),
        selectedProgressColor: Int = getColor(PaletteR.color.vote_progress_selected),
        unselectedProgressColor: Int = getColor(PaletteR.color.vote_progress_unselected),
        selectedTextColor: Int = getColor(PaletteR.color.vote_text_selected),
        selectedPercentColor: Int = getColor(PaletteR.color.vote_text_selected),
        unselectedTextColor: Int = getColor(PaletteR.color.vote_text_unselected),
        unselectedPercentColor: Int = getColor(PaletteR.color.vote_percent_unselected),
        expanded: Boolean = false,
        showResult: Boolean = false,
        dividerVisible: Boolean = false,
        clickable: Boolean = false,
        singleSelect: Boolean = false,
        showStroke: Boolean = false
    ) {
        this.paddingLeft = paddingLeft
        this.paddingRight = paddingRight
        this.paddingTop = paddingTop
        this.paddingBottom = paddingBottom
        this.topMargin = topMargin
        this.voteBackgroundRes = backgroundRes
        this.progressBackgroundColor = progressBackgroundColor
        this.selectedProgressColor = selectedProgressColor
        this.unselectedProgressColor = unselectedProgressColor
        this.selectedTextColor = selectedTextColor
        this.selectedPercentColor = selectedPercentColor
        this.unselectedTextColor = unselectedTextColor
        this.unselectedPercentColor = unselectedPercentColor
        this.expanded = expanded
        this.showResult = showResult
        this.dividerVisible = dividerVisible
        this.clickable = clickable
        this.singleSelect = singleSelect
        this.showStroke = showStroke
    }

    fun attachViewModels(
        viewModel: CorePostViewModel,
        postCommonViewModel: CoreCommonViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        // Only the first call takes effect; a reused view keeps its first view models and
        // lifecycle owner.
        if (this.postViewModel == null) {
            this.postViewModel = viewModel
            this.commonViewModel = postCommonViewModel
            this.lifecycleOwner = lifecycleOwner
        }
    }

    /** Clears what a reused card kept from the vote bound before (collapse, running animations). */
    fun resetViewState(isChoiceSelected: Boolean) {
        // It also replaces singleSelect with the caller's flag, overriding applyStyle, and the
        // next bindData reads it.
        progressAnimators.values.forEach { it.cancel() }
        progressAnimators.clear()
        expanded = false
        singleSelect = isChoiceSelected
    }

    fun toggleExpanded() {
        expanded = !expanded
        // Re-renders only when a vote is bound; otherwise the new flag simply waits for the next
        // render.
        voteInfo?.let { renderOptions() }
    }

    fun bindData(voteInfo: ItemVoteInfoResponse? = null, postItem: CorePostItemResponse? = null) {
        this.voteInfo = voteInfo
        this.postItem = postItem

        // Both options and hasHide are null-safe here. For example, a null or empty options list,
        // or hasHide == true, hides the whole view.
        val hasValidData = voteInfo != null &&
                voteInfo.options?.isNotEmpty() == true &&
                postItem?.hasHide != true

        if (hasValidData) {
            // Reordering happens only when a user-selected option id is present, and it runs
            // before rendering so the rows follow the new order.
            if (singleSelect && !TextUtils.isEmpty(this.voteInfo?.userSelectedOptionId)) {
                clearOtherSelections()
            }
            // Style, then rows, then visibility, so the view appears only after it is fully built.
            applyLayoutStyle()
            renderOptions()
            setVisible()
        } else {
            setGone()
        }
    }

    private fun applyLayoutStyle() {
        containerLayout?.apply {
            setBackgroundResource(voteBackgroundRes)
            setPadding(
                this@CorePostItemVoteComponent.paddingLeft,
                this@CorePostItemVoteComponent.paddingTop,
                this@CorePostItemVoteComponent.paddingRight,
                this@CorePostItemVoteComponent.paddingBottom
            )
        }
        // Requires the result row's parent to be a LinearLayout; the cast throws if the params are
        // of another type.
        val params = resultLayout?.layoutParams as LinearLayout.LayoutParams
        params.topMargin = topMargin
        resultLayout?.layoutParams = params
    }

    private fun renderOptions() {
        val vote = voteInfo ?: return

        titleText?.text = vote.title.orEmpty()
        // Every render rebuilds all rows from scratch, so per-row state such as a running
        // animation is only kept through progressAnimators.
        optionsContainer?.removeAllViews()

        // A null or empty list returns after clearing the rows, leaving the title set and the
        // expand and result rows unchanged.
        val allOptions = vote.options?.takeIf { it.isNotEmpty() } ?: return
        // For example, with 5 options and collapsed, rows A to C are built and the expand control
        // is shown; when expanded, all 5 are built and it is hidden.
        val optionsToShow = if (expanded) allOptions else allOptions.take(MAX_VISIBLE_OPTIONS)

        // 创建选项视图
        optionsToShow.forEachIndexed { index, option ->
            val optionView = createOptionView(option, vote.hasVoted == true)
            optionsContainer?.addView(optionView)
        }

        // 更新展开按钮显示状态
        updateExpandVisibility(allOptions.size)
        // 更新结果显示
        updateResultViews()
    }

    private fun updateExpandVisibility(totalOptions: Int) {
        if (!expanded && totalOptions > MAX_VISIBLE_OPTIONS) {
            expandLayout?.setVisible()
        } else {
            expandLayout?.setGone()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateResultViews() {
        if (showResult) {
            resultLayout?.setVisible()

            if (dividerVisible) {
                divider?.setVisible()
            } else {
                divider?.setGone()
            }

            // After voting, the participant count replaces the has-voted label; before voting, the
            // label shows instead.
            if (voteInfo?.hasVoted == true) {
                totalVotesText?.setVisible()
                hasVotedLabel?.setGone()
                totalVotesText?.text = "${voteInfo?.totalVotes}人参与"
            } else {
                hasVotedLabel?.setVisible()
                totalVotesText?.setGone()
            }
        } else {
            resultLayout?.setGone()
            divider?.setGone()
        }
    }

    private fun createOptionView(
        option: VoteOptionsResponse,
        hasVoted: Boolean
    ): View {
        // Inflated with no parent, so the root's layout attributes in the row XML are ignored and
        // addView gives it default LinearLayout params.
        val optionView = LayoutInflater.from(context).inflate(
            R.layout.item_post_vote_option, null
        )

        val optionTitle: AppCompatTextView = optionView.findViewById(R.id.tv_option_text)
        val optionPercent: AppCompatTextView = optionView.findViewById(R.id.tv_option_percent)
        val progressBar: ProgressBar = optionView.findViewById(R.id.pb_option_progress)
        val rootLayout: ShapeRelativeLayout = optionView.findViewById(R.id.rl_option_root)

        // 设置选项的 tag 用于后续更新
        optionView.tag = option.id

        bindOptionItem(rootLayout, progressBar, optionTitle, optionPercent, option, hasVoted)

        // 设置点击事件
        if (clickable) {
            // The click passes the option object from this render; its isSelected value decides
            // the branch in onVoteAction.
            optionView.setOnClickListener {
                voteAction.onVoteAction(option)
            }
        }

        return optionView
    }

    private fun bindOptionItem(
        rootLayout: ShapeRelativeLayout,
        progressBar: ProgressBar,
        optionTitle: AppCompatTextView,
        optionPercent: AppCompatTextView,
        option: VoteOptionsResponse,
        hasVoted: Boolean
    ) {
        progressBar.isIndeterminate = false
        // For example, "42.7%" becomes "42.7", then 42.7f, then 42. Null or unparsable text gives
        // 0, and "150%" is clamped to 100.
        val percentValue =
            option.votePercentage?.replace("%", "")?.toFloatOrNull()?.toInt() ?: 0
        val clampedValue = percentValue.coerceIn(0, 100)
        progressBar.max = 100
        // The bar is set to its final value right away; a first-vote animation later replays it
        // from 0.
        progressBar.progress = clampedValue

        optionTitle.text = option.optionText.orEmpty()

        val drawableBuilder = rootLayout.shapeDrawableBuilder
        val strokeColor = ContextCompat.getColor(context, PaletteR.color.vote_option_stroke)
        var strokeWidth = 0

        if (hasVoted) {
            //已投票
            optionPercent.setVisible()
            // Shows the server's text unchanged, and falls back to "0.0%" only when it is null.
            optionPercent.text = option.votePercentage ?: "0.0%"
            val isSelected = option.isSelected == true

            if (isSelected) {
                //已经选中
                optionTitle.setTextColor(selectedTextColor)
                optionPercent.setTextColor(selectedPercentColor)
                setProgressColors(progressBar, progressBackgroundColor, selectedProgressColor)
            } else {
                //未选中
                optionTitle.setTextColor(unselectedTextColor)
                optionPercent.setTextColor(unselectedPercentColor)
                setProgressColors(progressBar, progressBackgroundColor, unselectedProgressColor)
                if (showStroke) {
                    // In the voted state only unselected rows get a border; the selected row keeps
                    // a stroke width of 0.
                    strokeWidth = DensityUtils.dp2px(1f)
                }
            }
        } else {
            //未投票
            optionPercent.setGone()
            optionTitle.setTextColor(unselectedTextColor)
            optionPercent.setTextColor(unselectedPercentColor)
            // Before voting both layers use the background color, so no fill is visible whatever
            // the progress is.
            setProgressColors(progressBar, progressBackgroundColor, progressBackgroundColor)
            if (showStroke) {
                strokeWidth = DensityUtils.dp2px(1f)
            }
        }
        //如果有边框这里添加边框
        drawableBuilder.setStrokeWidth(strokeWidth)
        // The stroke color is always set; with width 0 it draws nothing.
        drawableBuilder.setStrokeColor(strokeColor)
        drawableBuilder.intoBackground()
    }

    private fun setProgressColors(
        progressBar: ProgressBar,
        backgroundColor: Int,
        progressColor: Int
    ) {
        //设置圆角进度条背景
        try {
            // Builds new drawables on every call, so rows never share drawable state.
            val backgroundDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setCornerRadius(this@CorePostItemVoteComponent.cornerRadius.toFloat())
                setColor(backgroundColor)
            }

            val progressDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setCornerRadius(this@CorePostItemVoteComponent.cornerRadius.toFloat())
                setColor(progressColor)
            }

            val layers = arrayOf(
                backgroundDrawable,
                ClipDrawable(
                    progressDrawable,
                    Gravity.START,
                    ClipDrawable.HORIZONTAL
                )
            )
            val layerDrawable = LayerDrawable(layers).apply {
                // Tags the fill layer with android.R.id.progress so ProgressBar knows which layer
                // to clip.
                setId(1, android.R.id.progress)
            }
            progressBar.progressDrawable = layerDrawable
            // The background is cleared so only the rounded layered drawable shows.
            progressBar.background = null
            progressBar.invalidate()

        } catch (e: Exception) {
            // On any failure both drawables are removed, so the bar draws nothing instead of the
            // default look.
            progressBar.background = null
            progressBar.progressDrawable = null
        }

    }

    private fun animateProgress(view: ProgressBar, targetProgress: Int) {
        // 取消现有动画
        progressAnimators[view.id]?.cancel()

        // 创建新的进度动画
        val animator =
            ValueAnimator.ofInt(0, targetProgress).apply {
                // Each frame writes the animated value straight into progress, going from 0 to
                // targetProgress.
                duration = ANIMATION_DURATION_MS
                addUpdateListener { animation ->
                    view.progress = animation.animatedValue as Int
                }
            }

        animator.start()
        // Stored so that reset, detach or a later animation on the same key can cancel it.
        progressAnimators[view.id] = animator
    }

    /**
     * Defined as a VoteAction extension, so only code inside VoteAction can call it. The popup
     * callback supplies the popup, a tip flag and the guide text to post as a comment.
     */
    private fun VoteAction.showVoteSuccessPopup() {
        CorePostPopUtil.showVoteSuccessPop(
            context, voteInfo
        ) { popup, isNeedShowTip, guideCommonContent ->
            val activity = getCruActivityContext() ?: return@showVoteSuccessPop
            // Publishing needs FULL permission, while voting needs only STANDARD.
            activity.withUserStatusPermission(PermissionLevel.FULL) {
                lifecycleOwner?.lifecycleScope?.launch {
                    val publishCommentParams = CorePublishCommentReqParams().apply {
                        itemId = postItem?.itemId
                        commonContentJsonStr = null
                        content = guideCommonContent
                        // Inside apply this reads the content just assigned, so both fields hold
                        // the guide text.
                        originalContent = content
                    }
                    val corePublishCommentPackagingDTO = commonViewModel?.publishCommentData(
                        activity, publishCommentParams
                    ) ?: return@launch
                    popup.dismiss()
                    commonViewModel?.onCommentPublished(
                        postItem, corePublishCommentPackagingDTO, publishCommentParams
                    )
                    LogUtils.logString("评论已发布")
                    if (isNeedShowTip) {
                        postViewModel?.voteSuccessGuide(GuideType.voteGuideCommon.code()
                            .toInt())
                    }
                }
            }
        }
    }

    /**
     * Walks the ContextWrapper chain and returns the first FragmentActivity. It returns null when
     * the chain ends without one, which silently stops clicks and the popup action.
     */
    fun getCruActivityContext(): FragmentActivity? {
        var context = getContext()
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * Rewrites voteInfo.options in place. With nothing selected, every option is copied with
     * isSelected = false. A selection already at the end keeps the list as it is. Otherwise the
     * selected option moves to the front, for example [A, B*, C] becomes [B*, A, C].
     */
    private fun clearOtherSelections() {
        voteInfo?.let { vote ->
            vote.options = vote.options?.let { options ->
                val selected = options.find { it.isSelected == true }
                when {
                    //默认全未选中
                    selected == null -> {
                        val newList = options.toMutableList()
                        for (index in 0 until newList.size) {
                            val option: VoteOptionsResponse = newList[index]
                            newList[index] = option.copy(isSelected = false)
                        }
                        newList
                    }
                    //默认选中项在最后
                    options.last() == selected -> options
                    //选中项不在最后
                    else -> {
                        val selectedMiddleORFront: VoteOptionsResponse =
                            selected.copy(isSelected = true)
                        listOf(selectedMiddleORFront) + (options.filter {
                            // Any other option with the same id as the selected one is dropped
                            // too.
                            it.id != selected.id
                        })
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理动画资源
        progressAnimators.values.forEach { it.cancel() }
        progressAnimators.clear()
    }

    inner class VoteAction {

        /**
         * Returns the bar of the first row whose tag equals option.id. It returns null when that
         * option has no row, for example the fourth option while collapsed.
         */
        private fun findProgressBar(option: VoteOptionsResponse): ProgressBar? {
            return optionsContainer?.let { container ->
                (0 until container.childCount).firstNotNullOfOrNull { index ->
                    val child = container.getChildAt(index)
                    child.findViewById<ProgressBar>(R.id.pb_option_progress)
                        .takeIf { child.tag == option.id }//直接使用选项id判断防止顺序错误
                }
            }
        }

        /**
         * 投票
         */
        private suspend fun submitVote(option: VoteOptionsResponse, isCommitVote: Boolean = true) {
            // A null response leaves all state unchanged. isCommitVote is false only on the cancel
            // path.
            postViewModel?.voteAction(
                option.voteId, option.id, postItem?.itemId, isCommitVote
            )?.let { newVoteInfo ->
                voteInfo = newVoteInfo
                // 更新 postItem 中的投票信息
                postItem?.voteInfo = newVoteInfo
                renderOptions()
                reportVoteEvent()
            }
        }

        private suspend fun submitVoteWithAnimation(option: VoteOptionsResponse) {
            //投票
            postViewModel?.voteAction(
                option.voteId, option.id, postItem?.itemId, true
            )?.let { newVoteInfo ->
                //投票前记录未投票状态,用来区别第一次投票与更改选项
                val previousVoteInfo = voteInfo
                voteInfo = newVoteInfo
                // 更新 postItem 中的投票信息
                postItem?.voteInfo = newVoteInfo
                val selectedOption = newVoteInfo.options?.find { it.isSelected == true }
                // Rendered before the lookup so the bar belongs to the new rows.
                renderOptions()//重新绑定选项
                //第一次投票做选中项动画
                if (selectedOption != null && previousVoteInfo?.hasVoted == false) {
                    findProgressBar(selectedOption)?.let { progressBar ->
                        val progressValue =
                            selectedOption.votePercentage?.replace("%", "")?.toFloatOrNull() ?: 0f
                        animateProgress(progressBar, progressValue.toInt().coerceIn(0, 100))
                    }
                }

                //首次投票并需要弹窗
                if (voteInfo != null && voteInfo?.hasVoted == true && voteInfo?.needGuide == true) {
                    showVoteSuccessPopup()
                }
                reportVoteEvent()
            }
        }

        private fun reportVoteEvent() {
            val vote = voteInfo ?: return
            PostActionReporter.reportVoteAction(
                actionTag = "post_vote_action_event",
                itemId = postItem?.itemId,
                voteResponse = vote.copy(
                )
            )
        }

        /**
         * 显示取消投票弹窗
         */
        private fun showVoteCancelPopup(option: VoteOptionsResponse) {
            // Confirming resubmits with isCommitVote = false, with no animation or success popup.
            CorePostPopUtil.showVoteCancelPop(context
            ) {
                lifecycleOwner?.lifecycleScope?.launch {
                    submitVote(option, isCommitVote = false)
                }
            }
        }

        /**
         * 处理选项点击
         */
        fun onVoteAction(option: VoteOptionsResponse) {
            // A missing activity, vote or lifecycle owner ends the click with nothing done.
            val activity = getCruActivityContext() ?: return
            val voteInfo = this@CorePostItemVoteComponent.voteInfo ?: return
            val lifecycleScope = lifecycleOwner?.lifecycleScope ?: return
            activity.withUserStatusPermission(PermissionLevel.STANDARD) {
                lifecycleScope.launch {
                    // Branches on the click-time vote: voted with an explicitly unselected option
                    // only logs, voted otherwise asks to cancel, and not voted (false or null)
                    // submits.
                    when {
                        //已投票不可变更
                        voteInfo.hasVoted == true && option.isSelected == false -> {
                            LogUtils.logString("您已参与过该投票")
                        }
                        //已投票取消投票
                        voteInfo.hasVoted == true -> {
                            showVoteCancelPopup(option)
                        }
                        //第一次投票
                        else -> submitVoteWithAnimation(option)
                    }
                }
            }
        }
    }
}
