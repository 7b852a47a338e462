/*
 * Renders an event detail page in Jetpack Compose from the view model's UI state. Until the state
 * succeeds it shows a bare nav bar over a loading or error component; after that it shows a
 * LazyColumn of cards over a gradient that moves with scrolling, with a nav bar, an anchor tab
 * strip and a bottom action bar laid over it in one Box. Scroll position feeds derived states that
 * show the sticky header, pick the highlighted anchor and shift the gradient. The anchor list and
 * its index map come from buildAnchors and buildAnchorIndexMap, which must follow the same item
 * order the LazyColumn emits. Measured heights of the top spacer, sticky header and bottom bar are
 * stored in state and fed back into the scroll math and content padding, while user actions go to
 * the view model.
 */
package com.renvator.event.ui

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ClipboardUtil
import coil.compose.AsyncImage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.talvirel.module_core.post.component.PostRecyclerView
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.event.vm.EventDetailImageUiModel
import com.renvator.event.vm.EventDetailUiModel
import com.renvator.event.vm.EventDetailVM
import com.renvator.event.vm.EventSessionUiModel
import com.renvator.event.vm.EventStatus
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.ui.compose.CommonCircleItem
import com.renvator.module_common.ui.compose.LoadingComponent
import com.renvator.event.vm.EventUiEvent
import app.ui.state.UiState
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.UrlUtils
import app.image.ImageLoader2
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.post.ui.PostItemBinder
import com.renvator.event.R
import ui.theme.AppColors

/**
 * Text colour of unselected tabs in StickyNavBar.
 */
val StickyNavInactiveColor = Color(0xFF988901)

/**
 * Colour of the fee amount in FeeView when the fee is paid.
 */
val FeeHighlightColor = Color(0xFFFF6E4D)

/**
 * Screen entry point; onNavigateToRegister receives the event id and session id carried by a
 * GoToRegister event from the view model.
 */
