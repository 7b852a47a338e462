/*
 * Runs a screen where the user edits a list of region chips for one enterprise introduction item,
 * then submits the changed introduction. The item arrives through the fragment arguments, and the
 * introduction model is a copy taken from UserManager. Region picks come back through an EventBus
 * message and are added to the item's selectedOptions. Each style change or save goes through
 * refreshPageModel, which writes the item's selections into the introduction's maps and lists and
 * puts the item back into its item list. A successful save writes the introduction JSON into the
 * stored user info and closes the activity.
 */
package com.renvator.module_user.ui.enterprise.introduction

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.GsonUtils
import com.hjq.shape.view.ShapeTextView
import com.talvirel.module_user.databinding.FragmentRegionListBinding
import app.ext.gone
import app.ext.visible
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.AboutDisplayItemKeyPathInfoListResponse
import com.renvator.module_common.data.response.EnterpriseInfoParams
import com.renvator.module_common.data.response.EnterpriseIntroductionInfoResponse
import com.renvator.module_common.data.response.GrossPageItemModels
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.response.UserRegionsResponse
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.ClickThrottle
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.module_user.component.EnterpriseDisplayMethodComponent
import com.renvator.module_user.ui.user.modify.UserSelectedRegionActivity
import app.model.DisplayStyle
import app.model.DisplayTimeStyle
import events.MessageEvent
import enums.ModifyType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import resources.R

class RegionFragment : BaseFragment<UserViewModel, FragmentRegionListBinding>() {

