/*
 * Shows a bottom-anchored quit confirmation as a full-width dialog with a title, an explanation
 * and two actions, composed only while visible is true. CircleQuitDialog opens a Compose Dialog,
 * and DialogContent restyles the dialog's host window and draws the sheet. The confirm row runs
 * onConfirmQuit and then onDismissRequest. The cancel row runs only onDismissRequest, so the
 * caller must clear visible in that callback to close the sheet.
 */
package circle.dialog

import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import app.compose.clickable
import ui.theme.AppColors

/**
 * 描述: 底部弹窗
 */
@Composable
fun CircleQuitDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onConfirmQuit: () -> Unit,
    modifier: Modifier = Modifier
) {
    // While visible is false nothing is composed, so the dialog stays shown until the caller stops
    // passing true.
    if (!visible) return

    // With platform default width off, the window can span the screen. With decorFitsSystemWindows
    // off, content can draw behind the system bars, which is why the bottom padding below is taken
    // from the navigation bar inset.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        DialogContent(modifier, onConfirmQuit, onDismissRequest)
    }
}

@Composable
private fun DialogContent(
    modifier: Modifier,
    onConfirmQuit: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // 获取 Dialog 的窗口并设置样式
    val view = LocalView.current
    // The composition view's parent is the dialog's host view, which provides the window. If that
    // cast fails, the value is null and all window styling below is skipped.
    val dialogWindow = (view.parent as? DialogWindowProvider)?.window
    
    // These setters run on every recomposition, applying the same values each time.
    dialogWindow?.apply {
        // 设置窗口宽度为全屏宽度
        setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // 设置窗口背景透明
        setBackgroundDrawableResource(android.R.color.transparent)
        // 设置 Dialog 位置在底部
        setGravity(android.view.Gravity.BOTTOM)
        // 设置背景遮罩透明度
        setDimAmount(0.6f)  // 0.6f 表示 60% 透明度的黑色遮罩
    }
    
    // The bottom padding equals the navigation bar inset, so a 24 dp bar gives 24 dp and no bar
    // gives 0.
    val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues()

    // Background comes before padding, so the rounded surface also covers the padded area. The
    // caller's modifier is applied first.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()

            .background(
                AppColors.dialogBackground(),
                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )  // Dialog 内容背景，只有上面两个角有圆角
            .padding(
                start = 40.dp,
                top = 28.dp,
                end = 40.dp,
                bottom = navigationBarPadding.calculateBottomPadding()
            ),  // 底部留出导航栏高度

        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "确定要现在退出吗？",
                color = AppColors.textPrimary(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            Text(
                text = "退出后你还可以重新加入，不会影响你的教育认证",
                color = AppColors.textSecondary(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // Holds the two action rows, each 48 dp tall and 8 dp apart.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A 999 dp radius exceeds half of the 48 dp height, so both ends are fully round.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.buttonBackground(), RoundedCornerShape(999.dp))
                    .clickable { dismissAndConfirm(onConfirmQuit, onDismissRequest) }
                    .height(48.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "确定退出",
                    color = AppColors.textPrimary(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            }
            // Has no background of its own, so only its text shows on the sheet.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { confirmQuit(onDismissRequest) }
                    .height(48.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "取消",
                    color = AppColors.textSecondary(),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * onConfirm runs before onDismiss, so the confirm callback runs while the dialog is still shown.
 */
private fun dismissAndConfirm(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    onConfirm()
    onDismiss()
}

/**
 * Only forwards the given callback. Here it receives onDismissRequest, so cancelling just
 * dismisses.
 */
private fun confirmQuit(onCancel: () -> Unit) {
    onCancel()
}
