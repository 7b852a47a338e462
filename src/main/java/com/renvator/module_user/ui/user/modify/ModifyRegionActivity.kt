/*
 * Edits the user's region and whether the region label is shown. The starting region name comes
 * from the intent and the switch starts from UserManager.hasAreaLabel. Picking a region happens in
 * UserSelectedRegionActivity, and the choice comes back through two EventBus events: one gives the
 * request parameters and one gives the display name. Save sends the parameters as JSON through the
 * view model. Any result the observer receives then writes the label and area into the cached user
 * and closes the screen.
 */
package com.renvator.module_user.ui.user.modify

import com.renvator.library_basics.ext.setAllVisible
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_user.databinding.ActivityUserModifyRegionBinding
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.ModifyUserResultResponse
import com.renvator.module_common.data.response.UserAreaResponse
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.event.BaseModifyRegionEvent
import com.renvator.module_common.event.BaseUserModifyRegionEvent
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.glide.GsonParamUtil
import enums.ModifyType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ModifyRegionActivity : BaseActivity<UserViewModel, ActivityUserModifyRegionBinding>(), CompoundButton.OnCheckedChangeListener {

    /**
     * The name currently shown, replaced by each non-empty region-name event.
     */
    private var regionName: String? = null
    /**
     * Captured once in initRegionView so that updateSaveButtonState can tell whether the region
     * was changed.
     */
    var originalRegionName: String? = null
    /**
     * Stays null until a BaseModifyRegionEvent arrives; submitModify and onModifySuccess both
     * handle the null case.
     */
    private var userInfoParams: UserInfoParams? = null

    private fun setupListeners() {
        binding.titleLayout.iconImage.setOnClickListener {
            onBackClick(it)
        }
        binding.childRegionLayout.setOnClickListener {
            onRegionClick(it)
        }
        binding.switchToggle.setOnCheckedChangeListener(this)
        binding.titleLayout.actionText.setOnClickListener {
            onSaveClick(it)
        }
    }

    @SensorsDataInstrumented
    fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onRegionClick(view: View) {
        UserSelectedRegionActivity.start(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun isAutoLoadEnabled(): Boolean = true

    @SensorsDataInstrumented
    fun onSaveClick(view: View) {
        submitModify()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Registered in initData before any save can be tapped, so the result of the first submit is
     * not missed.
     */
    private fun observeModifyResult() {
        viewModel.modifyUserResult.observe(this) {
            onModifySuccess(it)
        }
    }

    fun onModifySuccess(responses: ModifyUserResultResponse) {
        // Any emitted result closes the screen; the response content is not checked. The cached
        // user takes the saved area and label first, as the hub and this screen read them there.
        UserManager.setUserInfo(UserManager.getUserInfo()?.also { user ->
            user.areaLabel = binding.switchToggle.isChecked
            // Runs only when region parameters have arrived; the cached user keeps its old area if
            // the user saved only a switch change.
            userInfoParams?.userArea?.let { user.userArea = UserAreaResponse(it.country, it.city, it.countryId, it.cityId, it.stateId, it.state) }
        })
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.titleLayout.rootLayout, false)
        initImmersionBarOnly()
        setupListeners()
        observeModifyResult()

        // Must run before updateSaveButtonState, which compares the values set here. With both
        // unchanged, the save button starts disabled even though initRegionView marks it selected.
        initRegionView()

        updateSaveButtonState()
    }

    @SensorsDataInstrumented
    override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
        // Setting isChecked from code, as initRegionView does after the listener is attached,
        // fires this callback with isPressed false. Such changes return early without updating the
        // button, though they are still tracked.
        if (!buttonView.isPressed) {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            return
        }
        updateSaveButtonState()
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    private fun updateSaveButtonState() {
        // Save is enabled when either the switch or the name differs from its start. For example,
        // with the label on, the switch on and the names "A" and "A", it is disabled. Turning the
        // switch off enables it, and turning it back on disables it again. Two null names compare
        // as equal.
        val enabled = !(UserManager.hasAreaLabel() == binding.switchToggle.isChecked && originalRegionName == regionName)
        binding.titleLayout.actionText.isEnabled = enabled
        binding.titleLayout.actionText.isSelected = enabled
    }

    fun initRegionView() {
        binding.titleLayout.titleText.text = "编辑地区"
        binding.titleLayout.actionText.isSelected = true
        setAllVisible(binding.titleLayout.actionText)
        regionName = intent.getStringExtra("regionName")
        originalRegionName = regionName
        binding.valueText.text = regionName
        binding.switchToggle.isChecked = UserManager.hasAreaLabel()
    }

    fun submitModify() {
        // Without a region event a fresh UserInfoParams carries only modifyType and openLabel.
        // Otherwise the object from the event is changed in place, and onModifySuccess later reads
        // that same object.
        val userInfoParams = this.userInfoParams ?: UserInfoParams()
        userInfoParams.modifyType = ModifyType.MODIFY_USER_AREA.value
        userInfoParams.openLabel = binding.switchToggle.isChecked

        viewModel.saveJsonParams(GsonParamUtil.toJson(userInfoParams))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyRegionEvent(baseModifyRegionEvent: BaseModifyRegionEvent) {
        // The button state does not depend on userInfoParams, so this update changes it only if
        // the toggle or the name has changed.
        userInfoParams = baseModifyRegionEvent.userInfoParams
        updateSaveButtonState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyUserRegionEvent(baseUserModifyRegionEvent: BaseUserModifyRegionEvent?) {
        // A null or empty name is ignored, so the shown region and the save state stay unchanged.
        if (TextUtils.isEmpty(baseUserModifyRegionEvent?.regionName))
            return
        regionName = baseUserModifyRegionEvent?.regionName
        binding.valueText.text = regionName
        updateSaveButtonState()
    }
}
