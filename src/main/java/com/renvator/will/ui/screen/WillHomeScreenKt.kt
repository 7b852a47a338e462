/*
 * Builds the wish home screen in Jetpack Compose: a full-screen background and toolbar, then, once
 * the view model's list state is a success, a layered Box holding the lantern area, a fixed
 * header, the bottom buttons and a notification bubble. WillHomeScreen reads its data from
 * WillHomeViewModel. It navigates either by adding route objects to the back stack taken from
 * LocalWillBackStack or by starting WebActivity with a URL from the wish entry. The header's
 * measured height, stored in dp, both gates and offsets the lantern area, so lanterns appear only
 * after the header has been laid out once. The hint banner's visibility lives in remembered state
 * and is mirrored to the "will_hint" key, so a dismissal carries over to later visits.
 */
package com.renvator.will.ui.screen

import android.content.Intent
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.clickInterval
import app.kvstore.MmkvUtils
import app.util.Logger
import app.resources3.Resources2
import app.will.router.DetailRoute
import app.will.router.ListRoute
import app.will.router.MakeRoute
import app.will.router.LocalWillBackStack
import app.view.ext.hasText
import app.ui.state.UiState
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.ui.WebActivity
import com.renvator.will.data.vm.WillHomeViewModel
import com.renvator.will.ui.component.OnLifecycleEvent
import com.renvator.will.ui.component.UiStateContent
import com.renvator.will.ui.component.WillButton
import com.renvator.will.ui.component.WillToolbar
import com.renvator.will.ui.component.lantern.FlexLanterns
import org.json.JSONObject

/**
 * Shared tag for both the Logger and android.util.Log calls in this screen.
 */
private const val TAG = "WillHomeScreen"

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun WillHomeScreenPreview() {
    // Runs with the defaults, so viewModel() supplies the view model and source is null, which
    // means the show event is never tracked here.
    WillHomeScreen()
}

