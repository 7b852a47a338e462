/*
 * Shows a bottom sheet with a cancel row, clear and delete rows that fire their callbacks, and a
 * report row with a divider that are hidden when showExtraActions is false. Once the popup library
 * calls onCreate, the inflated layout is bound, visibility is applied, the third row's text is
 * chosen from isBlocked and click listeners are attached. Every step after the bind call reads
 * binding, so that call must come first. At construction the view paints a fully transparent
 * background colour.
 */
package com.renvator.module_mesg.ui.chat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.resources2.ResourceIds
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.renvator.module_mesg.databinding.PopupBlockedUserActionsBinding

@SuppressLint("ViewConstructor")
class SimpleUserActionsPopup(
    context: Context,
    private val onReportClick: () -> Unit,
    private val onClearChatClick: () -> Unit,
    private val onDeleteChatClick: () -> Unit,
    private val isBlocked: Boolean, // ✅ 是否拉黑状态
    private val showExtraActions: Boolean = true
) : BottomPopupView(context) {

    /**
     * Set in onCreate(); updateBlockLabel and bindClickListeners are public and throw if called before
     * onCreate() has run.
     */
    private lateinit var binding: PopupBlockedUserActionsBinding

    /**
     * The base class inflates this layout into popupImplView, which onCreate then binds, so the
     * binding class has to describe this same layout.
     */
    override fun getImplLayoutId(): Int = ResourceIds.LayoutIds.popup_blocked_user_actions

    override fun onCreate() {
        super.onCreate()
        // 初始化 ViewBinding
        binding = PopupBlockedUserActionsBinding.bind(popupImplView)

        // 设置额外操作区域显示与隐藏
        applyVisibility()

        // 根据黑名单状态更新第三项文字
        updateBlockLabel()

        // 设置点击事件
        bindClickListeners()
    }

    private fun applyVisibility() {
        // GONE rather than INVISIBLE takes the report row and divider out of the layout, so the
        // sheet shrinks instead of keeping an empty gap.
        val visibility = if (showExtraActions) View.VISIBLE else View.GONE
        binding.fourthActionText.visibility = visibility
        binding.divider.visibility = visibility
    }

    fun bindClickListeners() {
        // 🔍 第四项：举报
        binding.fourthActionText.setOnClickListener {
            // Each action runs its callback first, then dismiss().
            onReportClick()
            dismiss()
        }

        // 🔍 第二项：清空
        binding.secondActionText.setOnClickListener {
            onClearChatClick()
            dismiss()
        }

        // 🔍 第三项：删除
        binding.thirdActionText.setOnClickListener {
            onDeleteChatClick()
            dismiss()
        }

        // 🔍 第一项：取消
        binding.firstActionText.setOnClickListener {
            // Cancel only closes the sheet, and none of the three callbacks runs.
            dismiss()
        }
    }

    /**
     * ✅ 根据当前拉黑状态更新第三项文字
     */
    fun updateBlockLabel() {
        // isBlocked is fixed at construction, so calling this again sets the same text; a
        // different label needs a new popup.
        val label = if (isBlocked) {
            context.getString(ResourceIds.StringIds.blocked_state_label)
        } else {
            context.getString(ResourceIds.StringIds.normal_state_label)
        }
        binding.thirdActionText.text = label
    }

    init {
        // 0x00000000 is ARGB with zero alpha, so no colour is drawn behind the layout.
        setBackgroundColor(0x00000000)
    }
}
