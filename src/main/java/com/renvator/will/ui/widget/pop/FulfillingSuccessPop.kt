/*
 * Shows a centered popup after a wish is fulfilled, offering to close it or claim a reward. Both
 * buttons run WillViewModel calls inside launchInViewScope and dismiss from within that block.
 * Closing marks the wish through wishesMarkFirstFulFill, then dismisses. Claiming fetches the
 * reward info, marks the wish, and opens a web page only when both steps succeed and a URL is
 * present.
 */
package com.renvator.will.ui.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.CenterPopupView
import com.renvator.library_basics.ext.launchInViewScope
import com.renvator.module_common.ui.SimpleWebActivity
import com.renvator.will.data.vm.WillViewModel
import app.view.ext.hasText
import will.R

@SuppressLint("ViewConstructor")
class FulfillingSuccessPop(
    context: Context,
    val wishId: String? = null
) : CenterPopupView(context) {

    /**
     * Built directly with its constructor, so each popup instance owns its own model.
     */
    private val viewModel = WillViewModel()

    lateinit var tvRuleView: AppCompatTextView

    lateinit var imageRuleTitle: AppCompatImageView


    override fun getImplLayoutId(): Int {
        return R.layout.pop_fulfilling_success
    }

    override fun onCreate() {
        super.onCreate()
        tvRuleView = findViewById(R.id.tv_rule)
        imageRuleTitle = findViewById(R.id.image_rule_title)
        findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            // Dismissal waits for the mark call to finish but ignores its result.
            launchInViewScope {
                viewModel.wishesMarkFirstFulFill(wishId)
                dismiss()
            }
        }

        // Submit the task, mark the wish, then open the reward page if a URL was returned
        findViewById<AppCompatTextView>(R.id.tv_receive).setOnClickListener {
            launchInViewScope {
                val response = viewModel.willRewardReceiveInfo(wishId)
                val markSuccess =
                    viewModel.wishesMarkFirstFulFill(wishId)
                // markSuccess is compared with true, so both false and null count as failure; on
                // any failure, or a blank receiveUrl, the popup stays open.
                if (markSuccess == true && response != null) {
                    if (response.receiveUrl.hasText()) {
                        SimpleWebActivity.start(
                            context,
                            "上岸贺礼",
                            response.receiveUrl!!
                        )
                        dismiss()
                    }

                }
            }
        }
        // The message is fixed text and does not depend on wishId.
        launchInViewScope {
            tvRuleView.text = "经不卷祈愿官的核验，你的Offer真实有效。" +
                    " 感谢你分享的高光时刻，这份属于你的【上岸贺礼】，现在可以带回家了！"
        }
    }
}
