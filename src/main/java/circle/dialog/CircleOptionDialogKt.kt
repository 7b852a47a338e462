/*
 * Shows a bottom sheet of actions for one circle: a visibility toggle and a quit item in one white
 * block, then a separate cancel item. The caller controls visibility through show and must set it
 * false from onDismissRequest, since the sheet never hides itself. Each action row runs its own
 * callback and then onDismissRequest, while cancel only dismisses. ActionItem draws every row, and
 * the preview renders the sheet with sample data.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package circle.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable
import com.renvator.module_common.data.response.Circle
import ui.theme.AppColors

/**
 * 底部操作项弹窗（Material 3 ModalBottomSheet）。
 * 高度由内容决定；背景色见 [AppColors.background]。
 * 不启用 [SheetValue.PartiallyExpanded]。
 * 可下滑关闭，并叠加底部导航栏避让。
 *
 * @param show 是否显示弹窗
 * @param onDismissRequest 关闭回调（遮罩或下滑触发）
 */
@Composable
fun CircleOptionDialog(
    show: Boolean,
    circle: Circle,
    onDismissRequest: () -> Unit,
    onVisibleClick: () -> Unit,
    onQuitClick: () -> Unit
) {
    // Returning before any remember call drops the sheet state whenever show is false, so each
    // reopening starts from a fresh state.
    if (!show) return


    // 本地 sheetState，跳过半展开状态
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // 设备底部导航区安全间距（dp）
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        // 顶部圆角
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = AppColors.background(),
        scrimColor = Color.Black.copy(alpha = 0.6f),
        // 不显示拖拽把手
        dragHandle = null
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                // 高度随内容，不占满屏幕
                .wrapContentHeight()
                .background(
                    color = AppColors.background(),
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
                // 底部与导航区留出间距
                .padding(bottom = bottomPadding)
        ) {

            Column(Modifier.fillMaxWidth().background(Color.White)) {
                // The label depends on circle.hasHidden: true shows the unhide text and false the
                // hide text. The same onVisibleClick runs in both cases, so the caller decides
                // what the toggle does.
                ActionItem(text = if (circle.hasHidden) "取消隐藏" else "对他人隐藏", color = Color(0xFF323233)) {
                    // The action callback runs before onDismissRequest, so the caller handles the
                    // action before hiding the sheet.
                    onVisibleClick()
                    onDismissRequest()
                }
                HorizontalDivider(thickness = 1.dp, color = AppColors.divider())
                ActionItem(text = "退出圈子", color = Color(0xFFFF4D4F)) {
                    onQuitClick()
                    onDismissRequest()
                }
            }
            // This 6dp divider sets the cancel row apart from the two actions above it, which are
            // split by a 1dp divider.
            HorizontalDivider(thickness = 6.dp, color = AppColors.divider())
            Column(Modifier.fillMaxWidth().background(Color.White)) {
            // onDismissRequest is passed directly, so cancel closes the sheet without running any
            // action.
            ActionItem(text = "取消", color = Color(0xFF323233), onClick = onDismissRequest)}

        }
    }
}

/**
 * 单个操作项：可点击区域、文字居中、颜色可配置。
 *
 * @param text 显示文案
 * @param color 文字颜色
 * @param onClick 点击回调
 */
@Composable
fun ActionItem(
    text: String,
    color: Color,
    onClick: () -> Unit
) {
    // clickable comes before the horizontal padding, so the whole 64dp full-width row is the tap
    // target.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // 固定高度 64dp
            .height(64.dp)
            .clickable(onClick)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = color,
            fontSize = 16.sp
        )
    }
}

/**
 * 预览：带样例数据。
 *
 */
@Preview
@Composable
fun CircleOptionDialogPreview() {
     // hasHidden is true, so the first row shows the unhide label, and the empty callbacks make
     // taps do nothing.
     val circle = Circle(circleName = "上海包玉刚", hasHidden = true)
    CircleOptionDialog(
        show = true,
        circle = circle,
        onDismissRequest = { },
        onVisibleClick = {},
        onQuitClick = {}
    )
}
