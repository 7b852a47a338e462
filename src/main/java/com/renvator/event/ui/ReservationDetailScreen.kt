/*
 * Renders the reservation detail page from the view model's reservationState. It splits the
 * session string into display parts and lays out a nav bar, a reservation card and a bottom button
 * bar over a gradient. On entry it asks the view model to generate a poster, and it can show a
 * notification-permission dialog. Button taps go to view-model calls: save to gallery, share,
 * share to WeChat, or cancel through a confirm dialog that sets RESULT_OK on the hosting Activity
 * and then runs onBack.
 */
package com.renvator.event.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppColors
import notification.NotificationUtils
import com.renvator.event.vm.ReservationDetailVM
import com.renvator.module_common.dialog.LANotificationPermissionStandaloneDialog
import com.renvator.module_common.util.BasePopUtils

/**
 * 预约详情页 Composable
 *
 * - 渐变背景
 * - 底部 "取消预约" + 主操作按钮
 *
 * @param viewModel ReservationDetailVM 实例
 * @param onBack    返回导航回调
 * @param showNotificationPrompt 为 true 且通知权限未开启时，弹出通知权限引导 dialog
 */
@Composable
fun ReservationDetailScreen(
    viewModel: ReservationDetailVM,
    onBack: () -> Unit = {},
    showNotificationPrompt: Boolean = false
) {
    // collectAsState subscribes to the flow, so each new state recomposes the screen, and the card
    // and bottom bar pick up activityInfo, isCancelling and isEnded.
    val uiState by viewModel.reservationState.collectAsState()
    val context = LocalContext.current
    val activityInfo = uiState.activityInfo

    // 按空格拆分 sessionDateDisplay：日期、时间与附加信息，缺失部分以空串代替。
    val sessionParts = (activityInfo.sessionDateDisplay ?: "").split(" ")
    // Example: "A B C" gives date A, time B, extra C, while "A" alone leaves time and extra empty.
    // A null string becomes [""], so all three are empty. Parts past the third are dropped.
    // Consecutive spaces make empty entries that shift the fields: "A  B" gives time "" and extra
    // "B".
    val sessionDate = sessionParts.getOrElse(0) { "" }
    val sessionTime = sessionParts.getOrElse(1) { "" }
    val sessionExtra = sessionParts.getOrElse(2) { "" }
    // Leaves out the joining space when there is no time part, so "A" shows as "A" and not "A ".
    val sessionDateTime = if (sessionTime.isNotBlank()) "$sessionDate $sessionTime" else sessionDate

    // 页面进入时生成海报。
    LaunchedEffect(Unit) { viewModel.generatePoster(context) }

    // 需要引导且通知权限未开启时，弹出独立的通知权限引导 dialog。
    LaunchedEffect(showNotificationPrompt) {
        // Keyed on showNotificationPrompt, so the check runs again only when the flag changes. The
        // dialog needs an Activity, so if LocalContext is not itself an Activity the cast yields
        // null and nothing is shown.
        if (showNotificationPrompt && !NotificationUtils.isNotificationEnabled(context)) {
            (context as? Activity)?.let { activity ->
                LANotificationPermissionStandaloneDialog(activity).show()
            }
        }
    }

    // The stops blend from the first color at the top into the light gray by a quarter of the
    // height, then hold that gray to the bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colorStops = arrayOf(
                        0.0f to Color(0xFFFDE501),  // rgb(253, 229, 1)
                        0.25f to Color(0xFFFAFAFA), // rgb(250, 250, 250)
                        1.0f to Color(0xFFFAFAFA)
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Adds space equal to the status bar inset so the nav bar starts below the status bar.
            Spacer(Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding()))
            // The nav bar's share icon calls shareActivity through onCallClick, and its WeChat
            // icon calls shareToWechat through onShareClick.
            ReservationNavBar(
                onBack = onBack,
                onShare = { onCallClick(viewModel, context) },
                onWeChatShare = { onShareClick(viewModel, context) }
            )

            // weight(1f) gives this column all height left after the nav bar and bottom bar, which
            // keeps the bottom bar pinned to the bottom edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp)
                    .padding(top = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Null text fields become empty strings before reaching the card, while coverImage
                // is passed as it is and may be null.
                reservationCard(
                    title = activityInfo.title ?: "",
                    coverImage = activityInfo.coverImage,
                    sessionDate = sessionDateTime,
                    sessionExtra = sessionExtra,
                    phone = activityInfo.phone ?: "",
                    childName = activityInfo.childName ?: ""
                )
            }

            ReservationBottomBar(
                isCancelling = uiState.isCancelling,
                isEnded = activityInfo.isEnded,
                onCancelClick = {
                    showCancelConfirmDialog(context, viewModel, onBack)
                },
                onPrimaryClick = { onPrimaryActionClick(viewModel, context) }
            )
        }
    }
}

