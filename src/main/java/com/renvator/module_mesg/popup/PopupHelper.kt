package com.renvator.module_mesg.popup

import android.content.Context
import android.util.Log
import android.view.View
import app.chat.model.ChatMessage
import com.talvirel.module_im.model.ReferenceMessage
import app.util.DensityUtils
import com.lxj.xpopup.XPopup

/**
 * Popup helper for IM message menu
 */
class PopupHelper {
    
    companion object {
        /**
         * 弹窗位置信息
         */
        data class PopupPosition(
            val offsetY: Int,       // Y 方向偏移（像素）
            val showAbove: Boolean  // 是否在上方显示
        )
        
        /**
         * 计算最佳弹窗位置
         * @param context 上下文
         * @param anchorView 锚点视图（消息气泡）
         * @param popupView 弹窗视图
         * @return 包含偏移量和显示方向的位置信息
         */
        fun calculatePosition(
            context: Context,
            anchorView: View,
            popupView: ImMessagePopupView
        ): PopupPosition {
            // 测量弹窗尺寸
            popupView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            
            // 优先使用测量高度，如果不大于 0 则使用 54dp 的预估高度
            val popupHeight = popupView.measuredHeight.takeIf { it > 0 }
                ?: DensityUtils.dp2px(context, 54f)
            
            val anchorLocation = IntArray(2)
            anchorView.getLocationOnScreen(anchorLocation)
            
            val anchorTop = anchorLocation[1]
            val anchorBottom = anchorLocation[1] + anchorView.height
            val screenHeight = DensityUtils.getScreenHeight()
            
            // 计算上方和下方可用空间
            val topSpace = anchorTop - DensityUtils.dp2px(context, 44f)  // 顶部预留 44dp
            val bottomSpace = screenHeight - anchorBottom
            
            val margin = DensityUtils.dp2px(context, 10f)  // Gap between anchor and popup
            val requiredSpace = popupHeight + margin
            
            // Check if sufficient space above
            val canFitAbove = topSpace >= requiredSpace
            
            // Check if sufficient space below
            val canFitBelow = bottomSpace >= requiredSpace
            
            /**
             * Values below are all in screen pixels, because getLocationOnScreen gives anchorTop
             * and anchorBottom in screen coordinates.
             */
            Log.d("PopupHelper", "\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
            Log.d("PopupHelper", "弹窗位置计算:")
            Log.d("PopupHelper", "  弹窗高度: $popupHeight px")
            Log.d("PopupHelper", "  anchorView 位置: top=$anchorTop, bottom=$anchorBottom")
            Log.d("PopupHelper", "  屏幕高度: $screenHeight px")
            Log.d("PopupHelper", "  上方空间: $topSpace px, 需要: $requiredSpace px")
            Log.d("PopupHelper", "  下方空间: $bottomSpace px, 需要: $requiredSpace px")
            Log.d("PopupHelper", "  上方足够: $canFitAbove, 下方足够: $canFitBelow")
            
            return when {
                canFitAbove -> {
                    // Place popup above anchor, keeping margin as the gap
                    val offsetY = -(anchorView.height + popupHeight + margin)
                    
                    // 边界检查：确保弹窗不会上移到屏幕外
                    val popupTop = anchorTop + offsetY
                    
                    // A tall anchor can still push the popup above the screen even when topSpace
                    // was enough. In that case the offset is reset so that anchorTop + offset
                    // equals margin.
                    if (popupTop < 0) {
                        // 如果弹窗上移超出屏幕，调整偏移量确保不超出屏幕
                        val adjustedOffsetY = -anchorTop + margin
                        PopupPosition(adjustedOffsetY, true)
                    } else {
                        PopupPosition(offsetY, true)
                    }
                }
                canFitBelow -> {
                    // Place popup below anchor
                    val offsetY = margin
                    PopupPosition(offsetY, false)
                }
                else -> {
                    // Insufficient space both above and below, place above and allow overlap
                    val anchorHeight = if (anchorBottom > screenHeight) {
                        // Calculate visible height if anchor is partially off-screen
                        screenHeight - anchorTop
                    } else {
                        anchorView.height
                    }
                    val offsetY = -(anchorHeight + popupHeight + margin)
                    
                    // 边界检查：确保弹窗不会上移到屏幕外
                    val popupTop = anchorTop + offsetY
                    // In this branch the popup top is held at least margin from the screen top,
                    // not just at 0.
                    val finalOffsetY = if (popupTop < margin) {
                        // 如果弹窗上移超出屏幕，调整偏移量
                        -anchorTop + margin
                    } else {
                        offsetY
                    }
                    PopupPosition(finalOffsetY, true)
                }
            }
        }
        
        /**
         * Calculate X offset for popup window, ensuring popup does not exceed screen boundaries
         * @param context Context
         * @param anchorView Anchor view (bubble view)
         * @param popupView Popup view
         * @return X offset (pixels), positive moves right, negative moves left
         */
        fun calculateOffsetX(context: Context, anchorView: View, popupView: ImMessagePopupView): Int {
            val screenWidth = DensityUtils.getScreenWidth()
            val margin = DensityUtils.dp2px(12f)  // Left/right margin
            
            // Get anchor view position and size
            val anchorLocation = IntArray(2)
            anchorView.getLocationOnScreen(anchorLocation)
            val anchorCenterX = anchorLocation[0] + anchorView.width / 2
            
            // Measure popup view width
            popupView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val popupWidth = popupView.measuredWidth
            
            // Calculate popup position when centered
            val popupLeftWhenCentered = anchorCenterX - popupWidth / 2
            val popupRightWhenCentered = popupLeftWhenCentered + popupWidth
            
            Log.d("PopupHelper", "Screen width: $screenWidth")
            Log.d("PopupHelper", "Margin px: $margin")
            Log.d("PopupHelper", "Anchor left: ${anchorLocation[0]}, center: $anchorCenterX")
            Log.d("PopupHelper", "Popup width: $popupWidth")
            Log.d("PopupHelper", "Popup left when centered: $popupLeftWhenCentered")
            Log.d("PopupHelper", "Popup right when centered: $popupRightWhenCentered")
            
            // The right edge is checked first. A popup wider than the screen minus both margins is
            // only pulled left, and its left edge is not corrected.
            return when {
                // If right side exceeds screen, move left
                popupRightWhenCentered + margin > screenWidth -> {
                    val adjustment = (popupRightWhenCentered + margin) - screenWidth
                    Log.d("PopupHelper", "Right edge overflow, adjustment: $adjustment")
                    -adjustment
                }
                // If left side is less than margin, move right
                popupLeftWhenCentered - margin < 0 -> {
                    val adjustment = margin - popupLeftWhenCentered
                    Log.d("PopupHelper", "Left edge overflow, adjustment: $adjustment")
                    adjustment
                }
                // Keep centered
                else -> {
                    Log.d("PopupHelper", "No adjustment needed")
                    0
                }
            }.also {
                Log.d("PopupHelper", "Final offsetX: $it")
            }
        }
        
        /**
         * Show ImMessage popup window
         * @param context Context
         * @param anchorView Anchor view
         * @param message Chat message object
         * @param onReference Reference message callback (optional)
         * @param onReply Reply message callback (optional)
         */
        fun show(
            context: Context,
            anchorView: View,
            message: ChatMessage,
            onReference: ((ReferenceMessage) -> Unit)? = null,
            onReply: ((ChatMessage) -> Unit)? = null
        ) {
            // The view is built before positioning, because calculatePosition measures it to get
            // its height.
            val popupView = ImMessagePopupView(context, message, onReference, onReply)
            
            // 计算最佳位置
            val position = calculatePosition(context, anchorView, popupView)
            
            // 设置显示方向
            popupView.showAbove = position.showAbove
            
            XPopup.Builder(context)
                .hasShadowBg(false)
                .isCenterHorizontal(true)
                .atView(anchorView)
                .popupPosition(if (position.showAbove) com.lxj.xpopup.enums.PopupPosition.Top else com.lxj.xpopup.enums.PopupPosition.Bottom)
                .asCustom((popupView))
                .show()
        }
    }
}