@Composable
fun WillNotification(
    modifier: Modifier = Modifier,
    notificationCount: Int = 0
) {

    // The count picks one of three layouts: -1 draws nothing, 0 draws the rotated badge plus the
    // wide bubble, and any other value (for example 3) draws only the narrow bubble.
    if (notificationCount == -1) return
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        if (notificationCount == 0) {
            // The badge is pushed 27dp right and 16dp up from the box origin, so it sits on the
            // bubble's upper edge.
            Box(
                modifier = Modifier
                    .offset(
                        x = 27.dp,
                        y = (-16).dp
                    )
                    .size(46.dp)
                    .graphicsLayer {
                        applyNotificationRotation(this)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(
                        id = Resources2.Drawable2.notificationBadge
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // The negative offsets move the bubble 7dp left and 45dp above the modifier's position;
        // the width differs by 12dp between the two bubble images.
        Box(
            modifier = Modifier
                .offset(x = (-7).dp, y = (-45).dp)
                .width(if (notificationCount == 0) 132.dp else 120.dp)
                .height(45.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(
                    id = if (notificationCount == 0) Resources2.Drawable2.notificationBubbleWide else Resources2.Drawable2.notificationBubbleNarrow
                ),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * rotationZ is in degrees, clockwise, about the layer's transform origin, which is the centre
 * unless it is changed.
 */
private fun applyNotificationRotation(scope: GraphicsLayerScope) {
    scope.rotationZ = 15.67f

}

@Composable
fun CircleTextButton(
    text: String,
    onClick: () -> Unit
) {
    // Two layers share the 64dp square: a blurred white ring drawn first as a glow, then the sharp
    // gradient disc on top that takes the taps.
    Box(
        modifier = Modifier.size(64.dp),
        contentAlignment = Alignment.Center
    ) {
        // Unbounded edge treatment lets the 5dp blur spill past the 64dp bounds; this layer has no
        // click handler, so only the disc above reacts to taps.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .blur(5.dp, BlurredEdgeTreatment.Unbounded)
                .border(2.dp, Color.White, CircleShape)
        )
        // The clip comes before background and clickable, so both the gradient and the ripple area
        // follow the circle rather than the square.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.White.copy(alpha = 0.3f),
                            Color(0xFF3D84FF).copy(alpha = 0.3f)
                        )
                    )
                )
                .border(2.dp, Color.White.copy(0.5f), CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // Two copies of the same text are stacked at one origin, with a 1dp-blurred blue copy
            // under a sharp white one; their font settings must stay identical or the copies drift
            // apart.
            Box(contentAlignment = Alignment.TopStart) {
                Text(
                    text = text,
                    color = Color(0xFF7AB6FF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp,
                    modifier = Modifier.blur(1.dp)
                )
                Text(
                    text = text,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp,
                    modifier = Modifier
                )

            }
        }
    }
}

@Composable
fun HintBanner(onDismiss: () -> Unit) {
    // The whole row, icon and pill together, is the tap target, and a tap only calls onDismiss;
    // hiding and persisting are left to the caller.
    Row(
        modifier = Modifier.clickInterval(onClick = onDismiss),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(Resources2.Drawable2.hintIcon),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // RoundedCornerShape(50) is a percentage, so the corners are half the height and the
        // background becomes a pill.
        Box(
            modifier = Modifier
                .background(
                    color = Color.White.copy(alpha = 0.3f),
                    shape = RoundedCornerShape(50)
                )
                .padding(horizontal = 12.dp, vertical = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "点击孔明灯/愿望条查看愿望",
                color = Color.White,
                fontSize = 14.sp
            )
        }
    }
}

@Composable
fun LanternCounter(total: String) {
    Box(
        modifier = Modifier
            .border(
                width = 0.5.dp,
                color = Color.White.copy(0.5f),
                shape = RoundedCornerShape(50)
            )
            .padding(horizontal = 14.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // total is inserted as the view model returns it, with no formatting.
        Text(
            text = "当前已有 $total 盏灯正在飞往梦校",
            color = Color(0xFFF2F2F2).copy(0.8f),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun WillHomeScreen(
    willViewModel: WillHomeViewModel = viewModel(),
    source: String? = null
) {
    // If reading the local or the cast throws, backStack is null and every later backStack?.add
    // silently does nothing, so all in-app navigation on this screen depends on this value.
    val backStack = runCatching { LocalWillBackStack.current as MutableList<Any> }.getOrNull()
    val context = LocalContext.current
    // 提示横幅状态
    val showHint = remember {
        // The stored flag is read only on first composition and defaults to true when the key is
        // absent, so a new install shows the banner.
        mutableStateOf(MmkvUtils.getBoolean("will_hint", true))
    }
    // Holds the header height in dp, not pixels; 0f means it has not been measured yet.
    val headerHeight = remember { mutableFloatStateOf(0f) }
    val density = LocalDensity.current

    // 初始化加载数据
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs each time the screen enters composition, and the Loading check
        // stops a view model that already holds a result from refetching the list and config.
        if (willViewModel.getListState() is UiState.Loading) {
            willViewModel.fetchMyWills()
            willViewModel.fetchConfig()
        }
    }

    // The event is sent only when source has text and this is the first onCreate event, so
    // repeated onCreate callbacks do not send it again.
    OnLifecycleEvent(onCreate = { state ->
        Logger.debugTagged(TAG, "onCreate 被调用 source===" + source + ":  state.isFirst===" + state.isFirstEvent)
        if (source.hasText() && state.isFirstEvent) {

            // Payload is a one-field object of the form {"source": <source>}.
            val json = JSONObject().put("source", source)
            AnalyticsServiceProxy.track("wish_homepage_show", json)
        }
    })
    // 底图
    Image(
        painter = painterResource(
            id = Resources2.Drawable2.homeBackground
        ),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )

    // 标题
    WillToolbar()

    // Read after the background and toolbar are emitted, so those two always draw, while
    // UiStateContent handles the non-success states and offers a retry.
    val uiState = willViewModel.getListState()

    // 状态切换
    UiStateContent(
        state = uiState,
        onRetry = { refreshWillHome(willViewModel) }
    )

    // Everything below renders only for a success state; otherwise the screen shows just the
    // background, toolbar and state content.
    if (!uiState.isSuccess) return

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // 孔明灯区域, 头部高度测量完成后才显示
        if (headerHeight.floatValue > 0f) {
            // The !! depends on a success state carrying non-null data and throws if getData()
            // returns null.
            val wishes = uiState.getData()!!
            // Top padding equals the measured header height, so lanterns start below the header;
            // for example, a 600px header at density 3 gives 200f and a top padding of 200.dp, and
            // the bottom 100dp keeps them clear of the buttons.
            FlexLanterns(
                modifier = Modifier
                    .padding(top = (headerHeight.floatValue).dp, bottom = 100.dp)
                    .fillMaxSize(),
                model = willViewModel,
                wills = wishes,
                onLanternClick = { willInfo ->
                    Log.d(TAG, "WillHomeScreen: click lantern(id: ${willInfo.wishId}, c=${willInfo.content})")
                    backStack?.add(
                        DetailRoute(
                            id = willInfo.wishId,
                            willInfo = willInfo
                        )
                    )
                    showHint.value = false
                    MmkvUtils.putBoolean("will_hint", false)
                },
                onLoadMore = {
                    willViewModel.loadMore()
                }
            )
        }

        // 固定区域：标题/横幅/计数器

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // After each layout this converts pixels to dp by dividing by density; the first
            // positive value recomposes the screen and reveals the lantern area. The hint banner
            // sits outside this Column, so showing or hiding it leaves the measured height
            // unchanged.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { headerCoordinates ->
                        Log.d(TAG, "WillHomeScreen: headerHeight=${headerCoordinates.size.height}")
                        // The height of the header measured here drives the lantern padding above,
                        // so this Column must stay the one that holds the status-bar spacer, title
                        // and counter.
                        headerHeight.floatValue =
                            (headerCoordinates.size.height / density.density)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The status bar inset is applied first and the 30dp gap is added below it.
                Spacer(
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(top = 30.dp)
                )
                // aspectRatio fixes height as width divided by 2.6875; a 344dp-wide title image is
                // 128dp tall.
                Image(
                    painter = painterResource(Resources2.Drawable2.seasonTitle),
                    contentDescription = "2026FALL祈愿季",
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .fillMaxWidth()
                        .aspectRatio(2.6875f)
                )

                LanternCounter(total = willViewModel.getTotal())
                Spacer(modifier = Modifier.height(16.dp))
            }


            // 提示条, 点击后不再显示
            if (showHint.value) {
                HintBanner(
                    onDismiss = {
                        showHint.value = false
                        MmkvUtils.putBoolean("will_hint", false)
                    }
                )
            }
        }


        // 底部按钮区域
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 42.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 底部按钮
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 我的心愿按钮
                CircleTextButton(
                    "我的心愿"
                ) {
                    // Only the first item is used; its wishId, which may be null, is passed to
                    // ListRoute. resetInteractionState runs after the route is pushed.
                    val (count, firstWillItem) = willViewModel.getInteractionState()
                    backStack?.add(ListRoute(firstWillItem?.wishId))
                    willViewModel.resetInteractionState()
                }
                // 心愿按钮
                WillButton(
                    modifier = Modifier.weight(1f),
                    text = "许下心愿",
                    showIcons = true
                ) {
                    // Tracked before the verification check, so every tap is counted, including
                    // taps that end at phone binding.
                    AnalyticsServiceProxy.track("homepage_make_wish_click")
                    // Users who are neither enterprise nor certified are handed to
                    // PhoneBindingRouter, and the rest of the make-wish flow is skipped.
                    if (!UserManager.isEnterpriseUser() && !UserManager.isRealNameVerified()) {
                        // 不是企业版, 也不是认证用户时, 交给路由处理后直接返回
                        PhoneBindingRouter.start(context as ComponentActivity)
                        // Returns from the click lambda only, not from WillHomeScreen.
                        return@WillButton
                    }

                    // 有效期内, 点击跳转心愿活动落地页
                    if (willViewModel.getInEffectivePeriod()) {
                        // When the entry or its URL is null nothing happens; runCatching swallows
                        // any failure while parsing the URL or starting the activity, so a bad
                        // link fails silently.
                        willViewModel.getWishEntry()?.wishActivityPageUrl?.let {
                            runCatching {
                                val uri = it.toUri()
                                val intent = Intent(context, WebActivity::class.java)
                                // setData is skipped when the conversion yields null, and
                                // WebActivity is still started without data.
                                uri?.let(intent::setData)
                                context.startActivity(intent)
                            }
                        }
                        // 不在有效期内, 点击跳转许愿页面
                    } else {
                        // Outside the effective period the tap opens the in-app make-wish page
                        // instead of the web landing page.
                        backStack?.add(
                            MakeRoute
                        )
                    }
                }
                // 好运寻宝按钮
                // 在有效期内才显示
                if (willViewModel.getInEffectivePeriod()) CircleTextButton(
                    "好运寻宝"
                ) {

                    // 点击跳转好运寻宝页面
                    willViewModel.getWishEntry()?.goodLuckTreasurePageUrl?.let {
                        // Uses the same launch path as the landing page. Outside the effective
                        // period this button is replaced by an empty Box of the same 64dp size, so
                        // the weighted make-wish button keeps its width.
                        runCatching {
                            val uri = it.toUri()
                            val intent = Intent(context, WebActivity::class.java)
                            uri?.let(intent::setData)
                            context.startActivity(intent)
                        }
                    }
                }
                else Box(Modifier.size(64.dp))
            }
            // Adds 12dp below the button row, on top of the Column's 42dp bottom padding.
            Spacer(modifier = Modifier.height(12.dp))
        }
        // 心愿提示按钮
        WillNotification(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 15.dp, bottom = 95.dp),
            notificationCount = willViewModel.getInteractionState().first
        )
    }

}

/**
 * Retry refetches only the list, not the config loaded on first entry.
 */
private fun refreshWillHome(viewModel: WillHomeViewModel) {
    viewModel.fetchMyWills()
}
