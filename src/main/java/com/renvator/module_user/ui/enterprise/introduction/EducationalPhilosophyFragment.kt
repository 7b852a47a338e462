package com.renvator.module_user.ui.enterprise.introduction

import enums.ModifyType
import app.model.DisplayStyle
import app.model.EditType

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.GsonUtils
import com.talvirel.module_user.databinding.FragmentEducationlPhilosophyBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setGone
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

/**
 * 教育理念/团队规模/服务人数/服务优势 编辑页
 */

class EducationalPhilosophyFragment : BaseFragment<UserViewModel, FragmentEducationlPhilosophyBinding>() {
    companion object {
        const val TAG = "EducationalPhilosophyFragment"
        fun newInstance(pageItem: GrossPageItemModels? = null): Fragment = EducationalPhilosophyFragment().apply {
            arguments = Bundle().apply { putParcelable("grossPageTypeKey", pageItem) }
        }
    }
    private var pageItem: GrossPageItemModels? = null
    private var introductionInfo: EnterpriseIntroductionInfoResponse? = null

    @SuppressLint("SetTextI18n")
    override fun initViews(savedInstanceState: Bundle?) {
        val binding = this.binding
        setStatusView(binding.titleLayoutBinding.rootLayout, false)
        initImmersionBar()
        pageItem = arguments?.getParcelable("grossPageTypeKey")
        // A deep copy keeps the cached enterprise introduction unchanged until the server confirms
        // the update. Edits below only touch this copy.
        introductionInfo = UserManager.getEnterpriseIntroduction()?.deepCopy()

        binding.titleLayoutBinding.subtitleText.text = pageItem?.navTitle
        binding.titleLayoutBinding.tvSave.isSelected = true
        binding.labelView2.setGone()
        binding.relativeLayout.setGone()
        binding.labelView3.setGone()
        // Plain let, not ?.let, so a null type still enters the block. It matches no branch, and
        // the hint keeps its layout default.
        pageItem?.type.let {
            if (it == EditType.editEducationalPhilosophy.value) {
                binding.etContent.hint = if (!TextUtils.isEmpty(pageItem?.placeholder)) {
                    pageItem?.placeholder
                } else {
                    "请简要描述学校的教育理念，如核心价值观、培养目标等"
                }
            }else if (it == EditType.editTeamSize.value) {
                binding.etContent.hint = if (!TextUtils.isEmpty(pageItem?.placeholder)) {
                    pageItem?.placeholder
                } else {
                    "请简要描述机构的团队规模"
                }
            }else if (it == EditType.editServedCount.value) {
                binding.etContent.hint = if (!TextUtils.isEmpty(pageItem?.placeholder)) {
                    pageItem?.placeholder
                } else {
                    "请简要描述机构的服务人数"
                }
            }else if (it == EditType.editServiceAdvantage.value) {
                binding.etContent.hint = if (!TextUtils.isEmpty(pageItem?.placeholder)) {
                    pageItem?.placeholder
                } else {
                    "请简要描述机构的服务优势"
                }
            }
        }
        binding.etContent.setText(pageItem?.educationPhilosophy)
        // Shows the prefilled length before any edit. The 100 is only displayed; nothing here
        // enforces it.
        binding.labelView1.text = "${binding.etContent.text.toString().length}/100"

        // Keeps pageItem in step with the field, so the object later placed in grossPageItemModels
        // carries the latest text.
        binding.etContent.addAfterTextChanged {
            binding.labelView1.text = "${it.length}/100"
            pageItem?.educationPhilosophy = it
        }

        binding.titleLayoutBinding.iconImage.setOnClickListener {
            mActivity.finish()
        }
        ClickThrottle.setThrottledClickListener(binding.titleLayoutBinding.tvSave) {
            submit()
        }

        viewModel.modifyUserResult.observe(this) {
            //更新成功后清除缓存的企业介绍对象，写回新的扩展信息并保存用户信息
            UserManager.getUserInfo()?.enterpriseIntroductionInfoObj = null
            UserManager.getUserInfo()?.extInfo = GsonUtils.toJson(introductionInfo)
            // Self-assignment runs the userInfo setter, which the note above relies on to save the
            // updated user info.
            UserManager.setUserInfo(UserManager.getUserInfo())
            mActivity.finish()
        }
    }
    private fun submit() {
        val pageItem = pageItem
        pageItem?.let {
            // The two branches are mutually exclusive. A TAG-style item leaves the about-display
            // list and joins the tag lists. Any other style does the reverse, so one keyPath sits
            // in only one display group.
            if (it.displayInUserCenterStyle == DisplayStyle.TAG.value) {
                removeAboutDisplayKeyPath(it.keyPath)
                // A missing list is created here but stored back only when the keyPath was
                // actually added. Duplicates are never added.
                val tagValueKeyPaths = introductionInfo?.tagValueKeyPaths ?: mutableListOf()
                if (!tagValueKeyPaths.contains(it.keyPath)) {
                    tagValueKeyPaths.add(it.keyPath)
                    introductionInfo?.tagValueKeyPaths = tagValueKeyPaths
                }

                val fullShowKeyPathValueMap = introductionInfo?.showKeyPathValueMap ?: mutableMapOf()
                fullShowKeyPathValueMap[it.keyPath] = binding.etContent.text.toString().trim()
                introductionInfo?.showKeyPathValueMap = fullShowKeyPathValueMap

                val tagShowKeyPathValueMap = introductionInfo?.tagShowKeyPathValueMap ?: mutableMapOf()
                val selectedOptions = pageItem?.selectedOptions ?: mutableListOf()
                tagShowKeyPathValueMap[it.keyPath] = selectedOptions
                introductionInfo?.tagShowKeyPathValueMap = tagShowKeyPathValueMap
            } else {
                val infoList = introductionInfo?.aboutDisplayItemKeyPathInfoList ?: mutableListOf()
                val info = infoList.find { info -> info.keyPath == it.keyPath}
                if (info == null) {
                    val newInfo = AboutDisplayItemKeyPathInfoListResponse()
                    newInfo.keyPath = it.keyPath
                    newInfo.title = it.keyTitle
                    infoList.add(newInfo)
                }
                introductionInfo?.aboutDisplayItemKeyPathInfoList = infoList

                // Removal is skipped when the tag list or map is null. There is nothing to undo in
                // that case.
                introductionInfo?.tagValueKeyPaths?.remove(it.keyPath)

                val fullShowKeyPathValueMap = introductionInfo?.showKeyPathValueMap ?: mutableMapOf()
                fullShowKeyPathValueMap[it.keyPath] = binding.etContent.text.toString().trim()
                introductionInfo?.showKeyPathValueMap = fullShowKeyPathValueMap

                introductionInfo?.tagShowKeyPathValueMap?.remove(it.keyPath)
            }

            //更新 introductionInfo.grossPageItemModels 中的相应项
            introductionInfo?.grossPageItemModels?.let { items ->
                val index = items.indexOfFirst { item -> item.type == it.type }
                // Only an existing entry with the same type is replaced. A page item with no
                // matching entry is not appended.
                if (index != -1) {
                    items[index] = it
                }
            }
        }
        // The list entry above holds this same object, so this untrimmed text is serialized in
        // grossPageItemModels. showKeyPathValueMap keeps the trimmed value.
        pageItem?.educationPhilosophy = binding.etContent.text.toString()
        //提交修改
        val params = UserInfoParams()
        params.modifyType = ModifyType.OPERATE_ENTERPRISE.value
        params.enterpriseInfo = EnterpriseInfoParams()
        // The whole edited introduction travels as one JSON string in extInfo. The success
        // observer stores the same serialization locally.
        params.enterpriseInfo?.extInfo = GsonUtils.toJson(introductionInfo)
        viewModel.saveJsonParams(GsonParamUtil.toJson(params), true)
    }

    private fun removeAboutDisplayKeyPath(keyPath: String?) {
        introductionInfo?.aboutDisplayItemKeyPathInfoList?.removeAll { it.keyPath == keyPath }
    }
}
