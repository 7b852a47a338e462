/*
 * Lets the user view and change their privacy switches and the rule for who may send private
 * messages. initData sets up listeners and observers, then requests the config. When the config
 * arrives, onConfigLoaded stores it and derives the rule code, and refreshUi copies it onto the
 * views. Each user toggle, and each rule picked in PrivateMessageRuleActivity through
 * ruleLauncher, calls submitPrivacySettings with only that one field set, which sends an update
 * through the view model.
 */
package com.renvator.module_user.ui.user.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import app.model.PreviewSamples
import com.talvirel.module_user.R
import com.talvirel.module_user.databinding.ActivityPrivacySettingBinding
import com.renvator.library_basics.ext.setClickListener
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.AppPrivacyConfigResponse
import com.renvator.module_common.data.response.UserPrivacyConfigResponse
import com.renvator.module_common.data.response.UserPrivacyReqParams
import com.renvator.module_user.data.viewmodel.UserSafetyViewModel

// 隐私设置
class PrivacySettingActivity :
    BaseActivity<UserSafetyViewModel, ActivityPrivacySettingBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Last loaded config. initData replaces the null with an empty response, so refreshUi always
     * has an object to read.
     */
    private var appPrivacyConfig: AppPrivacyConfigResponse? = null
    /**
     * Code of the current private-message rule. It is sent to the picker and replaced by the
     * picker's reply or by the loaded config. It becomes null if the reply lacks the extra.
     */
    private var privateMessageType: String? = "0"
    /**
     * A lateinit property assigned only in submitPrivacySettings, so it holds a value only after
     * the first submit.
     */
    private lateinit var reqParams: UserPrivacyReqParams

    private fun loadUserPrivacy() {
        viewModel.getAppPrivacyConfig()
    }

    private fun bindListeners() {
        // All five switches share this activity as their listener, and onCheckedChanged tells them
        // apart by view id.
        binding.onlineSwitch.setOnCheckedChangeListener(this)
        binding.searchSwitch.setOnCheckedChangeListener(this)
        binding.typingSwitch.setOnCheckedChangeListener(this)
        binding.readReceiptSwitch.setOnCheckedChangeListener(this)
        binding.recommendSwitch.setOnCheckedChangeListener(this)
        // 屏蔽允许哪些人给我私信
        binding.footerLayout.setOnClickListener {
            val intent = Intent(this, PrivateMessageRuleActivity::class.java)
            intent.putExtra("privateMessageType", privateMessageType)
            // Passes the current code so the picker can preselect it. The picker's choice comes
            // back through ruleLauncher.
            ruleLauncher.launch(intent)
        }
        // 黑名单
        binding.headerLayout.setClickListener {
            startActivity(Intent(this@PrivacySettingActivity, BlacklistActivity::class.java))
        }
    }

    private fun observeViewModel() {
        viewModel.privacyConfigData.observe(this, onConfigLoaded())
        viewModel.updateResultData.observe(this) { }
    }

    /**
     * The switch names do not match their fields: online shows myComment, search myLike, typing
     * myFollowList, read receipt myFansList and recommend myCircle.
     */
    fun refreshUi() {
        appPrivacyConfig?.apply {
            binding.onlineSwitch.setChecked(this.myComment)
            binding.searchSwitch.setChecked(this.myLike)
            // 关注列表
            binding.typingSwitch.setChecked(this.myFollowList)
            // 粉丝列表
            binding.readReceiptSwitch.setChecked(this.myFansList)
            binding.recommendSwitch.setChecked(this.myCircle)
            // 屏蔽允许哪些人给我私信
            binding.titleText.text = PreviewSamples.titleOf(this.privateMessage)
        }
    }

    /**
     * Builds a new request in which every argument not passed stays null. For example,
     * submitPrivacySettings(myLike = true) sends myLike = true and null for the other six fields.
     */
    fun submitPrivacySettings(
        myComment: Boolean? = null,
        myCollect: Boolean? = null,
        myLike: Boolean? = null,
        myFollowList: Boolean? = null,
        myFansList: Boolean? = null,
        myCircle: Boolean? = null,
        privateMessage: String? = null,
    ) {
        val reqParams = UserPrivacyReqParams()
        reqParams.myComment = myComment
        reqParams.myCollect = myCollect
        reqParams.myLike = myLike

        reqParams.myFollowList = myFollowList
        reqParams.myFansList = myFansList
        reqParams.myCircle = myCircle
        reqParams.privateMessage = privateMessage
        this.reqParams = reqParams
        viewModel.updateAppPrivacyConfig(this.reqParams)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()

        // Observers are registered before loadUserPrivacy sends the request.
        appPrivacyConfig = AppPrivacyConfigResponse()
        bindListeners()
        observeViewModel()
        loadUserPrivacy()
    }

    override fun isAutoLoadEnabled(): Boolean = true

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed limits updates to changes made by touch. The setChecked calls in refreshUi
        // also fire this listener, and this check keeps them from being submitted back.
        if (buttonView.isPressed) {
            // Uses the same id-to-field mapping as refreshUi. For example, toggling
            // read_receipt_switch submits only myFansList.
            when (buttonView.id) {
                R.id.online_switch -> {
                    submitPrivacySettings(myComment = isChecked)
                }

                R.id.read_receipt_switch -> {
                    submitPrivacySettings(myFansList = isChecked)
                }

                R.id.typing_switch -> {
                    submitPrivacySettings(myFollowList = isChecked)
                }

                R.id.recommend_switch -> {
                    submitPrivacySettings(myCircle = isChecked)
                }

                R.id.search_switch -> {
                    submitPrivacySettings(myLike = isChecked)
                }
            }
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val ruleLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.apply {
                    privateMessageType = this.getStringExtra("privateMessageType")
                    var titleStr = this.getStringExtra("title")
                    // The label comes straight from the returned title rather than from
                    // PreviewSamples.titleOf.
                    binding.titleText.text = titleStr

                    submitPrivacySettings(privateMessage = privateMessageType)
                }
            }
        }

    /**
     * Returns the observer lambda. A null response, or one without appPrivacy, leaves the stored
     * config, the code and the switches as they were.
     */
    private fun onConfigLoaded() = { data: UserPrivacyConfigResponse? ->
        data?.let {
            if (it.appPrivacy != null) {
                appPrivacyConfig = it.appPrivacy
                privateMessageType =
                    PreviewSamples.fromValue(it.appPrivacy?.privateMessage).code
                refreshUi()
            }
        }

        Unit
    }

    companion object {
        fun start(context: Context) {
            Intent(context, PrivacySettingActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }
}