@Composable
fun EventDetailScreen(
    viewModel: EventDetailVM,
    onBack: () -> Unit = {},
    onNavigateToRegister: (String, String) -> Unit = { _, _ -> },
) {
    val context = LocalContext.current
    // The UI state drives the whole screen: any state other than success renders the shell below
    // and returns early.
    val uiState = viewModel.getUiState()
    // Keyed on the view model, so collection restarts only when a different view model is passed
    // in; events other than GoToRegister are ignored here.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            if (event is EventUiEvent.GoToRegister) onNavigateToRegister(event.eventId, event.sessionId)
        }
    }
    // The loading and error shell hides the share and more buttons only for the Error state and
    // gives both of them no-op handlers.
    if (!uiState.isSuccess) {
        Column(Modifier.fillMaxSize().background(AppColors.accent)) {
            EventNavBar(
                title = "",
                headerVisible = false,
                onBack = onBack,
                onMore = {},
                onShare = {},
                isShowShare = uiState !is UiState.Error,
            )
            Box(Modifier.fillMaxSize().background(Color.White)) {
                // Retry from the error view calls viewModel.reload.
                LoadingComponent(uiState, onErrorRetry = viewModel::reload)
            }
        }
        return
    }
    // A success state whose data is null renders nothing at all.
    val data = uiState.getData() ?: return
    val detail = data.detail

    // Keyed on the title, so the analytics event fires once per distinct title and not at all
    // while the title is blank.
    LaunchedEffect(detail.title) {
        detail.title.takeUnless { it.isBlank() }?.let { name ->
            AnalyticsServiceProxy.track("activity_detail_show", JSONObject().apply { put("activity_name", name) })
        }
    }

    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // hasRecommend decides both whether the recommend items are emitted and whether the Recommend
    // anchor exists, so both helpers receive it.
    val hasRecommend = data.recommendPosts.isNotEmpty()
    // When the context is not a FragmentActivity this is null, and the recommended post list item
    // renders nothing.
    val activity = context as? FragmentActivity
    // Rebuilt only when detail or hasRecommend change; the list order sets the tab order in
    // StickyNavBar.
    val anchors = remember(detail, hasRecommend) { buildAnchors(detail, hasRecommend) }
    // Maps each anchor to its LazyColumn item index, for tab taps and for currentAnchor.
    val anchorIndexMap = remember(detail, anchors, hasRecommend) {
        buildAnchorIndexMap(detail, anchors.isNotEmpty(), hasRecommend)
    }
    // Anchors ordered by list index, highest first, so the first match is the nearest section above.
    val sortedAnchorEntries = remember(anchorIndexMap) { anchorIndexMap.entries.sortedByDescending { it.value } }
    // The sticky header appears once item 0 has scrolled off, or item 0 has moved more than 180
    // px; for example index 0 at offset 200 gives true, and index 0 at offset 100 gives false.
    val showStickyNav by remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 180 }
    }
    // Height in px of the overlay column (nav bar plus tab strip when shown), measured below; used
    // as the anchor threshold and as the scroll offset for tab jumps.
    var stickyHeaderHeight by remember { mutableFloatStateOf(0f) }
    var isReverseScroll by remember { mutableStateOf(false) }

    // Tracks scroll direction by comparing each (index, offset) pair with the last different pair;
    // repeated pairs leave the flag alone. For example (3, 40) then (3, 20) sets reverse, and (3,
    // 20) then (4, 0) clears it.
    LaunchedEffect(listState) {
        var lastIndex = listState.firstVisibleItemIndex
        var lastOffset = listState.firstVisibleItemScrollOffset
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .collect { (index, offset) ->
                if (index != lastIndex || offset != lastOffset) {
                    isReverseScroll = index < lastIndex || (index == lastIndex && offset < lastOffset)
                    lastIndex = index
                    lastOffset = offset
                }
            }
    }

    val density = LocalDensity.current
    // Extra threshold added while scrolling upward, used in currentAnchor.
    val reverseScrollOffsetPx = with(density) { 10.dp.toPx() }
    val gradientHeight = 300.dp
    val gradientHeightPx = with(density) { gradientHeight.toPx() }
    // Measured px height of item 0 (status bar inset plus 52dp), needed once item 0 has scrolled
    // off to keep gradientOffset continuous.
    var topSpacerHeight by remember { mutableIntStateOf(0) }
    var bottomBarHeight by remember { mutableIntStateOf(0) }
    // Until the bottom bar has been measured, 90dp is used so the last items can still scroll
    // clear of the bar that covers the bottom of the Box.
    val bottomPadding = if (bottomBarHeight > 0) with(density) { bottomBarHeight.toDp() } else 90.dp

    // Distance the gradient has moved, in px, clamped to 0..gradientHeightPx. On item 0 it is that
    // item's scroll offset; on item 1 it adds the spacer height that has already scrolled off;
    // beyond that it is pinned at the maximum. Example: spacer 300 px and item 1 at offset 50
    // gives 350, kept as long as 300dp in px is larger.
    val gradientOffset by remember {
        derivedStateOf {
            val firstIndex = listState.firstVisibleItemIndex
            when (firstIndex) {
                0 -> listState.firstVisibleItemScrollOffset.toFloat()
                1 -> topSpacerHeight.toFloat() + listState.firstVisibleItemScrollOffset
                else -> gradientHeightPx
            }.coerceIn(0f, gradientHeightPx)
        }
    }

    // Chooses the anchor highlighted in the tab strip from the current scroll position.
    val currentAnchor by remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            // The totalItemsCount check stops an empty layout from counting as scrolled to the
            // end.
            val reachedEnd = layoutInfo.totalItemsCount > 0 && !listState.canScrollForward
            // At the end of the list Recommend is chosen even if its header never scrolls up as
            // far as the sticky header.
            if (hasRecommend && reachedEnd) {
                return@derivedStateOf EventAnchor.Recommend
            }
            // An item counts as reached when its top is at or above the bottom of the sticky
            // header; while scrolling upward the line moves 10dp lower.
            val threshold = stickyHeaderHeight.toInt() + if (isReverseScroll) reverseScrollOffsetPx.toInt() else 0
            val visibleItems = layoutInfo.visibleItemsInfo
            // Takes the last visible item whose top is at or above the threshold, else the first
            // visible item, else index 0.
            val currentIndex = visibleItems.lastOrNull { it.offset <= threshold }?.index
                ?: visibleItems.firstOrNull()?.index
                ?: 0
            // The entries are sorted by index, highest first, so the first entry at or below
            // currentIndex wins. Example: Activity 1, Introduction 2, Detail 4, Recommend 6 and
            // currentIndex 5 gives Detail; currentIndex 0 (the spacer) matches nothing and falls
            // back to the first anchor.
            sortedAnchorEntries.firstOrNull { currentIndex >= it.value }?.key ?: anchors.firstOrNull()
        }
    }

    // Children are drawn in order, so the gradient sits behind the list, and the header column and
    // bottom bar sit above it.
    Box(Modifier.fillMaxSize().background(AppColors.pageBackground)) {
        // The gradient moves in step with the list through gradientOffset instead of scrolling as
        // an item.
        EventDetailGradientBackground(gradientOffset, gradientHeight)
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = bottomPadding),
        ) {
            // Item 0 reserves room under the overlaid nav bar. The item order from here on must
            // match buildAnchorIndexMap, or tab jumps and highlights point at the wrong items.
            item {
                Spacer(
                    Modifier.statusBarsPadding()
                        .height(52.dp)
                        .onGloballyPositioned { topSpacerHeight = it.size.height },
                )
            }
            // Item 1, the info card; picking a session chip calls viewModel.updateSessionId with
            // that session's id.
            item {
                EventInfoCard(
                    detail = detail,
                    onNavigate = viewModel::updateSessionId,
                    onCopy = { text, toastMsg ->
                        ClipboardUtil.copyText(context, text)
                        Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show()
                    },
                )
            }
            // Emitted only for a non-blank intro, the same test buildAnchors and
            // buildAnchorIndexMap use for the Introduction anchor.
            detail.intro?.takeUnless { it.isBlank() }?.let { intro ->
                item { IntroCard(intro) }
            }
            // The extra images card has no anchor of its own but still shifts the indices of later
            // items, which buildAnchorIndexMap counts.
            if (detail.moreImages.isNotEmpty()) {
                item { MoreImagesCard(detail.moreImages) }
            }
            if (detail.detailImages.isNotEmpty()) {
                item { DetailImagesCard(detail.detailImages) }
            }
            // The circle card has no anchor; the wiki variant is used when detail.hasWikiFields is
            // set, and both variants pass the same join and action handlers.
            detail.relatedCircle?.let { circle ->
                item {
                    if (detail.hasWikiFields) {
                        EventCircleWikiCard(
                            circle,
                            detail.wikiFields,
                            { viewModel.joinCircle(context) },
                            { viewModel.onActionClick(context) },
                            { viewModel.openSchoolWiki(context) },
                        )
                    } else {
                        RelatedCircleCard(
                            circle,
                            { viewModel.joinCircle(context) },
                            { viewModel.onActionClick(context) },
                        )
                    }
                }
            }
            // Two items: the header, which the Recommend anchor points at, and the post list.
            if (hasRecommend) {
                item { RecommendHeader() }
                // A separate content type keeps this embedded RecyclerView item apart from the
                // other items when the lazy list reuses compositions.
                item(contentType = "EventPostList") {
                    if (activity != null) {
                        EventRecommendPostList(activity, data.recommendPosts)
                    }
                }
            }
        }

        // The overlay column's measured height includes the tab strip while it is shown, so the
        // anchor threshold and jump offset follow its show and hide animation.
        Column(
            Modifier.align(Alignment.TopCenter)
                .onGloballyPositioned { stickyHeaderHeight = it.size.height.toFloat() },
        ) {
            // This nav bar always shows share and more; its title appears only while the sticky
            // header is shown.
            EventNavBar(
                title = detail.title,
                headerVisible = showStickyNav,
                onBack = onBack,
                onMore = { viewModel.shareActivity(context) },
                onShare = { viewModel.shareToWechat(context) },
                isShowShare = true,
            )
            // The tab strip is shown only with the sticky header and when at least one anchor
            // exists.
            AnimatedVisibility(visible = showStickyNav && anchors.isNotEmpty()) {
                StickyNavBar(anchors, currentAnchor) { anchor ->
                    anchorIndexMap[anchor]?.let { index ->
                        scope.launch {
                            // The negative offset equal to the header height lands the target item
                            // just below the overlaid header instead of under it.
                            listState.animateScrollToItem(index, -stickyHeaderHeight.toInt())
                        }
                    }
                }
            }
        }

        // Its measured height feeds bottomPadding so the list can scroll its last items above the
        // bar.
        EventBottomBar(
            statusText = detail.selectedSessionLabel,
            enabled = detail.isSessionEnabled,
            isFavorite = detail.isCollected,
            onFavorite = { viewModel.toggleCollect(context) },
            onForward = { viewModel.shareToWechat(context) },
            onPrimaryAction = { viewModel.signUp(context) },
            modifier = Modifier.align(Alignment.BottomCenter)
                .onGloballyPositioned { bottomBarHeight = it.size.height },
        )
    }
}

