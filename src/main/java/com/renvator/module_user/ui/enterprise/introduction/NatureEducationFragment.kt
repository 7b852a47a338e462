/*
 * Lets the user pick one option for a single enterprise-introduction page and choose how it
 * appears in the user center, then saves the result. It reads the page model from its arguments
 * and a copy of the stored introduction taken through deepCopy. Every option tap or style change
 * runs commitPageModels, which rewrites the copy's about-item list, tag key paths and value maps
 * for the current style, then swaps the page into the copy's page list by type. Saving commits
 * once more and sends the copy as JSON in extInfo. When the view model reports the modify result,
 * the same JSON is written into the cached user info and the activity closes.
 */
package com.renvator.module_user.ui.enterprise.introduction

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.GsonUtils
import com.talvirel.module_user.databinding.FragmentNatureEducationContentBinding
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
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import com.renvator.module_user.adapter.OptionsListAdapter
import com.renvator.module_user.component.EnterpriseDisplayMethodComponent
import app.model.DisplayStyle
import enums.ModifyType

class NatureEducationFragment :
    BaseFragment<UserViewModel, FragmentNatureEducationContentBinding>() {

    /**
     * Page being edited, read from the arguments; while it is null, commitPageModels and
     * refreshAdapterSelection do nothing.
     */
    private var pageModels: GrossPageItemModels? = null
    /**
     * Working copy that all edits below mutate; if UserManager holds no introduction it stays null
     * and every edit is skipped through the safe calls.
     */
    private var introInfo: EnterpriseIntroductionInfoResponse? = null

    companion object {
        const val TAG = "NatureEducationFragment"

        /**
         * The page model is stored under "grossPageTypeKey", the same key loadArguments reads
         * back.
         */
        fun newInstance(data: GrossPageItemModels? = null): Fragment {
            val fragment = NatureEducationFragment()
            val args = Bundle()
            args.putParcelable("grossPageTypeKey", data)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 性质主体下 cru 的选项列表
     * */
    val adapter by lazy {
        OptionsListAdapter().apply {
            // The item is cast to String, and choosing it runs the full commit through
            // selectOption.
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as String
                selectOption(item)
            }
        }
    }


    /**
     * Order matters: loadArguments must fill pageModels and introInfo before setupViews reads
     * them.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setStatusView(binding.titleLayout.rootLayout, false)
        initImmersionBar()
        loadArguments()
        setupViews()
        bindClickListeners()
        observeModifyResult()
    }

    private fun loadArguments() {
        // 获取传递的数据
        pageModels = arguments?.getParcelable("grossPageTypeKey")
        introInfo = UserManager.getEnterpriseIntroduction()?.deepCopy()
    }

    private fun setupViews() {
        binding.titleLayout.apply {
            subtitleText.text = pageModels?.navTitle
            actionText.isSelected = true
        }
        binding.optionsRecyclerView.recyclerView.apply {
            isNestedScrollingEnabled = false
            addItemDecoration(BaseCustomItemDecoration.createDividerWithOffsets())
            adapter = this@NatureEducationFragment.adapter
        }
        // 展示方式
        if (TextUtils.isEmpty(pageModels?.displayInUserCenterStyle)) {
            binding.component.setGone()
        } else {
            binding.component.setVisible()
            binding.component.apply {
                setCruDisplayInUserCenterStyle(pageModels?.displayInUserCenterStyle)
                onDisplayTypeListener = object : EnterpriseDisplayMethodComponent.DisplayTypeListener {
                    override fun onDisplayTypeSelected(displayInUserCenterStyle: DisplayStyle) {
                       applyDisplayStyle(displayInUserCenterStyle)
                    }
                }
            }
        }
        // 刷新选项数据
        refreshAdapterSelection()
    }


    private fun bindClickListeners() {
        binding.titleLayout.apply {
            iconImage.setOnClickListener {
                mActivity.finish()
            }
            // Throttled so quick repeated taps do not send several save requests.
            ClickThrottle.setThrottledClickListener(actionText) {
                submitEnterpriseInfo()
            }
        }
    }

    private fun observeModifyResult() {
        viewModel.modifyUserResult.observe(this) {
            /*
             * 请求成功, 直接将更改的企业信息的全局数据置空
             * */
            UserManager.getUserInfo()?.enterpriseIntroductionInfoObj = null
            // The working copy is stored in the same JSON form that submitEnterpriseInfo sends as
            // extInfo.
            UserManager.getUserInfo()?.extInfo = GsonUtils.toJson(introInfo)
            // Self-assignment runs the userInfo setter again with the mutated object, so
            // don't drop it as a no-op.
            UserManager.setUserInfo(UserManager.getUserInfo())
            mActivity.finish()
        }
    }

    /**
     * Single choice: selectedOptions is replaced by a one-element list and committed at once, so
     * the working copy follows each tap.
     */
    fun selectOption(option: String) {
        adapter.updateSelectedItem(option, true)
        pageModels?.selectedOptions = mutableListOf(option)
        commitPageModels()
    }

    // 应用展示方式
    private fun applyDisplayStyle(displayInUserCenterStyle: DisplayStyle) {
        // The style is kept as its value string, which applySelection compares with
        // DisplayStyle.TAG.value.
        pageModels?.displayInUserCenterStyle = displayInUserCenterStyle.value
        commitPageModels()
    }

    // Tag style stores the value as tags; any other style lists it as an "about" item
    private fun applySelection(savedModels: GrossPageItemModels) {
        if (savedModels.displayInUserCenterStyle == DisplayStyle.TAG.value) {
            applyTagSelection(savedModels)
        } else {
            applyNonTagSelection(savedModels)
        }
    }

    /**
     * Tag style moves the key path out of the about list and into tagValueKeyPaths, then writes
     * both value maps.
     */
    private fun applyTagSelection(models: GrossPageItemModels) {
        removeAboutItem(models.keyPath)
        addTagValueKeyPath(models.keyPath)
        putShowKeyPathValue(models)
        putTagShowKeyPathValue(models)
    }

    /**
     * The reverse of the tag branch, with showKeyPathValueMap written in both. Example: switching
     * key path "x" from tag style to another style drops "x" from tagValueKeyPaths and
     * tagShowKeyPathValueMap and adds an about item for "x".
     */
    private fun applyNonTagSelection(models: GrossPageItemModels) {
        upsertAboutItem(models)
        removeTagValueKeyPath(models.keyPath)
        putShowKeyPathValue(models)
        removeShowTagValue(models.keyPath)
    }

    private fun upsertAboutItem(models: GrossPageItemModels) {
        // A missing list is created and assigned back below, which only takes effect if introInfo
        // exists. An existing item for the key path is left as is, title included.
        val list = introInfo?.aboutDisplayItemKeyPathInfoList ?: mutableListOf()
        val index = list.indexOfFirst { it.keyPath == models.keyPath }
        if (index == -1) {
            list.add(
                AboutDisplayItemKeyPathInfoListResponse().apply {
                    this.keyPath = models.keyPath
                    this.title = models.keyTitle
                }
            )
        }
        introInfo?.aboutDisplayItemKeyPathInfoList = list
    }

    private fun removeAboutItem(keyPath: String?) {
        introInfo?.aboutDisplayItemKeyPathInfoList?.removeAll { it.keyPath == keyPath }
    }

    private fun addTagValueKeyPath(keyPath: String) {
        // Duplicate paths are not added; the assignment matters only when the list was newly
        // created.
        val paths = introInfo?.tagValueKeyPaths ?: mutableListOf()
        if (!paths.contains(keyPath)) {
            paths.add(keyPath)
            introInfo?.tagValueKeyPaths = paths
        }
    }

    private fun removeTagValueKeyPath(keyPath: String?) {
        introInfo?.tagValueKeyPaths?.remove(keyPath)
    }

    private fun putShowKeyPathValue(models: GrossPageItemModels) {
        val map = introInfo?.showKeyPathValueMap ?: mutableMapOf()
        // Only the first selected option is kept here, with an empty string when nothing is
        // selected.
        map[models.keyPath] = models.selectedOptions?.firstOrNull() ?: ""
        introInfo?.showKeyPathValueMap = map
    }

    private fun putTagShowKeyPathValue(models: GrossPageItemModels) {
        val map = introInfo?.tagShowKeyPathValueMap ?: mutableMapOf()
        // The selection is copied into a new list, so later replacement of selectedOptions leaves
        // this entry unchanged.
        map[models.keyPath] = models.selectedOptions?.toMutableList() ?: mutableListOf()
        introInfo?.tagShowKeyPathValueMap = map
    }

    private fun removeShowTagValue(keyPath: String?) {
        introInfo?.tagShowKeyPathValueMap?.remove(keyPath)
    }

    private fun replaceGrossPageItem(models: GrossPageItemModels) {
        // Pages are matched by type, not key path. If no page of that type exists, or the list is
        // null, nothing is added.
        introInfo?.grossPageItemModels?.let { list ->
            val idx = list.indexOfFirst { it.type == models.type }
            if (idx != -1) {
                list[idx] = models
            }
        }
    }

    /**
     * Style-dependent structures are rewritten before the page entry is replaced; a null page
     * stops the whole commit.
     */
    private fun commitPageModels() {
        val data = pageModels ?: return
        applySelection(data)
        replaceGrossPageItem(data)
        afterCommitHook()
    }

    private fun afterCommitHook() {}

    fun refreshAdapterSelection() {
        pageModels?.let {
            adapter.run {
                // The selected mark is set before setList supplies the items; with no saved
                // selection nothing is marked.
                it.selectedOptions?.firstOrNull()?.let { s ->
                    updateSelectedItem(s)
                }
                setList(it.options)
            }
        }
    }

    private fun submitEnterpriseInfo() {
        // Committing again makes the copy match the current page even if the user changed nothing.
        commitPageModels()
        val params = UserInfoParams()
        params.modifyType = ModifyType.OPERATE_ENTERPRISE.value
        params.enterpriseInfo = EnterpriseInfoParams()
        params.enterpriseInfo?.extInfo = GsonUtils.toJson(introInfo)
        val json = GsonParamUtil.toJson(params)
        viewModel.saveJsonParams(json, true)
    }

}
