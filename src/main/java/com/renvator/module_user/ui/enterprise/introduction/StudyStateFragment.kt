/*
 * Edits the multi-select study-stage field of an enterprise introduction and saves it. The
 * fragment reads a page model from its arguments and a copy of the cached enterprise introduction,
 * then lists the model's options and toggles a selection on each tap. Every toggle, style change
 * and save runs refreshPageModel, which writes the selection into the copy as tag data or as a
 * plain display item, depending on the display style, and puts the model back into the copy's page
 * item list. Saving sends the copy as JSON. When a save result arrives, the cached user info is
 * given the same JSON and the screen closes.
 */
package com.renvator.module_user.ui.enterprise.introduction

import android.annotation.SuppressLint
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
import com.renvator.module_user.adapter.EnterpriseStageOptionsListAdapter
import com.renvator.module_user.component.EnterpriseDisplayMethodComponent
import app.model.DisplayStyle
import enums.ModifyType
import app.util.Logger

class StudyStateFragment : BaseFragment<UserViewModel, FragmentNatureEducationContentBinding>() {
    companion object {
        const val TAG = "StudyStateFragment"

        /**
         * 创建带页面模型参数的学习阶段编辑页。
         */
        fun newInstance(model: GrossPageItemModels? = null): Fragment {
            return StudyStateFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("grossPageTypeKey", model)
                }
            }
        }
    }

    /**
     * Item clicks cast the tapped item to String, so the options handed to setList are expected to
     * be strings. Each tap goes to toggleOption.
     */
    val adapter: EnterpriseStageOptionsListAdapter by lazy {
        EnterpriseStageOptionsListAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                toggleOption(adapter.getItem(position) as String)
            }
        }
    }
    private var pageModel: GrossPageItemModels? = null
    private var introInfo: EnterpriseIntroductionInfoResponse? = null

    override fun initViews(savedInstanceState: Bundle?) {
        setStatusView(binding.titleLayout.rootLayout, false)
        initImmersionBar()

        // loadArguments must run first: setupViews reads pageModel for the subtitle, the style
        // component and bindOptions.
        loadArguments()
        setupViews()
        setupListeners()
        observeSaveResult()
    }

    /**
     * 读取页面参数并复制企业介绍数据。
     */
    private fun loadArguments() {
        pageModel = arguments?.getParcelable("grossPageTypeKey")
        // Edits go to the object returned by deepCopy, and the cache is rewritten only in
        // observeSaveResult. If the cache has no introduction, introInfo stays null and every
        // later write is skipped by the safe calls.
        introInfo = UserManager.getEnterpriseIntroduction()?.deepCopy()
    }

    /**
     * 绑定页面标题、样式组件和选项列表。
     */
    private fun setupViews() = with(binding) {
        textView.text="可多选"
        textView.setVisible()
        titleLayout.subtitleText.text = pageModel?.navTitle
        titleLayout.actionText.isSelected = true
        optionsRecyclerView.recyclerView.run {
            isNestedScrollingEnabled = false
            val divider = BaseCustomItemDecoration.createDividerWithOffsets()
            addItemDecoration(divider)
            adapter = this@StudyStateFragment.adapter
        }

        //展示样式
        if (TextUtils.isEmpty(pageModel?.displayInUserCenterStyle)) {
            component.setGone()
        } else {
            component.setVisible()
            component.setCruDisplayInUserCenterStyle(pageModel?.displayInUserCenterStyle)
            component.onDisplayTypeListener = object : EnterpriseDisplayMethodComponent.DisplayTypeListener {
                override fun onDisplayTypeSelected(type: DisplayStyle) {
                    applyDisplayStyle(type)
                }
            }
        }

        bindOptions()
    }

    /**
     * 注册关闭和保存按钮事件。
     */
    private fun setupListeners() {
        binding.titleLayout.iconImage.setOnClickListener { mActivity.finish() }
        // The save action goes through ClickThrottle, not a plain click listener, before
        // submitting.
        ClickThrottle.setThrottledClickListener(binding.titleLayout.actionText) {
            submitEnterpriseInfo()
        }
    }

    /**
     * 监听企业信息保存结果并回填用户中心缓存。
     */
    private fun observeSaveResult() {
        // The emitted value is ignored. Any emission clears enterpriseIntroductionInfoObj, stores
        // the edited introduction as extInfo JSON, writes the user back to UserManager and closes
        // the activity.
        viewModel.modifyUserResult.observe(this) {
            UserManager.getUserInfo()?.enterpriseIntroductionInfoObj = null
            UserManager.getUserInfo()?.extInfo = GsonUtils.toJson(introInfo)
            UserManager.setUserInfo(UserManager.getUserInfo())
            mActivity.finish()
        }
    }

    /**
     * 应用用户选择的展示样式并刷新当前页面数据。
     */
    private fun applyDisplayStyle(type: DisplayStyle) {
        pageModel?.displayInUserCenterStyle = type.value
        refreshPageModel()
    }

    /**
     * 加载模型中的已选和可选学习阶段。
     */
    private fun bindOptions() {
        val model = pageModel ?: return
        model.selectedOptions?.let {
            Logger.debug("selected==========$it")
            // The saved selection is copied into a new mutable list, so the adapter can add and
            // remove entries. After the first toggle, toggleOption makes the model share this same
            // list.
            adapter.selectedStages = it.toMutableList()
        }

        adapter.setList(model.options)
    }

    /**
     * 切换学习阶段选择状态并同步到页面模型。
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun toggleOption(item: String) {
        // Works as a toggle. With [A] selected, tapping A gives [] and tapping B gives [A, B]. The
        // whole list is then redrawn.
        if (adapter.isStageSelected(item)) {
            adapter.selectedStages.remove(item)
        } else {
            adapter.selectedStages.add(item)
        }
        adapter.notifyDataSetChanged()
        pageModel?.selectedOptions = adapter.selectedStages
        refreshPageModel()
    }

    /**
     * 同步当前页面数据后提交企业介绍信息。
     */
    private fun submitEnterpriseInfo() {
        // Syncs before building the request, so the JSON carries the current style even if no
        // option was toggled.
        refreshPageModel()

        val params = UserInfoParams().apply {
            modifyType = ModifyType.OPERATE_ENTERPRISE.value
            enterpriseInfo = EnterpriseInfoParams().apply {
                extInfo = GsonUtils.toJson(introInfo)
            }
        }
        viewModel.saveJsonParams(GsonParamUtil.toJson(params), true)

    }

    /**
     * 根据当前页面模型应用展示状态并替换企业介绍分组数据。
     */
    private fun refreshPageModel() {
        // Without a page model, nothing is written into the introduction.
        val model = pageModel ?: return
        applySelection(model)
        replaceGrossPageItem(model)
        onPageModelChanged()
    }

    /**
     * 按展示样式将选项数据写入标签或普通展示字段。
     */
    private fun applySelection(model: GrossPageItemModels) {
        // Only the TAG style takes the tag path. Any other value, including null, is treated as
        // plain display.
        if (model.displayInUserCenterStyle == DisplayStyle.TAG.value) {
            addSelectedItem(model)
        } else {
            removeSelectedItem(model)
        }
    }

    /**
     * 使用标签样式时移除普通展示项并记录标签展示数据。
     */
    private fun addSelectedItem(model: GrossPageItemModels) {
        // The tag path drops the field from the plain display list, registers its key path as a
        // tag, and fills both the joined-text map and the tag value map.
        removeAboutDisplayItem(model.keyPath)
        addTagValueKeyPath(model.keyPath)
        updateShowValue(model)
        updateTagShowValue(model)
    }

    /**
     * 使用普通样式时写入展示项并清理标签展示数据。
     */
    private fun removeSelectedItem(model: GrossPageItemModels) {
        // The plain path does the reverse: it ensures a display item exists, removes the tag key
        // path and tag values, and keeps the joined-text value.
        addAboutDisplayItem(model)
        removeTagValueKeyPath(model.keyPath)
        updateShowValue(model)
        removeTagShowValue(model.keyPath)
    }

    /**
     * 当前企业介绍字段不在展示项列表中时将其加入。
     */
    private fun addAboutDisplayItem(model: GrossPageItemModels) {
        val info = introInfo
        // A missing list is replaced by a new one, which is assigned back at the end. If introInfo
        // is null, the new list is simply dropped.
        val list = info?.aboutDisplayItemKeyPathInfoList ?: arrayListOf()
        // The check by keyPath keeps at most one display item per field, even when the user
        // switches styles repeatedly.
        val exists = list.any { it.keyPath == model.keyPath }
        if (!exists) {
            list.add(AboutDisplayItemKeyPathInfoListResponse().apply {
                keyPath = model.keyPath
                title = model.keyTitle
            })
        }
        info?.aboutDisplayItemKeyPathInfoList = list
    }

    /**
     * 按字段路径从展示项列表中移除当前企业介绍字段。
     */
    private fun removeAboutDisplayItem(keyPath: String) {
        introInfo?.aboutDisplayItemKeyPathInfoList?.removeAll { it.keyPath == keyPath }
    }

    /**
     * 记录参与标签展示的字段路径。
     */
    private fun addTagValueKeyPath(keyPath: String) {
        val info = introInfo
        // As with the display list, a new list is stored only when the key path is actually added.
        // An existing list is changed in place.
        val list = info?.tagValueKeyPaths ?: arrayListOf()
        if (!list.contains(keyPath)) {
            list.add(keyPath)
            info?.tagValueKeyPaths = list
        }
    }

    /**
     * 移除已存在的标签展示字段路径。
     */
    private fun removeTagValueKeyPath(keyPath: String) {
        introInfo?.tagValueKeyPaths?.remove(keyPath)
    }

    /**
     * 更新普通展示字段对应的显示值。
     */
    private fun updateShowValue(model: GrossPageItemModels) {
        val info = introInfo
        val map = info?.showKeyPathValueMap ?: linkedMapOf()
        // Selections ["X", "Y"] are stored as "X、Y". A null selection stores "", so the key is
        // always present after this call.
        map[model.keyPath] = model.selectedOptions?.joinToString("、") ?: ""
        info?.showKeyPathValueMap = map
    }

    /**
     * 更新标签展示模式下的选项值集合。
     */
    private fun updateTagShowValue(model: GrossPageItemModels) {
        val info = introInfo
        val map = info?.tagShowKeyPathValueMap ?: linkedMapOf()
        // toMutableList stores a separate list. Later toggles on the shared selection list do not
        // change this map value until the next refresh.
        map[model.keyPath] = model.selectedOptions?.toMutableList() ?: arrayListOf()
        info?.tagShowKeyPathValueMap = map
    }

    /**
     * 移除标签展示模式下指定字段的值集合。
     */
    private fun removeTagShowValue(keyPath: String) {
        introInfo?.tagShowKeyPathValueMap?.remove(keyPath)
    }

    /**
     * 使用最新模型替换企业介绍分组配置中的同类型字段。
     */
    private fun replaceGrossPageItem(model: GrossPageItemModels) {
        val list = introInfo?.grossPageItemModels ?: return
        // The entry is matched by type, not by keyPath, and only the first match is replaced. With
        // no match, the list is left as it is.
        val index = list.indexOfFirst { it.type == model.type }
        if (index != -1) {
            // The list now holds pageModel itself, so later changes to the model are also seen
            // through this entry.
            list[index] = model
        }
    }

    /**
     * 页面模型变化后调用，当前无操作。
     */
    private fun onPageModelChanged() {
    }
}
