package com.renvator.module_user.ui.enterprise.introduction

import enums.ModifyType
import app.model.DisplayStyle
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.GsonUtils
import com.talvirel.module_user.databinding.FragmentTeachingStaffBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.AboutDisplayItemKeyPathInfoListResponse
import com.renvator.module_common.data.response.EnterpriseInfoParams
import com.renvator.module_common.data.response.EnterpriseIntroductionInfoResponse
import com.renvator.module_common.data.response.GrossPageItemModels
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.ClickThrottle
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.module_user.component.EnterpriseDisplayMethodComponent

/**
 * 师资力量 Fragment
 * - 支持显示方式选择（文字或标签）
 * - 输入师生比例与外教人数
 * - 保存为 JSON 并写入 extInfo 返回上一页
 */
class TeachingStaffFragment :BaseFragment<UserViewModel, FragmentTeachingStaffBinding>() {
    private var pageModels: GrossPageItemModels? = null
    private var introductionInfo: EnterpriseIntroductionInfoResponse? = null

    override fun initViews(savedInstanceState: Bundle?) {
        setStatusView(binding.titleLayout.rootLayout, false)
        initImmersionBar()
        // This must run before setupViews, because setupViews already applies the initial display
        // style to introductionInfo.
        readArguments()
        setupViews()
        observeSaveResult()
    }

    private fun readArguments() {
        pageModels = arguments?.getParcelable("grossPageTypeKey")
        // Editing works on a deep copy, so leaving without a successful save never changes the
        // cached introduction in UserManager.
        introductionInfo = UserManager.getEnterpriseIntroduction()?.deepCopy()
    }

    private fun observeSaveResult() {
        viewModel.getModifyUserResult.observe(this) { result ->
            // 清除详情缓存并返回上一页
            UserManager.getUserInfo()?.enterpriseIntroductionInfoObj = null
            // extInfo is rebuilt from the locally edited copy, not from the result, so the cache
            // matches what was submitted.
            UserManager.getUserInfo()?.extInfo = GsonUtils.toJson(introductionInfo)
            UserManager.setUserInfo(UserManager.getUserInfo()) // 触发 set
            mActivity.finish()
        }
    }

    private fun setupViews() {
        // 顶部导航：返回与保存
        with(binding.titleLayout) {
            iconImage.setOnClickListener { mActivity.finish() }
            // Throttled so rapid taps do not send duplicate saves.
            ClickThrottle.setThrottledClickListener(tvSave) {
                submitEnterpriseInfo()
            }
            subtitleText.text = pageModels?.navTitle
            tvSave.isSelected = true
        }

        // 显示方式选择（文字 / 标签）
        with(binding.component) {
            cruDisplayInUserCenterStyle = pageModels?.displayInUserCenterStyle
            // This is called before the listener is attached, so the initial style is written into
            // introductionInfo even if the user never switches.
            onDisplayTypeSelected(DisplayStyle.fromValue(pageModels?.displayInUserCenterStyle))
            onDisplayTypeListener = object : EnterpriseDisplayMethodComponent.DisplayTypeListener {
                override fun onDisplayTypeSelected(displayInUserCenterStyle: DisplayStyle) {
                    // 回填并刷新预览
                    this@TeachingStaffFragment.onDisplayTypeSelected(displayInUserCenterStyle)
                }
            }
        }

        // 回填数据
        pageModels?.let {
            binding.etStudentTeacherRatio.setText(it.teacherStudentRatio)
            binding.etForeignCountryNum.setText(it.foreignTeacherCount)
        }

        // 监听输入变化，写入模型
        binding.etStudentTeacherRatio.addAfterTextChanged { text -> pageModels?.teacherStudentRatio = text }
        binding.etForeignCountryNum.addAfterTextChanged { text -> pageModels?.foreignTeacherCount = text }

        binding.etStudentTeacherRatio.setText(pageModels?.teacherStudentRatio)
        binding.etForeignCountryNum.setText(pageModels?.foreignTeacherCount)
    }

    private fun onDisplayTypeSelected(type: DisplayStyle) {
        pageModels?.displayInUserCenterStyle = type.value
        // 更新显示方式并回写 EnterpriseIntroductionInfo
        refreshPreview()
    }

    private fun applyDisplayStyle(models: GrossPageItemModels) {
        val type = models.displayInUserCenterStyle
        // Styles other than TEXT or TAG change no key-path lists or show values, but the page item
        // is still replaced.
        when {
            type == DisplayStyle.TEXT.value -> applyTextStyle(models)
            type == DisplayStyle.TAG.value -> applyTagStyle(models)
        }
    }

    private fun applyTextStyle(models: GrossPageItemModels) {
        // 加入 about 文案列表，清理标签相关
        addAboutItem(models)
        // Text style drops this keyPath from the tag key paths and the tag show values, so it only
        // appears in the about list.
        removeTagValueKeyPath(models.keyPath)
        updateShowValue(models)
        removeTagShowValue(models.keyPath)
    }

