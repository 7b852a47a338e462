/*
 * Binds each FulfillTaskModel into an item_fulfilling_task row of a BaseQuickAdapter list. convert
 * sets the task name, then chooses the subtitle and the status view's label, background and text
 * color from taskType and status. Three task types are handled; for any other type only the title
 * is set. Status is compared against OfferStatus values: SUCCESS gives the done style, UNLOCKED
 * (posting tasks only) gives the locked style, and every other value gives the go style.
 */
package com.renvator.will.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.getColor
import com.renvator.module_common.data.response.will.FulfillTaskModel
import com.renvator.will.ui.widget.DiffusionContainer

import willtask.OfferStatus
import task.TaskType

import will.R

class FulfillingTaskAdapter : BaseQuickAdapter<FulfillTaskModel, BaseViewHolder>(
    R.layout.item_fulfilling_task
) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: FulfillTaskModel) {
        // convert runs on every bind, including recycled holders, so each handled branch sets the
        // subtitle text and color and all three status properties.
        val title: TextView = holder.getView<AppCompatTextView>(R.id.tv_task_name)
        val subtitle = holder.getView<AppCompatTextView>(R.id.tv_task_desc)
        val status = holder.getView<AppCompatTextView>(R.id.tv_task_status)
        val container = holder.getView<DiffusionContainer>(R.id.diffusion_container)

        title.text = item.taskName

        when (item.taskType) {
            TaskType.BLESS_COUNT.value -> {
                // Null counts become 0, so missing data shows as 0/0. Example: current 3 and
                // target 10 give highlightText "3/10".
                val current = item.current ?: 0
                val target = item.target ?: 0
                val highlightText = "$current/$target"
                val fullText = "\u9080\u8bf7\u5927\u5bb6\u6765\u89c1\u8bc1\uff08\u76ee\u524d ${highlightText}\u4eba)"

                // Highlight the progress part of the text
                val spannable = SpannableString(fullText)
                // indexOf returns the first match, and one always exists because fullText embeds
                // highlightText. With "3/10", the span covers four characters, from startIndex to
                // startIndex + 4.
                val startIndex = fullText.indexOf(highlightText)
                val endIndex = startIndex + highlightText.length

                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the
                // highlight color.
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FDE501")),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // This base color applies to the rest of the subtitle; the span overrides it only
                // for the progress range.
                subtitle.setTextColor(Color.parseColor("#EEEEEE"))
                subtitle.text = spannable
                if (item.status == OfferStatus.SUCCESS.value) {
                    status.text = "\u5df2\u5b8c\u6210"
                    status.setBackgroundResource(R.drawable.bg_task_done)
                    // Done and locked text colors come from common.R, while the go color comes
                    // from this module's R.
                    status.setTextColor(getColor(common.R.color.task_done_text))
                } else {
                    status.text = "\u53bb\u9080\u8bf7"
                    status.setBackgroundResource(R.drawable.bg_task_go)
                    status.setTextColor(getColor(R.color.task_go_text))
                }
            }

            // The subtitle is a fixed label, and the status has only two outcomes, as in the count
            // branch.
            TaskType.UPLOAD_OFFER.value -> {
                subtitle.text = "OFFER\u56fe\u9700\u5b9e\u540d\u4e00\u81f4\u4e14\u6e05\u6670\u53ef\u8fa8\u8ba4"
                subtitle.setTextColor(Color.parseColor("#EEEEEE"))

                if (item.status == OfferStatus.SUCCESS.value) {
                    status.text = "\u5df2\u5b8c\u6210"
                    status.setBackgroundResource(R.drawable.bg_task_done)
                    status.setTextColor(getColor(common.R.color.task_done_text))
                } else {
                    status.text = "\u53bb\u5b8c\u6210"
                    status.setBackgroundResource(R.drawable.bg_task_go)
                    status.setTextColor(getColor(R.color.task_go_text))
                }
            }

            TaskType.WISH_FULFILL_POST.value -> {
                subtitle.text = "\u5feb\u6765\u53d1\u5e16\u5206\u4eab\u559c\u60a6\u3001\u4ea4\u6d41\u7ecf\u9a8c\u3001\u4f20\u9012\u597d\u8fd0\uff01"
                subtitle.setTextColor(Color.parseColor("#EEEEEE"))
                // Posting tasks add a third state. UNLOCKED shows the locked background and label,
                // SUCCESS shows the done style, and every other status falls through to the go
                // style.
                when (item.status) {
                    OfferStatus.UNLOCKED.value -> {
                        status.text = "\u5f85\u89e3\u9501"
                        status.setBackgroundResource(R.drawable.bg_task_locked)
                        status.setTextColor(getColor(common.R.color.task_locked_text))
                    }

                    OfferStatus.SUCCESS.value -> {
                        status.text = "\u5df2\u5b8c\u6210"
                        status.setBackgroundResource(R.drawable.bg_task_done)
                        status.setTextColor(getColor(common.R.color.task_done_text))
                    }

                    else -> {
                        status.text = "\u53bb\u53d1\u5e03"
                        status.setBackgroundResource(R.drawable.bg_task_go)
                        status.setTextColor(getColor(R.color.task_go_text))
                    }
                }
            }

        }
    }
}
