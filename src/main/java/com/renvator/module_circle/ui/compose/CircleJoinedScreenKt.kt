/*
 * Renders the list of circles a user has joined, with per-circle badge, hide and quit actions, and
 * binds it to UserCircleViewModel. CircleJoinedScreen loads the list when it first enters
 * composition and again on pull-to-refresh, then hands a successful, non-empty result to
 * CircleJoinedContent. CircleJoinedContent keeps four pending-circle states, one per dialog. Row
 * taps and the more icon fill them, and dialog confirmations go back out through the on…
 * callbacks, which the screen turns into settingCircle and quitCircle calls. A boolean stored
 * under "isHideSchoolTagTips" is written by the tag dialog and read on each row tap, and it
 * decides whether setting a badge asks for confirmation first.
 */
package com.renvator.module_circle.ui.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvator.module_circle.R
import com.renvator.module_circle_data.vm.UserCircleViewModel
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AuthServiceProxy
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_common.ui.compose.CommonCircleItem
import com.renvator.module_common.ui.compose.LoadingComponent
import com.renvator.module_common.util.LogUtils
import circle.dialog.CircleOptionDialog
import circle.dialog.CircleQuitDialog
import circle.dialog.CircleTagDialog
import dialog.CircleVisibleCancelDialog
import app.compose.clickable
import app.kvstore.MmkvUtils
import ui.theme.AppColors

/** Card that explains the identity badge, shown above the list. */
@Composable
private fun SchoolBadgeInfoCard() {
    // Rounded card with 10dp padding that stacks a titled header row, an explanation text and an
    // example image 8dp apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(AppColors.cardBackground())
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_badge_info),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified,
            )
            Text(
                text = "什么是身份标识",
                color = AppColors.textPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
            )
        }
        Text(
            text = "在广场发帖时，会展示一个你加入的圈子作为身份标识，加入了多个圈子时，你可以在「我的圈子」中随时更换",
            color = AppColors.textSecondary(),
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
        // No size modifier is applied, so the example image is laid out at the drawable's own size
        // and scaled by the column width only if it is wider.
        Image(
            painter = painterResource(R.drawable.img_badge_example),
            contentDescription = null,
        )
    }
}

/** Creates a blur paint for [radius]; the content itself is drawn unchanged. */
private fun ContentDrawScope.drawBlurredContent(radius: Float) {
    val canvas = drawContext.canvas
    val paint = Paint().asFrameworkPaint().apply {
        maskFilter = android.graphics.BlurMaskFilter(radius, android.graphics.BlurMaskFilter.Blur.NORMAL)
    }
    drawContent()
}

/**
 * Draws the content through [drawBlurredContent], which sets up a paint with a
 * [android.graphics.BlurMaskFilter] of the given radius.
 */
private fun Modifier.blurBackground(radius: Float): Modifier = drawWithContent {
    drawBlurredContent(radius)
}

/**
 * Fills the slots of CommonCircleItem. A tap on the whole item opens the circle, the two row slots
 * hold the hidden marker and the more icon, and the column slot holds the action chip. onRowClick
 * reaches the user only through that chip.
 */
@Composable
private fun CircleItem(circle: Circle, showActions: Boolean, onRowClick: () -> Unit, onSelect: () -> Unit, onHide: () -> Unit, onOpen: () -> Unit) {
    CommonCircleItem(
        circle = circle,
        onItemClick = onOpen,
        rowItemLambdaA = {
            CircleItemHiddenTag(circle)
        },
        rowItemLambdaB = {
            CircleItemMoreButton(showMore = showActions, onMore = onSelect)
        },
        columnItemLambda = { CircleItemActions(showActions, circle, onHide, onRowClick) },
    )
}

/** Hidden marker, shown when the circle is hidden. */
@Composable
private fun RowScope.CircleItemHiddenTag(circle: Circle) {
    if (circle.hasHidden) {
        Spacer(Modifier.width(8.dp))
        // Drawn at the drawable's intrinsic size. The 8dp spacer is emitted together with it, so a
        // visible circle leaves no gap.
        Image(
            painter = painterResource(R.drawable.ic_hidden_tag),
            contentDescription = null,
        )
    }
}

/** The "more" icon, only shown while actions are enabled. */
@Composable
private fun RowScope.CircleItemMoreButton(showMore: Boolean, onMore: () -> Unit) {
    if (showMore) {
        // The 12dp gap lives inside the same branch, so with actions off the row ends flush.
        Spacer(Modifier.width(12.dp))
        Icon(
            painter = painterResource(R.drawable.ic_more),
            contentDescription = "更多",
            modifier = Modifier
                .size(20.dp)
                .clickable(onMore),
            tint = AppColors.accent(),
        )
    }
}

/**
 * Right-aligned action chip: unhide when the circle is hidden, the current badge label,
 * or the button that sets the circle as identity badge.
 */
