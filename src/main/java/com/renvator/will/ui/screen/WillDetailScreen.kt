/*
 * Draws the detail page for one will item held by WillDetailViewModel: the first composition asks
 * the model to load it, and until the model's detailState is UiState.Success only the background,
 * the toolbar and the loading or retry content are shown. Once loading succeeds, a lantern, the
 * card, two decoration images, the floating comments, a timed coin banner and an encourage input
 * dialog are stacked in one Box. Bless and encourage taps go back to the model through willAction.
 * The model's actionReward then drives the banner through a keyed effect. Screen-local flags are
 * kept with remember, so they last across recompositions but not past leaving the composition.
 */
package com.renvator.will.ui.screen

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.clickable
import app.profile.UserNavigator
import res.R
import ui.theme.AppColors
import app.view.ext.hasText
import app.will.ActionType
import app.will.WillState
import app.will.router.DetailRoute
import app.will.router.LocalWillBackStack
import app.ui.state.UiState
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.profileName
import com.renvator.module_common.data.response.profilePic
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.ui.WebActivity
import com.renvator.module_common.ui.compose.Avatar
import com.renvator.module_common.util.ToastUtil
import com.renvator.will.data.vm.WillDetailViewModel
import com.renvator.will.ui.component.FloatingCommentsV2
import com.renvator.will.ui.component.UiStateContent
import com.renvator.will.ui.component.WillInputDialog
import com.renvator.will.ui.component.WillSchoolLogo
import com.renvator.will.ui.component.WillToolbar
import com.renvator.will.ui.component.popBackOrFinish
import com.renvator.will.ui.component.showActionPop
import com.renvator.will.util.WillShareUtil
import kotlinx.coroutines.delay
import org.json.JSONObject

