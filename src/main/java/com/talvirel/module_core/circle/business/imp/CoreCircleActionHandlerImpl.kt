/*
 * Handles a tap on a circle's follow badge. The fragment comes from a weak reference, and the work
 * runs inside withUserStatusPermission at STANDARD level, in a coroutine on the fragment's
 * lifecycleScope. That coroutine shows a loading view, calls viewModel.performCircleAction, waits
 * 200 ms and hides the loading view. Only when the result is non-null does it flip the Circle's
 * actionStatus between noRelation and followed and restyle the tapped view's badge to match. After
 * a successful follow, a watch tip can pop up.
 */
package com.talvirel.module_core.circle.business.imp

import circle.CircleWatchHandler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.resources4.R
import app.tips.WatchTipsPopupShower
import com.hjq.shape.view.ShapeTextView
import com.talvirel.module_core.circle.data.viewmodel.CoreCircleViewModel
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.hideLoading
import com.renvator.library_basics.ext.showLoading
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.Circle
import relation.ActionStatus
import action.ActionTypes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.ResourceIds
import com.renvator.module_common.manager.UserManager
import java.lang.ref.WeakReference

/**
 * Holding the fragment weakly lets it be collected, and once it is gone, a tap does nothing.
 */
class CoreCircleActionHandlerImpl(
    private val fragmentRef: WeakReference<Fragment>,
    private val viewModel: CoreCircleViewModel
) : CircleWatchHandler {
    /**
     * The view must contain tv_circle_status, and isRemindWatch only decides whether the follow
     * tip may appear.
     */
    override fun handleCircleWatch(view: View, circleInfo: Circle, isRemindWatch: Boolean) {
        fragmentRef.get()?.let {
            it.withUserStatusPermission(PermissionLevel.STANDARD) {
                // Tied to the fragment lifecycle, so the coroutine is cancelled when that
                // lifecycle is destroyed, and steps after a suspension then never run.
                it.lifecycleScope.launch {
                    //点击圈子追踪状态部分
                    val tvCircleStatusView = view.findViewById<ShapeTextView>(R.id.tv_circle_status)
                    showLoading(it.requireActivity())
                    // The request sends the circleId, ActionTypes.Follow.value, the circle type
                    // and false, and a null result leaves the status and badge untouched.
                    val isSuccess = viewModel.performCircleAction(
                        circleInfo.circleId,
                        ActionTypes.Follow.value,
                        circleInfo.type,
                        false,
                    )
                    //延迟200毫秒隐藏loading
                    delay(200)
                    // The loading view is hidden 200 ms after the call returns, whether or not it
                    // succeeded.
                    hideLoading(it.requireActivity())
                    if (isSuccess != null) {
                        // The local toggle turns noRelation into followed and followed into
                        // noRelation, while any other status keeps its text and colors.
                        if (ActionStatus.fromValue(circleInfo.actionStatus) == ActionStatus.noRelation) {
                            // This changes the passed Circle itself, so an adapter holding the
                            // same instance shows the new status when the row is rebound.
                            circleInfo.actionStatus = ActionStatus.followed.code
                            tvCircleStatusView.shapeDrawableBuilder.setSolidColor(
                                getColor(ResourceIds.ColorTokens.followed_background))
                            tvCircleStatusView.setTextColor(getColor(ResourceIds.ColorTokens.followed_text))
                            tvCircleStatusView.text = ActionStatus.followed.label
                            // The tip appears only when UserManager.isLoggedIn is false and the
                            // caller asked for a reminder.
                            if (!UserManager.isLoggedIn()) {
                                if (isRemindWatch) {
                                    //显示追踪成功的提示
                                    WatchTipsPopupShower.show(view.context)
                                }
                            }
                        } else if (ActionStatus.fromValue(circleInfo.actionStatus) == ActionStatus.followed) {
                            circleInfo.actionStatus = ActionStatus.noRelation.code
                            tvCircleStatusView.shapeDrawableBuilder.setSolidColor(
                                getColor(ResourceIds.ColorTokens.unfollowed_background))
                            tvCircleStatusView.setTextColor(getColor(ResourceIds.ColorTokens.unfollowed_text))
                            tvCircleStatusView.text = ActionStatus.noRelation.label
                        }
                        // This applies the new solid color, and without it the badge would keep
                        // its old background.
                        tvCircleStatusView.shapeDrawableBuilder.intoBackground()
                    }
                }
            }
        }
    }
}
