/*
 * Edits the contact entry passed in through the intent under "enterpriseInfoKey", which holds a
 * display title and a value that is either a phone number or a link. Text watchers write each edit
 * straight into the parcelled object. The debounced action button validates that object and sends
 * it to the view model as JSON. When the view model reports a modify result, the edited object is
 * stored in the cached user info and handed back to the caller with result code 300.
 */
package com.renvator.module_user.ui.enterprise

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import com.blankj.utilcode.util.ClickUtils
import com.talvirel.module_user.databinding.ActivityModifyEnterpriseInfoBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.EnterpriseInfoParams
import com.renvator.module_common.data.response.EnterpriseInfoResponse
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.UrlUtils
import com.renvator.module_common.util.glide.GsonParamUtil
import enums.ModifyType

class ModifyEnterpriseInfoActivity : BaseActivity<UserViewModel, ActivityModifyEnterpriseInfoBinding>() {

    /**
     * This stays null if the extra is missing or of another type, and then edits, validation and
     * submit all do nothing.
     */
    private var enterpriseInfo: EnterpriseInfoResponse? = null

    override fun isAutoLoadEnabled(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.titleLayout.rootLayout, false)
        initImmersionBarOnly()
        initViews()
        observeModifyResult()
    }

    private fun initViews() {
        // From API 33 the typed overload is used; older versions read it untyped, and the safe
        // cast turns a wrong type into null.
        enterpriseInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("enterpriseInfoKey", EnterpriseInfoResponse::class.java)
        } else {
            intent?.getParcelableExtra<Parcelable>("enterpriseInfoKey") as? EnterpriseInfoResponse
        }
        binding.titleLayout.titleText.text = "联系方式"
        binding.titleLayout.actionText.isSelected = true
        // isPhone() picks both this label and which validation branch submitEnterpriseInfo runs.
        if (enterpriseInfo?.isPhone() == true) {
            binding.labelTwo.text = "电话号码"
        } else {
            binding.labelTwo.text = "链接"
        }
        //区分是链接还是电板号码
        binding.nameInput.setText(enterpriseInfo?.title)
        binding.industryInput.setText(enterpriseInfo?.value)
        // Because the watchers update the object in place, submit reads the current text from
        // enterpriseInfo rather than from the views.
        binding.nameInput.addAfterTextChanged {
            enterpriseInfo?.run {
                title = it
            }
        }
        binding.industryInput.addAfterTextChanged {
            enterpriseInfo?.run {
                value = it
            }
        }
        // Debouncing keeps rapid repeated taps from sending several save requests.
        ClickUtils.applySingleDebouncing(binding.titleLayout.actionText) { view ->
            submitEnterpriseInfo()
        }
        binding.titleLayout.iconImage.setOnClickListener { view ->
            finish()
        }
    }

    private fun observeModifyResult() {
        // Each emitted result writes the edited info as a JSON string into the cached user, saves
        // that user again and closes the screen.
        viewModel.modifyUserResult.observe(this) { userInfoResponse ->
            enterpriseInfo?.run {
                UserManager.getUserInfo()?.enterpriseInfo = GsonParamUtil.toJson(this)
            }
            UserManager.setUserInfo(UserManager.getUserInfo())
            val resultIntent = Intent()
            resultIntent.putExtra("enterpriseInfoKey", enterpriseInfo)
            setResult(300, resultIntent)
            finish()
        }
    }
    // 提交企业信息
    fun submitEnterpriseInfo(){
        // This also fails when enterpriseInfo is null; a failed check only logs a message and
        // returns without saving.
        if (TextUtils.isEmpty(enterpriseInfo?.title)) {
            LogUtils.logString("请输入显示名称")
            return
        }
        // A null value counts as length 0, so it fails the range check below.
        val enterpriseValueLen = enterpriseInfo?.value?.length ?: 0
        if (enterpriseInfo?.isPhone() == true) {
            // The length must be 7 to 15 inclusive: 6 digits fail, 11 pass, 16 fail, and
            // isValidPhone must also accept it.
            if(TextUtils.isEmpty(enterpriseInfo?.value) || enterpriseValueLen < 7 || enterpriseValueLen > 15 ||
                !UrlUtils.INSTANCE.isValidPhone(enterpriseInfo?.value, null)){
                LogUtils.logString("请输入正确电话号码")
                return
            }
        }else{
            val enterpriseValue = enterpriseInfo?.value
            // scheme prefix check; its result is not used
            enterpriseValue?.startsWith("http://") == true || enterpriseValue?.startsWith("https://") == true ||
                enterpriseValue?.startsWith("ftp://") == true
            // Values that are not phone numbers must be non-empty and pass isValidUri.
            if(TextUtils.isEmpty(enterpriseInfo?.value) || !UrlUtils.INSTANCE.isValidUri(enterpriseInfo?.value)){
                LogUtils.logString("请输入正确网址")
                return
            }
        }
        // The info is serialized to a JSON string, that string is wrapped in the params, and the
        // whole params object is serialized again, so the request carries nested JSON.
        enterpriseInfo?.also { info->
            var userInfoParams = UserInfoParams().apply {
                modifyType = ModifyType.OPERATE_ENTERPRISE.type
                enterpriseInfo = EnterpriseInfoParams().apply {
                    enterpriseInfo = GsonParamUtil.toJson(info)
                }
            }
            viewModel.saveJsonParams(GsonParamUtil.toJson(userInfoParams), showLoading = true)
        }
    }
}