@Composable
private fun ColumnScope.CircleItemActions(showActions: Boolean, circle: Circle, onHide: () -> Unit, onRowClick: () -> Unit) {
    // Returning before the Row means that with actions off the column slot contributes nothing,
    // not even an empty full-width row.
    if (!showActions) return
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // Branch order matters because the flags are not exclusive. A circle with both hasHidden
        // and showSchoolLabel true, like the first preview circle, gets the unhide chip and never
        // the current-badge chip.
        when {
            circle.hasHidden -> Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(AppColors.cardBackground())
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .clickable(onHide),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(text = "取消隐藏", color = AppColors.accent(), fontSize = 14.sp)
            }

            // This chip is wired to onRowClick, but CircleJoinedContent's onRowClick does nothing
            // for circles whose showSchoolLabel is true, so tapping it has no effect there.
            circle.showSchoolLabel -> Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(AppColors.cardBackground())
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .clickable(onRowClick),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(text = "当前身份标识", color = AppColors.accent(), fontSize = 14.sp)
            }

            else -> Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(AppColors.mutedBackground())
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .clickable(onRowClick),
                contentAlignment = Alignment.TopStart,
            ) {
                // Unlike the two accent-coloured chips, only this one uses the muted background
                // and medium weight.
                Text(text = "设为身份标识", color = AppColors.textPrimary(), fontSize = 14.sp, fontWeight = FontWeight.W500)
            }
        }
    }
}

/**
 * Vertically scrolling column of [CircleItem]s, optionally preceded by the identity badge card,
 * together with the option, quit, tag and hide dialogs.
 */
