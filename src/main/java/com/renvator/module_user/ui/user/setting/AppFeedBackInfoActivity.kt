/*
 * Shows a feedback screen where the user picks one feedback type from a dictionary-backed list,
 * may type text, and submits both through UserViewModel. initData sets up the views and the
 * ViewModel observers, then requests the FEEDBACK_ADVISE dictionary, whose result fills the
 * adapter through dictList. The chosen type is held only in adapter.selectedItem. The text watcher
 * and item clicks both recompute the submit button state from that item and the edit text.
 * Submitting sends the selected itemValue and the text, then finishes at once, while pendingResult
 * only logs.
 */
package com.renvator.module_user.ui.user.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_user.databinding.ActivityAppFeedbackInfoBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setTextFromResource
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import com.renvator.module_user.adapter.FeedBackListAdapter
import dict.DictKey
import textres.R
import app.view.ext.applyTextState
import app.view.ext.hasText

class AppFeedBackInfoActivity : BaseActivity<UserViewModel, ActivityAppFeedbackInfoBinding>() {

    /**
     * Used only to build the counter text, e.g. 12 typed characters shows 12/100.
     */
    private val maxContentLength = 100 // 最大输入长度

    /**
     * Created on first access in setupViews; its selectedItem is what the button-state logic and
     * submitFeedback read.
     */
    val adapter: FeedBackListAdapter by lazy { createAdapter() }

    companion object {
        const val OTHER_TYPE_VALUE = "5" // 选中该类型时反馈内容必填

        fun start(context: Context) {
            val ii = Intent(context, AppFeedBackInfoActivity::class.java)
            context.startActivity(ii)
        }

        /**
         * 监听键盘高度变化并更新按钮可见性
         * @param activity 当前 Activity 实例
         * @param height 键盘高度
         */
        private fun onKeyboardHeightChanged(activity: AppFeedBackInfoActivity, height: Int) {
            // The soft input listener reports 0 when the keyboard closes, so any positive height
            // hides the submit button and closing the keyboard shows it again.
            if (height > 0) {
                activity.binding.commonBtnView.goButton.setGone()
            } else {
                activity.binding.commonBtnView.goButton.setVisible()
            }
        }

        /**
         * 文本编辑框内容变化回调：更新字数提示 & 按钮状态
         */
        private fun onContentChanged(activity: AppFeedBackInfoActivity, content: String) {
            // The raw length is counted, spaces included, e.g. "ab " renders 3/100.
            activity.binding.textView.text = "${content.length}/${activity.maxContentLength}"
            // Same rule as updateSubmitButton: type 5 needs text as judged by hasText, any other
            // selected type is enough, and no selection gives false.
            if (OTHER_TYPE_VALUE == activity.adapter.selectedItem?.itemValue) {
                activity.binding.commonBtnView.goButton.applyTextState(content.hasText())
            } else {
                activity.binding.commonBtnView.goButton.applyTextState(activity.adapter.selectedItem != null)
            }
        }

        /**
         * RecyclerView item 点击事件
         */
        private fun onItemClick(
            feedbackAdapter: FeedBackListAdapter,
            activity: AppFeedBackInfoActivity,
            adapter: BaseQuickAdapter<*, *>, view: View, position: Int
        ) {
            // The cast relies on items being AppCommonDictResponse, as set by onListLoaded; any
            // other item type would throw ClassCastException.
            val selected = adapter.getItem(position) as AppCommonDictResponse
            // Assigning replaces any earlier choice, so only one type is held. Re-evaluating at
            // once lets a switch to or from type 5 change the button without typing.
            feedbackAdapter.selectedItem = selected
            activity.updateSubmitButton()
        }

        /**
         * 提交按钮点击
         */
        @JvmStatic
        @SensorsDataInstrumented
        private fun onSubmitClick(activity: AppFeedBackInfoActivity, view: View) {
            // The click is tracked even when submitFeedback returns early because nothing is
            // selected.
            activity.submitFeedback()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * 字典数据加载成功回调
         */
        private fun onListLoaded(
            activity: AppFeedBackInfoActivity,
            list: List<AppCommonDictResponse>?
        ) {
            // A null list leaves the current items in place instead of clearing them.
            if (list != null) {
                activity.adapter.setList(list)
            }
        }

        /**
         * 反馈提交成功回调
         */
        private fun onFeedbackSuccess(obj: Any?) {
            LogUtils.logString("反馈成功")
        }

        /**
         * 创建适配器
         */
        private fun createAdapter(): FeedBackListAdapter {
            return FeedBackListAdapter()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(BaseCustomItemDecoration.createDividerWithOffsets())
        // 监听键盘高度变化并更新按钮可见性
        KeyboardUtils.registerSoftInputChangedListener(this) {
            onKeyboardHeightChanged(this, it)
        }
        // 文本编辑框内容变化监听
        binding.shapeEditText.addAfterTextChanged { content ->
            onContentChanged(this, content)
        }
        // RecyclerView item 点击监听
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(this@AppFeedBackInfoActivity.adapter, this, adapter, view, position)
        }
        // The listener itself does not check the selection; submitFeedback does.
        binding.commonBtnView.goButton.setOnClickListener {
            onSubmitClick(this, it)
        }
    }

    fun submitFeedback() {
        // With no type selected, no request is sent and the screen stays open.
        if (adapter.selectedItem == null) return

        // The text goes along for every type, so for types other than 5 it may be empty.
        viewModel.requestTwoParams(
            adapter.selectedItem?.itemValue,
            binding.shapeEditText.text.toString()
        )
        // Finishing right after issuing the request means the outcome is never shown on this
        // screen.
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()
        setupViews()
        observeViewModel()
        binding.commonBtnView.goButton.setTextFromResource(R.string.feedback_submit)
        // Requested after observeViewModel, so the dictList observer is in place when the list
        // arrives.
        viewModel.requestWithParam(DictKey.FEEDBACK_ADVISE.value)
    }

    fun updateSubmitButton() {
        // Called after item clicks, e.g. choosing type 5 with an empty box gives false, while
        // choosing any other type gives true whatever the text.
        val enabled = if (OTHER_TYPE_VALUE == adapter.selectedItem?.itemValue) {
            binding.shapeEditText.text?.toString().hasText()
        } else {
            adapter.selectedItem != null
        }
        binding.commonBtnView.goButton.applyTextState(enabled)
    }

    private fun observeViewModel() {
        viewModel.dictList.observe(this) {
            onListLoaded(this, it)
        }
        viewModel.pendingResult.observe(this) {
            onFeedbackSuccess(it)
        }
    }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }

}