@Composable
fun WillDetailScreen(model: WillDetailViewModel = viewModel()) {
    val context = LocalContext.current
    // The back stack is read as a mutable list so popBackOrFinish can remove entries from it. The
    // system back and the toolbar back both use it.
    val backStack = LocalWillBackStack.current as MutableList<Any>
    val density = LocalDensity.current
    
    // UI States
    val isCommentsVisible = remember { mutableStateOf(true) }
    
    // The banner's text, remark and visibility are set together by the reward effect below. The
    // banner composable only reads them.
    val coinBannerShown = remember { mutableStateOf(false) }
    val coinBannerText = remember { mutableStateOf("") }
    val coinBannerRemark = remember { mutableStateOf("") }
    val encourageSheetVisible = remember { mutableStateOf(false) }

    // The comments flag is cleared before popping, so the next recomposition drops the floating
    // comments layer while the page leaves. The toolbar's back button repeats the same two steps.
    BackHandler(enabled = true) {
        isCommentsVisible.value = false
        popBackOrFinish(context, backStack)
    }

    DisposableEffect(Unit) {
        onDispose { }
    }

    // Keyed on Unit, so loading starts once when the screen enters the composition. It is not
    // repeated on recomposition. Later reloads come only from the retry callback.
    LaunchedEffect(Unit) {
        model.loadWillDetail()
    }

    // 祝福/鼓励送达后显示 5 秒金币提示
    val reward = model.actionReward
    // Keyed on the reward value, so a new reward cancels a running five-second wait and starts the
    // timer again. An empty type skips the block and leaves the banner as it was.
    LaunchedEffect(reward) {
        if (reward.type.hasText()) {
            // Type "01" picks the bless label, and any other non-empty type picks the encourage
            // label.
            val actionLabel = if (reward.type == "01") "祝福" else "鼓励"
            coinBannerText.value = "今日${actionLabel}已送达"
            // A remark is shown only when coins is above zero. A null coinResp or null coins
            // counts as 0 and gives an empty remark. With coins 3 and a null remark, the fallback
            // message is built with the number 3.
            coinBannerRemark.value = if ((reward.coinResp?.coins ?: 0) > 0) {
                reward.coinResp?.remark ?: "恭喜获得${reward.coinResp?.coins}封感谢信，前往【好运寻宝】活动查看"
            } else {
                ""
            }
            coinBannerShown.value = true
            delay(5000)
            coinBannerShown.value = false
        }
    }

    // 1. 背景
    Image(
        painter = painterResource(id = R.drawable.will_detail_bg),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxSize()
    )

    val isOwner = model.isDetailSuccess && model.willInfo?.author?.userId == UserManager.getUserId()

    // 2. 顶部工具栏
    WillToolbar(
        onBackClick = {
            isCommentsVisible.value = false
            popBackOrFinish(context, backStack)
        },
        onShareClick = {
            model.willInfo?.let { WillShareUtil.shareWill(it, context) }
        }
    )

    // 3. 加载状态与重试
    val uiState = model.detailState
    // UiStateContent is given the current state and a retry action that runs the same load as the
    // first effect.
    UiStateContent(uiState, onRetry = { model.loadWillDetail() })
    // Everything below needs a loaded item. The early return keeps the force unwrap on the next
    // line from running before detailState is Success.
    if (model.detailState !is UiState.Success) return
    val willInfo = model.willInfo!!

    Box(modifier = Modifier.fillMaxSize()) {
        // 装饰线（卡片后方）
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // This image is drawn before the lantern and card Column, so the Box paints it behind
            // them. The front copy further down is painted over them. Its x offset is half the
            // width less 3dp, so a 360dp-wide screen puts it at 177dp. The y offset is 245dp.
            Image(
                painter = painterResource(id = R.drawable.detail_decoration_back),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .height(77.dp)
                    .offset(x = maxWidth / 2 - 3.dp, y = (275 - 30).dp)
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 灯笼：形状 "0" 与其他形状使用不同图片和偏移
            val isPrimaryLantern = willInfo.shape == "0"
            val lanternDrawable = if (isPrimaryLantern) {
                R.drawable.lantern_primary
            } else {
                R.drawable.lantern_secondary
            }
            
            // The two lantern drawables use different offsets. The dp values are turned into whole
            // pixels once with the screen density. At density 2.0 the primary lantern gets
            // IntOffset(50, -24) and the other gets IntOffset(-74, -86).
            val offsetX = if (isPrimaryLantern) 25 else -37
            val offsetY = if (isPrimaryLantern) -12 else -43
            val lanternOffset = with(density) { IntOffset(offsetX.dp.roundToPx(), offsetY.dp.roundToPx()) }

            // The fixed 288dp width and the 288:311 ratio fix the height at 311dp whatever the
            // image's own size.
            Image(
                painter = painterResource(id = lanternDrawable),
                contentDescription = "Lantern",
                modifier = Modifier
                    .width(288.dp)
                    .offset { lanternOffset }
                    .aspectRatio(288f / 311f)
            )

            // 心愿卡片
            WillDetailCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = (-30).dp)
                    .padding(top = 5.dp),
                author = willInfo.author,
                userId = willInfo.author?.userId ?: "",
                userName = willInfo.author.profileName(willInfo.isAnonymous),
                createTime = willInfo.formatCreateTime ?: "",
                schoolName = willInfo.schoolName ?: "",
                content = willInfo.content ?: "",
                blessed = willInfo.interacted?.blessed ?: false,
                blessCount = willInfo.counts?.blessCount ?: 0,
                encourageCount = willInfo.counts?.encourageCount ?: 0,
                encouraged = willInfo.interacted?.encouraged ?: false,
                avatar = willInfo.author.profilePic(willInfo.isAnonymous),
                schoolPic = willInfo.schoolPic,
                anonymous = willInfo.isAnonymous,
                onToggleBless = {
                    trackWishEvent("like_wish_click", willInfo.schoolName, willInfo.content)
                    model.willAction(ActionType.ActionBless)
                },
                onToggleEncourage = {
                    if (UserManager.isCurrentUser(model.willInfo?.author?.userId)) {
                        // Tapping encourage on one's own item only shows this message. The dialog
                        // is not opened.
                        ToastUtil.logString("不可给自己鼓励哦, 快去鼓励其他人吧")
                    } else if (UserManager.isEnterpriseUser() || UserManager.isRealNameVerified()) {
                        // Enterprise or real-name verified users get the input dialog, and the
                        // click is tracked. The tracking event is sent only on this branch.
                        encourageSheetVisible.value = true
                        trackWishEvent("bless_click", willInfo.schoolName, willInfo.content)
                    } else {
                        // Other users are sent to phone binding. The cast expects the hosting
                        // context to be a ComponentActivity and throws otherwise.
                        PhoneBindingRouter.start(context as ComponentActivity)
                    }
                }
            )
        }

        // 装饰线（卡片前方）
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // Same decoration as the back copy, moved 10dp left of centre instead of 3dp, so on a
            // 360dp screen it sits at x 170dp. Because it comes after the card in the Box, it is
            // drawn over the card.
            Image(
                painter = painterResource(id = R.drawable.detail_decoration_front),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .height(77.dp)
                    .offset(x = maxWidth / 2 - 10.dp, y = (275 - 30).dp)
            )
        }

        // 4. 浮动评论
        val commentsList = model.commentList
        // Comments appear only after the comment list loaded successfully and while the flag is
        // still true. After back is pressed, they stay hidden for the rest of this composition.
        if (commentsList.isSuccess && isCommentsVisible.value) {
            FloatingCommentsV2(
                list = commentsList.getData()!!,
                info = model.newComment,
                onItemClick = { UserNavigator.openUserProfile(context, it.user, it.isAnonymous()) },
                modifier = Modifier.padding(top = 100.dp)
            )
        }

        // 5. 金币提示横幅，点击打开好运寻宝页面
        showActionPop(
            visible = coinBannerShown.value,
            coinText = coinBannerText.value,
            remark = coinBannerRemark.value,
            onViewTap = {
                coinBannerShown.value = false
                runCatching {
                    // A missing or null page URL leaves the intent without data, and WebActivity
                    // still opens. runCatching swallows any exception from parsing or starting the
                    // activity, so a failed tap only hides the banner.
                    val uri = WillState.wishEntry?.goodLuckTreasurePageUrl?.let { Uri.parse(it) }
                    val intent = Intent(context, WebActivity::class.java)
                    uri?.let { intent.data = it }
                    context.startActivity(intent)
                }
            },
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(top = 44.dp, start = 12.dp, end = 12.dp)
        )

        // 6. 鼓励输入弹框
        if (encourageSheetVisible.value) {
            // Sending closes the dialog first and then passes the text to the model, with the
            // anonymous choice sent as "1" or "0".
            WillInputDialog(
                onDismiss = {
                    encourageSheetVisible.value = false
                },
                onSend = { text, anonymous ->
                    encourageSheetVisible.value = false
                    model.willAction(
                        ActionType.ActionEncourage,
                        text,
                        if (anonymous) "1" else "0"
                    )
                }
            )
        }
    }
}