    private fun applyTagStyle(models: GrossPageItemModels) {
        // 加入标签对应 keyPath，清理 about 相关
        removeAboutKeyPath(models.keyPath)
        addTagKeyPath(models.keyPath)
        updateShowValue(models)
        updateTagShowValue(models)
    }

    private fun removeAboutKeyPath(keyPath: String) {
        introductionInfo?.aboutDisplayItemKeyPathInfoList?.removeAll { it.keyPath == keyPath }
    }

    private fun removeTagShowValue(keyPath: String) {
        introductionInfo?.tagShowKeyPathValueMap?.remove(keyPath)
    }

    private fun removeTagValueKeyPath(keyPath: String) {
        introductionInfo?.tagValueKeyPaths?.remove(keyPath)
    }

    private fun addTagKeyPath(keyPath: String) {
        // A fresh list is only assigned back when the keyPath is missing. If introductionInfo is
        // null, nothing is kept.
        val list = introductionInfo?.tagValueKeyPaths ?: arrayListOf()
        if (!list.contains(keyPath)) {
            list.add(keyPath)
            introductionInfo?.tagValueKeyPaths = list
        }
    }

    private fun addAboutItem(models: GrossPageItemModels) {
        val list = introductionInfo?.aboutDisplayItemKeyPathInfoList ?: arrayListOf()
        if (list.none { it.keyPath == models.keyPath }) {
            list.add(AboutDisplayItemKeyPathInfoListResponse().apply {
                this.keyPath = models.keyPath
                this.title = models.keyTitle
            })
        }
        // This is assigned even when unchanged, so a previously null list becomes non-null on the
        // model.
        introductionInfo?.aboutDisplayItemKeyPathInfoList = list
    }

    private fun refreshPreview() {
        // 组装当前编辑的显示方式 + 内容到模型
        pageModels?.let { models ->
            applyDisplayStyle(models)
            replaceGrossPageItem(models)
            onPreviewUpdated()
        }
    }

    private fun replaceGrossPageItem(models: GrossPageItemModels) {
        val list = introductionInfo?.grossPageItemModels ?: return
        // The item is matched by type, not keyPath. If no item matches, the edited models are not
        // stored, though the key-path maps are still updated.
        val index = list.indexOfFirst { it.type == models.type }
        if (index != -1) list[index] = models
    }

    private fun onPreviewUpdated() {
        // no-op
    }

    private fun updateShowValue(models: GrossPageItemModels) {
        // With ratio "1:10" and count "5" this gives "师生比例 1:10、外籍教师人数 5". With only the count it
        // gives "外籍教师人数 5". With both empty it stores "".
        val map = introductionInfo?.showKeyPathValueMap ?: linkedMapOf()
        val sb = StringBuffer()
        if (!TextUtils.isEmpty(models.teacherStudentRatio)) sb.append("师生比例 " + models.teacherStudentRatio)
        if (!TextUtils.isEmpty(models.foreignTeacherCount)) {
            if (!TextUtils.isEmpty(sb.toString())) sb.append("、")
            sb.append("外籍教师人数 " + models.foreignTeacherCount)
        }
        map[models.keyPath] = sb.toString()
        introductionInfo?.showKeyPathValueMap = map
    }

    private fun updateTagShowValue(models: GrossPageItemModels) {
        val map = introductionInfo?.tagShowKeyPathValueMap ?: linkedMapOf()
        val sb = StringBuffer()
        if (!TextUtils.isEmpty(models.teacherStudentRatio)) sb.append("师生比例 " + models.teacherStudentRatio)
        if (!TextUtils.isEmpty(models.foreignTeacherCount)) {
            if (!TextUtils.isEmpty(sb.toString())) sb.append("、")
            sb.append("外籍教师人数 " + models.foreignTeacherCount)
        }
        val values = arrayListOf<String>()
        // When both fields are empty, the keyPath maps to an empty list instead of being removed.
        if (!TextUtils.isEmpty(sb.toString())) values.add(sb.toString())
        map[models.keyPath] = values
        introductionInfo?.tagShowKeyPathValueMap = map
    }

    private fun submitEnterpriseInfo() {
        // Fold the latest typed text and style into introductionInfo first, otherwise the
        // serialized extInfo would lag behind the inputs.
        refreshPreview()
        val params = UserInfoParams().apply {
            modifyType = ModifyType.OPERATE_ENTERPRISE.value
            enterpriseInfo = EnterpriseInfoParams().apply {
                extInfo = GsonUtils.toJson(introductionInfo)
            }
        }
        val paramJson = GsonParamUtil.toJson(params)
        viewModel.saveJsonParams(paramJson, showLoading = true)
    }

    companion object {
        const val TAG : String = "TeachingStaffFragment"
        /**
         * With null models, pageModels stays null and every step guarded by it is skipped.
         */
        fun newInstance(models: GrossPageItemModels? = null) : Fragment{
            val fragment = TeachingStaffFragment()
            fragment.arguments = Bundle().apply {
                this.putParcelable("grossPageTypeKey", models)
            }
            return fragment
        }
    }
}
