/*
 * Single-chat settings screen. It reads a ConversationInfo from its launch intent, binds it to
 * PrivateChatSettingViewModel, and mirrors the view model's mute and pin LiveData onto two
 * switches. Switch changes go back to the view model. Row taps open the search, remark-name and
 * report screens, start a block flow gated by UserService.checkRealName, or ask for confirmation
 * and then clear the history. When the view model reports a cleared conversation id, a
 * ChatHistoryClearedEvent is posted on the event bus. Search, remark, block and report read
 * viewModel.conversationInfo and stop when it, or for block and report its userId, is missing.
 */
package com.renvator.module_mesg.ui.setting.privatechat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.services.UserService
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_mesg.data.viewmodel.setting.privatechat.PrivateChatSettingViewModel
import com.renvator.module_mesg.databinding.ActivityPrivateChatSettingBinding
import com.renvator.module_mesg.ui.setting.privatechat.search.PrivateChatSearchActivity
import com.renvator.module_mesg.ui.setting.privateremark.SetRemarkNameActivity
import dict.DictKey
import enums.ReportTarget
import event2.ChatHistoryClearedEvent
import events.EventBusHelper
import kotlinx.coroutines.launch
import app.util.Logger
import core.util.ReportLauncher
import resources.R

/**
 * 单聊设置页面：消息免打扰、聊天置顶、备注名、聊天记录搜索、举报、拉黑、聊天记录清空
 */
class PrivateChatSettingActivity : BaseActivity<PrivateChatSettingViewModel, ActivityPrivateChatSettingBinding>() {

    override fun isAutoLoadEnabled(): Boolean = true

    companion object {
        /**
         * Extra key for the Parcelable ConversationInfo. start writes it and loadConversationInfo
         * reads it; openSearchPage passes the same literal value on to the search page.
         */
        const val EXTRA_CONVERSATION_INFO = "extra_conversation_info"

        /**
         * Callers supply the conversation here. Without it, the rows that need conversationInfo
         * have nothing to act on.
         */
        fun start(context: Context, conversationInfo: ConversationInfo) {
            val intent = Intent(context, PrivateChatSettingActivity::class.java)
            intent.putExtra(EXTRA_CONVERSATION_INFO, conversationInfo)
            context.startActivity(intent)
        }
    }

