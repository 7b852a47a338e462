/*
 * Builds the about screen: a version line from the installed app's version name, plus rows and a
 * footer that each open a page in the in-app web screen. initData runs the toolbar and
 * immersion-bar setup first, then initViews wires the text and click listeners. In DEV builds the
 * label shows the application name instead of its layout text.
 */
package com.renvator.module_user.ui.user.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.AppUtils
import com.talvirel.module_user.databinding.AcitivityAppAboutBinding
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.app.CommonConstant
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.ui.SimpleWebActivity
import app.common.CommonApplication
import app.common.ServerEnvironment

class AboutActivity : BaseActivity<BaseViewModel, AcitivityAppAboutBinding>() {
    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    override fun isAutoLoadEnabled(): Boolean = true

    /**
     * Every row and footer click goes through here, passing this activity as the context for
     * SimpleWebActivity.
     */
    fun openWebPage(title: String, url: String) {
        SimpleWebActivity.start(this, title, url)
    }

    @SuppressLint("SetTextI18n")
    fun initViews() {
        binding.apply {
            // The fixed prefix is joined to AppUtils' version name for the installed package.
            versionText.text = "版本号：${AppUtils.getAppVersionName()}"
            // Row names do not follow URL order: itemThree opens the user policy, itemOne the
            // privacy policy, itemFour the children's rules and itemTwo the third-party sharing
            // list.
            itemThree.setOnClickListener {
                openWebPage("用户协议", CommonConstant.PolicyUrls.userPolicyUrl)
            }
            itemOne.setOnClickListener {
                openWebPage("隐私政策", CommonConstant.PolicyUrls.privacyPolicyUrl)
            }
            itemFour.setOnClickListener {
                openWebPage("儿童/青少年个人信息保护规则", CommonConstant.PolicyUrls.childrenPolicyUrl)
            }
            itemTwo.setOnClickListener {
                openWebPage("第三方信息共享清单", CommonConstant.PolicyUrls.tripartiteDataSharingPolicyUrl)
            }
            footerText.setOnClickListener {
                openWebPage("", "https://beian.miit.gov.cn/")
            }
            // The label is replaced only when buildType equals DEV; in any other build it keeps
            // its layout text.
            if (CommonApplication.buildType == ServerEnvironment.DEV) labelText.text =
                CommonApplication.appName
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolbar)
        initImmersionBarOnly()
        initViews()
    }
}