/**
 * Fills the screen with the page background and draws a strip of the given height that fades from
 * the accent colour. The strip starts at the bottom of the nav bar and moves up by offset; at
 * offset 0 its top sits at navBarBottomPx.
 */
@Composable
private fun EventDetailGradientBackground(
    offset: Float,
    height: Dp,
    modifier: Modifier = Modifier,
) {
    // Bottom of the nav bar: the status bar inset plus the 44dp row height used by EventNavBar.
    val navBarBottomPx = with(LocalDensity.current) {
        (WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 44.dp).toPx()
    }
    Box(modifier.fillMaxSize().background(AppColors.pageBackground)) {
        Box(
            Modifier.fillMaxWidth()
                .height(height)
                .graphicsLayer { translationY = navBarBottomPx - offset }
                .background(Brush.verticalGradient(listOf(AppColors.accent, AppColors.pageBackground))),
        )
    }
}

/**
 * Builds the top card: cover, status tag, title, tags, fee and view count, then either a session
 * selector or a spacer, then a varying set of info rows. The rows share one counter that decides
 * where dividers go.
 */
@Composable
private fun EventInfoCard(
    detail: EventDetailUiModel,
    onNavigate: (String) -> Unit,
    onCopy: (String, String) -> Unit,
) {
    val session = detail.selectedSession
    Column(Modifier.padding(horizontal = 12.dp)) {
        Column(Modifier.fillMaxWidth().background(AppColors.cardBackground, RoundedCornerShape(10.dp))) {
            Row(
                Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp).height(120.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The cover label is drawn first and the image is placed over it, so the label
                // shows only when there is no URL or while the image has not drawn.
                Box(
                    Modifier.size(90.dp, 120.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppColors.divider)
                        .border(1.dp, AppColors.divider, RoundedCornerShape(6.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = detail.coverLabel,
                        modifier = Modifier.padding(8.dp),
                        color = AppColors.textHint,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                    )
                    if (!detail.coverImageUrl.isNullOrEmpty()) {
                        AsyncImage(
                            model = detail.coverImageUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(6.dp)),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
                Column(
                    Modifier.weight(1f).fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // The status tag shows detail.resolvedFallbackState; StatusTag
                            // highlights only the Signing status.
                            StatusTag(detail.resolvedFallbackState)
                            Text(
                                text = detail.title,
                                color = AppColors.textPrimary,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.W600,
                                lineHeight = 22.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                            )
                        }
                        if (detail.tags.isNotEmpty()) {
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                for (tag in detail.tags) {
                                    BusinessTag(tag)
                                }
                            }
                        }
                    }
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
                        // The fee is shown only when it is non-blank; feePaid picks between the
                        // two FeeView styles.
                        detail.feeLabel?.takeUnless { it.isBlank() }?.let { fee ->
                            FeeView(fee, detail.feePaid)
                        }
                        Spacer(Modifier.weight(1f))
                        detail.viewCountLabel?.let { info ->
                            Text(info, color = AppColors.textHint, fontSize = 12.sp)
                        }
                    }
                }
            }

            // Chips are shown only for more than one session; with one session or none the time is
            // shown as an info row instead, because showTime requires a single session or none.
            val hasMultipleSessions = detail.sessions.size > 1
            if (hasMultipleSessions) {
                SessionSelector(detail.sessions, detail.selectedSessionId.orEmpty(), onNavigate)
            } else {
                Spacer(Modifier.height(16.dp))
            }

            Column(Modifier.padding(horizontal = 12.dp)) {
                // A selected session with locationType 1 is treated as online, which hides the
                // location row even if venue fields are set.
                val isOnline = session != null && session.locationType == 1
                val showTime = !hasMultipleSessions && !session?.fullTimeLabel.isNullOrBlank()
                val showLocation = !isOnline &&
                    (!session?.venueName.isNullOrBlank() || !session?.venueAddress.isNullOrBlank())
                val showLink = !session?.onlineLink.isNullOrBlank()
                val showAudience = !detail.targetAudience.isNullOrBlank()
                val showSubject = !detail.examSubjects.isNullOrBlank()
                // rowCount lets each row know whether another follows. Example: only time and
                // audience shown gives rowCount 2; the time row's hasNextRow makes rowIndex 1 and
                // returns true (divider below), and the audience row is not first, and its
                // hasNextRow returns 2 < 2, false, so it has no divider below.
                val rowCount = listOf(showTime, showLocation, showLink, showAudience, showSubject).count { it }
                var rowIndex = 0
                // Advances to the next row and tells whether another row follows it.
                fun hasNextRow(): Boolean = ++rowIndex < rowCount

                // The time row always draws a divider above itself; the other rows draw one above
                // only when they are the first row.
                if (showTime) {
                    session?.fullTimeLabel?.let { time ->
                        InfoRow(time, divider = true, showDivider = hasNextRow())
                    }
                }
                if (showLocation) {
                    val name = session?.venueName ?: ""
                    val address = session?.venueAddress ?: ""
                    // The address is preferred as the main line, with the venue name as subtitle
                    // only when both are present. Example: name "Hall A" with a blank address
                    // shows "Hall A" alone; both filled shows the address over "Hall A".
                    val label = if (address.isBlank()) name else address
                    val value = if (address.isBlank() || name.isBlank()) null else name
                    // isFirst must be read before hasNextRow, which moves the counter forward.
                    val isFirst = rowIndex == 0
                    val hasNext = hasNextRow()
                    // A copy icon appears only when there is an address; tapping it copies the
                    // address and shows a toast through onCopy.
                    val copyAddress: (@Composable () -> Unit)? = if (!address.isBlank()) {
                        {
                            Icon(
                                painter = painterResource(R.drawable.ic_event_copy),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp)
                                    .noRippleClickable { onCopy(address, "\u5730\u5740\u5df2\u590d\u5236") },
                                tint = AppColors.textPrimary,
                            )
                        }
                    } else {
                        null
                    }
                    InfoRow(label, value, isFirst, hasNext, copyAddress)
                }
                if (showLink) {
                    session?.onlineLink?.let { url ->
                        val isUrl = UrlUtils.INSTANCE.isValidUri(url)
                        val isFirst = rowIndex == 0
                        val hasNext = hasNextRow()
                        val copyLink: (@Composable () -> Unit)? = if (isUrl) {
                            {
                                Icon(
                                    painter = painterResource(R.drawable.ic_event_copy),
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp)
                                        .noRippleClickable { onCopy(url, "\u94fe\u63a5\u5df2\u590d\u5236") },
                                    tint = AppColors.textPrimary,
                                )
                            }
                        } else {
                            null
                        }
                        // The link is the main line and a fixed caption is the subtitle.
                        InfoRow(url, "\u7ebf\u4e0a\u94fe\u63a5", isFirst, hasNext, copyLink)
                    }
                }
                // As with every row after the time row, the divider above appears only when this
                // is the first row.
                if (showAudience) {
                    detail.targetAudience?.let { audience ->
                        InfoRow(audience, "\u5bf9\u8c61", rowIndex == 0, hasNextRow())
                    }
                }
                if (showSubject) {
                    detail.examSubjects?.let { subject ->
                        InfoRow(subject, "\u79d1\u76ee", rowIndex == 0, hasNextRow())
                    }
                }
            }
        }
    }
}