    companion object {
        const val TAG = "RegionFragment"

        /**
         * The item is stored under "grossPageTypeKey", the key loadArguments reads back. With a
         * null item, the title stays empty, the display component is hidden and refreshPageModel
         * does nothing.
         */
        fun newInstance(grossPageItem: GrossPageItemModels? = null): Fragment {
            val fragment = RegionFragment()
            val bundle = Bundle()
            bundle.putParcelable("grossPageTypeKey", grossPageItem)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**页面选择主体模型 */
    var grossPageItem: GrossPageItemModels? = null

    /**企业简介主体模型 */
    var enterpriseIntroInfo: EnterpriseIntroductionInfoResponse? = null

    /**
     * loadArguments must run before setupViews, because setupViews reads grossPageItem for the
     * title, the component's visibility and the first chip render.
     */
    override fun initViews(state: Bundle?) {
        setStatusView(binding.titleLayout.rootLayout, false)
        initImmersionBar()
        // 初始化 view 模型
        loadArguments()
        setupViews()
        // 结果回调订阅
        observeModifyResult()
    }

    /** 动态获取企业主体简介模型  */
    private fun loadArguments() {
        grossPageItem = arguments?.getParcelable("grossPageTypeKey")
        // Edits go to a deep copy, so the copy cached in UserManager changes only after the server
        // accepts the save in observeModifyResult.
        enterpriseIntroInfo = UserManager.getEnterpriseIntroduction()?.deepCopy()
    }

    /**监听修改结果并更新企业数据 */
    private fun observeModifyResult() {
        // Fires after saveRegions' request returns a result. It clears the cached parsed
        // introduction object, stores the edited model as JSON in extInfo, persists the user info
        // and closes the screen.
        viewModel.modifyUserResult.observe(this) {
            UserManager.getUserInfo()?.enterpriseIntroductionInfoObj = null
            UserManager.getUserInfo()?.extInfo = GsonUtils.toJson(enterpriseIntroInfo)
            UserManager.setUserInfo(UserManager.getUserInfo())
            mActivity.finish()
        }
    }

    private fun setupViews() {
        binding.titleLayout.iconImage.setOnClickListener { mActivity.finish() }
        // The action button is wired through ClickThrottle so that rapid taps do not submit the
        // save more than once.
        ClickThrottle.setThrottledClickListener(binding.titleLayout.actionText) {
            // 更新选择结果
            saveRegions()
        }
        binding.titleLayout.subtitleText.text = grossPageItem?.navTitle
        binding.titleLayout.actionText.isSelected = true

        // The display-style component is shown only when the item already carries a style value.
        // When it is null or empty, the model is not refreshed until the save.
        if (TextUtils.isEmpty(grossPageItem?.displayInUserCenterStyle)) {
            binding.component.gone()
        } else {
            binding.component.visible()
            // 数据加载
            binding.component.setCruDisplayInUserCenterStyle(grossPageItem?.displayInUserCenterStyle)
            // Applies the current style once at setup, so the introduction model matches the item
            // before the user changes anything.
            onDisplayTypeUpdate(DisplayStyle.fromValue(grossPageItem?.displayInUserCenterStyle))
            // 行为监听
            binding.component.onDisplayTypeListener =
                object : EnterpriseDisplayMethodComponent.DisplayTypeListener {
                    override fun onDisplayTypeSelected(displayStyle: DisplayStyle) {
                        onDisplayTypeUpdate(displayStyle)
                    }
                }
        }

        // 最初渲染一次选择的数据
        renderRegionChips()
    }

    /**
     * 保存并提交企业简介修改
     */
    private fun saveRegions() {
        // 保存更新后模型
        refreshPageModel()
        // 模型创建
        val params = UserInfoParams().apply {
            // Sends the whole edited introduction as JSON inside enterpriseInfo.extInfo, tagged as
            // an enterprise operation.
            modifyType = ModifyType.OPERATE_ENTERPRISE.value
            enterpriseInfo = EnterpriseInfoParams().apply {
                extInfo = GsonUtils.toJson(enterpriseIntroInfo)
            }
        }
        viewModel.saveJsonParams(GsonParamUtil.toJson(params), true)
    }

    /**用户中心显示方式更新 */
    private fun onDisplayTypeUpdate(displayStyle: DisplayStyle) {
        // Stores the style's value on the item, so applyModelByStyle's when branch picks the
        // matching set of updates.
        grossPageItem?.displayInUserCenterStyle = displayStyle.value

        // 全量更新主体展示字段
        refreshPageModel()
    }

    /**时间显示方式更新 */
    fun onDisplayTimeUpdate(displayTimeStyle: DisplayTimeStyle) {
        // Follows the same path as onDisplayTypeUpdate, but for the item's time display style.
        grossPageItem?.displayTimeStyle = displayTimeStyle.value

        refreshPageModel()
    }

    /**
     * 每次更新 pageItems 模型后更新主体模型
     */
    private fun refreshPageModel() {
        // Runs the three steps in order. Fields are written from the item first, then the item
        // itself replaces its entry in grossPageItemModels.
        grossPageItem?.let {
            // 更新 企业介绍主体模型字段
            applyModelByStyle(it)

            // 同步更新 grossPageItems 主体模型数据
            replaceGrossPageItem(it)

            onAfterUpdate()
        }
    }

    private fun onAfterUpdate() {
    }

    /**
     * 在上报数据属性中 添加 tag 值
     * @param keyPath 自定义属性 key 字段
     */
    private fun addTagValueKeyPath(keyPath: String) {
        (enterpriseIntroInfo?.tagValueKeyPaths ?: mutableListOf()).let {
            // 嵌入不存在的字段
            if (!it.contains(keyPath)) {
                // When tagValueKeyPaths was null, the new list is assigned back only here. If the
                // key is already present, the model is left unchanged.
                it.add(keyPath)
                enterpriseIntroInfo?.tagValueKeyPaths = it
            }
        }
    }

    /**
     * 在上报数据属性中 移除 tag 类型字段
     * @param keyPath 自定义属性 key 字段
     */
    private fun removeTagValueKeyPath(keyPath: String) {
        enterpriseIntroInfo?.tagValueKeyPaths?.remove(keyPath)
    }

    /**
     * 在上报数据属性中 插入选择展示字段
     * @param grossPageItem [GrossPageItemModels] 业务主体字段
     */
    private fun ensureAboutItem(grossPageItem: GrossPageItemModels) {
        (enterpriseIntroInfo?.aboutDisplayItemKeyPathInfoList ?: mutableListOf()).let {
            // 获取已存在的自定义字段
            val isExisted =
                it.any { aboutDisplayItemKeyPathInfoListResponse -> aboutDisplayItemKeyPathInfoListResponse.keyPath == grossPageItem.keyPath }
            // Entries are matched only by keyPath, so an existing entry keeps its old title even
            // if keyTitle has changed.
            if (!isExisted) {
                val customAboutDisplayItemKeyPath = AboutDisplayItemKeyPathInfoListResponse().apply {
                    keyPath = grossPageItem.keyPath
                    title = grossPageItem.keyTitle
                }
                it.add(customAboutDisplayItemKeyPath)
            }
            // The list is written back even when nothing was added. This replaces a null list with
            // the list used here, while enterpriseIntroInfo is non-null.
            enterpriseIntroInfo?.aboutDisplayItemKeyPathInfoList = it
        }
    }

    /**
     * 在上报数据属性中 移除展示字段
     * @param keyPath 自定义属性 key 字段
     */
    private fun removeAboutItem(keyPath: String) {
        // Removes every entry with this keyPath, not just the first one.
        enterpriseIntroInfo?.aboutDisplayItemKeyPathInfoList?.removeAll { aboutDisplayItemKeyPathInfoListResponse -> aboutDisplayItemKeyPathInfoListResponse.keyPath == keyPath }
    }

    /**
     * 插入 tag 类型展示样式批量 data
     * @param grossPageItem [GrossPageItemModels] 业务主体字段
     */
    private fun updateTagShowValue(grossPageItem: GrossPageItemModels) {
        val list = enterpriseIntroInfo?.tagShowKeyPathValueMap ?: mutableMapOf()
        // Reads selectedOptions from the fragment's own grossPageItem, which is the same object
        // refreshPageModel passes in as the parameter.
        list[grossPageItem.keyPath] = this.grossPageItem?.selectedOptions ?: mutableListOf()
        enterpriseIntroInfo?.tagShowKeyPathValueMap = list
    }

    /**
     * 移除 tag 类型展示样式 data
     * @param keyPath 自定义属性 key 字段
     */
    private fun removeShowTagValue(keyPath: String) {
        enterpriseIntroInfo?.tagShowKeyPathValueMap?.remove(keyPath)
    }

    /**
     * 插入 non-tag 类型展示样式批量 data
     * @param grossPageItem [GrossPageItemModels] 业务主体字段
     */
    private fun updateShowValue(grossPageItem: GrossPageItemModels) {
        (enterpriseIntroInfo?.showKeyPathValueMap ?: mutableMapOf()).let {
            // Joins the options with "、". For example, ["A", "B"] becomes "A、B", and null options
            // give "". Both style branches write this value.
            it[grossPageItem.keyPath] = "${grossPageItem.selectedOptions?.joinToString(
                separator = "、"
            ) ?: ""}"
            enterpriseIntroInfo?.showKeyPathValueMap = it
        }
    }

