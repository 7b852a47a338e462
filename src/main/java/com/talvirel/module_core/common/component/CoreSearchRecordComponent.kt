/*
 * Shows saved search history as tags in a flex layout limited to collapsedLines rows, with an
 * expand/collapse control. historyList is the caller's list held by reference; removeTag and
 * clearHistory change it in place and pass it to CoreCacheUtil.saveSearchHistory under the
 * searchType from setBusinessSource. The edit icon and the finish button toggle edit mode, and
 * each toggle rebuilds every tag view because a tag's delete icon and margins are fixed when it is
 * created. Tag taps and clearing reach OnTagClickListener, and clicks are also reported to
 * SensorsDataAutoTrackHelper.
 */
package com.talvirel.module_core.common.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.resources4.R
import app.util.DensityUtils
import app.util.Logger
import com.google.android.flexbox.FlexboxLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.widget.flex.CustomFlexboxLayout
import core.util.CoreCacheUtil

class CoreSearchRecordComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private lateinit var tvDelAllView :AppCompatTextView
    private lateinit var tvFinishView :AppCompatTextView
    private lateinit var imgDelSearchView :AppCompatImageView
    private lateinit var llSearchActionView :View
    private lateinit var flexboxLayout: CustomFlexboxLayout
    private var historyList: MutableList<String>? = null
    private val defaultMaxWidth = 50
    private var isEdit = false
    /**
     * Row limit given to the flex layout at start and again each time edit mode ends.
     */
    private var collapsedLines = 2
    private var searchType: String? = null
    private var onTagClickListener: OnTagClickListener? = null

    init {
        inflater.inflate(R.Layout2.layout_core_search_record, this, true)
        // initViews must run before setClickListeners, since the listeners attach to the lateinit
        // views it assigns.
        initViews()
        setClickListeners()
        // The component starts hidden; clearHistory hides it again, and nothing in this class
        // shows it.
        this.setGone()

    }


    @SensorsDataInstrumented
    private fun onTagClicked(tag: String, view: View) {
        notifyTagClick(tag)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onTagDeleteClicked(tag: String, position: Int, view: View) {
        removeTag(tag, position)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onDeleteAllClicked(view: View) {
        // Deletion happens only after the dialog reports a confirm; a null result counts as cancel
        // because of the == true check.
        BasePopUtils.showCommonConfirm(
            context,
            message = "确定删除全部搜索历史?",
            isShowCancelBtn = true,
            dismissByTouchOutside = false,
            widthRate = 0.75f,
            callBack = { isConfirmed -> onDeleteAllConfirmed(isConfirmed == true) }
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onDeleteAllConfirmed(isConfirmed: Boolean) {
        if (isConfirmed) clearHistory()
    }

    @SensorsDataInstrumented
    private fun onFinishClicked(view: View) {
        // updateEditStatus hides the action row and restores the row limit; setList then recreates
        // every tag without its delete icon.
        isEdit = false
        updateEditStatus()
        setList(historyList)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onEditClicked(view: View) {
        // The full rebuild is needed because tag views read isEdit only when createTagView builds
        // them.
        isEdit = true
        updateEditStatus()
        setList(historyList)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * view is the expand/collapse control passed back by the flex layout; a null view is ignored
     * by updateExpandState.
     */
    private fun onExpandCollapseChanged(isExpanded: Boolean, view: View?) {
        Logger.debug("coreSearchKeyWordComponent:   setOnExpandCollapseListener   ===isExpanded==${isExpanded}===view==${view}")
        updateExpandState(isExpanded, view)
    }

    fun getOnTagClickListener(): OnTagClickListener? {
        return onTagClickListener
    }

    /**
     * 创建展开/收起视图
     */
    @SuppressLint("MissingInflatedId")
    fun createExpandCollapseView(): View {
        // Reuses the tag item layout but shows only the expand icon, with a 44dp minimum width
        // instead of the 77dp used for tags.
        val view = inflater.inflate(R.Layout2.item_core_search_record_tag, null)
        val historyView = view.findViewById<LinearLayout>(R.Id.ll_history)
        val expandIcon = view.findViewById<AppCompatImageView>(R.Id.iv_expand) // 展开图标
        val textView = view.findViewById<AppCompatTextView>(R.Id.tv_history)
        val delView = view.findViewById<AppCompatImageView>(R.Id.iv_delete)
        // Same 28dp height and 8dp right and bottom margins as tags, so the control lines up in
        // the flex rows.
        val layoutParams =
            FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(context, 28f)).apply {
                setMargins(0, 0, DensityUtils.dpToPx(context, 8f), DensityUtils.dpToPx(context, 8f))
            }
        view.layoutParams = layoutParams
        historyView.minimumWidth = DensityUtils.dpToPx(context, 44f)
        expandIcon.setVisible()
        textView.setGone()
        delView.setGone()
        return view
    }

    /**
     * 创建标签视图
     */
    fun createTagView(tag: String, position: Int): View {
        val dpToPx8 = DensityUtils.dpToPx(context, 8f)
        val expandIcon = inflater.inflate(R.Layout2.item_core_search_record_tag, null)
        val history = expandIcon.findViewById<LinearLayout>(R.Id.ll_history)
        val textView = expandIcon.findViewById<AppCompatTextView>(R.Id.tv_history)
        val delView = expandIcon.findViewById<AppCompatImageView>(R.Id.iv_delete)
        textView.text = tag
        history.minimumWidth = DensityUtils.dpToPx(context, 77f)
        val parentParams =
            FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(context, 28f)).apply {
                setMargins(0, 0, dpToPx8, dpToPx8)
            }
        expandIcon.layoutParams = parentParams
        val textViewParam = textView.layoutParams as LinearLayout.LayoutParams
        // In edit mode the delete icon is shown and the text keeps only its 8dp left margin;
        // otherwise the icon is hidden and the text has 8dp on both sides.
        if (isEdit) {
            delView.setVisible()
            textViewParam.leftMargin = dpToPx8
            textViewParam.rightMargin = 0
        } else {
            textViewParam.leftMargin = dpToPx8
            textViewParam.rightMargin = dpToPx8
            delView.setGone()
        }
        textView.layoutParams = textViewParam
        history.setOnClickListener {
            onTagClicked(tag, it)
        }
        // position is passed along, but removeTag removes by value.
        delView.setOnClickListener {
            onTagDeleteClicked(tag, position, it)
        }

        return expandIcon
    }

    fun clearHistory() {
        // Clears the caller's list in place, so an empty list rather than null is what gets saved.
        historyList?.clear()
        flexboxLayout.removeAllViews()
        isEdit = false
        CoreCacheUtil.saveSearchHistory(searchType, historyList)
        this.setGone()
        // Listeners get onHistoryCleared only from here, not when removeTag empties the list one
        // tag at a time.
        onTagClickListener?.onHistoryCleared()
    }

    fun removeTag(tag: String, position: Int) {
        // Removes the first tag equal to the string, so with duplicate tags the first copy goes
        // regardless of which one was tapped.
        historyList?.remove(element = tag)
        // Rebuilds all tag views so the positions captured by their delete listeners match the
        // shortened list.
        setList(historyList)
        CoreCacheUtil.saveSearchHistory(searchType, historyList)
    }

    fun updateExpandState(isExpanded: Boolean, view: View?) {
        view?.let { it.findViewById<AppCompatImageView>(R.Id.iv_expand).isSelected = isExpanded }
    }

    fun notifyTagClick(tag: String) {
        onTagClickListener?.onTagClick(tag)
    }

    fun setClickListeners() {
        tvDelAllView.setOnClickListener {onDeleteAllClicked(it) }
        tvFinishView.setOnClickListener { onFinishClicked(it) }
        imgDelSearchView.setOnClickListener { onEditClicked(it) }
    }

    fun setBusinessSource(businessSource: String?) {
        searchType = businessSource
    }


    fun setList(list: MutableList<String>?) {
        // Keeps the reference, not a copy, so later removals change the caller's list.
        historyList = list
        flexboxLayout.removeAllViews()
        // An empty list leaves the layout cleared and skips the relayout request; a null list
        // falls through, adds nothing and still requests one.
        if (historyList?.isEmpty() == true){
            return
        }
        historyList?.forEachIndexed { position, tag ->
            flexboxLayout.addView(createTagView(tag, position))
        }
        flexboxLayout.requestLayoutIfNeeded()
    }

    // 定义点击事件接口
    interface OnTagClickListener {
        fun onTagClick(tag: String)
        fun onHistoryCleared()
    }

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        this.onTagClickListener = listener
    }

    fun initViews() {
        llSearchActionView = findViewById(R.Id.ll_search_action)
        imgDelSearchView = findViewById(R.Id.img_del_search)
        tvDelAllView = findViewById(R.Id.tv_del_all)
        tvFinishView = findViewById(R.Id.tv_finish)
        flexboxLayout = findViewById(R.Id.flexbox_layout)
        flexboxLayout.setMaxLines(collapsedLines)
        // The expand/collapse view is built once here and handed to the flex layout, which reports
        // expand changes back through onExpandCollapseChanged.
        val expandView = createExpandCollapseView()
        flexboxLayout.setExpandCollapseView(expandView)
        flexboxLayout.setOnExpandCollapseListener { isExpanded, view ->
            onExpandCollapseChanged(isExpanded, view)
        }
    }

    /**
     * 更新编辑状态
     */
    fun updateEditStatus() {
        if (isEdit) {
            llSearchActionView.setVisible()
            imgDelSearchView.setGone()
            flexboxLayout.setEditStatus(true)
        } else {
            llSearchActionView.setGone()
            imgDelSearchView.setVisible()
            // setMaxLines is called only on this branch, restoring collapsedLines after editing.
            flexboxLayout.setMaxLines(collapsedLines)
            flexboxLayout.setEditStatus(false)
        }
        flexboxLayout.requestLayoutIfNeeded()
    }

}
