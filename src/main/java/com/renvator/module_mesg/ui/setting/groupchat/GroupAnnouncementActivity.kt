/*
 * Shows a group chat's announcement in an edit field and lets the owner change it and save it
 * through GroupAnnouncementViewModel. The launch extras pick the mode. Read-only and non-owner
 * launches disable the field, hide the save button and the counter, and fill the field from the
 * extra's notification, while the owner can edit freely. Typed text goes from the watcher into the
 * view model, and the view model's announcement LiveData writes back into the field only when the
 * two differ. The toolbar save button is disabled while saving, and the screen closes on success.
 * Every exit goes through handleExit, which asks for confirmation only when the owner has typed
 * something.
 */
package com.renvator.module_mesg.ui.setting.groupchat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import resources.R
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_mesg.data.viewmodel.setting.groupchat.GroupAnnouncementViewModel
import com.renvator.module_mesg.databinding.ActivityGroupAnnouncementBinding

/**
 * Screen for viewing and editing a group chat's announcement, with a read-only mode.
 */
class GroupAnnouncementActivity : BaseActivity<GroupAnnouncementViewModel, ActivityGroupAnnouncementBinding>() {

    /**
     * Extra keys and launchers. startReadOnly never sets EXTRA_IS_OWNER, so isOwner stays false
     * there, and the read-only flag wins in both onPostInit and handleExit.
     */
    companion object {
        const val EXTRA_GROUP_DATA = "extra_group_data"
        const val EXTRA_IS_OWNER = "extra_is_owner"
        const val EXTRA_IS_READ_ONLY = "extra_is_read_only"

        fun start(context: Context, groupData: GroupChatInfo, isOwner: Boolean) {
            val intent = Intent(context, GroupAnnouncementActivity::class.java)
            intent.putExtra(EXTRA_GROUP_DATA, groupData)
            intent.putExtra(EXTRA_IS_OWNER, isOwner)
            context.startActivity(intent)
        }

        fun startReadOnly(context: Context, groupData: GroupChatInfo) {
            val intent = Intent(context, GroupAnnouncementActivity::class.java)
            intent.putExtra(EXTRA_GROUP_DATA, groupData)
            intent.putExtra(EXTRA_IS_READ_ONLY, true)
            context.startActivity(intent)
        }
    }

    /**
     * Both flags default to false and are read from the intent in onPostInit. Until then,
     * handleExit treats the screen as non-owner and finishes without a prompt.
     */
    private var isOwner = false
    private var isReadOnly = false

    /**
     * Sends the system back action through the same exit rules as the toolbar back icon.
     */
    override fun onBackPressed() {
        handleExit()
    }

    /**
     * The watcher is attached before onPostInit. Any text that showNotification sets therefore
     * also passes through onTextChanged, updating the view model and the counter.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.toolbar.root, false)
        initImmersionBarOnly()
        bindClickListeners()
        observeViewModel()
        setupTextWatcher()
        onPostInit()
    }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }

    private fun onPostInit() {
        val groupData = intent.getParcelableExtra<GroupChatInfo>(EXTRA_GROUP_DATA)
        isOwner = intent.getBooleanExtra(EXTRA_IS_OWNER, false)
        isReadOnly = intent.getBooleanExtra(EXTRA_IS_READ_ONLY, false)

        // Use ViewModel to manage data
        groupData?.let { viewModel.initPage(it) }

        // Read-only mode takes precedence. An owner in normal mode keeps the field editable, and
        // showNotification is not called, so the field's content comes only from the view model's
        // announcement LiveData.
        if (isReadOnly) {
            applyReadOnlyMode()
        } else {
            applyPermissions()
        }
    }

    private fun applyPermissions() {
        if (!isOwner) {
            disableEditing()
            showNotification()
        }
    }

    private fun applyReadOnlyMode() {
        disableEditing()
        //显示数据
        showNotification()
    }

    private fun showNotification() {
        // Reads the extra again instead of asking the view model. A missing extra or an empty
        // notification shows the no-announcement string in the hint colour.
        val groupData = intent.getParcelableExtra<GroupChatInfo>(EXTRA_GROUP_DATA)
        val notification = groupData?.notification

        if (notification.isNullOrEmpty()) {
            binding.announcementEdit.setText(getString(R.string.no_announcement))
            binding.announcementEdit.setTextColor(ContextCompat.getColor(this@GroupAnnouncementActivity, R.color.text_hint))
        } else {
            binding.announcementEdit.setText(notification)
            binding.announcementEdit.setTextColor(ContextCompat.getColor(this@GroupAnnouncementActivity, R.color.text_primary))
        }
    }

    private fun handleExit() {
        // Read-only or non-owner mode: exit directly without prompt
        if (!isOwner || isReadOnly) {
            finish()
            return
        }

        // Owner mode: if input is empty, exit directly without prompt
        if (isInputEmpty()) {
            finish()
            return
        }

        // Input has content, show prompt
        showExitDialog()
    }

    private fun isInputEmpty(): Boolean {
        val text = binding.announcementEdit.text.toString().trim()
        return text.isEmpty()
    }

    private fun showExitDialog() {
        val title = getString(R.string.exit_edit_title)
        val confirmText = getString(R.string.q_queren)
        // The dialog has an empty message and ignores outside taps. Only a result of exactly true
        // finishes, so cancel or a null result keeps the user on the screen.
        BasePopUtils.showCommonConfirm(
            this, title, "", getString(R.string.msg_cancel), confirmText,
            dismissByTouchOutside = false
        ) { confirmed ->
            if (confirmed == true) finish()
        }
    }

    private fun updateCounter() {
        // Counts raw characters, whitespace included, so the watcher's cap keeps this at 100 or
        // less.
        val length = binding.announcementEdit.text.toString().length
        binding.announcementText.text = "$length/100"
    }

    /**
     * Makes the field unfocusable so the keyboard cannot open. Code can still set its text.
     */
    private fun disableEditing() {
        binding.toolbar.secondTextView.visibility = View.GONE
        binding.announcementText.visibility = View.GONE
        binding.announcementEdit.isEnabled = false
        binding.announcementEdit.isFocusable = false
        binding.announcementEdit.isFocusableInTouchMode = false
    }

    private fun bindClickListeners() {
        binding.toolbar.imageView.setOnClickListener {
            handleExit()
        }

        binding.toolbar.secondTextView.setOnClickListener {
            viewModel.saveAnnouncement()
        }
    }

    private fun setupTextWatcher() {
        binding.announcementEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString() ?: ""

                // Limit input length
                if (text.length > 100) {
                    // Pasting 150 characters cuts the text to the first 100 and moves the cursor
                    // to the end. That setText runs onTextChanged again with 100 characters, and
                    // that call updates the view model and counter, so the return only skips the
                    // oversized value.
                    binding.announcementEdit.setText(text.substring(0, 100))
                    binding.announcementEdit.setSelection(100)
                    return
                }

                // Update ViewModel
                viewModel.updateAnnouncement(text)
                updateCounter()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun observeViewModel() {
        viewModel.getAnnouncement().observe(this) { text ->
            if (binding.announcementEdit.text.toString() != text) {
                binding.announcementEdit.setText(text)
                updateCounter()
            }
        }

        viewModel.getSaved().observe(this) { success ->
            if (success) {
                LogUtils.logString(getString(R.string.announcement_saved))
                finish()
            }
        }

        // Keeps the save button disabled while a save is running, so repeated taps cannot start
        // duplicate saves.
        viewModel.getSaving().observe(this) { isSaving ->
            binding.toolbar.secondTextView.isEnabled = !isSaving
        }
    }
}
