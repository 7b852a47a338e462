/*
 * Shows a bottom sheet asking the user to confirm switching the displayed circle identity to
 * targetCircleName, with a "don't show again" toggle and confirm and cancel actions.
 * CircleTagDialog draws nothing while visible is false. Once shown, it keeps the toggle state
 * locally and reports it only through onConfirmChange when confirm is tapped. Every exit path,
 * including confirm, cancel and the sheet's own dismissal, ends in onDismissRequest, so the caller
 * is expected to set visible back to false there. CircleCheckIcon draws the checkbox from the
 * current toggle value.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package circle.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable
import resources.ResourceIds
import ui.theme.AppColors

/**
 * 圈标切换确认弹窗
 *
 * 这个弹窗承担的是“圈标身份切换前的二次确认”职责：
 * - 明确告诉用户当前将切换到哪个圈子。
 * - 允许用户勾选“下次不再显示”。
 * - 提供“确定更换 / 取消”两个清晰动作。
 */
@Composable
fun CircleTagDialog(
    visible: Boolean,
    targetCircleName: String,
    onConfirmChange: (doNotShowAgain: Boolean) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // 只有在弹窗真正可见时才创建底部弹层内容，避免闲置时保留无意义的 Sheet 状态。
    if (!visible) return

    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-expanded
    // stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // 是否“下次不再显示”仍由当前组件内部维护，不把 checkbox 状态泄露给页面层。
    val dontShowAgain = remember { mutableStateOf(false) }

    // The sheet's own dismissal (scrim tap, back, swipe down) goes straight to onDismissRequest
    // without calling onConfirmChange, so the toggle is discarded as with cancel. dragHandle =
    // null removes the default grab bar, and the scrim is black at 60% opacity.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        // 顶部大圆角底部贴边，让弹窗能明确锚定在屏幕底部。
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
        containerColor = AppColors.surfaceColor(),
        scrimColor = Color.Black.copy(alpha = 0.6f),
        dragHandle = null,
    ) {
        // The caller's modifier is applied here to the content column, not to the sheet, so it
        // only affects layout inside the sheet.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp, vertical = 28.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    text = "确定更换身份标识？",
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.primaryTextColor(),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
                // targetCircleName is inserted verbatim between the corner brackets of the
                // message.
                Text(
                    text = "当前展示身份将更换为「$targetCircleName」",
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.secondaryTextColor(),
                    fontSize = 16.sp,
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                // The whole row is clickable, so tapping either the icon or the label flips the
                // toggle.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable {
                        // Flips the local flag. The state is remembered after the early return, so
                        // it is forgotten whenever visible turns false, and each new showing
                        // starts unchecked.
                        dontShowAgain.value = dontShowAgain.value.not()
                    },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Reading dontShowAgain.value here makes the icon recompose whenever the flag
                    // flips.
                    CircleCheckIcon(checked = dontShowAgain.value)
                    Text(
                        text = "下次不再显示",
                        modifier = Modifier.padding(start = 4.dp),
                        color = AppColors.secondaryTextColor(),
                        fontSize = 14.sp,
                    )
                }
                // The 999.dp corner radius is more than half the 48.dp button height, so the shape
                // is clamped to a full pill.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // 确认按钮横向铺满。
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .clickable {
                                // The toggle value is read at tap time and passed out before
                                // dismissal, so the caller can store the preference before the
                                // sheet closes.
                                onConfirmChange(dontShowAgain.value)
                                // Confirm also triggers onDismissRequest, so the caller's dismiss
                                // handler runs after every confirmation and must not treat that
                                // call as a cancel.
                                onDismissRequest()
                            }
                            .background(AppColors.accentColor(), RoundedCornerShape(999.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "确定更换",
                            color = AppColors.primaryTextColor(),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                        )
                    }
                    // 取消按钮整行可点击，文字居中。
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .clickable { onDismissRequest() },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Cancel only dismisses; onConfirmChange is never called, so the toggle
                        // state is dropped.
                        Text(
                            text = "取消",
                            color = AppColors.secondaryTextColor(),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}

/**
 * “下次不再显示”前的勾选图标，按勾选状态切换资源。
 */
@Composable
fun CircleCheckIcon(checked: Boolean) {
    // The icon is decorative (null contentDescription). Crop scales the drawable to fill the 20.dp
    // square, trimming any overflow.
    Image(
        painter = painterResource(
            if (checked) ResourceIds.Drawable.checkSelected else ResourceIds.Drawable.checkUnselected
        ),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        contentScale = ContentScale.Crop,
    )
}