/**
 * Shows the sessions as horizontal time chips, with the selected one highlighted; a tap reports
 * that session's id through onSelect.
 */
@Composable
private fun SessionSelector(
    sessions: List<EventSessionUiModel>,
    selectedSessionId: String,
    onSelect: (String) -> Unit,
) {
    val listState = rememberLazyListState()
    // Allows one automatic scroll to the selected chip; once it has run, later selection changes
    // leave the row where it is.
    var didInitialScroll by remember { mutableStateOf(false) }
    // Re-run when the sessions or the selected id change, but the flag above stops it after the
    // first scroll.
    LaunchedEffect(sessions, selectedSessionId) {
        if (didInitialScroll) return@LaunchedEffect
        val idx = sessions.indexOfFirst { it.id == selectedSessionId }
        // If the selected id is not in the list, the flag stays false, so a later change of keys
        // can still do the first scroll.
        if (idx >= 0) {
            // Scrolls only when the selected chip is not already among the visible items.
            val isVisible = listState.layoutInfo.visibleItemsInfo.any { it.index == idx }
            if (!isVisible) {
                listState.scrollToItem(idx)
            }
            didInitialScroll = true
        }
    }
    LazyRow(
        modifier = Modifier.padding(horizontal = 12.dp),
        state = listState,
        contentPadding = PaddingValues(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(13.dp),
    ) {
        // Session ids are used as LazyRow keys, so they must be unique within the list.
        items(sessions, key = { it.id }) { session ->
            val selected = session.id == selectedSessionId
            Text(
                text = session.fullTimeLabel.orEmpty(),
                modifier = Modifier.clip(RoundedCornerShape(6.dp))
                    .background(if (selected) AppColors.accent else AppColors.placeholderBackground)
                    .noRippleClickable { onSelect(session.id) }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = AppColors.textPrimary,
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Wraps CommonCircleItem with a follow pill placed at the end of the row; a tap on the item calls
 * onClick, and the pill calls onFollow with the circle's action status shown.
 */
@Composable
private fun RelatedCircleCard(
    circle: Circle,
    onClick: () -> Unit,
    onFollow: () -> Unit,
) {
    Box(Modifier.padding(horizontal = 12.dp).padding(top = 8.dp)) {
        CommonCircleItem(
            circle = circle,
            onItemClick = onClick,
            rowItemLambdaB = {
                Spacer(Modifier.width(12.dp))
                EventCircleFollowPill(circle.actionStatus, onFollow)
            },
            rowItemBAtEnd = true,
            imageScale = ContentScale.Fit,
        )
    }
}

/**
 * A row with a main label, an optional subtitle and optional trailing content, at least 64dp tall.
 * divider draws a line above and showDivider draws a line below, so adjacent rows together give
 * one line between them.
 */
@Composable
private fun InfoRow(
    label: String,
    value: String? = null,
    divider: Boolean = false,
    showDivider: Boolean = false,
    content: (@Composable () -> Unit)? = null,
) {
    Column {
        if (divider) {
            HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
        }
        Row(
            Modifier.fillMaxWidth().heightIn(min = 64.dp).padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(label, color = AppColors.textPrimary, fontSize = 16.sp, lineHeight = 22.sp)
                // A blank subtitle is skipped rather than drawn as an empty line.
                value?.takeUnless { it.isBlank() }?.let { subtitle ->
                    Text(subtitle, color = AppColors.textSecondary, fontSize = 14.sp, lineHeight = 20.sp)
                }
            }
            // Trailing content, such as the copy icons, sits at the end, after the weighted text
            // column.
            content?.invoke()
        }
        if (showDivider) {
            HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
        }
    }
}

/**
 * A paid fee shows the amount in the highlight colour followed by a fixed smaller suffix.
 * Otherwise the text is drawn over a 34x9dp accent bar at its bottom-left, which comes first in
 * the Box so it sits beneath the text.
 */
@Composable
private fun FeeView(text: String, isPaid: Boolean) {
    if (isPaid) {
        Text(
            buildAnnotatedString {
                withStyle(SpanStyle(color = FeeHighlightColor, fontSize = 20.sp, fontWeight = FontWeight.W600)) {
                    append(text)
                }
                withStyle(SpanStyle(color = AppColors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.W400)) {
                    append("\u5143/\u4eba")
                }
            },
        )
    } else {
        Box {
            Box(
                Modifier.align(Alignment.BottomStart)
                    .width(34.dp)
                    .height(9.dp)
                    .background(AppColors.accent),
            )
            Text(text, color = AppColors.textPrimary, fontSize = 17.sp)
        }
    }
}

@Composable
private fun BusinessTag(text: String) {
    Box(
        Modifier.height(22.dp)
            .border(1.dp, AppColors.placeholderBackground, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = AppColors.textSecondary, fontSize = 12.sp)
    }
}

/**
 * Only the Signing status gets the accent background and primary text; every other status is drawn
 * grey.
 */
@Composable
private fun StatusTag(status: EventStatus) {
    val background = if (status == EventStatus.Signing) AppColors.accent else AppColors.placeholderBackground
    val textColor = if (status == EventStatus.Signing) AppColors.textPrimary else AppColors.textHint
    Box(
        Modifier.height(22.dp)
            .background(background, RoundedCornerShape(6.dp))
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(status.label, color = textColor, fontSize = 12.sp, fontWeight = FontWeight.W500)
    }
}

/**
 * Shows the intro HTML in a platform TextView, because the parsed result is an Android Spanned
 * rather than a Compose string.
 */
@Composable
private fun IntroCard(intro: String) {
    // Parsed once per intro string, which also keeps the same Spanned instance for the identity
    // check in update.
    val spanned = remember(intro) { htmlToSpanned(intro) }
    Column(
        Modifier.padding(horizontal = 12.dp)
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("\u6d3b\u52a8\u4ecb\u7ecd", color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.W500)
        // The factory sets text style once; update only sets the text.
        AndroidView(
            factory = { context ->
                TextView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    setTextColor(android.graphics.Color.parseColor("#252525"))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setLineSpacing(0f, 1.3f)
                    includeFontPadding = false
                }
            },
            modifier = Modifier.fillMaxWidth(),
            update = { tv ->
                if (tv.text !== spanned) {
                    tv.text = spanned
                }
            },
        )
    }
}

/**
 * Stacks full-width images. An aspect ratio between 0.1 and 10 sizes each box exactly; otherwise
 * the box is at least 200dp tall and the image fills the width. A tap opens the image list preview
 * starting at that image.
 */
@Composable
private fun DetailImagesCard(images: List<EventDetailImageUiModel>) {
    val imageUrls = remember(images) { images.map { it.url } }
    Column(
        Modifier.padding(horizontal = 12.dp)
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("\u6d3b\u52a8\u8be6\u60c5", color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.W500)
        images.forEachIndexed { index, image ->
            val ratio = image.aspectRatio?.takeIf { it in 0.1f..10f }
            val baseModifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(4.dp))
            val boxModifier = if (ratio != null) {
                baseModifier.aspectRatio(ratio)
            } else {
                baseModifier.heightIn(min = 200.dp)
            }
            // Holds the ImageView created below, stored from update, so the tap handler can hand a
            // real view to the preview; it resets when the image URL changes.
            val previewView = remember(image.url) { mutableStateOf<ImageView?>(null) }
            Box(boxModifier) {
                AsyncImage(
                    model = image.url,
                    contentDescription = null,
                    modifier = if (ratio != null) Modifier.matchParentSize() else Modifier.fillMaxWidth(),
                    contentScale = if (ratio != null) ContentScale.Fit else ContentScale.FillWidth,
                )
                // Transparent view that serves as the anchor for the image preview transition.
                AndroidView(
                    factory = { ctx ->
                        ImageView(ctx).apply {
                            alpha = 0f
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            )
                        }
                    },
                    modifier = Modifier.matchParentSize().noRippleClickable {
                        // Until update has stored the view, a tap does nothing. The preview gets a
                        // new mutable copy of every URL plus this image's index.
                        previewView.value?.let { view ->
                            BasePopUtils.showImageList(view.context, view as ImageView, imageUrls.toMutableList(), index)
                        }
                    },
                    update = { iv -> previewView.value = iv },
                )
            }
        }
    }
}

/**
 * Shows 100dp thumbnails in a horizontal row; a tap opens the image list preview at that index,
 * using the tapped ImageView.
 */
@Composable
private fun MoreImagesCard(images: List<EventDetailImageUiModel>) {
    val imageUrls = remember(images) { images.map { it.url } }
    Column(
        Modifier.padding(horizontal = 12.dp)
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("\u66f4\u591a\u56fe\u7247", color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.W500)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Image URLs are the item keys, so each URL may appear only once in the list.
            itemsIndexed(images, key = { _, image -> image.url }) { index, image ->
                ClickablePreviewImage(
                    model = image.url,
                    modifier = Modifier.size(100.dp).clip(RoundedCornerShape(4.dp)),
                    onClick = { iv ->
                        BasePopUtils.showImageList(iv.context, iv, imageUrls.toMutableList(), index)
                    },
                )
            }
        }
    }
}

