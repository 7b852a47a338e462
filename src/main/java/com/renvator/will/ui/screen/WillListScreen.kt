/*
 * Renders the wish list screen: a pager of large wish cards, an action button whose label and
 * visibility follow the selected wish, and a bottom sheet whose peek area and mini-card row appear
 * only when there are wishes to show. WillListScreen reads all list data from WillListViewModel.
 * It fetches that data once after a short delay on first composition, then refreshes it on each
 * resume once it has loaded. The pager drives selection: its settled page picks the wish used by
 * the button and sheet and scrolls the mini-card row, and tapping a mini card animates the pager
 * back to that index. The share dialog receives a save action from the poster through a shared
 * reference so the dialog's share path can run it.
 */
package com.renvator.will.ui.screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel

import app.will.WillAction

import com.renvator.module_common.data.response.will.WillInfoModel
import com.renvator.will.data.vm.WillListViewModel
import com.renvator.will.ui.component.OnLifecycleEvent
import com.renvator.will.ui.component.UiStateContent
import com.renvator.will.ui.component.WillButton
import com.renvator.will.ui.component.WillPost
import com.renvator.will.ui.component.WillSchoolLogo
import com.renvator.will.ui.component.WillShareDialog
import com.renvator.will.ui.component.WillToolbar
import com.renvator.will.ui.component.handleWillClick
import com.renvator.will.util.FulfillingPopUtil
import com.renvator.will.util.WillShareUtil

import app.compose.clickable

import kotlin.jvm.internal.Ref
import kotlin.math.abs

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.util.Logger

import ui.theme.AppColors

import res.R

import app.will.router.ListRoute
import app.will.router.LocalWillBackStack

import app.ui.state.UiState

import app.view.ext.hasText


private const val TAG = "WillListScreen"
/**
 * 底部mini许愿卡片
 */
@Composable
private fun MiniWishCard(model:WillInfoModel,isSelected:Boolean,onClick:()->Unit){
    // The card is a fixed 80 by 100 dp tile. A translucent white 2 dp border is added only while
    // selected, and the outer click has no ripple.
    Box(
        modifier = Modifier
            .size(
                width = 80.dp,
                height = 100.dp
            ).then(
                if (isSelected) Modifier
                    .border(2.dp, Color.White.copy(alpha = 0.5f), RoundedCornerShape(12.dp))
                else Modifier
            )
            .clickable(interactionSource = null, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The inner content is inset by 2 dp padding so the selection border stays visible around
        // it.
        MiniWishCardInner(model,onClick)
    }
}

/**
 * mini许愿卡片内部内容
 */
@Composable
private fun MiniWishCardInner(model:WillInfoModel,onClick:()->Unit){
    // Layers are drawn back to front: cropped background, a centred 50 dp icon, a thin gold frame
    // inset by 4 dp, the school name, and a dark overlay when fulfilled.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(2.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable(onClick),
        contentAlignment = Alignment.Center
    ) {
        //卡片背景
        Image(
            painter = painterResource(R.drawable.will_mini_card_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(R.drawable.will_mini_card_icon),
            contentDescription = null,
            modifier = Modifier
                .size(50.dp),
            contentScale = ContentScale.Crop
        )
        // The inset gold border is drawn after the icon, so it sits over the icon but under the
        // school name.
        Box(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxSize()
                .border(0.5.dp, Color(0xFFD0AB00), RoundedCornerShape(10.dp))
        )
        Text(
            text = model.schoolName.orEmpty(),
            modifier = Modifier.padding(5.dp),
            color = AppColors.textPrimary,
            fontSize = 14.sp,
            lineHeight = 15.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )

        // The overlay appears only when fulfill is non-null and fulfillStatus is true. A null
        // fulfill draws the plain card.
        if(model.fulfill?.fulfillStatus==true){
            //绘制已还愿状态
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.will_fulfilled_left),
                        contentDescription = null,
                        modifier = Modifier.size(13.dp,8.dp)
                    )
                    // This label reads "vow fulfilled" and sits between two decorative images.
                    Text(
                        text = "已还愿",
                        color = Color.White,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                    Image(
                        painter = painterResource(R.drawable.will_fulfilled_right),
                        contentDescription = null,
                        modifier = Modifier.size(13.dp,8.dp)
                    )
                }
            }
        }
    }
}