    /**
     * 按展示样式更新上报数据
     *  */
    private fun applyModelByStyle(model: GrossPageItemModels) {
        // Any style other than TAG, including an unknown value, takes the plain branch.
        when (model.displayInUserCenterStyle) {
            DisplayStyle.TAG.value -> applyTagSelection(model)
            else -> applyPlainSelection(model)
        }
    }

    /**
     * In TAG style, the keyPath leaves the about list and is kept in tagValueKeyPaths and
     * tagShowKeyPathValueMap.
     */
    private fun applyTagSelection(model: GrossPageItemModels) {
        removeAboutItem(model.keyPath)
        addTagValueKeyPath(model.keyPath)
        updateShowValue(model)
        updateTagShowValue(model)
    }
    /**
     * This mirrors applyTagSelection. In plain style, the keyPath is kept in the about list and
     * removed from the tag list and tag map, so it never stays in both.
     */
    private fun applyPlainSelection(model: GrossPageItemModels) {
        ensureAboutItem(model)
        removeTagValueKeyPath(model.keyPath)
        updateShowValue(model)
        removeShowTagValue(model.keyPath)
    }

    /**
     * 替换集合中的样式模型
     * */
    private fun replaceGrossPageItem(model: GrossPageItemModels) {
        // The match is by type, not by keyPath. If no entry has this type, or the list is null,
        // nothing is replaced.
        val index = enterpriseIntroInfo?.grossPageItemModels?.indexOfFirst { it.type == model.type }
        if (index != null && index != -1 ) {
            (enterpriseIntroInfo?.grossPageItemModels)?.set(index, model)
        }
    }