    /**
     * Observers and click listeners are attached before the conversation from the intent is bound.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()
        observeViewModel()
        setupListeners()
        loadConversationInfo()
    }

    /**
     * 设置点击监听
     */
    private fun setupListeners() {
        binding.toolBar.setLeftOnClickListener { onBackClick(it) }
        binding.fourthShapeLayout.setOnClickListener { onSearchClick(it) }
        binding.fifthShapeLayout.setOnClickListener { onRemarkClick(it) }
        // These checked-change listeners also fire when updateDndSwitch or updateStickySwitch
        // change isChecked from code, so a LiveData value that changes the switch is passed back
        // to updateMute or updatePin.
        binding.firstSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onDndToggled(
                buttonView,
                isChecked
            )
        }
        binding.secondSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onStickyToggled(
                buttonView,
                isChecked
            )
        }
        binding.thirdShapeLayout.setOnClickListener { onReportClick(it) }
        binding.firstShapeLayout.setOnClickListener { onBlockClick(it) }
        binding.secondShapeLayout.setOnClickListener { onClearHistoryClick(it) }
    }


    @SensorsDataInstrumented
    private fun onStickyToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.updatePin(isChecked)
    }

    @SensorsDataInstrumented
    private fun onReportClick(view: View) {
        openReport()
    }

    @SensorsDataInstrumented
    private fun onBlockClick(view: View) {
        blockUser()
    }

    @SensorsDataInstrumented
    private fun onClearHistoryClick(view: View) {
        showClearHistoryDialog()
    }

    /** 返回按钮点击 */
    private fun onBackClick(view: View) {
        finish()
    }

    /** 搜索记录点击 */
    @SensorsDataInstrumented
    private fun onSearchClick(view: View) {
        openSearchPage()
    }

    /** 备注名点击 */
    @SensorsDataInstrumented
    private fun onRemarkClick(view: View) {
        openRemarkName()
    }

    /** 免打扰开关 */
    @SensorsDataInstrumented
    private fun onDndToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.updateMute(isChecked)
    }

    /** 读取页面数据 */
    private fun loadConversationInfo() {
        // If the extra is missing, bindConversation is never called and the view model keeps
        // whatever state it starts with.
        val info = intent.getParcelableExtra<ConversationInfo>(EXTRA_CONVERSATION_INFO)
        if (info != null) {
            viewModel.bindConversation(info)
        }
    }

    /** 跳转备注名设置 */
    private fun openRemarkName() {
        // Without a bound conversation the tap is ignored silently, whereas openSearchPage logs an
        // error in that case.
        val conversationInfo = viewModel.conversationInfo ?: return
        SetRemarkNameActivity.start(this, conversationInfo)
    }

    /** 监听 ViewModel 数据变化 */
    private fun observeViewModel() {
        viewModel.muted.observe(this) { updateDndSwitch(it) }
        viewModel.pinned.observe(this) { updateStickySwitch(it) }
        // A true restrictionActive value logs the block-success string; false shows nothing.
        viewModel.restrictionActive.observe(this) { showMessage(it) }
        viewModel.chatCleared.observe(this) { showClearHistoryResult(it) }
        // The cleared id is forwarded as a ChatHistoryClearedEvent, so bus subscribers receive the
        // id of the conversation that was cleared.
        viewModel.clearedConversationId.observe(this) { conversationId ->
            postRemarkEvent(conversationId)
        }
    }

    /** 更新免打扰开关状态 */
    private fun updateDndSwitch(enabled: Boolean) {
        binding.firstSwitch.isChecked = enabled
    }

    /** 更新置顶开关状态 */
    private fun updateStickySwitch(enabled: Boolean) {
        binding.secondSwitch.isChecked = enabled
    }

    /** 展示操作结果提示 */
    private fun showMessage(message: Boolean) {
        if (message) {
            LogUtils.logString(getString(R.string.b_hei_cheng_gong_ke))
        }
    }

    /** 展示清空结果 */
    private fun showClearHistoryResult(success: Boolean) {
        if (success) {
            LogUtils.logString("聊天记录清除成功")
        } else {
            LogUtils.logString("聊天记录清除失败")
        }
    }

    private fun postRemarkEvent(conversationId: String) {
        EventBusHelper.post(ChatHistoryClearedEvent(conversationId))
    }

    /** 显示清空聊天记录二次确认 */
    private fun showClearHistoryDialog() {
        val content = getString(R.string.s_qing_kong_liao_tian)
        val okText = getString(R.string.q_queren)
        val cancelText = getString(R.string.msg_cancel)
        // Tapping outside cannot dismiss this dialog. The callback's value is compared with true,
        // so anything other than an explicit confirm counts as a cancel.
        BasePopUtils.showCommonConfirm(
            this,
            cancelTxt = cancelText,
            message = content,
            confirmTxt = okText,
            dismissByTouchOutside = false
        ) { confirmed ->
            clearHistoryConfirmed(confirmed == true)
        }
    }

    /** 执行清空聊天记录 */
    private fun clearHistoryConfirmed(confirmed: Boolean) {
        if (confirmed) {
            // The view model does the clearing, and its outcome comes back through chatCleared and
            // clearedConversationId.
            viewModel.clearChatHistory()
        }
    }

    /** 跳转单聊搜索页面 */
    private fun openSearchPage() {
        // A missing conversation is logged under the activity's tag, and the search page is not
        // opened.
        val conversationInfo = viewModel.conversationInfo
        if (conversationInfo == null) {
            Logger.errorTagged("PrivateChatSettingActivity", "conversationInfo 为空，无法跳转搜索页面")
            return
        }

        val intent = Intent(this, PrivateChatSearchActivity::class.java)
        intent.putExtra("extra_conversation_info", conversationInfo)

        startActivity(intent)
    }

    private fun onBlockUserResult(userId: String, isAdmin: Boolean) {
        // Blocking goes ahead only when checkRealName returns a true flag; false logs an error and
        // nothing is blocked.
        if (isAdmin) {
            // setUserBlocked runs in a coroutine tied to this activity's lifecycle. The success
            // text below is logged right after the launch, before the call returns, and the call's
            // result only goes to the debug log.
            lifecycleScope.launch {
                val result = ConversationRepository.setUserBlocked(userId, true)   //拉黑
                Logger.debugTagged("PrivateChatSettingActivity", "blockUser:  = $result")
            }
            LogUtils.logString("已拉黑用户，可在用户隐私中查看")
        } else {
            Logger.error("Block user fail")
        }
    }

    /**
     * This needs both the conversation info and userId. If either is null, nothing happens and
     * nothing is logged.
     */
    fun blockUser() {
        val info = viewModel.conversationInfo
        val userId = info?.userId
        if (info != null && userId != null) {
            // checkRealName receives the activity and lifecycleScope and calls back with a flag,
            // which onBlockUserResult uses to decide whether to block.
            UserService.checkRealName(this, userId, lifecycleScope) { isAdmin ->
                onBlockUserResult(userId, isAdmin)
            }
        }
    }

    fun openReport() {
        val info = viewModel.conversationInfo
        val userId = info?.userId
        if (info != null && userId != null) {
            // Reports the user in userId, using the user-feedback reason dictionary and the USER
            // target code.
            ReportLauncher.launch(this, DictKey.FEEDBACK_USER_REASON.value, userId, ReportTarget.USER.value)
        }
    }
}
