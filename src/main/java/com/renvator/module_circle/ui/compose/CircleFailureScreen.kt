/*
 * Shows the screen for a circle whose authentication failed. CircleFailureScreen reads the current
 * activity, creates a coroutine scope and wraps three private helpers into remembered callbacks.
 * It then passes those callbacks to the stateless CircleFailureContent, which draws an icon, the
 * failure reason, two buttons and a link at the bottom. Resubmitting reopens the school auth flow
 * with the circle's fields, closing calls shutdownAuth on the view model, and the link looks up an
 * assistant account before opening a chat with it. The preview renders only the content with
 * sample data, so it needs neither an activity nor a view model.
 */
package com.renvator.module_circle.ui.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.compose.clickInterval

import com.renvator.auth.AuthResources
import com.renvator.module_circle_data.vm.CircleInfoViewModel
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.manager.CloudServerManager
import com.renvator.module_common.services.AuthServiceProxy
import com.renvator.module_common.services.ChatServiceProxy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ui.theme.AppColors

@Composable
fun CircleFailureScreen(
    modifier: Modifier = Modifier,
    circleInfo: Circle,
    viewModel: CircleInfoViewModel
) {
    // The cast throws if LocalActivity is null or is not a ComponentActivity, so this screen must
    // be hosted directly by a ComponentActivity.
    val activity = LocalActivity.current as ComponentActivity
    val scope = rememberCoroutineScope()

    // The outer braces are remember's calculation and the inner braces are the lambda it keeps.
    // Keying on activity and circleInfo reuses the same lambda across recompositions, and it is
    // rebuilt when a new circle arrives so a click never acts on stale fields.
    val onResubmit = remember(activity, circleInfo) { { openServiceChat(activity, circleInfo) } }
    val onCloseAuth = remember(viewModel, circleInfo) { { selectCircle(viewModel, circleInfo) } }
    // The lambda captures the composition's scope, so a check still running is cancelled once the
    // screen leaves composition.
    val onContactSupport =
        remember(scope, activity) { { launchStatusCheck(scope, activity) } }

    CircleFailureContent(
        modifier = modifier,
        circleInfo = circleInfo,
        onResubmit = onResubmit,
        onCloseAuth = onCloseAuth,
        onContactSupport = onContactSupport
    )
}

/**
 * The six arguments are positional (role, bizId, name, relationId, relationName, then a literal
 * true), so their order must match gotoSchoolAuth's parameter list.
 */
private fun openServiceChat(activity: ComponentActivity, circle: Circle) {
    AuthServiceProxy.gotoSchoolAuth(
        activity,
        circle.role,
        circle.bizId,
        circle.name,
        circle.relationId,
        circle.relationName,
        true
    )
}

private fun selectCircle(model: CircleInfoViewModel, circle: Circle) {
    // A null circleId is turned into an empty string, so shutdownAuth is still called rather than
    // skipped.
    model.shutdownAuth(circle.circleId ?: "")
}

private fun launchStatusCheck(scope: CoroutineScope, activity: ComponentActivity) {
    scope.launch {
        // The account lookup runs inside the coroutine, so the click handler returns at once and
        // does not wait for it.
        val assistantAccount = CloudServerManager.getAssistantAccount()
        // When no assistant account is found, the tap does nothing and the user is shown no
        // message.
        if (assistantAccount != null) {
            ChatServiceProxy.openUserChat(activity, assistantAccount, null, null, "circle_auth")
        }
    }
}

@Composable
fun CircleFailureContent(
    modifier: Modifier = Modifier,
    circleInfo: Circle,
    onResubmit: () -> Unit = {},
    onCloseAuth: () -> Unit = {},
    onContactSupport: () -> Unit = {}
) {
    // Background is applied before verticalScroll, so it fills the visible area, while the padding
    // comes after it and therefore scrolls with the content.
    Column(
        modifier
            .fillMaxSize()
            .background(AppColors.pageBackground())
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 40.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(65.dp))

        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(AuthResources.Drawables.ic_auth_failure),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )

        Spacer(Modifier.height(24.dp))

        Text(
            text = "认证未通过",
            color = AppColors.textPrimary(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )

        Spacer(Modifier.height(10.dp))

        // A null failReason is shown as an empty text. fillMaxWidth with centred alignment keeps
        // long reasons wrapped within the 40 dp side padding.
        Text(
            text = circleInfo.failReason ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFFFF4D4F),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )

        Spacer(Modifier.height(40.dp))

        // 重新提交按钮 (主按钮)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(AppColors.buttonPrimary(), RoundedCornerShape(24.dp))
                .clickable { onResubmit() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "重新提交",
                color = AppColors.textPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }

        Spacer(Modifier.height(16.dp))

        // 关闭认证按钮 (次要按钮)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(Color.White, RoundedCornerShape(24.dp))
                .border(0.5.dp, AppColors.borderColor(), RoundedCornerShape(24.dp))
                .clickable { onCloseAuth() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "关闭认证",
                color = AppColors.textPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // 占位 weight 将底部内容推到最底部
        Spacer(Modifier.weight(1f, false))

        // Only the second text in this row is clickable, and the prompt before it is plain text.
        Row(
            Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "如有疑问？",
                color = AppColors.textSecondary(),
                fontSize = 14.sp

            )

            // The support callback is routed through clickInterval rather than clickable, unlike
            // the two buttons above.
            Text(
                text = "联系小助手",
                modifier = Modifier.clickInterval(
                    onClick = onContactSupport
                ),
                color = Color(0xFF1677FF),
                fontSize = 14.sp
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CircleFailureScreenPreview() {
    // The call leaves all three callbacks at their empty defaults, so taps in the preview do
    // nothing. The Circle is built from named sample fields only.
    CircleFailureContent(
        circleInfo = Circle(
            circleName = "纽约大学",
            actionStatus = "4",
            role = "1",
            circleMateCount = "0",
            postsCount = "0",
            failReason = "认证学校名和认证资料名不一致"
        )
    )
}
