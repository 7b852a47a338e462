/*
 * Builds a scrolling prompt screen that asks the user to join a school circle, then lists featured
 * circles as cards. CircleEmptyScreen connects the stateless CircleEmptyContent to the hosting
 * activity. Both join actions log a "group_join" event through trackGroupJoin and then start
 * school authentication, while tapping a card body opens that circle. CircleEmptyContent stacks
 * EmptyTopSection, a heading and one CircleHotItem per circle in a single column. Its ScrollState
 * can be passed in, so a caller can keep or drive the scroll position across recompositions.
 */
package com.renvator.module_circle.ui.compose

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.SimplePostItem
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.AuthServiceProxy
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_common.ui.compose.CircleLogo
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.uuid.ExperimentalUuidApi
import app.compose.clickable
import ui.theme.AppColors

@Composable
@OptIn(ExperimentalUuidApi::class, ExperimentalEncodingApi::class)
fun CircleEmptyScreen(
    modifier: Modifier = Modifier,
    circles: List<Circle>,
    state: ScrollState = rememberScrollState(),
) {
    // The hosting activity is read once per composition and captured by the three lambdas below,
    // which cast it to ComponentActivity only when a click happens.
    val activity = LocalActivity.current
    // Both join handlers call trackGroupJoin before navigating, so the analytics event is sent
    // first. Selecting a card sends no event and passes only the circle's circleId to the router.
    CircleEmptyContent(
        modifier = modifier,
        state = state,
        circles = circles,
        onJoinClick = {
            trackGroupJoin()
            AuthServiceProxy.startSchoolAuth(activity!! as ComponentActivity)
        },
        onCircleButtonClick = { circle ->
            trackGroupJoin()
            AuthServiceProxy.gotoSchoolAuth(activity!! as ComponentActivity, null, circle.bizId, circle.name, null, null, false)
        },
        onCircleSelect = {
            CircleRouter.startCircleActivity(activity!! as ComponentActivity, it.circleId, null)
        }
    )
}

@OptIn(ExperimentalUuidApi::class, ExperimentalEncodingApi::class)
@Preview(showBackground = true)
@Composable
fun CircleEmptyScreenPreview() {
    // The preview calls CircleEmptyContent directly and keeps its default no-op callbacks, so it
    // renders without an activity, the auth service or the router.
    CircleEmptyContent(
        circles = listOf(
            Circle(
                circleName = "纽约大学",
                communityActiveCount = 128,
                itemInfo = SimplePostItem(title = "这个FA Checklist大家都是怎么处理的？"),
            ),
            Circle(
                circleName = "香港大学",
                communityActiveCount = 243,
                itemInfo = SimplePostItem(title = "强推 Fong Shu Chuen!"),
            ),
            Circle(
                circleName = "北京二十一世纪国际学校",
                communityActiveCount = 243,
                itemInfo = SimplePostItem(title = "到底是哪个说国际学校轻松的？"),
            )
        )
    )
}

@Composable
fun CircleEmptyContent(
    modifier: Modifier = Modifier,
    state: ScrollState = rememberScrollState(),
    circles: List<Circle>,
    onJoinClick: () -> Unit = {},
    onCircleButtonClick: (Circle) -> Unit = {},
    onCircleSelect: (Circle) -> Unit = {},
) {
    // Rows and spacers below are all driven by this list; an empty list leaves only the top
    // section, the heading and the trailing spacer.
    val circleList = circles.orEmpty()
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.pageBackground())
            .verticalScroll(state)
            .padding(horizontal = 12.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        EmptyTopSection(
            onJoinClick = onJoinClick,
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = "学校圈精选动态",
            color = AppColors.textPrimary(),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.height(12.dp))

        // Each card gets lambdas that close over its own circle, so a click reports the circle
        // that was rendered at that position.
        circleList.forEachIndexed { index, circle ->
            CircleHotItem(
                circle = circle,
                onButtonClick = { onCircleButtonClick(circle) },
                onItemClick = { onCircleSelect(circle) },
            )
            // Spacers appear only between cards, never after the last one. For example, with 3
            // circles lastIndex is 2, so spacers follow indexes 0 and 1, giving two gaps.
            if (index < circleList.lastIndex) {
                Spacer(Modifier.height(8.dp))
            }
        }

        Spacer(Modifier.height(20.dp))
    }
}

@Composable
fun EmptyTopSection(
    onJoinClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = "还未加入的圈子",
            color = AppColors.textPrimary(),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = "加入学校专属圈，和同校学生、家长交流\n真实经验与动态。",
            color = AppColors.textSecondary(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )

        Spacer(Modifier.height(24.dp))
        // Clipping to CircleShape before the background gives a pill-shaped button 40dp tall. The
        // horizontal padding comes after clickable, so the whole pill, including its 24dp sides,
        // reacts to taps.
        Box(
            modifier = Modifier
                .height(40.dp)
                .clip(CircleShape)
                .background(AppColors.buttonBackground())
                .clickable { onJoinClick() }
                .padding(horizontal = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "去加入",
                color = AppColors.textPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

@Composable
fun CircleHotItem(
    circle: Circle,
    onButtonClick: () -> Unit,
    onItemClick: () -> Unit
) {
    // Title of the featured post, falling back to its content when the title is blank
    val itemInfo = circle.itemInfo
    // Worked case: a title of "  " and a null content give null from the inner ifBlank, then ""
    // from the elvis, and the outer ifBlank then shows the placeholder text. A non-blank title is
    // used as is.
    val lastUpdate = (itemInfo?.title?.ifBlank { itemInfo.content } ?: "")
        .ifBlank { "暂无精选动态" }

    // The clickable is applied after the 10dp padding, so the tap target is the content area
    // inside the padding. The rounded white background still covers the full card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .padding(10.dp)
            .clickable(onItemClick),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircleLogo(imageUrl = circle.circlePic, character = circle.headChar)
            Spacer(Modifier.width(8.dp))
            Text(
                text = circle.let { it.circleName ?: it.englishName ?: "" },
                color = Color(0xD9000000),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        Spacer(Modifier.height(8.dp))
        // The post line is limited to one line with an ellipsis, so a long title or content does
        // not change the card height.
        Text(
            text = lastUpdate,
            color = AppColors.textPrimary(),
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Spacer(Modifier.height(8.dp))
        HorizontalDivider(thickness = 1.dp, color = Color(0xFFF5F5F5))
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both the count and the suffix sit in one annotated Text, so they wrap and
            // baseline-align as a single line. Only the number takes the accent colour; for
            // example, 128 renders as an accent "128" followed by the secondary-coloured suffix.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = AppColors.accent())) {
                        append(circle.communityActiveCount.toString())
                    }
                    withStyle(SpanStyle(color = AppColors.textSecondary())) {
                        append("位校友正在热议")
                    }
                },
                fontSize = 14.sp,
            )
            // This is the same pill layout as the top join button but 36dp tall. Its click calls
            // onButtonClick, which is separate from the card's own onItemClick.
            Box(
                modifier = Modifier
                    .height(36.dp)
                    .clip(CircleShape)
                    .background(AppColors.buttonBackground())
                    .clickable { onButtonClick() }
                    .padding(horizontal = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "加入",
                    color = AppColors.textPrimary(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

/**
 * Both join paths in CircleEmptyScreen share this helper. It sends only the event name, with no
 * circle id or other properties attached.
 */
fun trackGroupJoin() {
    AnalyticsServiceProxy.track(
        eventName = "group_join",
    )
}
