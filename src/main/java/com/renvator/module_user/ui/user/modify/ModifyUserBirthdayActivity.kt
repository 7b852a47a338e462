/*
 * Edits the user's birthday, a birthday-label switch and a two-way config option ("0" or "1"),
 * starting from the values cached in UserManager. initView loads those values into fields and
 * widgets. initData then builds the date picker, whose callback stores the chosen date string. The
 * save action is enabled while any of the three values differs from the cache. Saving posts JSON
 * through the view model, and the result observer copies the values into the cached user and
 * closes the screen.
 */
package com.renvator.module_user.ui.user.modify

import enums.ModifyType
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.widget.CompoundButton
import com.blankj.utilcode.util.ClickUtils
import com.talvirel.module_user.databinding.ActivityModifyUserBirthdayBinding
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.glide.GsonParamUtil
import res.ResourceIds
import picker.PickerViewUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ModifyUserBirthdayActivity : BaseActivity<UserViewModel, ActivityModifyUserBirthdayBinding>(),
    CompoundButton.OnCheckedChangeListener {
    /**
     * Date string in DATE_FORMAT, set from the cache and then by the picker callback; empty or
     * null shows the hint text.
     */
    private var birthday: String? = ""
    /**
     * "0" or "1" selects which checkmark image is visible; empty hides both.
     */
    private var userConfigType: String? = ""
    private lateinit var pickerViewUtil: PickerViewUtil

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.editTitleLayout.titleText.text = "编辑生日"
        binding.editTitleLayout.actionText.setVisible()
        birthday = UserManager.getBirthday()
        userConfigType = UserManager.getUserConfigType()
        updateBirthdayText()
        updateOptionVisibility()
        // The switch is seeded before its listener is attached, so setting the initial state does
        // not reach onCheckedChanged.
        binding.switchView.isChecked = UserManager.hasBirthdayLabel()
        binding.switchView.setOnCheckedChangeListener(this)
        ClickUtils.applySingleDebouncing(binding.firstLayout) {
            userConfigType = "0"
            updateOptionVisibility()
            updateSaveEnabled()
        }
        ClickUtils.applySingleDebouncing(binding.secondLayout) {
            userConfigType = "1"
            updateOptionVisibility()
            updateSaveEnabled()
        }
        // pickerViewUtil is lateinit and assigned in initData after initView returns; this
        // listener reads it only on click, by which time it exists.
        binding.secondShapeLayout.setOnClickListener { pickerViewUtil.show() }
        binding.editTitleLayout.iconImage.setOnClickListener {
            finish()
        }
        binding.editTitleLayout.actionText.setOnClickListener {
            submitBirthday()
        }
        updateSaveEnabled()

    }

    private fun observeUpdateResult() {
        // Any value emitted on modifyUserResult closes the screen. The payload is not inspected.
        // The cached user takes the saved values first, as the gender editor's save does, since
        // this screen and the hub read them from there.
        viewModel.modifyUserResult.observe(this) {
            UserManager.setUserInfo(UserManager.getUserInfo()?.also {
                it.birthday = birthday
                it.birthdayLabel = binding.switchView.isChecked
                it.userConfigType = userConfigType
            })
            finish()
        }
    }

    fun submitBirthday() {
        val userInfoParams = UserInfoParams()
        userInfoParams.let {
            it.modifyType = ModifyType.MODIFY_USER_BIRTHDAY.value
            it.birthday = birthday
            // The label flag is sent as openLabel, but the observer stores it in the cache as
            // birthdayLabel.
            it.openLabel = binding.switchView.isChecked
            it.userConfigType = userConfigType
        }
        viewModel.saveJsonParams(GsonParamUtil.toJson(userInfoParams))
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.editTitleLayout.rootLayout, false)
        initImmersionBarOnly()
        initView()
        observeUpdateResult()
        pickerViewUtil = PickerViewUtil().apply {
            // The picker is built after initView because selectedDate comes from birthdayCalendar,
            // which reads the birthday that initView loaded. The trailing lambda receives the
            // picked date string.
            configure(
                this@ModifyUserBirthdayActivity,
                booleanArrayOf(true, true, true, false, false, false),
                DATE_FORMAT, "年", "月", "日",
                untilNow = true,
                selectedDate = birthdayCalendar(),
            ) {
                birthday = it
                updateBirthdayText()
                updateSaveEnabled()
            }
        }
    }

    fun updateOptionVisibility() {
        // Values other than empty, "0" and "1" leave both images as they were.
        if (TextUtils.isEmpty(userConfigType)) {
            binding.firstImage.setGone()
            binding.thirdImage.setGone()
        } else if (userConfigType == "0") {
            binding.firstImage.setVisible()
            binding.thirdImage.setGone()
        } else if (userConfigType == "1") {
            binding.firstImage.setGone()
            binding.thirdImage.setVisible()
        }
    }

    fun updateBirthdayText() {
        if (TextUtils.isEmpty(birthday)) {
            binding.secondText.text = "选择你的生日"
            binding.secondText.setTextColor(getColor(ResourceIds.ColorTokens.hintText))
        } else {
            binding.secondText.text = birthday
            binding.secondText.setTextColor(getColor(ResourceIds.ColorTokens.mainText))
        }
    }

    /** The saved birthday as the picker's first selection; null when none or unreadable. */
    private fun birthdayCalendar(): Calendar? = birthday?.let {
        // The ParsePosition overload returns null on failure instead of throwing. For example,
        // "1990-05-12" becomes a Calendar on 12 May 1990, while an empty string yields null.
        SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(it, java.text.ParsePosition(0))
    }?.let { date -> Calendar.getInstance().apply { time = date } }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }

    private fun updateSaveEnabled() {
        // Compares every field with the cache. For example, re-picking the cached date
        // "1990-05-12" keeps the action disabled unless the switch or the option also changed.
        val enabled = UserManager.getBirthday() != birthday
                || UserManager.hasBirthdayLabel() != binding.switchView.isChecked
                || UserManager.getUserConfigType() != userConfigType
        binding.editTitleLayout.actionText.isEnabled = enabled
        binding.editTitleLayout.actionText.isSelected = enabled
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only presses on the switch update the save state; programmatic changes to the checked
        // state are ignored here.
        if (buttonView.isPressed) {
            updateSaveEnabled()
        }
    }

    private companion object {
        const val DATE_FORMAT = "yyyy-MM-dd"
    }
}
