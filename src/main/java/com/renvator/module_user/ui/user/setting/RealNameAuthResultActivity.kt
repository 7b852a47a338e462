/*
 * Shows the real-name verification result. Its one button releases the home navigator, posts a
 * RecommendEvent through EventBusHelper and closes the screen. start() opens it from any Context
 * without extras, and unlike PreFilledResultActivity it sets no custom toolbar back action.
 */
package com.renvator.module_user.ui.user.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.event.RecommendEvent
import com.talvirel.module_user.databinding.ActivityRealNameAuthResultBinding
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.services.HomeNavigator
import events.EventBusHelper

// 实名认证结果
class RealNameAuthResultActivity : BaseActivity<BaseViewModel, ActivityRealNameAuthResultBinding>() {

    private fun initButton() {
        binding.commonButtons.goButton.text = "先去推荐看看"
        binding.commonButtons.goButton.isSelected = true
        binding.commonButtons.goButton.setOnClickListener {
            HomeNavigator.appNavigator.release()
            // The event is posted before finish(), while this screen is still open.
            EventBusHelper.post(RecommendEvent())
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()
        initButton()
    }

    companion object {
        fun start(context: Context) {
            Intent(context, RealNameAuthResultActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }

    override fun isAutoLoadEnabled(): Boolean = true
}
