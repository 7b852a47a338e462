package com.talvirel.module_core.vote.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.inputmethod.EditorInfo
import com.lxj.xpopup.core.CenterPopupView
import com.talvirel.module_core.databinding.CoreVoteSuccessPopBinding
import com.talvirel.module_core.vote.data.response.ItemVoteInfoResponse
import app.resources4.R

/**
 * Shown after a first vote: the voter may send a comment on the post from it. The listener gets
 * the pop, whether the vote asks for the comment guide, and the comment text.
 */
@SuppressLint("ViewConstructor")
class VoteSuccessPop(
    context: Context,
    private val voteInfo: ItemVoteInfoResponse?,
    private val listener: (VoteSuccessPop, Boolean, String) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.Layout.core_vote_success_pop

    override fun onCreate() {
        super.onCreate()
        val binding = CoreVoteSuccessPopBinding.bind(popupImplView)
        binding.titleText.text = "投票成功"
        binding.subtitleText.text = voteInfo?.title
        binding.editText.setOnEditorActionListener { view, actionId, _ ->
            val text = view.text?.toString()?.trim().orEmpty()
            if (actionId == EditorInfo.IME_ACTION_SEND && text.isNotEmpty()) {
                listener(this, voteInfo?.needGuide == true, text)
            }
            true
        }
    }
}
