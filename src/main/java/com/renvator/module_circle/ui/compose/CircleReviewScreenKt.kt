/*
 * Shows a waiting page for a circle-membership review. It has a countdown based on the circle's
 * submit time, followed by a card that summarizes the chosen identity, school and material type.
 * CircleReviewScreen holds the countdown state and a coroutine that lowers it once per second and
 * then invokes the callback. ReviewInfoItem draws each label/value row of the card, and the
 * preview feeds in a fixed sample circle.
 */
package com.renvator.module_circle.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.CircleRole
import com.renvator.auth.AuthResources
import com.renvator.module_common.data.response.Circle
import kotlinx.coroutines.delay
import ui.theme.AppColors

/**
 * 入圈认证审核中页面，倒计时结束后调用 [block]
 */
@Composable
public fun CircleReviewScreen(
    modifier: Modifier = Modifier,
    circleInfo: Circle,
    block: () -> Unit,
) {
    // Starts at 59 minus the whole seconds elapsed since submitTime, floored at 0. For example,
    // 20,500 ms elapsed gives 20 s through Long division, so the count starts at 39; 90 s elapsed
    // gives -31, which is clamped to 0. Because remember has no key, the value is computed only
    // when this screen enters composition.
    var remainingSeconds by remember {
        mutableIntStateOf(
            (59 - (System.currentTimeMillis() - circleInfo.submitTime) / 1000)
                .toInt()
                .coerceAtLeast(0)
        )
    }
    // The Unit key makes this coroutine start once per entry into composition, so recompositions
    // from each tick do not restart it. If the screen leaves composition first, the coroutine is
    // cancelled and block is never called.
    LaunchedEffect(Unit) {
        // If the count started at 0, this loop is skipped and only the 2 s pause below runs before
        // the callback.
        while (remainingSeconds > 0) {
            delay(1000L)
            remainingSeconds = remainingSeconds - 1
        }
        // After the display reaches 0, the page holds for 2 more seconds before handing control to
        // block.
        delay(2000L)
        block.invoke()
    }

    // The padding comes after verticalScroll, so the 20.dp bottom gap sits inside the scrolled
    // content rather than outside the viewport.
    Column(
        modifier = modifier.fillMaxSize().background(color = AppColors.pageBackgroundColor())
            .verticalScroll(rememberScrollState()).padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(65.dp))

        Image(
            painter = painterResource(AuthResources.Drawables.icReviewing),
            contentDescription = null,
            modifier = Modifier.size(80.dp),
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = "正在审核中",
            color = AppColors.primaryTextColor(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Reading remainingSeconds here makes this text recompose on every tick of the countdown.
        Text(
            text = "审核很快就好，预计等待$remainingSeconds" + "秒",
            modifier = Modifier.width(300.dp),
            color = AppColors.secondaryTextColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
        )

        Spacer(modifier = Modifier.height(40.dp))

        // 认证信息
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)
                .background(Color.White, RoundedCornerShape(10.dp)).padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // The centered row places the title between two identical decoration icons.
            Row(
                modifier = Modifier.fillMaxWidth().height(64.dp).padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(AuthResources.Drawables.icTitleDecoration),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                )

                Text(
                    text = "认证信息",
                    modifier = Modifier.padding(horizontal = 10.dp),
                    color = AppColors.primaryTextColor(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )

                Image(
                    painter = painterResource(AuthResources.Drawables.icTitleDecoration),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                )
            }

            // The role string is resolved through CircleRole.fromRole before the label is chosen.
            val userIdentity = CircleRole.fromRole(circleInfo.role)

            // Only CircleRole.Student gets the "student" label; every other result from fromRole
            // falls to the parent label.
            val userIdentityName = run {
                when (userIdentity) {
                    CircleRole.Student, -> {
                        "学生本人"
                    }

                    else -> {
                        "学生家长"
                    }
                }
            }

            ReviewInfoItem(label = "认证身份", value = userIdentityName)
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), thickness = 0.5.dp, color = AppColors.dividerColor())
            // A null circleName shows as an empty value instead of failing.
            ReviewInfoItem(label = "认证学校", value = circleInfo.circleName ?: "")
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), thickness = 0.5.dp, color = AppColors.dividerColor())
            // Only "0" and "1" have their own labels; any other dataType, null included, shows the
            // student-ID label.
            ReviewInfoItem(label = "认证材料", value = when (circleInfo.dataType) {
                "0" -> "入学通知书"
                "1" -> "毕业证书"
                else -> "学生证"
            },)
        }
    }
}

/**
 * Renders the screen with a fixed sample circle and a no-op callback, so the countdown runs
 * without any follow-up action.
 */
@Composable
@Preview(showBackground = true)
fun CircleReviewScreenPreview() {
    CircleReviewScreen(
        circleInfo = Circle(
            circleName = "纽约大学",
            role = "3",
            dataType = "1",
        ),
        block = {},
    )
}

/**
 * Lays out one card row with the label on the left and the value pushed to the right edge by
 * SpaceBetween.
 */
@Composable
fun ReviewInfoItem(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = AppColors.secondaryTextColor(),
            fontSize = 16.sp,
        )

        // The 20.dp start padding keeps a gap from the label, and a long value is cut to one line
        // ending in an ellipsis.
        Text(
            text = value,
            modifier = Modifier.padding(start = 20.dp),
            color = AppColors.primaryTextColor(),
            fontSize = 16.sp,
            textAlign = TextAlign.End,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