/**
 * 弹出取消预约确认对话框。用户确认后取消预约；取消成功时 setResult(RESULT_OK) 并调用 [onCancelled]。
 */
private fun showCancelConfirmDialog(
    context: Context,
    viewModel: ReservationDetailVM,
    onCancelled: () -> Unit
) {
    // The callback's flag may be null, so only an explicit true cancels, and dismissing or
    // choosing "再想想" does nothing.
    BasePopUtils.showCommonConfirm(
        context = context,
        titleTxt = "确定取消此预约吗？",
        message = "取消后，若活动报名已截止或后续名额已满，你可能无法再次预约。",
        cancelTxt = "再想想",
        confirmTxt = "确定取消",
    ) { confirmed ->
        if (confirmed == true) {
            // setResult runs before onCancelled, so the result is already set on the Activity by
            // the time the back navigation runs.
            viewModel.cancelRegistration {
                (context as? Activity)?.setResult(Activity.RESULT_OK)
                onCancelled()
            }
        }
    }
}

private fun onPrimaryActionClick(viewModel: ReservationDetailVM, context: Context) {
    // The bottom bar's primary button calls this, and it delegates straight to saveToGallery.
    viewModel.saveToGallery(context)
}

private fun onCallClick(viewModel: ReservationDetailVM, context: Context) {
    // The nav bar's onShare slot calls this, and it delegates to shareActivity.
    viewModel.shareActivity(context)
}

private fun onShareClick(viewModel: ReservationDetailVM, context: Context) {
    // The nav bar's WeChat icon calls this, and it delegates to shareToWechat.
    viewModel.shareToWechat(context)
}

@Composable
private fun ReservationNavBar(
    onBack: () -> Unit,
    onShare: () -> Unit,
    onWeChatShare: () -> Unit
) {
    // A Box stacks the title over the icon row, so the title stays centered on the full width no
    // matter how many icons sit on each side.
    Box(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .height(44.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = androidx.compose.ui.Modifier
                .matchParentSize()
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack, content = backIconLambda)
            // The weighted spacer takes the free width, which pushes the two share icons to the
            // end while the back icon stays at the start.
            Spacer(Modifier.weight(1f))
            IconButton(onClick = onWeChatShare, content = weChatShareIconLambda)
            IconButton(onClick = onShare, content = shareIconLambda)
        }
        // Drawn after the Row, so it sits on top of it, centered in the 44dp bar.
        Text(
            modifier = androidx.compose.ui.Modifier.align(Alignment.Center),
            text = "预约详情",
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            color = Color.Black
        )
    }
}

/**
 * 页面底部按钮区域：取消预约 + 主操作按钮
 *
 * - 取消预约：已结束时隐藏，取消进行中时禁用并显示加载圈
 * 高度 48dp，宽度均分，圆角 999dp
 */
@Composable
fun ReservationBottomBar(
    isCancelling: Boolean,
    isEnded: Boolean,
    onCancelClick: () -> Unit,
    onPrimaryClick: () -> Unit
) {
    // navigationBarsPadding keeps the buttons above the system navigation bar, and the extra
    // padding adds margin around them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // When the activity has ended the cancel button is left out, so the primary button with
        // weight 1f fills the whole row and does not take half of it.
        if(!isEnded){
            // The disabled container color matches the enabled one, so while cancelling the button
            // keeps its color and only stops responding to taps.
            Button(
                onClick = onCancelClick,
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                enabled = !isCancelling,
                shape = RoundedCornerShape(999.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.cancelButtonColor(),
                    disabledContainerColor = AppColors.cancelButtonColor()
                ),
                content = {
                    if (isCancelling) {
                        // While cancelling, a 20dp spinner replaces the label in the same button,
                        // so the row layout does not shift.
                        androidx.compose.material3.CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            strokeWidth = 2.dp,
                            color = AppColors.textColor()
                        )
                    } else {
                        Text(text = "取消预约", fontSize = 16.sp, color = AppColors.textColor())
                    }
                }
            )
        }
        // 主操作按钮
        Button(
            onClick = onPrimaryClick,
            modifier = Modifier
                .weight(1f)
                .height(48.dp),
            shape = RoundedCornerShape(999.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.primaryColor()
            ),
            content = saveToAlbumButtonLambda
        )
    }
}