    /**渲染地址数据 */
    fun renderRegionChips() {
        // Rebuilds every chip from scratch. The local list adds the add chip without changing the
        // item's selectedOptions.
        binding.flexboxLayout.removeAllViews()
        val regionOptions = mutableListOf<String>()

        // 更新区域逻辑
        if (!grossPageItem?.selectedOptions.isNullOrEmpty()) {
            regionOptions.addAll(grossPageItem?.selectedOptions!!)
        }

        // Adds the "添加地区" chip only while fewer than 10 regions are selected. For example, 9
        // regions give 10 chips, and 10 regions give 10 chips with no add chip.
        if (regionOptions.size < 10) {
            regionOptions.add("添加地区")
        }

        for (region in regionOptions) {
            val chipView = LayoutInflater.from(mActivity)
                .inflate(R.layout.item_region_tag, binding.flexboxLayout, false)

            val iconAdd = chipView.findViewById<AppCompatImageView>(R.id.iv_add)
            val iconRemove = chipView.findViewById<AppCompatImageView>(R.id.iv_delete)
            val shapedTextView = chipView.findViewById<ShapeTextView>(R.id.tv_region)

            shapedTextView.text = region

            // The chip text itself marks the add chip, which shows the add icon instead of the
            // delete icon.
            if (region == "添加地区") {
                iconRemove.gone()
                iconAdd.visible()
            } else {
                iconAdd.gone()
                iconRemove.visible()
            }

            // Only the add chip opens the picker. The page key passed here pairs with the event
            // action that onHandlerRegionEvent checks.
            chipView.setOnClickListener {
                if ("添加地区" == region) {
                    // 跳转到 区域选择界面
                    UserSelectedRegionActivity.start(mActivity, "enterpriseIntroductionRegionPage")
                }
            }

            // Removes the chip's view directly rather than rebuilding the whole list.
            iconRemove.setOnClickListener {
                regionOptions.remove(region)
                // The item gets a new list without the removed region, so it is the value that the
                // next refresh or save uses.
                grossPageItem?.selectedOptions = grossPageItem?.selectedOptions?.minus(region)
                binding.flexboxLayout.removeView(chipView)

                // A full rebuild happens only when there was no add chip. For example, removing
                // one of 10 regions leaves 9, and the rebuild brings the add chip back.
                if (regionOptions.contains("添加地区").not()) {
                    renderRegionChips()
                }
            }

            binding.flexboxLayout.addView(chipView)
        }
    }

    /**
     * Runs on the main thread because it re-renders views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerRegionEvent(event: MessageEvent<UserRegionsResponse>) {
        // Only the region-selected action is handled. Other MessageEvent actions are ignored.
        if (event.action == "userEnterpriseIntroductionRegionSelectedEvent") {
            val regionOptions = grossPageItem?.selectedOptions?.toMutableList() ?: mutableListOf()
            val response = event.data
            // A null response or region name, or a region already selected, leaves the list and
            // the chips unchanged.
            response?.customRegionName?.let {
                if (!regionOptions.contains(it)) {
                    regionOptions.add(it)
                    grossPageItem?.selectedOptions = regionOptions
                    renderRegionChips()
                }
            }
        }
    }
}
