/*
 * Lets the user pick a sex and toggle a label switch. The sex field holds the pending choice: one
 * row click sets BOY, the other sets GIRL, and each click refreshes the indicator icons and the
 * submit state. Switch changes count only when the switch is pressed. Submitting sends
 * MODIFY_USER_SEX with sex and openLabel, with no enterprise branch. When the result arrives, the
 * cached user info gets both values and the activity finishes with 300; the title icon and the
 * back key finish with no result code.
 */
package com.renvator.module_user.ui.user.modify

import com.renvator.library_basics.ext.setAllVisible
import com.renvator.library_basics.ext.setAllGone
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.CompoundButton
import com.talvirel.module_user.databinding.ActivityModifyUserSexBinding
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.glide.GsonParamUtil
import enums.ModifyType
import enums.PageState

class ModifyUserSexActivity : BaseActivity<UserViewModel, ActivityModifyUserSexBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * The field holds OTHER only until initViews replaces it with the saved value.
     */
    var sex: String = PageState.OTHER.value

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        binding.titleLayout.titleText.text = "编辑性别"
        sex = UserManager.getSex()
        setAllVisible(binding.titleLayout.actionText)
        // The switch is set before setOnCheckedChangeListener is attached below, so loading does
        // not reach onCheckedChanged.
        binding.sexSwitch.isChecked = UserManager.hasSexLabel()
        updateSexViews()
        // Both the pending sex and the switch start from UserManager's values, so the button
        // starts disabled as long as UserManager returns the same values here and inside
        // updateSubmitState.
        updateSubmitState()
        binding.titleLayout.iconImage.setOnClickListener { finishWithResult() }
        binding.nameLayout.setOnClickListener {
            sex = PageState.BOY.value
            updateSexViews()
            updateSubmitState()
        }
        binding.sexLayout.setOnClickListener {
            sex = PageState.GIRL.value
            updateSexViews()
            updateSubmitState()
        }
        binding.titleLayout.actionText.setOnClickListener { submitSex() }
        binding.sexSwitch.setOnCheckedChangeListener(this)
    }

    private fun observableViewModel() {
        viewModel.modifyUserResult.observe(this) {
            val userInfo = UserManager.getUserInfo()
            // The field and the switch are read when the result arrives, not captured when
            // submitSex ran.
            userInfo?.sex = sex
            userInfo?.sexLabel = binding.sexSwitch.isChecked
            UserManager.setUserInfo(userInfo)
            finishWithResult(true)
        }
    }

    // The submit button is only active when the sex or the label switch differs from the saved values
    private fun updateSubmitState() {
        // Submit is enabled when either value differs. For example, saved BOY/true against pending
        // GIRL/true enables it, and BOY/true against BOY/true disables it.
        val enabled = !(UserManager.getSex() == sex && UserManager.hasSexLabel() == binding.sexSwitch.isChecked)
        binding.titleLayout.actionText.isEnabled = enabled
        binding.titleLayout.actionText.isSelected = enabled
    }

    /**
     * With the default false no result is set, so the caller gets the activity's default result,
     * RESULT_CANCELED.
     */
    fun finishWithResult(success: Boolean = false) {
        Intent()
        if (success) {
            setResult(300)
        }
        finish()
    }

    fun submitSex() {
        val params = UserInfoParams()
        params.modifyType = ModifyType.MODIFY_USER_SEX.value
        params.sex = sex
        params.openLabel = binding.sexSwitch.isChecked
        // Unlike the name and description screens, only the JSON argument is passed here.
        viewModel.saveJsonParams(GsonParamUtil.toJson(params))
    }

    fun updateSexViews() {
        // An empty sex or OTHER hides both icons. BOY shows only backIcon, and any other value,
        // such as GIRL, shows only moreIcon.
        if (TextUtils.isEmpty(sex) || sex == PageState.OTHER.value) {
            setAllGone(binding.backIcon)
            setAllGone(binding.moreIcon)
            return
        }
        if (PageState.BOY.value == sex) {
            setAllVisible(binding.backIcon)
            setAllGone(binding.moreIcon)
        } else {
            setAllGone(binding.backIcon)
            setAllVisible(binding.moreIcon)
        }
    }

    /**
     * No trailing updateSubmitState is needed here because initViews already calls it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.titleLayout.rootLayout, false)
        initStatusBar()
        initViews()
        observableViewModel()
    }

    override fun isAutoLoadEnabled(): Boolean = true

    /**
     * The back key goes through finishWithResult so it behaves like the title icon, and returning
     * true consumes the event.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only react to changes made by the user, not programmatic ones
        if (!buttonView.isPressed) {
            return
        }
        // This reads binding.sexSwitch.isChecked rather than the isChecked parameter; after the
        // change both hold the same value.
        updateSubmitState()
    }
}
