/*
 * Edits one custom enterprise-introduction item, consisting of a display name and a content text,
 * and submits the whole enterprise introduction to the backend. The item comes from the fragment
 * arguments and the introduction from UserManager, and save steps mutate that introduction object
 * according to the item's display style. The object is then serialized as extInfo and sent through
 * the view model. When modifyUserResult emits, the fragment's introduction is written back into
 * the cached user info and the activity closes. Deletion builds a separate copy with the item's
 * keyPath stripped from every collection and submits that copy instead.
 */
package com.renvator.module_user.ui.enterprise.introduction

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.GsonUtils
import com.talvirel.module_user.databinding.FragmentEducationlPhilosophyBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.AboutDisplayItemKeyPathInfoListResponse
import com.renvator.module_common.data.response.EnterpriseInfoParams
import com.renvator.module_common.data.response.EnterpriseIntroductionInfoResponse
import com.renvator.module_common.data.response.GrossPageItemModels
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.ClickThrottle
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.glide.GsonParamUtil
import app.model.DisplayStyle
import app.model.EditType
import enums.ModifyType

/**
 * 企业自定义文本Fragment
 */
class CustomEnterpriseInfoFragment :
    BaseFragment<UserViewModel, FragmentEducationlPhilosophyBinding>() {

    companion object {
        /**
         * Limit on the trimmed display name, checked in saveCustomInfo: an 8-character name
         * passes, while a 9-character one is rejected with a log message only.
         */
        private val MAX_NAME_LENGTH = 8
        const val TAG = "CustomEnterpriseInfoFragment"
        fun newInstance(grossPageItemModels: GrossPageItemModels? = null): Fragment {
            return CustomEnterpriseInfoFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in loadArguments. A null item leaves
                    // grossPageItemModels null, which turns most save steps into no-ops.
                    putParcelable("grossPageTypeKey", grossPageItemModels)
                }
            }
        }
    }

    /*************************数据*************************/
    //首页条目数据
    var grossPageItemModels: GrossPageItemModels? = null
    //用户中心数据
    var enterpriseIntroductionInfo: EnterpriseIntroductionInfoResponse? = null

    /*******************初始化********************/
    override fun initViews(savedInstanceState: Bundle?) {
        setStatusView(binding.titleLayoutBinding.rootLayout, false)
        initImmersionBar()
        // loadArguments has to run before setupViews, because setupViews reads grossPageItemModels
        // and the counter and listeners depend on it.
        loadArguments()
        setupViews()
        observeSaveResult()
    }


    private fun loadArguments() {
        grossPageItemModels = arguments?.getParcelable<GrossPageItemModels>("grossPageTypeKey")
        // All later edits go to the object returned by deepCopy(), not to the instance held by
        // UserManager, until observeSaveResult writes it back.
        enterpriseIntroductionInfo = UserManager.getEnterpriseIntroduction()?.deepCopy()
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        binding.apply {
            titleLayoutBinding.subtitleText.text = grossPageItemModels?.navTitle
            titleLayoutBinding.actionText.isSelected = true
            labelView2.text = "选项显示名称"
            labelView3.text = "选项填写内容"
            labelView2.setVisible()
            relativeLayout.setVisible()
            labelView3.setVisible()
            // This visibility is provisional: the hasEditCustomItem check below may hide the
            // delete button again.
            shapeTextView.setVisible()
            firstEditText.setText(grossPageItemModels?.keyTitle)
            secondEditText.setText(grossPageItemModels?.customValue)
            // The counter is computed from the prefilled content, so 12 characters show "12/100".
            // It only displays the length and enforces no limit.
            labelView1.text = "${secondEditText.text.toString().length}/100"
            // The listeners copy raw, untrimmed text into the item on every change; saveCustomInfo
            // trims both values again before saving.
            firstEditText.addAfterTextChanged {
                grossPageItemModels?.keyTitle = it
            }
            secondEditText.addAfterTextChanged {
                grossPageItemModels?.customValue = it
                labelView1.text = "${it.length}/100"
            }

            // The delete button stays visible only when UserManager's gross-page list contains an
            // editCustom item; a null list hides it.
            val hasOption = hasEditCustomItem()
            if (hasOption) {
                shapeTextView.setVisible()
            } else {
                shapeTextView.setGone()
            }

            shapeTextView.setOnClickListener {
                deleteItem()
            }

            titleLayoutBinding.iconImage.setOnClickListener {
                mActivity.finish()
            }

            // A throttled listener is used, so repeated taps on the action text do not start
            // several save requests.
            ClickThrottle.setThrottledClickListener(titleLayoutBinding.actionText) {
                saveCustomInfo()
            }
        }
    }

    private fun hasEditCustomItem(): Boolean {
        // firstOrNull(...) != null acts as an "any" test, and a null list yields false.
        return UserManager.getGrossPageItems()?.firstOrNull {
            it.type == EditType.editCustom.value
        } != null
    }

    fun observeSaveResult() {
        // Any emission triggers the write-back, whatever its value. The observer clears
        // enterpriseIntroductionInfoObj, stores the fragment's introduction as JSON in extInfo,
        // and persists the user info through setUserInfo.
        viewModel.modifyUserResult.observe(this) { result ->
            UserManager.getUserInfo()?.enterpriseIntroductionInfoObj = null
            UserManager.getUserInfo()?.extInfo = GsonUtils.toJson(enterpriseIntroductionInfo)
            UserManager.setUserInfo(UserManager.getUserInfo())
            mActivity.finish()
        }
    }

    /**
     * 保存自定义信息
     */
    fun saveCustomInfo() {
        val name = binding.firstEditText.text.toString().trim()
        val showName = binding.secondEditText.text.toString().trim()
        // The checks run in order and stop at the first failure: empty name, name longer than
        // MAX_NAME_LENGTH, then empty content. A name of only spaces trims to empty and hits the
        // first branch.
        when {
            TextUtils.isEmpty(name) ->{
                LogUtils.logString("名称不能为空")
                return
            }
            name.length > MAX_NAME_LENGTH -> {
                LogUtils.logString("显示名称不能超过${MAX_NAME_LENGTH}个字")
                return
            }

            TextUtils.isEmpty(showName) ->{
                LogUtils.logString("内容不能为空")
                return
            }
        }
        // The trimmed values are stored before saveItem, so the about-display title and the
        // tag/show maps receive trimmed text.
        grossPageItemModels?.keyTitle = binding.firstEditText.text.toString().trim()
        grossPageItemModels?.customValue = binding.secondEditText.text.toString().trim()
        // saveItem mutates enterpriseIntroductionInfo, so it must run before that object is
        // serialized into extInfo below.
        saveItem()
        val userInfoParams = UserInfoParams()
        userInfoParams.modifyType = ModifyType.OPERATE_ENTERPRISE.value
        userInfoParams.enterpriseInfo = EnterpriseInfoParams()
        userInfoParams.enterpriseInfo?.extInfo = GsonUtils.toJson(enterpriseIntroductionInfo)
        val params = GsonParamUtil.toJson(userInfoParams)
        viewModel.saveJsonParams(params, true)
    }


    /*******************通用用户中心操作********************/
    //保存
    fun saveItem() {
        // When no item was passed, nothing is stored, and the request below still sends the
        // unchanged introduction.
        grossPageItemModels?.let {
            saveItemByStyle(it)
            upsertGrossPageItem(it)
            onItemSaved()
        }

    }

    //保存成功回调
    fun onItemSaved() {
    }

    fun saveItemByStyle(grossPageItemModels: GrossPageItemModels) {
        //1、获取显示样式
        var displayStyle = grossPageItemModels.displayInUserCenterStyle
        // TextUtils.isEmpty also accepts null, so a missing style falls back to TEXT. Only TAG
        // selects the tag path.
        if (TextUtils.isEmpty(displayStyle)) {
            displayStyle = DisplayStyle.TEXT.value
        }
        if (displayStyle == DisplayStyle.TAG.value) {
            addTagItem(grossPageItemModels)
        } else {
            //除开上述样式，默认为文本
            addTextItem(grossPageItemModels)
        }
    }

    //--用户中心操作<-->提交后端数据<-->通用处理
    fun addTextItem(grossPageItemModels: GrossPageItemModels) {
        // The text path lists the item under "about" and keeps its content in the show map. It
        // then clears the item from both tag collections, so a keyPath never stays registered as
        // both text and tag.
        upsertAboutDisplayItem(grossPageItemModels)//添加到关于我
        putShowKeyPathValue(grossPageItemModels)//显示项字典数据添加
        removeTagValueKeyPath(grossPageItemModels.keyPath)//标签list不添加元素  移除
        removeTagShowKeyPath(grossPageItemModels.keyPath)//标签显示map 移除
    }

    fun removeTagShowKeyPath(keyPath: String) {
        enterpriseIntroductionInfo?.tagShowKeyPathValueMap?.let {
            it.remove(keyPath)
        }
    }

    fun putShowKeyPathValue(grossPageItemModels: GrossPageItemModels) {
        // The map is created lazily when absent. If enterpriseIntroductionInfo itself is null,
        // nothing is created or stored.
        enterpriseIntroductionInfo?.showKeyPathValueMap =
            enterpriseIntroductionInfo?.showKeyPathValueMap ?: linkedMapOf()
        enterpriseIntroductionInfo?.showKeyPathValueMap?.put(
            grossPageItemModels.keyPath,
            binding.secondEditText.text.toString().trim()
        )
    }

    fun removeTagValueKeyPath(keyPath: String) {
        enterpriseIntroductionInfo?.tagValueKeyPaths?.let {
            it.remove(keyPath)
        }
    }

    fun removeAboutDisplayItem(keyPath: String) {
        enterpriseIntroductionInfo?.aboutDisplayItemKeyPathInfoList?.let {
            // removeAll drops every entry with this keyPath, not just the first one.
            it.removeAll { aboutDisplayItem ->
                aboutDisplayItem.keyPath == keyPath
            }
        }
    }

    fun addTagItem(grossPageItemModels: GrossPageItemModels) {
        // The tag path mirrors addTextItem: it removes the about entry, registers the keyPath as a
        // tag, and stores both the show value and the selected options.
        removeAboutDisplayItem(grossPageItemModels.keyPath)
        addTagValueKeyPath(grossPageItemModels.keyPath)
        putShowKeyPathValue(grossPageItemModels)
        putTagShowKeyPathValue(grossPageItemModels)
    }

    fun upsertAboutDisplayItem(grossPageItemModels: GrossPageItemModels) {
        var aboutDisplayItemList = enterpriseIntroductionInfo?.aboutDisplayItemKeyPathInfoList
            ?: arrayListOf()
        val index = aboutDisplayItemList.indexOfFirst {
            it.keyPath == grossPageItemModels.keyPath
        }
        if (index == -1) {
            AboutDisplayItemKeyPathInfoListResponse().apply {
                keyPath = grossPageItemModels.keyPath
                title = grossPageItemModels.keyTitle
            }.run {
                aboutDisplayItemList.add(this)
            }
        } else {
            // An existing entry only gets its title updated; its keyPath and position are kept.
            aboutDisplayItemList[index].run {
                title = grossPageItemModels.keyTitle
                aboutDisplayItemList[index] = this
            }
        }
        enterpriseIntroductionInfo?.aboutDisplayItemKeyPathInfoList = aboutDisplayItemList

    }

    fun putTagShowKeyPathValue(grossPageItemModels: GrossPageItemModels) {
        enterpriseIntroductionInfo?.tagShowKeyPathValueMap =
            enterpriseIntroductionInfo?.tagShowKeyPathValueMap ?: linkedMapOf()
        enterpriseIntroductionInfo?.tagShowKeyPathValueMap?.put(
            grossPageItemModels.keyPath,
            this.grossPageItemModels?.selectedOptions
                ?: arrayListOf()
        )
    }

    fun upsertGrossPageItem(grossPageItemModels: GrossPageItemModels) {
        // Items are matched by keyPath, so the item with the same keyPath is replaced.
        // If the list is null, nothing is stored.
        enterpriseIntroductionInfo?.grossPageItemModels?.let {
            val index = it.indexOfFirst { grossPageItem ->
                grossPageItem.keyPath == grossPageItemModels.keyPath
            }
            if (index != -1) {
                // Replacing at the found index keeps the item's position; a new keyPath is
                // appended at the end.
                it[index] = grossPageItemModels
            } else {
                it.add(grossPageItemModels)
            }
        }
    }

    fun addTagValueKeyPath(keyPath: String) {
        val pathList: MutableList<String> =
            enterpriseIntroductionInfo?.tagValueKeyPaths ?: arrayListOf()
        // The contains check keeps each keyPath at most once. The list is assigned back only when
        // something was added, which also installs a newly created list.
        if (!pathList.contains(keyPath)) {
            pathList.add(keyPath)
            enterpriseIntroductionInfo?.tagValueKeyPaths = pathList
        }
    }

    // 删除条目
    fun deleteItem() {
        // The deletion is built on copy(), and the fragment's enterpriseIntroductionInfo reference
        // keeps pointing at its original object.
        val tempModel = enterpriseIntroductionInfo?.copy()

        this.grossPageItemModels?.let {
            tempModel?.showKeyPathValueMap?.remove(it.keyPath)
            tempModel?.tagShowKeyPathValueMap?.remove(it.keyPath)
            tempModel?.tagValueKeyPaths?.remove(it.keyPath)
            //删除关于我的部分
            tempModel?.aboutDisplayItemKeyPathInfoList?.let { info ->
                info.firstOrNull { it.keyPath == grossPageItemModels?.keyPath }?.run {
                    info.remove(this)
                }
            }

            //删除逻辑条目
            tempModel?.grossPageItemModels?.let { items ->
                items.firstOrNull { it.keyPath == grossPageItemModels?.keyPath }?.run {
                    items.remove(this)
                }
            }
        }
        // The request has the same shape as in saveCustomInfo, but extInfo is built from the
        // pruned copy.
        val userInfoParams = UserInfoParams()
        userInfoParams.modifyType = ModifyType.OPERATE_ENTERPRISE.value
        userInfoParams.enterpriseInfo = EnterpriseInfoParams()
        userInfoParams.enterpriseInfo?.extInfo = GsonUtils.toJson(tempModel)
        val params = GsonParamUtil.toJson(userInfoParams)
        viewModel.saveJsonParams(params, true)
    }
}