@Composable
fun CircleJoinedContent(
    modifier: Modifier = Modifier,
    circles: List<Circle>,
    showActions: Boolean = false,
    showSchoolBadge: Boolean = false,
    onCircleClick: (Circle) -> Unit = {},
    onCircleSelect: (Circle) -> Unit = {},
    onCircleHide: (Circle) -> Unit = {},
    onCircleOpen: (Circle) -> Unit = {},
) {
    // The whole column, badge card included, scrolls as one unit. The list is not lazy, so every
    // circle is composed at once.
    val scrollState = rememberScrollState()
    // Each dialog is visible while its pending circle has a non-empty id.
    var pendingOption by remember { mutableStateOf(Circle()) }
    var pendingQuit by remember { mutableStateOf(Circle()) }
    var pendingTag by remember { mutableStateOf(Circle()) }
    var pendingHide by remember { mutableStateOf(Circle()) }
    // Visibility of every dialog below is derived from this check, so opening one means assigning
    // a circle and closing one means replacing it with Circle() in the dismiss callback.
    fun circleHasId(circle: Circle): Boolean = circle.getId().isNotEmpty()

    // Visibility action has three outcomes. A circle shown as the badge cannot be hidden, and only
    // a log line is written. An already hidden circle is unhidden at once. Any other circle is
    // routed to the hide confirmation dialog through pendingHide.
    CircleOptionDialog(
        show = circleHasId(pendingOption),
        circle = pendingOption,
        onDismissRequest = { pendingOption = Circle() },
        onVisibleClick = {
            if (pendingOption.showSchoolLabel) {
                LogUtils.logString("该圈子正作为标识展示，暂时无法隐藏。请先更换圈子后再操作。")
            } else if (pendingOption.hasHidden) {
                onCircleHide(pendingOption)
            } else {
                pendingHide = pendingOption
            }
        },
        onQuitClick = {
            if (pendingOption.isSchool()) {
                // Circles for which isSchool() is true go through the quit confirmation, while any
                // other circle is quit immediately through onCircleSelect.
                pendingQuit = pendingOption
            } else {
                onCircleSelect(pendingOption)
            }
        },
    )
    // Confirming passes pendingQuit to onCircleSelect. pendingQuit is reset only in
    // onDismissRequest.
    CircleQuitDialog(
        visible = circleHasId(pendingQuit),
        onDismissRequest = { pendingQuit = Circle() },
        onConfirmQuit = {
            onCircleSelect(pendingQuit)
        },
    )
    // When the dialog's checkbox is confirmed checked, the stored flag becomes true and later row
    // taps skip this dialog. The badge change itself happens either way.
    CircleTagDialog(
        visible = circleHasId(pendingTag),
        targetCircleName = pendingTag.name,
        onDismissRequest = { pendingTag = Circle() },
        onConfirmChange = { checked ->
            if (checked) {
                MmkvUtils.putBoolean("isHideSchoolTagTips", true)
            }
            onCircleClick(pendingTag)
        },
    )
    // Confirmation step for hiding, reached only from the option dialog's visibility action for a
    // circle that is neither the badge nor already hidden.
    CircleVisibleCancelDialog(
        visible = circleHasId(pendingHide),
        onDismiss = { pendingHide = Circle() },
        onConfirm = {
            onCircleHide(pendingHide)
        },
    )

    // The caller's modifier comes first, so its constraints apply before this column's fill,
    // background, scroll and padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.pageBackground())
            .verticalScroll(scrollState)
            .padding(horizontal = 10.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // When shown, the badge card sits above the first circle and scrolls away with the list.
        if (showSchoolBadge) {
            SchoolBadgeInfoCard()
        }
        // Each lambda captures its own circle, so the callbacks and pending states receive the
        // tapped circle rather than a shared variable.
        circles.forEach { circle ->
            CircleItem(
                circle = circle,
                showActions = showActions,
                onRowClick = {
                    if (!circle.showSchoolLabel) {
                        // Read on every tap with a default of false. Until the tag dialog has been
                        // confirmed with its box checked, a tap on a non-badge circle opens that
                        // dialog instead of changing the badge.
                        if (MmkvUtils.getBoolean("isHideSchoolTagTips", false)) {
                            onCircleClick(circle)
                        } else {
                            pendingTag = circle
                        }
                    }
                },
                onSelect = { pendingOption = circle },
                onHide = { onCircleHide(circle) },
                onOpen = { onCircleOpen(circle) },
            )
        }
        // Extra bottom space below the last item, on top of the vertical padding.
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * Pull-to-refresh screen that loads the joined circles, shows the loading/empty state and
 * then the list through [CircleJoinedContent], wired to [UserCircleViewModel].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CircleJoinedScreen(
    modifier: Modifier = Modifier,
    model: UserCircleViewModel,
) {
    // Keyed on Unit, so the load runs once when the screen enters composition and not on
    // recomposition. Later reloads come from pull-to-refresh or the error retry.
    LaunchedEffect(Unit) {
        model.getCircleJoined()
    }
    val activity = LocalActivity.current
    // Actions are shown only for the current user's circles when not authenticated.
    val isCurrentUser = model.isCurrentUserCircle() && UserManager.isNoAuthentication()
    // The screen state and the loading flag are read straight from the model, so they are current
    // only as far as the model exposes observable state.
    val joinedState = model.getJoinedState()
    val loading = model.isLoading()
    // LoadingComponent draws the loading, empty or error state first. The list follows only for a
    // success with a non-empty list. The badge card also needs isCurrentUser and
    // isFirstEnterCircleJoined(). Callbacks become model calls: a badge tap gives
    // settingCircle(id, "1", "1"), and a quit gives quitCircle(id, type, or "0" when type is
    // null). For hiding, a hidden circle gives settingCircle(id, "2", "0") and a visible one gives
    // settingCircle(id, "2", "1").
    PullToRefreshBox(
        isRefreshing = loading,
        onRefresh = {
            model.getCircleJoined()
        },
        content = {
            LoadingComponent(
                uiState = joinedState,
                message = "暂未加入任何圈子",
                emptyRetryText = "去添加",
                showEmptyRetry = true,
                onEmptyRetry = {
                    AuthServiceProxy.startSchoolAuth(activity!! as ComponentActivity)
                },
                onErrorRetry = { model.getCircleJoined() },
            )
            val joinedCircleList = joinedState.getData()
            if (!joinedState.isSuccess || joinedCircleList.isNullOrEmpty()) return@PullToRefreshBox
            val showSchoolBadge =
                (isCurrentUser && (joinedCircleList.isNotEmpty()) && model.isFirstEnterCircleJoined()!!)
            CircleJoinedContent(
                modifier = modifier,
                circles = joinedCircleList,
                showActions = isCurrentUser,
                showSchoolBadge = showSchoolBadge,
                onCircleClick = { circle ->
                    model.settingCircle(circle.getId(), "1", "1")
                },
                onCircleSelect = { circle ->
                    model.quitCircle(circle.getId(), circle.type ?: "0")
                },
                onCircleHide = { circle ->
                    model.settingCircle(
                        circle.getId(), "2",
                        if (circle.hasHidden) "0" else "1",
                    )
                },
                onCircleOpen = { circle ->
                    CircleRouter.startCircleActivity(activity as ComponentActivity, circle.circleId, null)
                },
            )
        },
    )
}

/**
 * Shows one hidden badge circle, which renders the hidden marker and the unhide chip, and one
 * plain circle, which renders the set-badge chip. The callbacks keep their no-op defaults, so taps
 * here only open dialogs.
 */
@Preview(showBackground = true)
@Composable
private fun CircleJoinedScreenPreview() {
    CircleJoinedContent(
        circles = listOf(
            Circle(
                circleId = "1", circleName = "上海西外外国语学校", circleMateCount = "34.5万", postsCount = "20万", type = "2",
                actionStatus = "0", hasHidden = true, showSchoolLabel = true,
            ),
            Circle(
                circleId = "2", circleName = "纽约大学", circleMateCount = "12万", postsCount = "8万", type = "2",
                actionStatus = "1", hasHidden = false, showSchoolLabel = false,
            ),
        ),
        showActions = true,
        showSchoolBadge = false,
    )
}
