/*
 * A centred confirmation pop whose layout is bound in onCreate; its confirm button closes the pop
 * and then runs the listener.
 */
package com.talvirel.module_core.vote.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.talvirel.module_core.databinding.CoreVoteCancelPopBinding
import app.resources4.R

/** Asks before a vote is withdrawn; the listener runs on confirm. */
@SuppressLint("ViewConstructor")
class VoteCancelPop(context: Context, private val listener: () -> Unit) : CenterPopupView(context) {

    /**
     * CenterPopupView inflates this layout into popupImplView, which onCreate binds.
     */
    override fun getImplLayoutId() = R.Layout2.core_vote_cancel_pop

    override fun onCreate() {
        super.onCreate()
        val binding = CoreVoteCancelPopBinding.bind(popupImplView)
        binding.messageText.text = "确定取消投票吗?"
        binding.confirmButton.text = "确定"
        binding.confirmButton.setOnClickListener {
            // The pop is dismissed before the listener runs.
            dismiss()
            listener()
        }
    }
}
