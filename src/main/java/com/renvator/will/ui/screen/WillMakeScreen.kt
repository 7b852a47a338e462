/*
 * Builds the wish-making screen: a lantern-shaped card with a target-school search field and a
 * wish text box, an anonymity toggle, and a submit button. WillMakeScreen keeps all form state in
 * remembered values and passes it down to LanternCard, which shows either the search-result list
 * (CircleSection) or the wish input, depending on showSchoolPicker. Typing in the school field
 * calls model.search and opens the picker. Picking a result fills the field and closes the picker.
 * Submitting needs a selected circle id and non-blank wish text. When model.willResult carries a
 * positive wishId, the screen pops the back stack or finishes the host and publishes a
 * WillInfoModel to WillState.willInfoFlow. The decorative images follow the card's measured
 * vertical position.
 */
package com.renvator.will.ui.screen

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.blankj.utilcode.util.ActivityUtils
import app.compose.clickable as clickableCompose
import app.util.Logger
import app.view.ext.displayWidth
import app.view.ext.hasText
import app.view.ext.prefixWithinWidth
import app.will.WillState
import app.will.router.LocalWillBackStack
import app.ui.state.UiState
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.will.WillInfoModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.ui.WebActivity
import com.renvator.module_common.util.LogUtils
import com.renvator.will.data.vm.MakeWillViewModel
import com.renvator.will.ui.component.CircleSection
import com.renvator.will.ui.component.OnLifecycleEvent
import com.renvator.will.ui.component.WillButton
import com.renvator.will.ui.component.WillToolbar
import org.json.JSONObject
import ui.theme.AppColors
import willres.R
import common.R as CommonR

/**
 * Tag passed to Logger.d by the lifecycle callback in WillMakeScreen.
 */
const val logTag = "WillMakeScreen"

// ==================== 灯笼卡片组件 ====================