/**
 * A centred caption with a gradient line on each side.
 */
@Composable
private fun RecommendHeader() {
    Row(
        Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RecommendGradientLine(true)
        Spacer(Modifier.width(8.dp))
        Text("\u4e3a\u4f60\u63a8\u8350", color = AppColors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.W500)
        Spacer(Modifier.width(8.dp))
        RecommendGradientLine(false)
    }
}

/**
 * start picks a line that goes from transparent to the tint, and the other goes the opposite way,
 * so both lines fade toward the outer edges.
 */
@Composable
private fun RecommendGradientLine(start: Boolean) {
    val colors = if (start) {
        listOf(Color.Transparent, AppColors.textHint.copy(alpha = 0.35f))
    } else {
        listOf(AppColors.textHint.copy(alpha = 0.35f), Color.Transparent)
    }
    Canvas(Modifier.width(80.dp).height(1.dp)) {
        drawRect(Brush.horizontalGradient(colors))
    }
}

/**
 * Embeds a RecyclerView of posts inside a LazyColumn item. Nested scrolling is off and the height
 * wraps its content, so the outer list does the scrolling.
 */
@Composable
private fun EventRecommendPostList(
    fragmentActivity: FragmentActivity,
    posts: List<CorePostItemResponse>,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = { ctx ->
            PostRecyclerView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                layoutManager = LinearLayoutManager(ctx)
                itemAnimator = null
                isNestedScrollingEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER
                // The PostItemBinder is kept in the view's tag so update can reach the same
                // adapter later.
                val helper = PostItemBinder(fragmentActivity)
                adapter = helper.postAdapter
                // The first list is set here; update handles later changes.
                helper.postAdapter.setList(posts)
                tag = helper
            }
        },
        modifier = modifier.fillMaxWidth(),
        update = { rv ->
            val helper = rv.tag as? PostItemBinder ?: return@AndroidView
            val current = helper.postAdapter.data
            if (current.size != posts.size || current.zip(posts).any { (old, new) -> old !== new }) {
                helper.postAdapter.setList(posts)
            }
        },
    )
}

