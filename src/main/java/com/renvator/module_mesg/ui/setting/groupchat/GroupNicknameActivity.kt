/*
 * Lets the user edit their nickname within a group, with the text held in GroupNicknameViewModel.
 * The field's watcher pushes every edit into the view model. The view model's nickname LiveData
 * writes back only when it differs from the field, which avoids a feedback loop. The toolbar
 * button calls saveNickname and is disabled while isSaving is true, and the screen closes once
 * saveSuccess is true. The counter compares displayWidth against 10, and this screen itself
 * enforces no length limit.
 */
package com.renvator.module_mesg.ui.setting.groupchat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.view.ext.displayWidth
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_mesg.data.viewmodel.setting.groupchat.GroupNicknameViewModel
import com.renvator.module_mesg.databinding.ActivityGroupNicknameBinding

/**
 * Screen where users set their nickname inside a group chat.
 */
class GroupNicknameActivity : BaseActivity<GroupNicknameViewModel, ActivityGroupNicknameBinding>() {

    companion object {
        const val EXTRA_GROUP_ID = "extra_group_id"
        const val EXTRA_USER_ID = "extra_user_id"
        const val EXTRA_CURRENT_NICKNAME = "extra_current_nickname"

        fun start(context: Context, groupId: String, userId: String, currentNickname: String) {
            val intent = Intent(context, GroupNicknameActivity::class.java)
            intent.putExtra(EXTRA_GROUP_ID, groupId)
            intent.putExtra(EXTRA_USER_ID, userId)
            intent.putExtra(EXTRA_CURRENT_NICKNAME, currentNickname)
            context.startActivity(intent)
        }
    }

    /**
     * Observers and the watcher are registered before onPostInit hands the starting nickname to
     * the view model.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.toolbarBinding.root, false)
        initImmersionBarOnly()
        bindClickListeners()
        observeViewModel()
        setupTextWatcher()
        onPostInit()
    }


    override fun isAutoLoadEnabled(): Boolean {
        return true
    }

    /**
     * If the group id or user id is missing, initialize is skipped entirely. A missing nickname
     * becomes an empty string.
     */
    private fun onPostInit() {
        val groupId = intent.getStringExtra(EXTRA_GROUP_ID) ?: return
        val userId = intent.getStringExtra(EXTRA_USER_ID) ?: return
        val currentNickname = intent.getStringExtra(EXTRA_CURRENT_NICKNAME) ?: ""

        viewModel.initialize(groupId, userId, currentNickname)
    }

    private fun bindClickListeners() {
        // The back icon finishes immediately with no unsaved-changes prompt, and onBackPressed
        // keeps its default behaviour here.
        binding.toolbarBinding.imageView.setOnClickListener {
            finish()
        }

        binding.toolbarBinding.secondTextView.setOnClickListener {
            viewModel.saveNickname()
        }
    }

    private fun setupTextWatcher() {
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString() ?: ""

                // Update ViewModel
                viewModel.updateNickname(text)
                updateCounter()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun observeViewModel() {
        viewModel.nickname.observe(this) { text ->
            if (binding.nameInput.text.toString() != text) {
                binding.nameInput.setText(text)
                updateCounter()
            }
        }

        viewModel.saveSuccess.observe(this) { success ->
            if (success) {
                finish()
            }
        }

        viewModel.isSaving.observe(this) { isSaving ->
            binding.toolbarBinding.secondTextView.isEnabled = !isSaving
        }
    }

    private fun updateCounter() {
        val currentText = binding.nameInput.text.toString()
        // The counter uses displayWidth rather than the plain character count, shown over 10, and
        // it is refreshed both from the watcher and from the LiveData write-back.
        val count = currentText.displayWidth()
        binding.titleText.text = "$count/10"
    }
}
