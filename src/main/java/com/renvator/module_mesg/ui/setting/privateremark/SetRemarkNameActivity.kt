/*
 * Screen for editing a conversation's remark name, with the input limited through maxTextLength =
 * 12. initData sets up the toolbar, registers the view-model observers and attaches the listeners,
 * then loads the conversation passed in the intent after matching it against the repository's
 * current list. Each edit pushes the text into the view model. Its remark and canSave values flow
 * back to refresh the field and toggle the toolbar confirm button. Tapping confirm asks the view
 * model to save, and a true result closes the screen. start packs the ConversationInfo extra that
 * this screen reads.
 */
package com.renvator.module_mesg.ui.setting.privateremark

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.chat.model.ConversationType
import resources.R
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.widget.edit.SpecialInputEditText
import com.renvator.module_mesg.data.viewmodel.setting.privateremark.SetRemarkNameViewModel
import com.renvator.module_mesg.databinding.ActivitySetRemarkNameBinding

/**
 * 设置备注名称页面。
 */
class SetRemarkNameActivity : BaseActivity<SetRemarkNameViewModel, ActivitySetRemarkNameBinding>() {

    override fun isAutoLoadEnabled(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        val statusView = binding.toolbarBinding.root
        setStatusView(statusView, false)
        initImmersionBarOnly()

        observeViewModel()
        setupListeners()
        loadConversationFromIntent()
    }

    private fun observeViewModel() {
        viewModel.saveResult.observe(this) { saved ->
            when (saved) {
                // On success the screen is closed; finish does not return from the lambda, so the
                // reset below still runs.
                true -> {
                    LogUtils.logString(getString(R.string.save_success))
                    finish()
                }
                false -> LogUtils.logString(getString(R.string.save_failed))
                // Returning here skips the reset, so clearing the value to null does not trigger
                // yet another reset.
                null -> return@observe
            }
            // Handled results are cleared, so each save result is acted on only once, even if it
            // is delivered again later.
            viewModel.saveResult.value = null
        }
        viewModel.remark.observe(this) { current ->
            if (binding.inputEditText.text.toString() != current) {
                binding.inputEditText.setText(current)
            }
        }
        viewModel.canSave.observe(this) { enabled ->
            setConfirmEnabled(enabled)
        }
    }

    private fun setupListeners() {
        binding.toolbarBinding.imageView.setOnClickListener { finish() }
        binding.toolbarBinding.secondTextView.setOnClickListener { viewModel.setRemarkName() }
        binding.inputEditText.setOnTextLengthChangeListener(object : SpecialInputEditText.OnTextLengthChangeListener {
            override fun onLengthChanged(codePointLength: Int) {
                // Reads the whole text on every length change, so the view model's remark mirrors
                // the field; null text becomes an empty string.
                viewModel.setRemark(binding.inputEditText.text?.toString() ?: "")
                updateCounter(codePointLength)
            }
        })
        // This limit has to match the fixed 12 used in updateCounter.
        binding.inputEditText.maxTextLength = 12
    }

    private fun loadConversationFromIntent() {
        val conversationInfo = intent.getParcelableExtra<ConversationInfo>(EXTRA_CONVERSATION_INFO)
        // Without the extra, the view model gets no conversation at all.
        conversationInfo?.let { viewModel.setConversation(resolveConversation(it)) }
    }

    private fun resolveConversation(seed: ConversationInfo): ConversationInfo {
        // If the repository has no list yet, the intent's object is used unchanged.
        val list = ConversationRepository.conversations.value() ?: return seed
        // Matches by conversation ID first, then any C2C conversation with the same userId,
        // and finally the passed-in object.
        return list.firstOrNull { it.conversationId == seed.conversationId }
            ?: list.firstOrNull { it.userId == seed.userId && it.type == ConversationType.C2C }
            ?: seed
    }

    private fun updateCounter(codePointLength: Int) {
        // A length of 5 shows "5/12"; the divisor is hard-coded here rather than read from
        // maxTextLength.
        binding.textView.text = "$codePointLength/12"
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        binding.toolbarBinding.secondTextView.isEnabled = enabled
    }

    companion object {
        const val EXTRA_CONVERSATION_INFO = "extra_conversation_info"

        /**
         * Callers use this to open the screen; the conversation goes in as a parcelable extra
         * under EXTRA_CONVERSATION_INFO.
         */
        fun start(context: Context, conversationInfo: ConversationInfo) {
            val intent = Intent(context, SetRemarkNameActivity::class.java)
            intent.putExtra(EXTRA_CONVERSATION_INFO, conversationInfo)
            context.startActivity(intent)
        }
    }
}