/**
 * An ImageView loaded through ImageLoader2 with Glide request options; the click hands over the
 * view itself so a preview can use it. By default the decode size is screen width by screen width,
 * for example 1080 by 1080 on a 1080 px wide screen.
 */
@Composable
private fun ClickablePreviewImage(
    model: String,
    modifier: Modifier = Modifier,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    adjustViewBounds: Boolean = false,
    overrideWidth: Int = LocalContext.current.resources.displayMetrics.widthPixels,
    overrideHeight: Int = overrideWidth,
    useSoftwareLayer: Boolean = false,
    onClick: (ImageView) -> Unit,
) {
    // The load is started in update, which runs after the view is created. A placeholder is used
    // for both loading and failure, with a 30000 ms timeout and full disk caching.
    AndroidView(
        factory = { ctx ->
            ImageView(ctx).apply {
                this.scaleType = scaleType
                this.adjustViewBounds = adjustViewBounds
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    if (adjustViewBounds) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                )
                if (useSoftwareLayer) {
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                }
                // The listener captures the onClick passed when the view is created; the factory
                // runs only once per view.
                setOnClickListener { onClick(this) }
            }
        },
        modifier = modifier,
        update = { iv ->
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .timeout(30000)
                .override(overrideWidth, overrideHeight)
            val context: Context = iv.context
            ImageLoader2.load(context, iv, model, config = {
                this.requestOptions = requestOptions
            })
        },
    )
}

