/*
 * Acts as the settings hub: each row view is routed through one onClick() by view id to another
 * screen, a cache clear or logout. The cache size is shown once when the screen is created. After
 * a clear, the size text is set to "0KB" rather than measured again. Logout goes through a
 * confirmation dialog, then viewModel.logOut() and UserManager.logout(). UserManager.logout() also
 * runs whenever logOutData emits.
 */
package com.renvator.module_user.ui.user.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import cache.CacheManager
import com.talvirel.module_user.databinding.ActivityUserSettingBinding
import com.renvator.library_basics.ext.launchInLifecycleScope
import com.renvator.module_common.app.CommonConstant
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.ui.SimpleWebActivity
import com.renvator.module_common.util.ToastUtil
import com.renvator.module_user.data.viewmodel.UserSafetyViewModel
import com.renvator.module_user.util.UserActivityUtil
import com.renvator.module_user.util.UserDialogs
import kotlinx.coroutines.launch
import media.MediaCacheHolder
import res.R
import storage.FileCacheCleaner

/**
 * 设置主页面
 * - 对外入口：SettingMainActivity.start(context)
 */
class SettingMainActivity : BaseActivity<UserSafetyViewModel, ActivityUserSettingBinding>(),
    View.OnClickListener {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingMainActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun isAutoLoadEnabled(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()
        setupListeners()
        showCacheSize()
    }

    private fun setupListeners() {
        // onClick() dispatches on v.id, so each view registered here needs a layout id that
        // matches a branch of the when. A view whose id matches no branch does nothing.
        binding.secondItemLayout.setOnClickListener(this)
        binding.seventhItemLayout.setOnClickListener(this)
        binding.fifthItemLayout.setOnClickListener(this)
        binding.thirdItemLayout.setOnClickListener(this)
        binding.fourthItemLayout.setOnClickListener(this)
        binding.sixthItemLayout.setOnClickListener(this)
        binding.firstItemLayout.setOnClickListener(this)
        binding.actionText.setOnClickListener(this)
    }

    override fun initListener() {
        // This runs on every value logOutData emits. Logout from the dialog also calls
        // refreshUserInfo() directly, so UserManager.logout() can run twice for one logout.
        viewModel.logOutData.observe(this) {
            refreshUserInfo()
        }
    }

    fun showCacheSize() {
        binding.titleText.text = CacheManager.getInstance().getCacheSize(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_account_security -> UserActivityUtil.openAccountSecurity(this@SettingMainActivity)

            R.id.layout_privacy_setting -> PrivacySettingActivity.start(this@SettingMainActivity)

            R.id.layout_notify_setting -> AppNotifySettingActivity.start(this@SettingMainActivity)

            R.id.layout_clear_cache -> {
                // 清理各类缓存后刷新缓存大小显示
                launchInLifecycleScope {
                    CacheManager.getInstance().clearCache(this@SettingMainActivity)
                    MediaCacheHolder.clear(this@SettingMainActivity)
                    FileCacheCleaner.clear(this@SettingMainActivity)
                    binding.titleText.text = "0KB"
                    ToastUtil.logString(getString(R.string.cache_cleared))
                }
            }

            R.id.layout_feedback -> {
                AppFeedBackInfoActivity.start(this@SettingMainActivity)
            }

            R.id.layout_privacy_policy -> {
                // Opens the privacy policy URL from CommonConstant in the shared web screen, with
                // a fixed title.
                SimpleWebActivity.start(
                    this@SettingMainActivity,
                    "隐私政策",
                    CommonConstant.PolicyUrls.privacyPolicyUrl
                )
            }

            R.id.layout_about -> {
                AboutActivity.start(this@SettingMainActivity)
            }

            R.id.tv_logout -> {
                // 确认后退出登录并清除本地登录态
                UserDialogs.showLogOutDialog(this@SettingMainActivity) {
                    // Runs only after the user confirms in the dialog. Because the coroutine is in
                    // lifecycleScope, it is cancelled if the activity is destroyed first.
                    lifecycleScope.launch {
                        viewModel.logOut()
                        refreshUserInfo()
                    }
                }
            }
        }
    }

    /**
     * Does nothing beyond UserManager.logout(). It is reached from both the dialog path and the
     * logOutData observer.
     */
    fun refreshUserInfo() {
        UserManager.logout()
    }

}