/** 展示许愿卡片 */
@Composable
fun WillCard(model: WillInfoModel, pageOffsetFraction: Float, modifier: Modifier = Modifier, constList: List<Any>? = null,) {
    // The scale shrinks by up to 13% as the card moves away from the centre. Offset 0 gives scale
    // 1, offset 0.5 gives 0.935, and any offset of 1 or more is clamped to 0.87.
    val cardScale = 1f - (pageOffsetFraction * 0.13f).coerceIn(0f, 0.13f)
    Box(
        modifier = modifier
            .clickable {}
            .graphicsLayer {
                scaleX = cardScale
                scaleY = cardScale
                // Alpha fades from 1 at the centre to 0.5 at one page away. For example, offset
                // 0.5 gives lerp(0.5, 1, 0.5) = 0.75, and offsets beyond 1 are clamped to 0.5.
                alpha = lerp(0.5f, 1f, 1f - pageOffsetFraction.coerceIn(0f, 1f))
            },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.will_card_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // The frame is padded 15 dp inside the card background, and FillBounds stretches both
        // images to the card's size.
        Image(
            painter = painterResource(R.drawable.will_card_frame),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(15.dp),
            contentScale = ContentScale.FillBounds
        )
        // With an empty wishId only the content text is shown, centred vertically. Otherwise the
        // logo, name and text stack from the top.
        Column(
            modifier = Modifier.fillMaxSize().padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = if (model.wishId.isEmpty()) Arrangement.Center else Arrangement.Top
        ) {
           if(model.wishId.hasText()){
               // The 50 dp top gap keeps the logo below the stamp area drawn at the card's top
               // centre.
               Spacer(modifier = Modifier.height(50.dp))
               Box(
                   modifier = Modifier
                       .size(80.dp)
                       .clip(CircleShape)
                       .background(Color.White),
                   contentAlignment = Alignment.Center
               ) {
                   WillSchoolLogo(model.schoolPic, model.schoolName.orEmpty())
               }
               Spacer(modifier = Modifier.height(12.dp))
               // The school name is limited to two lines and ellipsized, so long names can't push
               // the content text off the card.
               Text(
                   text = model.schoolName.orEmpty(),
                   color = AppColors.textPrimary,
                   fontSize = 14.sp,
                   lineHeight = 16.sp,
                   textAlign = TextAlign.Center,
                   overflow = TextOverflow.Ellipsis,
                   maxLines = 2
               )
               Spacer(modifier = Modifier.height(10.dp))
           }
            // The content text is shown for every card, including placeholder cards without a
            // wishId, and is capped at five lines.
            Text(
                text = model.content.orEmpty(),
                color = AppColors.textSecondary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 18.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 5
            )
        }
        // The fulfilled stamp is aligned to the card's top centre, 15 dp down, on top of the
        // column content.
        if(model.fulfill?.fulfillStatus==true){
            //绘制已还愿状态
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 15.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(R.drawable.will_fulfilled_stamp),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 5.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}


/**
 * The preview builds the view model from a default ListRoute instead of taking it from navigation.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun WillListScreenPreview(){
    WillListScreen(viewModel {
        WillListViewModel(ListRoute())
    })
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun WillListScreen(viewModel: WillListViewModel= viewModel()){
    // The back stack is read as a mutable list for the click handlers. If the cast throws,
    // runCatching turns constList into null and callers receive null.
    val constList = runCatching { LocalWillBackStack.current as MutableList<Any> }.getOrNull()
    // The sheet opens fully expanded when the route key carries a wishId, and partially expanded
    // otherwise. skipHiddenState means the sheet can only move between those two states.
    val sheetState = rememberStandardBottomSheetState(
        initialValue = if(viewModel.key.wishId.hasText()) SheetValue.Expanded else SheetValue.PartiallyExpanded,
        skipHiddenState =  true
    )
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
    // The page count is the size of myWillsList while isMyWillsLoading() is true, and 0 otherwise.
    // The pager is re-queried each time this lambda's state reads change.
    val pagerState = rememberPagerState(
        pageCount = {
            if(viewModel.isMyWillsLoading()){
                viewModel.myWillsList!!.size
            }else{
                0
            }
        }
    )
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val context= LocalContext.current
    // showSheet controls whether the share dialog is composed, and it is cleared on dismiss or
    // after the poster is saved.
    var showSheet by remember { mutableStateOf(false) }
    val pagerHeight = 330.dp

    // pagerState 变化时同步 listState
    LaunchedEffect(pagerState) {
        // Only settledPage is collected, so the mini-card row moves after a swipe finishes rather
        // than on every frame of a drag.
        snapshotFlow { pagerState.settledPage }.collect { index ->
            Logger.debugTagged(TAG, index.toString())
            // The sync runs only when the list has loaded successfully and is non-empty, so the
            // row is never scrolled against an empty list.
            if(viewModel.myWills is UiState.Success && viewModel.myWills.getData()!!.isNotEmpty()){
                Logger.debugTagged(TAG, "同步 $index")
                val itemSize = viewModel.myWillsList!!.size
                val layoutInfo = listState.layoutInfo
                val isVisible = layoutInfo.visibleItemsInfo.any { it.index == index }
                val isLastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1

                // A page outside the visible range is scrolled to directly. The "beyond last"
                // check needs a last visible index above 0, so an empty or single-item layout only
                // triggers on the "before first" side.
                if (!isVisible && ((isLastVisible > 0 && index > isLastVisible) || index < listState.firstVisibleItemIndex)) {
                    // 不可见，滚动到该位置
                    listState.animateScrollToItem(index)
                } else {
                    // 可见，只滚动必要的一步让 item 居中
                    if (index in 1 until itemSize - 1) {
                        // For a visible middle item, the row is scrolled so the item before it
                        // comes first, leaving the selection with a neighbour on its left. With
                        // five items, index 3 scrolls to 2, while indices 0 and 4 do not scroll.
                        listState.animateScrollToItem(index - 1)
                    }
                }
            }
        }
    }

    // The effect is keyed on initialIndex, so setting it to -2 reruns it. The guard then skips the
    // rerun, and the jump to the initial page happens only once.
    LaunchedEffect(viewModel.initialIndex) {
        if (viewModel.initialIndex > -1) {
            pagerState.scrollToPage(viewModel.initialIndex)
            viewModel.initialIndex = -2
        }
    }

    LaunchedEffect(viewModel.wishId) {
        // Shows the success popup each time wishId changes to a value with text.
        if(viewModel.wishId.hasText()){
            FulfillingPopUtil.showSuccessPop(context,viewModel.wishId)
        }
    }

    // The first load waits 500 ms and runs only if data isn't already in the Success state, for
    // example when returning to a screen whose view model has kept its data.
    LaunchedEffect(Unit) {
        if (viewModel.myWills !is UiState.Success) {
            delay(500)
            viewModel.fetchMyWills(true)
        }
    }

    // The resume refresh runs only after data has loaded, leaving the first load to the effect
    // above. It passes false where the first load and retry pass true.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        if(viewModel.myWills is UiState.Success){
            scope.launch {
                viewModel.fetchMyWills(false)
            }
        }
    }


    // This lambda only logs, and only when the create event is the first one.
    OnLifecycleEvent(onCreate = { state ->
        if (state.isFirstEvent) {
            Logger.debugTagged(TAG, "首次曝光，标记 isFirstExposure = true")
        }
    })


    if (showSheet) {
        // This scope belongs to the dialog's composition and is used to run the poster's save
        // action when the dialog asks to share.
        val handledUrl = rememberCoroutineScope()
        // The remembered Ref keeps one holder across recompositions. WillPost fills it through
        // saveRequest, and the share callback reads it later.
        val onPostClick = remember { Ref.ObjectRef<Any?>() }

        WillShareDialog(
            onDismiss = { showSheet = false },
            onClick = {  },
            handledUrl = {
                handledUrl.launch {
                    collectShareTargets(onPostClick)
                }
            },
            content = {
                WillPost(
                    saveRequest = {
                        onPostClick.element = it
                    },
                    onSaved = {
                        showSheet = false
                    }
                )
            }
        )
    }

    // This single flag drives the share button, the sheet content, the sheet peek height of 110 dp
    // versus 0 dp, and the mini-card row.
    val showSheetContent = viewModel.isMyWillsLoading() && !viewModel.isWillListEmpty()
    Image(
        painter = painterResource(R.drawable.will_list_bg),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
    // Sharing uses the pager's currentPage, which can differ from the settled selection while a
    // swipe is in progress.
    WillToolbar(onShareClick = {
        WillShareUtil.shareWill(viewModel.myWills.getData()!![pagerState.currentPage],context)
    }, showShare = showSheetContent,
        content = {
            if(viewModel.isMyWillsLoading() && viewModel.myWillsList!!.isNotEmpty()){
                val state = scaffoldState
                // The school logo and name appear in the toolbar only when the sheet is fully
                // expanded, using the pager's current page.
                if (state.bottomSheetState.currentValue == SheetValue.Expanded) {
                    val will = viewModel.myWillsList!![pagerState.currentPage]
                    WillSchoolLogo(will.schoolPic,will.schoolName.orEmpty(),
                        modifier = Modifier.size(35.dp))
                    Text(
                        text = will.schoolName.orEmpty(),
                        modifier = Modifier.padding(start = 12.dp),
                        color = Color.White,
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        })
    // 刷新 wills
    UiStateContent(viewModel.myWills) {
        // The lambda is the retry action handed to UiStateContent and repeats the first-load
        // fetch.
        viewModel.fetchMyWills(true)
    }
    // Everything below is composed only after the wishes load successfully, so the getData() calls
    // further down run only in the Success state.
    if (viewModel.myWills !is UiState.Success) return

    // 根据 pagerState 当前页计算选中的 will
    val selectedWill = remember(pagerState.settledPage, viewModel.myWills.getData()) {
        // The selected wish is recomputed only when the pager settles or the data changes. During
        // a drag the button and sheet keep showing the previously settled wish.
        mutableStateOf(viewModel.myWills.getData()!![pagerState.currentPage])
    }
    val sheetPeekHeight = if(showSheetContent) 110.dp else 0.dp

    BottomSheetScaffold(
        sheetContent = {
            if(showSheetContent){
                WillSheetContent(selectedWill.value,viewModel,scaffoldState)
            }
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetPeekHeight,
        sheetContainerColor = AppColors.sheetBackground(),
        sheetDragHandle = null,
        containerColor = Color.Transparent
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(top=44.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(28.dp))
            // The 55 dp side padding shows part of the neighbouring cards, which the scale and
            // alpha in WillCard shrink and fade.
            HorizontalPager(
                state = pagerState,
               modifier = Modifier.fillMaxWidth().height(pagerHeight),
                contentPadding = PaddingValues(horizontal = 55.dp),
                pageSpacing = 10.dp
            ) { page ->
                val pageOffset = remember {
                    // The offset is the page's distance from the current position. With
                    // currentPage 2 and fraction 0.3, page 3 gets |(2 - 3) + 0.3| = 0.7 and page 2
                    // gets 0.3.
                    derivedStateOf { abs((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction) }
                }
                WillCard(
                    model = viewModel.myWills.getData()!![page],
                    pageOffsetFraction = pageOffset.value,
                    modifier = Modifier.fillMaxSize(),
                    constList = constList
                )
            }
            Spacer(modifier = Modifier.height(30.dp))

            // The button label depends on the selected wish. An empty wishId offers to make a
            // wish, a Reward action offers to claim the reward, and any other action offers to
            // fulfil the vow.
            val btnType = WillAction.fromCode(selectedWill.value.fulfillButton)
            val btnText = when{
                selectedWill.value.wishId.isEmpty()-> "前往许愿"
                btnType==WillAction.Reward-> "前往领奖"
                else -> "前往还愿"
            }
            // The button is shown for placeholder wishes or active actions. Otherwise a fixed 64
            // dp spacer takes its place.
            if(selectedWill.value.wishId.isEmpty() || btnType.isActive()){
                WillButton(text = btnText) {
                    handleWillClick(context,constList,selectedWill.value,btnType)
                }
            }else{
                //只选择有效还愿状态显示按钮
                Spacer(modifier = Modifier.height(64.dp))
            }
            if(showSheetContent){
                Spacer(modifier = Modifier.height(30.dp))
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    val itemList = viewModel.myWillsList!!
                    // contentType groups entries that draw nothing, either fulfilled or without a
                    // wishId, apart from real mini cards, so the two kinds are not reused for each
                    // other.
                    items(
                        count = itemList.size,
                        contentType={ index-> if (
                            itemList[index].fulfill?.fulfillStatus==true ||
                            itemList[index].wishId.isEmpty()) 1 else 0
                        }) { index ->
                        val item = itemList[index]
                        // Selection here follows currentPage, so the highlight moves during a
                        // drag, ahead of the settled-page row scrolling.
                        val isSelected = pagerState.currentPage == index
                        // Entries without a wishId draw nothing. A mini card is drawn only when
                        // fulfillStatus is exactly false, so fulfilled entries and those with a
                        // null fulfill are skipped too, while keeping their index slot.
                        if (
                            item.wishId.isEmpty()){
                            //无效的不显示
                        }else if(item.fulfill?.fulfillStatus==false){
                            // Tapping a mini card animates the pager to the same index. The
                            // settled-page collector then scrolls this row in turn.
                            MiniWishCard(
                                model = item,
                                isSelected = isSelected,
                                onClick = {
                                    scope.launch { pagerState.animateScrollToPage(index) }
                                }
                            )
                        }
                    }
                }
            }
        }

    }
}

/** Runs the poster's save action that [WillPost] handed into [saveAction], if it has drawn one. */
@Suppress("UNCHECKED_CAST")
private suspend fun collectShareTargets(saveAction: Ref.ObjectRef<Any?>) {
    (saveAction.element as? suspend () -> Unit)?.invoke()
}