/**
 * The bottom bar with favourite and forward buttons, plus a pill-shaped main button whose label is
 * statusText.
 */
@Composable
private fun EventBottomBar(
    statusText: String,
    enabled: Boolean,
    isFavorite: Boolean,
    onFavorite: () -> Unit,
    onForward: () -> Unit,
    onPrimaryAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth().background(AppColors.cardBackground)) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                Modifier.width(44.dp).noRippleClickable { onFavorite() },
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The collected icon uses Color.Unspecified so it keeps its own colours; the plain
                // icon is tinted with the hint colour.
                Icon(
                    painter = painterResource(
                        if (isFavorite) R.drawable.ic_event_collected else R.drawable.ic_event_collect,
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (isFavorite) Color.Unspecified else AppColors.textHint,
                )
                Text(
                    text = if (isFavorite) "\u5df2\u6536\u85cf" else "\u6536\u85cf",
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.textHint,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
            Spacer(Modifier.width(24.dp))
            Column(
                Modifier.width(38.dp).noRippleClickable { onForward() },
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_event_forward),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.textHint,
                )
                Text("\u8f6c\u53d1", color = AppColors.textHint, fontSize = 12.sp)
            }
            Spacer(Modifier.width(24.dp))
            // When disabled the button turns grey and ignores clicks through the enabled flag; the
            // 999dp corner radius makes a pill shape at any width.
            Box(
                Modifier.weight(1f)
                    .height(48.dp)
                    .background(if (enabled) AppColors.accent else AppColors.placeholderBackground, RoundedCornerShape(999.dp))
                    .noRippleClickable(enabled = enabled) { onPrimaryAction() },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = statusText,
                    color = if (enabled) AppColors.textPrimary else AppColors.textHint,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                )
            }
        }
        // Pads by the navigation bar inset so the buttons sit above the system navigation area.
        Spacer(Modifier.navigationBarsPadding())
    }
}

/**
 * The top bar below the status bar: back on the left, a title that fades in when headerVisible is
 * set, and, if isShowShare is set, share and more on the right.
 */
