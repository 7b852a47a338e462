/*
 * Collects the new group's form into GroupChatFormViewModel one field at a time, as the user types
 * or toggles. It saves only when the view model's isFormValid passes. The launch type only sets
 * the homepage switch and the flag passed to loadGroupInfo. The category is picked from the view
 * model's categories in a GroupCategoryPopup. When saveCompleted emits true, the chat is opened
 * with the saved id and the name read back from the view model, and the screen finishes.
 */
package com.renvator.module_mesg.ui.groupchat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_mesg.data.viewmodel.groupchat.GroupChatFormViewModel
import com.renvator.module_mesg.databinding.ActivityCreateGroupChatBinding
import com.renvator.module_mesg.ui.groupchat.widget.GroupCategoryPopup
import com.renvator.module_mesg.util.GroupChatHelper

/**
 * Creates a public or private group: name, introduction, category and "show on homepage"; the new
 * group's chat opens with its "group created" banner.
 */
class CreateGroupChatActivity : BaseActivity<GroupChatFormViewModel, ActivityCreateGroupChatBinding>() {

    enum class GroupType { PUBLIC, PRIVATE }

    companion object {
        private const val EXTRA_GROUP_TYPE = "extra_group_type"

        /**
         * The type travels as its enum name string.
         */
        fun launch(context: Context, type: GroupType) {
            context.startActivity(Intent(context, CreateGroupChatActivity::class.java).putExtra(EXTRA_GROUP_TYPE, type.name))
        }
    }

    override fun isAutoLoadEnabled(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.toolBar)
        initImmersionBarOnly()
        // Only an explicit PRIVATE name makes the group private; a missing or unknown extra counts
        // as public.
        val isPublic = intent.getStringExtra(EXTRA_GROUP_TYPE) != GroupType.PRIVATE.name
        viewModel.loadGroupInfo(null, isPublic)
        // The initial value is set before the listener is attached, so it does not trigger
        // updateShowOnHomepage.
        binding.publicSwitch.isChecked = isPublic
        binding.publicSwitch.setOnCheckedChangeListener { _, checked -> viewModel.updateShowOnHomepage(checked) }
        binding.nameInput.doAfterTextChanged { viewModel.updateGroupName(it?.toString().orEmpty()) }
        // Despite its id, this field feeds the introduction, not the name.
        binding.groupNameEdit.doAfterTextChanged { viewModel.setIntroduction(it?.toString().orEmpty()) }
        binding.hintLabel.setOnClickListener { showCategoryPopup() }
        // Shows the name of the category whose code matches, or 选择分类 when none matches or the
        // categories are still null.
        viewModel.categoryCode.observe(this) { code ->
            binding.hintLabel.text = viewModel.categories.value?.firstOrNull { it.categoryCode == code }?.categoryName ?: "选择分类"
        }
        binding.createButton.setOnClickListener {
            if (viewModel.isFormValid()) viewModel.save() else ToastUtils.showShort("请填写群名称、群简介并选择分类")
        }
        viewModel.saveCompleted.observe(this) { done ->
            if (done) {
                GroupChatHelper.openGroupChatById(this, viewModel.savedGroupId.value, viewModel.groupName.value)
                finish()
            }
        }
    }

    private fun showCategoryPopup() {
        val categories = viewModel.categories.value.orEmpty()
        // With no categories loaded, the tap does nothing.
        if (categories.isEmpty()) return
        // A category with a null code is stored as an empty string.
        XPopup.Builder(this).asCustom(GroupCategoryPopup(this, categories) { viewModel.setCategoryCode(it.categoryCode ?: "") }).show()
    }
}