/**
 * Sends one analytics event with the school and content as JSON fields. With org.json, put with a
 * null value removes the key, so a null school or content leaves that field out of the event.
 */
fun trackWishEvent(traceName: String, school: String?, content: String?) {
    val obj = JSONObject()
        .put("wish_uni", school)
        .put("wish_content", content)
    AnalyticsServiceProxy.track(traceName, obj)
}

/**
 * Lays out one card over a stretched background image: an author row, a round school logo, the
 * school name, the content text and two gold buttons along the bottom. It only reads its
 * parameters and calls back on taps, so the caller keeps all state.
 */
@Composable
fun WillDetailCard(
    modifier: Modifier = Modifier,
    author: OtherUserInfoResponse? = null,
    userId: String = "",
    userName: String = "",
    createTime: String = "",
    schoolName: String = "",
    content: String = "",
    blessed: Boolean = false,
    blessCount: Int = 0,
    encourageCount: Int = 0,
    encouraged: Boolean = false,
    avatar: String? = null,
    schoolPic: String? = null,
    anonymous: Boolean = false,
    onToggleBless: () -> Unit = {},
    onToggleEncourage: () -> Unit = {}
) {
    val context = LocalContext.current
    // aspectRatio treats the number as width over height, so a 300dp-wide card gets about 443dp of
    // height.
    Box(
        modifier = modifier.aspectRatio(0.6769826f),
        contentAlignment = Alignment.TopCenter
    ) {
        Image(
            painter = painterResource(id = R.drawable.will_card_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // 卡片内容区域
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .padding(top = 24.dp, bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Together with the 24dp top padding, this puts the author row 94dp below the card's
            // top edge.
            Spacer(Modifier.height(70.dp))

            // The name row takes weight 1f, so a long name is cut with an ellipsis. The creation
            // time keeps its full width on the right.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // 用户与时间
                Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Avatar(author, anonymous, 24.dp)
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = userName,
                        color = AppColors.textSecondary(),
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Spacer(Modifier.width(8.dp))
                Text(
                    text = createTime,
                    color = AppColors.textSecondary(),
                    fontSize = 14.sp,
                    maxLines = 1
                )
            }

            Spacer(Modifier.height(24.dp))

            // 学校 Logo
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                // The logo gets both the picture URL and the school name, and is clipped to an
                // 80dp white circle by the Box around it.
                WillSchoolLogo(
                    imageUrl = schoolPic,
                    text = schoolName
                )
            }

            Spacer(Modifier.height(12.dp))
            Text(
                text = schoolName,
                color = AppColors.textPrimary(),
                fontSize = 16.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(16.dp))
            
            // 主内容
            Text(
                text = content,
                color = AppColors.darkTertiaryColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
        }

        // 底部按钮
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 30.dp)
                .fillMaxWidth()
                .height(64.dp)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count is always added in brackets. For example, blessed with 5 blesses reads
            // 已祝福(5), and not blessed reads 祝福TA(5).
            val blessLabel = (if (blessed) "已祝福" else "祝福TA") + "($blessCount)"
            GoldenActionButton(
                text = blessLabel,
                onClick = onToggleBless
            )

            // This label uses only the count. The encouraged flag passed to the card does not
            // change it.
            val encourageLabel = "鼓励TA($encourageCount)"
            GoldenActionButton(
                text = encourageLabel,
                onClick = onToggleEncourage
            )
        }
    }
}

/**
 * Needs RowScope so that weight(1f) can split the row. The two buttons share its width equally
 * after the 10dp gap. The background image fills the whole box and the label is centred on top of
 * it.
 */
@Composable
fun RowScope.GoldenActionButton(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .weight(1f)
            .clickable(onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.golden_button_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = text,
            color = AppColors.textPrimary(),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * The factory lambda builds the view model with a DetailRoute, and the real screen is then
 * composed with it, so the preview also runs the load effect.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun WillDetailScreenPreview() {
    val sampleViewModel: WillDetailViewModel = viewModel {
        WillDetailViewModel(DetailRoute(""))
    }
    WillDetailScreen(sampleViewModel)
}
