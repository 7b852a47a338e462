package com.renvator.module_mesg.ui.setting.groupchat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import resources.R
import app.view.ext.displayWidth
import app.view.ext.isValidName
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.util.LogUtils
import com.renvator.module_mesg.data.viewmodel.groupchat.GroupChatFormViewModel
import com.renvator.module_mesg.databinding.ActivityEditGroupChatBinding
import com.renvator.module_mesg.model.response.groupchat.GroupCategoryItem
import com.renvator.module_mesg.ui.groupchat.widget.GroupCategoryPopup
import com.lxj.xpopup.XPopup

class EditGroupChatActivity : BaseActivity<GroupChatFormViewModel, ActivityEditGroupChatBinding>() {
    private var groupInfo: GroupChatInfo? = null

    companion object {
        const val EXTRA_GROUP_DATA = "extra_group_data"

        fun start(context: Context, groupData: GroupChatInfo) {
            val intent = Intent(context, EditGroupChatActivity::class.java).apply {
                putExtra(EXTRA_GROUP_DATA, groupData)
            }
            context.startActivity(intent)
        }
    }

    override fun isAutoLoadEnabled(): Boolean = true

    private fun onPostInit() {
        groupInfo = intent.getParcelableExtra(EXTRA_GROUP_DATA)
        val requiredGroupInfo = groupInfo
        // A missing or unreadable extra closes the screen before anything is loaded.
        if (requiredGroupInfo == null) {
            finish()
            return
        }
        viewModel.loadGroupInfo(requiredGroupInfo)
    }

    fun showCategoryName(groupInfo: GroupChatInfo?) {
        if (groupInfo != null) {
            val categoryName = groupInfo.categoryName
            // A null or empty category name leaves the label text as it is.
            if (categoryName != null && categoryName.isNotEmpty()) {
                binding.clearText.setText(groupInfo.categoryName)
            }
        }
    }

    fun bindSaveButton() {
        binding.toolbar.secondTextView.setOnClickListener {
            // A failed check only logs the message, and save is skipped.
            if (!binding.nameInput.text.toString().isValidName(1)) {
                LogUtils.logResourceString(R.string.insufficient_name_length_error)
                return@setOnClickListener
            }

            // The description must be non-blank after trimming.
            if (binding.input.text.toString().trim().isEmpty()) {
                LogUtils.logString(getString(R.string.group_name_hint))
                return@setOnClickListener
            }

            viewModel.save()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.toolbar.root, false)
        initImmersionBarOnly()
        bindCancelButton()
        bindSaveButton()
        observeViewModel()
        bindInputListeners()
        // This runs last, after the observers and text watchers are bound, so values posted by
        // loadGroupInfo reach the views.
        onPostInit()
    }

    fun bindCancelButton() {
        binding.toolbar.imageView.setOnClickListener { finish() }
    }

    private fun observeViewModel() {
        viewModel.groupName.observe(this) { name -> applyGroupName(name) }
        viewModel.introduction.observe(this) { summary -> applyDescription(summary) }
        viewModel.categoryCode.observe(this) { code -> applyCategoryCode(code) }
        viewModel.showOnHomepage.observe(this) { show -> applyShowOnHomepage(show) }
        viewModel.saveCompleted.observe(this) { completed -> finishIfDone(completed) }
        viewModel.saving.observe(this) { saving -> updateSubmitEnabled(saving) }
        viewModel.categories.observe(this) { list -> onCategoriesLoaded(list) }
    }

    private fun applyGroupName(name: String) {
        // The text watcher sends every edit back to the view model, which echoes it here. Calling
        // setText only when the text differs stops that echo from resetting the field and cursor.
        if (binding.nameInput.text.toString() != name) {
            binding.nameInput.setText(name)
            refreshNameCounter()
        }
    }

    private fun applyDescription(summary: String) {
        if (binding.input.text.toString() != summary) {
            binding.input.setText(summary)
            refreshDescriptionCounter()
        }
    }

    private fun applyCategoryCode(code: String) {
        updateCategoryLabel(code)
    }

    private fun applyShowOnHomepage(show: Boolean) {
        // Setting isChecked fires the checked listener, which writes the same value back to the
        // view model.
        binding.toggle.isChecked = show
    }

    private fun finishIfDone(completed: Boolean) {
        if (completed) {
            finish()
        }
    }

    private fun updateSubmitEnabled(saving: Boolean) {
        // The save button is enabled only when not saving and the form is valid. It is
        // re-evaluated only when saving emits.
        binding.toolbar.secondTextView.isEnabled = !saving && viewModel.isFormValid()
    }

    private fun onCategoriesLoaded(categories: List<GroupCategoryItem>?) {
        // no-op, category label resolved via updateCategoryLabel
    }

    private fun showCategoryPopup() {
        val categories = viewModel.categories.value.orEmpty()
        // The popup cannot open until categories have loaded.
        if (categories.isEmpty()) {
            return
        }
        XPopup.Builder(this).asCustom(GroupCategoryPopup(this, categories) { category ->
            viewModel.setCategoryCode(category.categoryCode ?: "")
        }).show()
    }

    private fun updateCategoryLabel(code: String) {
        val categories = viewModel.categories.value.orEmpty()
        if (categories.isEmpty()) {
            // no categories loaded: fall back to the group's own category name
            showCategoryName(groupInfo)
            return
        }
        val matched = categories.firstOrNull { it.categoryCode == code }
        if (matched != null) {
            binding.clearText.setText(matched.categoryName)
            binding.clearText.visibility = View.VISIBLE
        } else {
            binding.clearText.visibility = View.GONE
        }
    }

    private fun bindInputListeners() {
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshNameCounter()
                viewModel.updateGroupName(binding.nameInput.text.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.nameInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (!binding.nameInput.text.toString().isValidName(1)) {
                    LogUtils.logResourceString(R.string.insufficient_name_length_error)
                }
            }
        }

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val newText = s?.toString().orEmpty()
                // Text over 50 characters is cut to its first 50, with the cursor at the end. For
                // example, pasting 60 characters keeps 50. setText fires this watcher again with
                // 50 characters, and that pass stores the text in the view model.
                if (newText.length > 50) {
                    binding.input.setText(newText.substring(0, 50))
                    binding.input.setSelection(50)
                    refreshDescriptionCounter()
                } else {
                    viewModel.setIntroduction(newText)
                    refreshDescriptionCounter()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateShowOnHomepage(isChecked)
        }
        bindSaveButton()
    }

    private fun refreshNameCounter() {
        val text = binding.nameInput.text.toString()
        // The name counter shows displayWidth out of 24, while the description counter counts
        // characters.
        val lengthCount = text.displayWidth()
        binding.descriptionText.text = "$lengthCount/24"
    }

    private fun refreshDescriptionCounter() {
        val text = binding.input.text.toString()
        val lengthCount = text.length
        binding.hintText.text = "$lengthCount/50"
    }
}
