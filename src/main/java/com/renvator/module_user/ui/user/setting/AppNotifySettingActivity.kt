/*
 * Manages notification preferences: a master switch mirrors the system notification permission,
 * and five switches map to per-category flags sent through UserSafetyViewModel. initData registers
 * the listeners and observers and checks the permission. It then loads the privacy config, whose
 * appNotify part sets the five switches. While notifications are off, the views in switchViews are
 * made visible, and tapping them opens system settings. Only switch changes made by a user press
 * send an update, and each update carries just the changed flag. onResume rechecks the permission
 * after a return from settings.
 */
package com.renvator.module_user.ui.user.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_user.databinding.ActivityAppNotifySettingBinding
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.AppNotifyReqParams
import com.renvator.module_common.data.response.AppNotifyResponse
import com.renvator.module_common.data.response.UserPrivacyConfigResponse
import com.renvator.module_user.data.viewmodel.UserSafetyViewModel
import idres.R
import notification.NotificationUtils

class AppNotifySettingActivity :
    BaseActivity<UserSafetyViewModel, ActivityAppNotifySettingBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Null until the privacy config arrives, and bindSwitchStates does nothing while it is null.
     */
    private var appNotify: AppNotifyResponse? = null
    /**
     * Rebuilt on every change by resetParamsAndSubmit, so it never carries flags from an earlier
     * change.
     */
    private lateinit var mAppNotifyReqParams: AppNotifyReqParams
    private val clickListener: NotificationPermissionClickListener by lazy {
        NotificationPermissionClickListener()
    }
    /**
     * Filled once in setupSwitches with six views, which all share the same visibility and click
     * listener.
     */
    private val switchViews = ArrayList<View>()

    companion object {
        fun start(context: Context) {
            val ii = Intent(context, AppNotifySettingActivity::class.java)
            context.startActivity(ii)
        }

        private fun onPrivacyConfigLoaded(
            activity: AppNotifySettingActivity,
            response: UserPrivacyConfigResponse?
        ) {
            // A response without appNotify keeps the previous switch states.
            response?.appNotify?.let {
                activity.appNotify = it
                activity.bindSwitchStates()
            }
        }

        private fun onSaveResult(result: Any?) {

        }
    }

    private inner class NotificationPermissionClickListener : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            // When notifications are already enabled, the tap is only tracked.
            if (!NotificationUtils.isNotificationEnabled(this@AppNotifySettingActivity)) {
                NotificationUtils.openNotificationSettings(this@AppNotifySettingActivity)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * 开关状态绑定
     */
    private fun bindSwitchStates() {
        appNotify?.apply {
            // Setting isChecked here fires onCheckedChanged with isPressed false, so these
            // assignments send no update request.
            binding.switchCompat4.isChecked = addFollow  // 关注我的
            binding.switchCompat3.isChecked = commentReply  // 评论和回复
            binding.switchCompat6.isChecked = upvote  // 点赞
            binding.switchCompat2.isChecked = collectMy  // 收藏我的
            binding.switchCompat5.isChecked = clickMe  // @我的
        }
    }

    private fun syncPermissionState() {
        if (!NotificationUtils.isNotificationEnabled(this)) {
            binding.relativeLayout2222.setVisible()
            // This change also reaches onCheckedChanged without a press, and the master switch has
            // no branch there, so it sends nothing.
            binding.switchCompat.isChecked = false
            setSwitchesEnabled(false)
        } else {
            binding.switchCompat.isChecked = true
            binding.relativeLayout2222.setGone()
            setSwitchesEnabled(true)
        }
    }


    /**
     * 批量设置开关是否可用
     */
    private fun setSwitchesEnabled(isEnabled: Boolean = false) {
        // A false flag makes every view in switchViews visible and true hides them. The switches'
        // own enabled flags are not touched.
        switchViews.forEach {
            if (!isEnabled) {
                it.setVisible()
            } else {
                it.setGone()
            }
        }

    }

    /**
     * 重置参数并提交通知设置
     */
    private fun resetParamsAndSubmit(
        addFollow: Boolean? = null,
        commentReply: Boolean? = null,
        upvote: Boolean? = null,
        collectMy: Boolean? = null,
        clickMe: Boolean? = null
    ) {
        // Only the changed flag is non-null, e.g. turning switchCompat6 on sends upvote=true with
        // the other four left null.
        mAppNotifyReqParams = AppNotifyReqParams().apply {
            this.addFollow = addFollow
            this.commentReply = commentReply
            this.upvote = upvote
            this.collectMy = collectMy
            this.clickMe = clickMe
        }
        viewModel.updateNotifyConfig(mAppNotifyReqParams)
    }

    /**
     * Order matters: setupSwitches must fill switchViews before syncPermissionState sets their
     * visibility, and the observers are attached before getAppPrivacyConfig runs.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)

        initImmersionBarOnly()

        // 初始化参数
        mAppNotifyReqParams = AppNotifyReqParams()

        // 初始化开关
        setupSwitches()

        // 监听ViewModel数据变化
        observeViewModel()

        // 初次检测权限状态
        syncPermissionState()

        // 加载通知配置
        viewModel.getAppPrivacyConfig()
    }

    private fun setupSwitches() {
        switchViews.add(binding.view)
        switchViews.add(binding.view4)
        switchViews.add(binding.view3)
        switchViews.add(binding.view6)
        switchViews.add(binding.view2)
        switchViews.add(binding.view5)

        // The activity listens to all six switches and tells them apart by view id in
        // onCheckedChanged.
        binding.switchCompat.setOnCheckedChangeListener(this)
        binding.switchCompat4.setOnCheckedChangeListener(this)
        binding.switchCompat3.setOnCheckedChangeListener(this)
        binding.switchCompat6.setOnCheckedChangeListener(this)
        binding.switchCompat2.setOnCheckedChangeListener(this)
        binding.switchCompat5.setOnCheckedChangeListener(this)

        // 统一点击事件，仅当通知未开启时请求开启
        switchViews.forEach { it.setOnClickListener(clickListener) }
    }

    private fun observeViewModel() {
        viewModel.privacyConfigData.observe(this) { response ->
            onPrivacyConfigLoaded(this, response)
        }
        viewModel.updateResultData.observe(this) { response ->
            onSaveResult(response)
        }
    }

    @SensorsDataInstrumented
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed separates user taps from the isChecked assignments in bindSwitchStates and
        // syncPermissionState. Those assignments are still tracked but send nothing.
        if (!buttonView.isPressed) {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            return
        }

        // A press on the master switch matches no branch and only flips its checked state, until
        // the next syncPermissionState sets it back to the real permission.
        when (buttonView.id) {
            R.id.switchCompat4 -> resetParamsAndSubmit(addFollow = isChecked)
            R.id.switchCompat3 -> resetParamsAndSubmit(commentReply = isChecked)
            R.id.switchCompat6 -> resetParamsAndSubmit(upvote = isChecked)
            R.id.switchCompat2 -> resetParamsAndSubmit(collectMy = isChecked)
            R.id.switchCompat5 -> resetParamsAndSubmit(clickMe = isChecked)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    override fun onResume() {
        super.onResume()
        // Rechecks after the user returns from the system notification settings opened by
        // clickListener.
        syncPermissionState()
    }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }
}
