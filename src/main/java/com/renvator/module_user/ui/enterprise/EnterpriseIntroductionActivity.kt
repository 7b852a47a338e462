/*
 * Shows the list of introduction items kept by UserManager and sends each tapped item to
 * EnterpriseIntroductionCenterActivity as a GrossPageItemModels. initData sets up the toolbar, the
 * adapter and the item listener once. onResume rebuilds the list every time the screen comes back,
 * so edits made in the center screen appear on return. The custom-entry button and the toolbar's
 * preview action do not take an item from the list; each builds one from an EditType key and
 * value.
 */
package com.renvator.module_user.ui.enterprise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talvirel.module_user.databinding.ActivitySchoolIntroductionInfoBinding
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.GrossPageItemModels
import com.renvator.module_common.manager.UserManager
import com.renvator.module_user.adapter.SchoolIntroductionListAdapter
import app.model.EditType

class EnterpriseIntroductionActivity :
    BaseActivity<BaseViewModel, ActivitySchoolIntroductionInfoBinding>() {

    /**
     * Created on first access in initViews, where it is attached to the RecyclerView, before
     * setupItemClick registers its listener.
     */
    val adapter: SchoolIntroductionListAdapter by lazy { SchoolIntroductionListAdapter() }

    override fun initData(savedInstanceState: Bundle?) {
        with(binding) { setupToolBar(toolBar) }
        initImmersionBarOnly()
        initViews()
        setupItemClick()
    }

    override fun isHeaderEnabled(): Boolean = true

    override fun onResume() {
        super.onResume()
        refreshList()
    }

    private fun initViews() = with(binding) {
        contentScroll.isNestedScrollingEnabled = true
        recyclerView.adapter = adapter
        // Builds a blank custom item: customValue is empty, so the center screen starts with no
        // text, and type and keyPath come from EditType.editCustom.
        logoImage.setOnClickListener {
            val editCustom = EditType.editCustom
            openCenter(
                GrossPageItemModels(
                    navTitle = "自定义",
                    customValue = "",
                    type = editCustom.key,
                    keyPath = editCustom.value
                )
            )
        }
        initToolBar()
    }

    /**
     * The adapter item is cast straight to GrossPageItemModels, which matches the list that
     * refreshList supplies from UserManager.
     */
    private fun setupItemClick() = adapter.setOnItemClickListener { quickAdapter, _, position ->
        openCenter(quickAdapter.getItem(position) as GrossPageItemModels)
    }

    private fun initToolBar() = with(binding.toolBar) {
        // Only the title depends on the account kind; the preview action on the right is set the
        // same way for both.
        if (UserManager.isStudyAbroadAgency()) {
            setCenterTitleText("机构介绍")
        } else {
            setCenterTitleText("学校介绍")
        }
        setRightTitleText("预览")
        setRightOnClickListener {
            val previewInfo = EditType.previewInfo
            openCenter(
                GrossPageItemModels(
                    navTitle = "预览",
                    customValue = "",
                    type = previewInfo.key,
                    keyPath = previewInfo.value
                )
            )
        }
    }

    /**
     * A null item list counts as having no custom item, so the custom-entry button stays visible.
     */
    fun hasCustomItem(): Boolean {
        val find = UserManager.getGrossPageItems()?.find { it.type == EditType.editCustom.key }
        return find != null
    }

    fun refreshList() {
        // Hide the custom-entry button once a custom item exists
        if (hasCustomItem()) {
            binding.logoImage.setGone()
        } else {
            binding.logoImage.setVisible()
        }
        // The stored list is passed as it is and read again on every resume rather than kept here.
        adapter.setList(UserManager.getGrossPageItems())
    }

    fun openCenter(grossPageItems: GrossPageItemModels) {
        EnterpriseIntroductionCenterActivity.start(this, grossPageItems)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EnterpriseIntroductionActivity::class.java))
        }
    }

}