@Composable
fun LanternCard(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    wishText: String,
    onWishTextChange: (String) -> Unit,
    showSchoolPicker: Boolean = false,
    circles: List<Circle> = emptyList(),
    schoolName: String = "",
    isLoadingMore: Boolean = false,
    hasMore: Boolean = true,
    onSearch: () -> Unit = {},
    isRefreshing: Boolean = false,
    onCancel: () -> Unit = {},
    onCircleSelected: (Circle) -> Unit = {},
    ) {
    // Height comes from the width the caller gives through modifier, at a ratio of 337:530. For
    // example, a card 280dp wide is about 440dp tall (280 × 530 / 337).
    Box(
        modifier = modifier.aspectRatio(337f / 530f),
        contentAlignment = Alignment.TopCenter
    ) {
        // The background is stretched to fill the box. The frame below is drawn on top of it,
        // inset 10dp on every side, because later children of a Box draw over earlier ones.
        Image(
            painter = painterResource(id = R.drawable.lantern_card_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Image(
            painter = painterResource(id = R.drawable.lantern_card_frame),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp),
            contentScale = ContentScale.FillBounds
        )

        // The content column sits over both images and is inset 30dp from the sides, 65dp from the
        // top and 20dp from the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp)
                .padding(top = 65.dp, bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //标题
            Image(
                painter = painterResource(id = R.drawable.my_wish_title),
                contentDescription = "我的心愿",
                modifier = Modifier.size(width = 128.dp, height = 40.dp)
            )

            Spacer(modifier = Modifier.height(23.dp))

            // 目标院校
            SectionLabel("目标院校")
            Spacer(modifier = Modifier.height(12.dp))
            // weight(1f) gives this column all card height left between the label above and the
            // tip text below, so the picker panel or the wish box can grow into it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // In picker mode the border and the clip belong to this outer column, so the
                // search field, divider and result list read as one rounded panel. Otherwise the
                // field below draws its own rounded border.
                Column(
                    modifier = if (showSchoolPicker) {
                        Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .border(1.dp, AppColors.borderColor(), RoundedCornerShape(16.dp))
                            .clip(RoundedCornerShape(16.dp))
                    } else {
                        Modifier.fillMaxWidth()
                    }
                ) {
                    // In picker mode the field has no rounded shape of its own, because the parent
                    // column already clips it. Outside picker mode it draws its own rounded
                    // background and border.
                    Box(
                        modifier = if (showSchoolPicker) {
                            Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .background(AppColors.surfaceColor())
                                .padding(horizontal = 12.dp, vertical = 0.dp)
                        } else {
                            Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .background(AppColors.surfaceColor(), RoundedCornerShape(16.dp))
                                .border(1.dp, AppColors.borderColor(), RoundedCornerShape(16.dp))
                                .padding(horizontal = 12.dp, vertical = 0.dp)
                        },
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Takes a TextFieldValue rather than a String so the caller can set the
                        // cursor, as onCircleSelected does when it puts the cursor after the
                        // chosen name.
                        BasicTextField(
                            value = value,
                            onValueChange = onValueChange,
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(color = AppColors.inputText(), fontSize = 16.sp),
                            singleLine = true,
                            decorationBox = { innerTextField ->
                                Box {
                                    // The hint shows only while the text is empty. It is drawn in
                                    // the same Box as innerTextField, so the cursor sits over it.
                                    if (value.text.isEmpty()) {
                                        Text(
                                            text = "例如: 哥伦比亚大学",
                                            color = AppColors.hintText(),
                                            fontSize = 16.sp
                                        )
                                    }
                                    innerTextField()
                                }
                            }
                        )
                    }
                    // The divider and result list exist only in picker mode. The list box takes
                    // the rest of the bordered panel's height through weight(1f).
                    if (showSchoolPicker) {
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = AppColors.borderColor()
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .background(AppColors.surfaceColor())
                        ) {
                            // searchText is the raw field text. onLoadMore is wired to onSearch,
                            // which the screen maps to a load-more search.
                            CircleSection(
                                searchText = schoolName,
                                circles = circles,
                                onItemClick = onCircleSelected,
                                modifier = Modifier.fillMaxSize(),
                                isLoadingMore = isLoadingMore,
                                hasMore = hasMore,
                                onLoadMore = onSearch,
                                refreshing = isRefreshing,
                                onCancel = onCancel
                            )
                        }
                    }
                }

                // 写下心愿（选院校阶段隐藏）
                if (!showSchoolPicker) {
                    // This whole section is left out while the picker is open, so the list can use
                    // the full weighted height.
                    Spacer(modifier = Modifier.height(20.dp))

                    SectionLabel("写下心愿")
                    Spacer(modifier = Modifier.height(12.dp))
                    // Because weight(1f) gives this field a fixed height from the column, the 48dp
                    // default height inside InputField is coerced to that weighted share.
                    // InputField rejects edits longer than 100 characters, and the screen's
                    // onWishTextChange also trims by displayWidth.
                    InputField(
                        value = wishText,
                        onValueChange = onWishTextChange,
                        placeholder = "写下你对录取的期待，或是为了梦想付出的努力...",
                        centered = false,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        showCounter = true,
                        maxLength = 100,
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Tip line pinned under the weighted area, at the bottom of the card's content column.
            Text(
                text = "温馨提示：中学不参与还愿活动",
                color = AppColors.tipText(),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Draws the text centered over a fixed 190×32dp background image. The full-width Box centers the
 * pair horizontally.
 */
@Composable
fun SectionLabel(text: String) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.section_label_bg),
            contentDescription = null,
            modifier = Modifier
                .width(190.dp)
                .height(32.dp),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = text,
            color = AppColors.sectionTitle(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Text box with placeholder and optional counter. centered switches between a single-line field
 * with vertically centered text and a multi-line field anchored at the top. bordered = false gives
 * only rounded top corners and no border.
 */
@Composable
fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    centered: Boolean,
    modifier: Modifier = Modifier,
    fieldHeight: Dp = 48.dp,
    showCounter: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
    bordered: Boolean = true,
) {
    val shape = if (bordered) {
        RoundedCornerShape(16.dp)
    } else {
        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    }
    // Vertical padding is 10dp only for the multi-line layout, so wrapped text starts inset from
    // the top edge. The single-line layout relies on CenterStart alignment instead.
    Box(
        modifier = modifier
            .height(fieldHeight)
            .background(AppColors.surfaceColor(), shape)
            .then(if (bordered) Modifier.border(1.dp, AppColors.borderColor(), shape) else Modifier)
            .padding(horizontal = 12.dp, vertical = if (centered) 0.dp else 10.dp),
        contentAlignment = if (centered) Alignment.CenterStart else Alignment.TopStart
    ) {
        // An edit is accepted or dropped whole. For example, with maxLength 100 and 98 characters
        // present, pasting 5 more gives 103, so the callback is not called and the text stays at
        // 98. When showCounter is set, a 20dp bottom padding keeps text out of the counter's
        // corner.
        BasicTextField(
            value = value,
            onValueChange = {
                // 超出长度的输入直接丢弃
                if (it.length <= maxLength) {
                    onValueChange(it)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = if (showCounter) 20.dp else 0.dp),
            textStyle = TextStyle(color = AppColors.inputText(), fontSize = 16.sp),
            singleLine = centered,
            decorationBox = { innerTextField ->
                Box {
                    // The placeholder checks the caller's value, not the field's internal state,
                    // so it disappears only once the caller has accepted an edit.
                    if (value.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = AppColors.hintText(),
                            fontSize = 16.sp
                        )
                    }
                    innerTextField()
                }
            }
        )
        // The counter shows value.displayWidth() against maxLength, placed at the bottom-end in
        // the space the text field's bottom padding leaves free.
        if (showCounter) {
            Text(
                text = "${value.displayWidth()}/$maxLength",
                modifier = Modifier.align(Alignment.BottomEnd),
                color = AppColors.hintText(),
                fontSize = 12.sp
            )
        }
    }
}

// ── 放飞心愿 ──
@Composable
fun WillMakeScreen(
    model: MakeWillViewModel = viewModel(),
) {
    // inputValue holds the school field text and cursor. selectedCircle is set only by choosing a
    // search result, so typed text alone never counts as a chosen school at submit time.
    val inputValue = remember { mutableStateOf(TextFieldValue("")) }
    val wishText = remember { mutableStateOf("") }
    val isAnonymous = remember { mutableStateOf(false) }
    val selectedCircle = remember { mutableStateOf<Circle?>(null) }
    val showSchoolPicker = remember { mutableStateOf(false) }

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // If the local's value cannot be cast to a mutable list, or reading it throws, backStack is
    // null and the result handler skips navigation.
    val backStack = runCatching { LocalWillBackStack.current as MutableList<Any> }.getOrNull()
    val context = LocalContext.current
    val ime = WindowInsets.ime.asPaddingValues()
    // The keyboard counts as visible whenever the IME bottom inset is above zero.
    val keyboardVisible = ime.calculateBottomPadding() > 0.dp
    // schoolPickerOffset keeps the card's window Y from the last layout with the keyboard hidden.
    // contentHeight keeps the latest Y. Their difference is how far the card has moved since the
    // keyboard opened.
    val schoolPickerOffset = remember { mutableStateOf<Float?>(null) }
    val contentHeight = remember { mutableStateOf(0f) }
    val density = LocalDensity.current
    // Recomputed whenever either position changes. Before the first layout it is 0dp. For example,
    // if the card moves from 600px to 350px at density 2.5, offsetDp is (350 − 600) / 2.5 =
    // −100dp, and the decor images shift up by 100dp with it.
    val offsetDp = remember(contentHeight.value, schoolPickerOffset.value) {
        if (schoolPickerOffset.value != null) {
            with(density) { (contentHeight.value - schoolPickerOffset.value!!).toDp() }
        } else {
            0.dp
        }
    }

    // 监听心愿结果
    LaunchedEffect(model.willResult) {
        val wishId = model.willResult.wishId
        if (wishId > 0) {
            // When no back stack is available, nothing is popped, but the wish info below is still
            // published.
            if (backStack != null) {
                // 心愿生效期时返回两步，否则返回一步
                val popCount = if (WillState.wishEntry?.inEffectivePeriod == true) 2 else 1
                // Popping must leave at least one entry on the back stack. If there are not enough
                // entries, call ActivityUtils.finishActivity with WebActivity and finish the host instead. That
                // cast throws if the context is not an Activity.
                if (backStack.size > popCount) {
                    // Pops from the top. For example, a stack of size 3 with popCount 2 is left
                    // with one entry.
                    repeat(popCount) {
                        backStack.removeLast()
                    }
                } else {
                    ActivityUtils.finishActivity(WebActivity::class.java)
                    (context as Activity).finish()
                }
            }
            // The published model is built from the local form values plus the server's wishId,
            // written as a string. The anonymity flag is encoded as "1" or "0".
            WillState.willInfoFlow.value = WillInfoModel(
                wishId = "$wishId",
                author = OtherUserInfoResponse(
                    userId = UserManager.getUserId()
                ),
                content = wishText.value,
                anonymityFlag = if (isAnonymous.value) "1" else "0"
            )
        }
    }

    // Asks the model for the posting qualification once, when the screen enters composition.
    LaunchedEffect(Unit) {
        model.willQualification()
    }

    // Every lifecycle event is logged, but the show event is tracked only for the first one.
    OnLifecycleEvent({ state ->
        Logger.d(logTag, "state.isFirst===${state.isFirstEvent()}")
        if (state.isFirstEvent()) {
            AnalyticsServiceProxy.track("fill_wish_show")
        }
    })

    // 背景图
    Image(
        painter = painterResource(id = R.drawable.will_make_bg),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )

    // imePadding shrinks this container while the keyboard is up. The weighted spacer in the
    // column lets the submit button stay above the keyboard.
    Box(modifier = Modifier
        .fillMaxSize()
        .imePadding()
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The x offset of half the screen width puts the image's left edge at the horizontal
            // center. The y offset follows offsetDp so the decor moves with the card.
            Image(
                painter = painterResource(id = R.drawable.will_make_back_decor),
                contentDescription = null,
                modifier = Modifier
                    .height(200.dp)
                    .offset(x = (screenWidth/2f).dp, y = 2.dp + offsetDp),
                contentScale = ContentScale.FillHeight
            )
        }

        // 内容
        Scaffold(
            containerColor = Color.Transparent
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = innerPadding.calculateBottomPadding())
                    .padding(horizontal = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Fixed gap that places the card below the top decorations.
                Spacer(modifier = Modifier.height(160.dp))

                //  灯笼主体
                LanternCard(
                    value = inputValue.value,
                    onValueChange = {
                        if (it.text != inputValue.value.text) {
                            // A TextFieldValue with the same text but a moved cursor keeps the
                            // selection. It still reaches the search below, so a cursor move in
                            // non-empty text searches again and reopens the picker.
                            // onCircleSelected writes inputValue directly rather than through this
                            // callback, so choosing a result does not clear what it just selected.
                            selectedCircle.value = null
                        }
                        inputValue.value = it
                        if (it.text.isNotEmpty()) {
                            // Every non-empty edit starts a new search and opens the picker.
                            // Clearing the text hides the picker. Any change to the text drops
                            // the previously selected circle.
                            model.search(it.text)
                            showSchoolPicker.value = true
                        } else {
                            showSchoolPicker.value = false
                        }
                    },
                    wishText = wishText.value,
                    onWishTextChange = {
                        wishText.value = if (it.displayWidth() > 100) {
                            // Text wider than 100 is cut to the longest prefix within width 100
                            // instead of being rejected. This runs on edits that InputField's
                            // character-length check has already let through.
                            it.prefixWithinWidth(100)
                        } else {
                            it
                        }
                    },
                    showSchoolPicker = showSchoolPicker.value,
                    circles = when (val result = model.searchState) {
                        is UiState.Success -> {
                            // Only a successful search state gives results. Entries without
                            // communityInfo are dropped, and loading or error states show an empty
                            // list.
                            result.result.pageResult?.list
                                ?.mapNotNull { it.communityInfo }
                                ?: emptyList()
                        }
                        else -> emptyList()
                    },
                    schoolName = inputValue.value.text,
                    isLoadingMore = model.loadingMore,
                    hasMore = model.hasMore,
                    onSearch = { model.search(isLoadMore = true) },
                    isRefreshing = model.refreshing,
                    onCancel = { model.stopRefreshing() },
                    onCircleSelected = { circle ->
                        val name = circle.circleName ?: ""
                        inputValue.value = TextFieldValue(name, TextRange(name.length))
                        selectedCircle.value = circle
                        showSchoolPicker.value = false
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned {
                            // Window Y of the card's top edge in pixels, read after every layout
                            // pass.
                            val rawY = it.positionInWindow().y

                            if (!keyboardVisible) {
                                // 非键盘状态，实时更新偏移量
                                schoolPickerOffset.value = rawY
                            }

                            // 始终记录最新位置（用于键盘弹出时保持偏移量）
                            contentHeight.value = rawY
                        }
                )

                Spacer(modifier = Modifier.height(18.dp))

                // 匿名投递
                if (!UserManager.isEnterpriseUser()) {

                    // Shown only to non-enterprise users. For enterprise users isAnonymous is
                    // never toggled, so their posts always carry the flag "0".
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Tapping the icon or the label toggles the flag, because the whole inner
                        // row is clickable.
                        Row(
                            modifier = Modifier.clickableCompose { isAnonymous.value = !isAnonymous.value },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = if (isAnonymous.value) CommonR.drawable.ic_check_selected else CommonR.drawable.ic_check_unselected),
                                contentDescription = "Anonymous",
                                modifier = Modifier.size(15.dp)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = "匿名投递",
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }
                    }
                }

                // 提交按钮：底部固定
                Spacer(modifier = Modifier.weight(1f))

                // Disabled while model.submitting is true. Navigation does not happen here. It
                // waits for model.willResult, handled by the LaunchedEffect above.
                WillButton(
                    text = "放飞心愿",
                    onClick = {
                        if (!selectedCircle.value?.circleId.hasText()) {
                            LogUtils.logString("请填写目标学校")
                            // A missing school is reported through LogUtils.logString and stops
                            // the submit before any request is made.
                            return@WillButton
                        }
                        if (!wishText.value.hasText()) {
                            LogUtils.logString("请填写我的愿望")
                            // Blank wish text is handled the same way as a missing school.
                            return@WillButton
                        }

                        model.post(selectedCircle.value?.circleId,wishText.value, isAnonymous.value)

                        val analyticsParam = JSONObject()
                            .put("wish_uni", selectedCircle.value?.circleName)
                            .put("is_anonymous", isAnonymous.value)
                        AnalyticsServiceProxy.track("let_go_wish_click",analyticsParam)

                    },
                    enabled = !model.submitting
                )

                // Keeps the button 40dp above the bottom inset.
                Spacer(modifier = Modifier.height(40.dp))
            }
            // Drawn after the column inside the Scaffold content, so the toolbar sits on top of
            // it.
            WillToolbar(showShare = false)
        }
    }
    // This box is outside the imePadding container and comes last, so its images draw over the
    // card and the toolbar. The keyboard does not move it, which is why both images apply
    // offsetDp.
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The card width is the screen width minus the 40dp side padding of the content column, so
        // sideMargin works out to 40dp. For example, on a 360dp screen cardWidth is 280dp and the
        // front decor starts at 135dp.
        val cardWidth = screenWidth.dp - 40.dp * 2
        val sideMargin = (screenWidth.dp - cardWidth) / 2
        // The center decor is placed 189dp from the top and shifted by offsetDp along with the
        // card.
        Image(
            painter = painterResource(id = R.drawable.will_make_center_decor),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 189.dp)
                .offset(y = offsetDp)
                .align(Alignment.TopCenter)
        )
        // Positioned 95dp inside the card's left edge, at sideMargin + 95dp.
        Image(
            painter = painterResource(id = R.drawable.will_make_front_decor),
            contentDescription = null,
            modifier = Modifier
                .height(200.dp)
                .offset(x = sideMargin + 95.dp, y = offsetDp),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * The preview builds the view model through a factory that calls its no-argument constructor,
 * rather than through the default viewModel() lookup.
 */
@Preview(showBackground = true, backgroundColor = 0xFF1A1A2E)
@Composable
fun WillMakeScreenPreview() {
    WillMakeScreen(
        model = viewModel(factory = viewModelFactory {
            initializer { MakeWillViewModel() }
        })
    )
}