@Composable
private fun EventNavBar(
    title: String,
    headerVisible: Boolean,
    onBack: () -> Unit,
    onMore: () -> Unit,
    onShare: () -> Unit,
    isShowShare: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth().background(AppColors.accent)) {
        Spacer(Modifier.statusBarsPadding())
        Row(
            Modifier.fillMaxWidth().height(44.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier.height(44.dp).width(56.dp).noRippleClickable { onBack() },
                contentAlignment = Alignment.CenterStart,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 12.dp).size(20.dp),
                )
            }
            AnimatedVisibility(
                visible = headerVisible,
                modifier = Modifier.weight(1f),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Text(
                    text = title,
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // While the title is hidden, a flexible spacer keeps the share and more icons at the
            // end of the row.
            if (!headerVisible) {
                Spacer(Modifier.weight(1f))
            }
            if (isShowShare) {
                Row(
                    Modifier.padding(end = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_share),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp).noRippleClickable { onShare() },
                    )
                    // Drawn as an Image, not an Icon, so the drawable keeps its colours instead of
                    // taking the icon tint.
                    Image(
                        painter = painterResource(R.drawable.ic_more),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).noRippleClickable { onMore() },
                    )
                }
            }
        }
    }
}

/**
 * Equal-width tabs, one per anchor; the selected tab is drawn darker and bolder, and a tap reports
 * its anchor.
 */
@Composable
private fun StickyNavBar(
    sections: List<EventAnchor>,
    selectedSection: EventAnchor?,
    onSelect: (EventAnchor) -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().height(40.dp).background(AppColors.accent),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (section in sections) {
            val selected = section == selectedSection
            Text(
                text = section.title,
                modifier = Modifier.weight(1f)
                    .fillMaxHeight()
                    .noRippleClickable { onSelect(section) }
                    .wrapContentHeight(Alignment.CenterVertically),
                color = if (selected) AppColors.textPrimary else StickyNavInactiveColor,
                fontSize = 16.sp,
                fontWeight = if (selected) FontWeight.W500 else FontWeight.W400,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Lists the tabs in item order: Activity always, then Introduction, Detail and Recommend when
 * their items exist. Extra images and the circle have no tab.
 */
private fun buildAnchors(detail: EventDetailUiModel, hasRecommend: Boolean): List<EventAnchor> = buildList {
    add(EventAnchor.Activity)
    if (!detail.intro.isNullOrBlank()) {
        add(EventAnchor.Introduction)
    }
    if (detail.detailImages.isNotEmpty()) {
        add(EventAnchor.Detail)
    }
    if (hasRecommend) {
        add(EventAnchor.Recommend)
    }
}

// Maps each anchor to its item index in the LazyColumn; index 0 is the status bar spacer.
private fun buildAnchorIndexMap(
    detail: EventDetailUiModel,
    hasAnchors: Boolean,
    hasRecommend: Boolean,
): Map<EventAnchor, Int> {
    // Insertion order is kept, though callers sort or look up by key. Example with every section
    // present: Activity 1, Introduction 2, extra images at 3, Detail 4, circle at 5, Recommend 6.
    val map = LinkedHashMap<EventAnchor, Int>()
    map[EventAnchor.Activity] = 1
    // index tracks the next free item index as each optional item is counted.
    var index = 2
    if (!detail.intro.isNullOrBlank()) {
        map[EventAnchor.Introduction] = 2
        index = 3
    }
    // Extra images take an item slot but get no anchor.
    if (detail.moreImages.isNotEmpty()) {
        index++
    }
    if (detail.detailImages.isNotEmpty()) {
        map[EventAnchor.Detail] = index
        index++
    }
    // The circle card takes an item slot but gets no anchor.
    if (detail.relatedCircle != null) {
        index++
    }
    if (hasRecommend) {
        // Points at RecommendHeader, the first of the two recommend items.
        map[EventAnchor.Recommend] = index
    }
    return map
}

// Parses the HTML and strips leading and trailing whitespace while keeping the spans.
private fun htmlToSpanned(html: String): Spanned {
    // Compact mode still turns block elements into line breaks, which can leave whitespace at
    // either end.
    val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    val text = spanned.toString()
    // For text that is all whitespace, both searches return -1, so start is 0 and end becomes 0,
    // giving an empty result. Example: newline, newline, "Hi", newline gives start 2 and end 4.
    val start = text.indexOfFirst { !it.isWhitespace() }.coerceAtLeast(0)
    val end = (text.indexOfLast { !it.isWhitespace() } + 1).coerceAtLeast(start)
    // With nothing to trim, the parsed object is returned as is.
    if (start == 0 && end == text.length) {
        return spanned
    }
    // Copies only the range between start and end, keeping the spans inside it.
    return SpannableStringBuilder(spanned, start, end)
}

/**
 * A clickable with no visual indication; the interaction source is remembered at each call site,
 * and when enabled is false, clicks are ignored.
 */
@Composable
private fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier = clickable(
    interactionSource = remember { MutableInteractionSource() },
    indication = null,
    enabled = enabled,
    onClick = onClick,
)
