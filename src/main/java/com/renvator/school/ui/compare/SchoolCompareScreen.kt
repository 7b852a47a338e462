/*
 * Renders a side-by-side comparison table of schools, picking either the given preview items or
 * the view model's state and handing the list to CompareTableBody. The table has a header row of
 * school cards, a tab bar with one tab per section, and a vertically scrolling body of section
 * headers, data rows and a footer. A single horizontal ScrollState is shared by the header cards,
 * every data row and the footer, so their columns move together. The field label column and an
 * optional pinned school column stay fixed beside them. Section header positions recorded during
 * layout drive both the tab highlighted while scrolling and the scroll target when a tab is
 * tapped.
 */
package com.renvator.school.ui.compare

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.renvator.module_common.ui.compose.LoadingComponent
import school.compare.SchoolCompareAddCard
import school.compare.SchoolCompareCard
import school.compare.SchoolCompareFieldEntry
import school.compare.SchoolCompareFieldMapper
import school.compare.SchoolCompareTabBar
import school.compare.SectionItem
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.school.model.CompareItem
import app.school.model.SchoolCompareSection
import app.ui.state.UiState

/**
 * Shown in a school cell when its value is missing, blank, or equal to EMPTY_VALUE_MARKER.
 */
const val PENDING_UPDATE_TEXT = "待更新"
const val EMPTY_VALUE_MARKER = "—"

/**
 * Header cards, data cells and footer cells all use these widths, so every row keeps its columns
 * aligned with the header. Changing one width without the others shifts the columns out of line.
 */
private val FIELD_LABEL_WIDTH = 80.dp
private val SCHOOL_COLUMN_WIDTH = 130.dp
private val STICKY_HEADER_HEIGHT = 116.dp
private val TABS_HEIGHT = 48.dp
private val SECTION_LABEL_ROW_HEIGHT = 32.dp
private val SECTION_HEADER_HEIGHT = 32.dp
private val DATA_ROW_HEIGHT = 48.dp
private val FOOTER_ROW_HEIGHT = 80.dp
private val FOOTER_PADDING = 10.dp
private val CELL_LINE_HEIGHT = 20.sp

// ========== Top-level UI Components ==========

@Composable
private fun CompareDataRow(
    field: SchoolCompareFieldEntry,
    school: CompareItem?,
    ids: List<Long>,
    count: Int,
    rowHeight: Dp,
    scroll: ScrollState,
) {
    // IntrinsicSize.Min sizes the row to its tallest cell, and each child's fillMaxHeight then
    // stretches to that height, so wrapped text in one column doesn't leave shorter neighbours.
    Row(
        Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
    ) {
        FieldLabelCell(
            text = field.label,
            modifier = Modifier.width(FIELD_LABEL_WIDTH),
            minHeight = rowHeight,
        )
        // The pinned school's cell is drawn outside the horizontal scroll, so it stays in place.
        // Its scrollable modifier feeds drags on it into the shared state, with reverseDirection
        // flipping the sign of the drag delta, so those drags still move the other columns.
        school?.let {
            Box(
                Modifier.scrollable(
                    state = scroll,
                    orientation = Orientation.Horizontal,
                    reverseDirection = true,
                ),
            ) {
                // A one-element id list with count 1 makes CellsRow draw just this school's single
                // cell.
                CellsRow(field, listOf(it.schoolId), 1, rowHeight)
            }
        }
        // This part scrolls horizontally on the same state as the header cards and the footer, so
        // every row's columns stay in step.
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = rowHeight)
                .fillMaxHeight()
                .horizontalScroll(scroll),
        ) {
            // The count can be one larger than ids when the add column is shown, and CellsRow
            // fills that extra slot with a blank cell under the add card.
            CellsRow(field, ids, count, rowHeight)
        }
    }
}

/**
 * These helpers only read or write the given state holders, so callers share one MutableState
 * rather than copies of its value.
 */
private fun newPinnedSchoolState(): MutableState<Long?> = mutableStateOf(null)
private fun getPinnedSchoolId(state: MutableState<Long?>): Long? = state.value
private fun setPinnedSchoolId(state: MutableState<Long?>, id: Long?) {
    state.value = id
}

private fun getActiveTabIndex(state: MutableState<Int>): Int = state.value
private fun setActiveTabIndex(state: MutableState<Int>, index: Int) {
    state.value = index
}

private fun getComputedActiveIndex(state: State<Int>): Int = state.value

@Composable
private fun CompareTableBody(
    items: List<CompareItem>,
    onReplace: (Long) -> Unit,
    onAdd: () -> Unit,
    onClose: (Long) -> Unit,
) {
    // An empty list shows only a message and returns before any state is remembered.
    if (items.isEmpty()) {
        Text("对比池为空", color = Color(0xFF999999), fontSize = 14.sp)
        return
    }

    // The pinned id lives in saveable state, so it survives recreation. It stays null until a
    // card's pin action sets it.
    val pinnedSchoolId = rememberSaveable { newPinnedSchoolState() }
    val itemIds = items.map { it.schoolId }
    // Drop the pin once the pinned school is no longer in the list.
    LaunchedEffect(itemIds) {
        // With nothing pinned the effect ends at once. It re-runs whenever the set of ids changes,
        // and clears a pin whose school has left the list, so a stale id can't hide a column.
        val pinnedId = getPinnedSchoolId(pinnedSchoolId) ?: return@LaunchedEffect
        val pinnedStillExists = items.any { it.schoolId == pinnedId }
        if (!pinnedStillExists) {
            setPinnedSchoolId(pinnedSchoolId, null)
        }
    }
    val pinnedItem =
        remember(items, getPinnedSchoolId(pinnedSchoolId)) {
            items.firstOrNull { it.schoolId == getPinnedSchoolId(pinnedSchoolId) }
        }
    val scrollableItems =
        remember(items, pinnedItem) {
            // Every item except the pinned one goes into the scrolling columns, so a school never
            // appears twice.
            items.filter { pinnedItem == null || it.schoolId != pinnedItem.schoolId }
        }
    // The add column appears only while fewer than five schools are compared.
    val showAdd = items.size < 5
    val addCount = if (showAdd) 1 else 0

    // The footer needs this total width to span all scrolling columns. For example, three items
    // with none pinned plus the add slot give 4 × 130dp = 520dp, and pinning one of them gives 3 ×
    // 130dp = 390dp.
    val scrollableColumnsWidth = SCHOOL_COLUMN_WIDTH * (scrollableItems.size + addCount)

    val ids = items.map { it.schoolId }
    // This list serves only as a remember key. It changes when the ids, the pinned id or the
    // add-slot flag change, which resets the position map, the scrollable id list and the derived
    // tab index below.
    val allColumnIds = ids + (pinnedItem?.schoolId ?: 0L) + showAdd
    val scrollableIds = remember(allColumnIds) { scrollableItems.map { it.schoolId } }
    val itemCount = scrollableItems.size + addCount
    // Sections are rebuilt only when the items change, while the tab titles come from every
    // SchoolCompareSection entry.
    val sections = remember(items) { SchoolCompareFieldMapper.buildSections(items) }
    val sectionEntries = remember { SchoolCompareSection.entries }
    val tabTitles = remember { sectionEntries.map { it.title } }

    val mainScrollState = rememberScrollState()
    val scrollableRowState = rememberScrollState()
    // Maps a section index to its header's vertical offset in pixels. Header layout callbacks fill
    // it, and both the active-tab computation and tab taps read it.
    val sectionTopPositions = remember(allColumnIds) { mutableStateMapOf<Int, Int>() }
    val selectedTabIndexState = remember { mutableStateOf(0) }
    val coroutineScope = rememberCoroutineScope()

    val computedActiveIndex =
        remember(allColumnIds) {
            // derivedStateOf re-evaluates when the scroll value or the map changes. Readers
            // recompose only when the resulting index actually differs.
            derivedStateOf {
                computeActiveTab(
                    mainScrollState = mainScrollState,
                    sectionTopPositions = sectionTopPositions,
                    sections = sectionEntries,
                )
            }
        }

    // Copies the derived index into the tab state each time it changes. A tap therefore does not
    // select a tab directly: the highlight follows once the animated scroll passes that section's
    // top.
    LaunchedEffect(getComputedActiveIndex(computedActiveIndex)) {
        setActiveTabIndex(selectedTabIndexState, getComputedActiveIndex(computedActiveIndex))
    }

    Column(Modifier.fillMaxSize().background(Color.White)) {
        Row(
            Modifier
                .fillMaxWidth()
                .background(Color.White),
        ) {
            Box(
                modifier =
                    Modifier
                        .width(FIELD_LABEL_WIDTH)
                        .height(STICKY_HEADER_HEIGHT)
                        .background(Color.White)
                        .border(0.5.dp, Color(0xFFF5F5F5)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "学校",
                    color = Color(0xFF999999),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center,
                )
            }
            // With a school pinned, its card sits between the label cell and the scrolling cards.
            // Drags on it scroll the other cards through the shared row state.
            pinnedItem?.let {
                Box(
                    Modifier.width(SCHOOL_COLUMN_WIDTH).height(STICKY_HEADER_HEIGHT)
                        .scrollable(scrollableRowState, Orientation.Horizontal, reverseDirection = true),
                ) {
                    SchoolCompareCard(
                        item = it,
                        isClosable = true,
                        onReplace = onReplace,
                        isPinned = true,
                        onPin = { id ->
                            setPinnedSchoolId(pinnedSchoolId, if (getPinnedSchoolId(pinnedSchoolId) != id) id else null)
                        },
                        onClose = onClose,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(STICKY_HEADER_HEIGHT)
                        .horizontalScroll(scrollableRowState)
                        .background(Color.White),
            ) {
                scrollableItems.forEach { item ->
                    val isPinned = getPinnedSchoolId(pinnedSchoolId) == item.schoolId
                    SchoolCompareCard(
                        item = item,
                        isClosable = true,
                        onReplace = onReplace,
                        isPinned = isPinned,
                        onPin = { id ->
                            setPinnedSchoolId(pinnedSchoolId, if (getPinnedSchoolId(pinnedSchoolId) != id) id else null)
                        },
                        onClose = onClose,
                        modifier = Modifier.width(SCHOOL_COLUMN_WIDTH).height(STICKY_HEADER_HEIGHT),
                    )
                }
                if (showAdd) {
                    SchoolCompareAddCard(
                        onClick = onAdd,
                        modifier = Modifier.width(SCHOOL_COLUMN_WIDTH).height(STICKY_HEADER_HEIGHT),
                    )
                }
            }
        }
        // A tap only starts a scroll to the recorded section top. The highlighted tab comes from
        // the derived index above.
        SchoolCompareTabBar(
            tabs = tabTitles,
            selectedIndex = getActiveTabIndex(selectedTabIndexState),
            onTabClick = { index ->
                scrollToTargetPosition(sectionTopPositions, coroutineScope, mainScrollState, index)
            },
            modifier = Modifier.fillMaxWidth().height(TABS_HEIGHT),
        )
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(Color.White)
                .verticalScroll(mainScrollState),
        ) {
            // Only top-level section headers report their position, so the position map is keyed
            // by section index. The tab computation looks sections up by the index of
            // SchoolCompareSection.entries, so the two orders need to match.
            sections.forEachIndexed { index, (section, groups) ->
                FixedSectionHeaderRow(
                    label = section.title,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(SECTION_LABEL_ROW_HEIGHT)
                            .onGloballyPositioned { coordinates ->
                                sectionTopPositions.updateColumnPosition(index, coordinates)
                            },
                )
                for (group in groups) {
                    when (group) {
                        is SectionItem.Rows -> {
                            // Each data row receives the pinned item, the scrolling ids, the
                            // column count and the shared horizontal state. Every row draws the
                            // same columns as the header.
                            group.rows.forEach { field ->
                                CompareDataRow(field, pinnedItem, scrollableIds, itemCount, DATA_ROW_HEIGHT, scrollableRowState)
                            }
                        }
                        is SectionItem.SubSection -> {
                            FixedSectionHeaderRow(
                                label = group.title,
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .height(SECTION_HEADER_HEIGHT),
                                isSubHeading = true,
                            )
                            group.rows.forEach { field ->
                                CompareDataRow(field, pinnedItem, scrollableIds, itemCount, DATA_ROW_HEIGHT, scrollableRowState)
                            }
                        }
                    }
                }
            }
            // The footer reserves a blank fixed cell when a school is pinned, so its scrolling
            // text lines up under the scrolling columns.
            FooterRow(pinnedItem != null, scrollableColumnsWidth, scrollableRowState)
        }
    }
}

// The active tab is the last section whose top has been scrolled to or past.
private fun computeActiveTab(
    mainScrollState: ScrollState,
    sectionTopPositions: Map<Int, Int>,
    sections: List<SchoolCompareSection>,
): Int {
    // Reading the scroll value here makes the enclosing derivedStateOf depend on it.
    val scrollY = mainScrollState.value
    // Before any header has been laid out, the first tab is active.
    if (sectionTopPositions.isEmpty()) return 0
    var activeIndex = 0
    for (index in sections.indices) {
        // Sections without a recorded position are skipped rather than treated as being at zero.
        val top = sectionTopPositions[index] ?: continue
        // A header counts as reached at or within one pixel of the scroll offset, which tolerates
        // the rounding in updateColumnPosition. For example, with tops {0:0, 1:400, 2:900} and
        // scrollY 450, indices 0 and 1 qualify, so the result is 1.
        if (top <= scrollY + 1) {
            activeIndex = index
        }
    }
    return activeIndex
}

/**
 * Animates the main column to the stored top of the chosen section inside the given scope. A
 * section whose position isn't known yet scrolls to the top.
 */
private fun scrollToTargetPosition(
    sectionPositions: SnapshotStateMap<Int, Int>,
    coroutineScope: CoroutineScope,
    mainScrollState: ScrollState,
    targetIndex: Int,
) {
    val scrollTarget = sectionPositions[targetIndex] ?: 0
    coroutineScope.launch {
        mainScrollState.animateScrollTo(scrollTarget)
    }
}

private fun MutableMap<Int, Int>.updateColumnPosition(index: Int, coordinates: LayoutCoordinates) {
    // The offset is taken relative to the parent column and compared against the main scroll
    // value, so it works as the header's position in the scrolled content. Negative values are
    // clamped to zero.
    val positionY = coordinates.positionInParent().y.roundToInt()
    val safeY = positionY.coerceAtLeast(0)
    // Writing only on change avoids a snapshot write on every layout pass, which would otherwise
    // re-trigger the derived tab index with the same value.
    if (this[index] != safeY) {
        this[index] = safeY
    }
}

@Composable
private fun FixedSectionHeaderRow(label: String, modifier: Modifier = Modifier, isSubHeading: Boolean = false) {
    Column(modifier.background(Color.White)) {
        HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFF5F5F5))
        Box(
            Modifier.fillMaxWidth().weight(1f).padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center,
        ) { Text(
            text = label,
            color = if (isSubHeading) Color(0xFF666666) else Color(0xFF252525),
            fontSize = 14.sp,
            fontWeight = if (isSubHeading) FontWeight.W400 else FontWeight.W500,
            textAlign = TextAlign.Center,
        ) }
        HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFF5F5F5))
    }
}

// Inserts zero-width spaces after punctuation and after long ASCII runs so the text can wrap.
private fun addWordBreaks(value: String): String {
    // Blank input comes back unchanged.
    if (value.isBlank()) return value
    // The buffer is sized with an eighth extra room for the inserted break characters.
    val builder = StringBuilder(value.length + value.length / 8)
    var englishRun = 0
    for (char in value) {
        builder.append(char)
        // Only ASCII letters, digits, underscores and hyphens extend a run. Any other character,
        // including CJK text, resets it.
        if (char.code < 128 && (char.isLetterOrDigit() || char == '_' || char == '-')) {
            englishRun += 1
        } else {
            englishRun = 0
        }
        // A zero-width space goes after each listed punctuation mark and after every tenth run
        // character, and the run then restarts. For example, "abcdefghijkl" gains one break after
        // "j", and "a/b" becomes "a/", a break, then "b". A hyphen both counts toward the run and
        // triggers a break itself.
        if (char in "/:;,.，、；（）()[]【】|-" || englishRun >= 10) {
            builder.append('\u200B')
            englishRun = 0
        }
    }
    return builder.toString()
}

@Composable
private fun FieldLabelCell(text: String, minHeight: Dp, modifier: Modifier = Modifier) {
    // fillMaxHeight lets the label stretch to the height the surrounding IntrinsicSize.Min row
    // settles on. heightIn keeps at least the row's minimum height.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .heightIn(min = minHeight)
                .fillMaxHeight()
                .background(Color.White)
                .border(0.5.dp, Color(0xFFF5F5F5))
                .padding(horizontal = 6.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) { Text(
        text = addWordBreaks(text),
        color = Color(0xFF252525),
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Center,
        lineHeight = CELL_LINE_HEIGHT,
        overflow = TextOverflow.Clip,
        softWrap = true,
        maxLines = Int.MAX_VALUE,
    ) }
}

@Composable
private fun CellsRow(field: SchoolCompareFieldEntry, ids: List<Long>, count: Int, minHeight: Dp) {
    Row(
        Modifier
            .heightIn(min = minHeight)
            .fillMaxHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Loops over count slots rather than over the ids, so slots beyond the ids list become
        // blank cells that keep the grid aligned.
        for (index in 0 until count) {
            val id = ids.getOrNull(index)
            // A value is looked up by school id. A school absent from the field's values yields
            // null.
            val rawValue = id?.let { field.values[it] }
            if (id == null) {
                BlankGridCell(minHeight)
            } else {
                // The value is trimmed, turned into EMPTY_VALUE_MARKER if blank, and then any
                // marker becomes PENDING_UPDATE_TEXT. So null, "  " and a literal "—" all show
                // PENDING_UPDATE_TEXT, while " 12 " shows "12".
                val display = rawValue?.trim().orEmpty().ifBlank { EMPTY_VALUE_MARKER }.takeUnless { it == EMPTY_VALUE_MARKER } ?: PENDING_UPDATE_TEXT
                val wrapped = addWordBreaks(display)
                Box(
                    modifier =
                        Modifier
                            .width(SCHOOL_COLUMN_WIDTH)
                            .heightIn(min = minHeight)
                            .fillMaxHeight()
                            .background(Color.White)
                            .border(0.5.dp, Color(0xFFF5F5F5))
                            .padding(horizontal = 8.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = wrapped,
                        color = Color(0xFF252525),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Center,
                        lineHeight = CELL_LINE_HEIGHT,
                        modifier = Modifier.fillMaxWidth(),
                        overflow = TextOverflow.Clip,
                        softWrap = true,
                        maxLines = Int.MAX_VALUE,
                    )
                }
            }
        }
    }
}

@Composable
private fun BlankGridCell(minHeight: Dp) {
    // An empty bordered cell of column width that keeps the grid lines continuous under the add
    // card.
    Box(
        modifier =
            Modifier
                .width(SCHOOL_COLUMN_WIDTH)
                .heightIn(min = minHeight)
                .fillMaxHeight()
                .background(Color.White)
                .border(0.5.dp, Color(0xFFF5F5F5)),
    )
}

@Composable
private fun BlankFooterCell(modifier: Modifier = Modifier) {
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(FOOTER_ROW_HEIGHT)
                .background(Color(0xFFF5F5F5)),
    )
}

@Composable
private fun FooterRow(hasPinned: Boolean, scrollableColumnsWidth: Dp, scrollableState: ScrollState) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(FOOTER_ROW_HEIGHT),
    ) {
        BlankFooterCell(Modifier.width(FIELD_LABEL_WIDTH))
        if (hasPinned) {
            BlankFooterCell(Modifier.width(SCHOOL_COLUMN_WIDTH))
        }
        Row(Modifier.fillMaxWidth().horizontalScroll(scrollableState)) {
            // A single cell spans the full scrolling width, so its note scrolls together with the
            // columns.
            FooterCell(scrollableColumnsWidth)
        }
    }
}

@Composable
private fun FooterCell(width: Dp) {
    Box(
        modifier =
            Modifier
                .width(width)
                .height(FOOTER_ROW_HEIGHT)
                .background(Color(0xFFF5F5F5))
                .padding(horizontal = 16.dp, vertical = FOOTER_PADDING),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = "*本页内容整理自网络公开信息，仅供参考，请以学校官方发布为准。",
            color = Color(0xFF999999),
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
        )
    }
}

// ========== Screen Entry Point ==========

@Composable
fun SchoolCompareScreen(
    onBack: () -> Unit,
    onAddSchool: () -> Unit = {},
    onSchoolClick: (Long) -> Unit = {},
    previewItems: List<CompareItem>? = null,
    viewModel: SchoolCompareViewModel = hiltViewModel(),
) {
    // Collecting the state flow recomposes the screen on each new state.
    val state by viewModel.state.collectAsState()

    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { _: String -> }
    }

    Scaffold(
        topBar = { SchoolCompareTopBar(onBack = onBack) },
    ) { innerPadding ->
        Box(
            modifier =
                Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            // Non-null preview items are shown directly, and the view model's state is not used
            // for the table. Card close still goes to the view model.
            if (previewItems != null) {
                CompareTableBody(previewItems, onSchoolClick, onAddSchool, viewModel::onCardClose)
            } else {
                when (val current = state) {
                    is SchoolCompareState.LoadingState -> LoadingComponent(UiState.Loading)
                    is SchoolCompareState.ErrorState -> LoadingComponent(UiState.Error(current.err.getUserMessage()), onErrorRetry = viewModel::loadList)
                    is SchoolCompareState.SuccessState -> CompareTableBody(current.items, onSchoolClick, onAddSchool, viewModel::onCardClose)
                }
            }
        }
    }
}

@Composable
private fun SchoolCompareTopBar(onBack: () -> Unit) {
    Column(Modifier.fillMaxWidth().background(Color.White)) {
        // The spacer's height equals the status bar inset, so the 44dp bar starts below the status
        // bar.
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        Box(Modifier.fillMaxWidth().height(44.dp)) {
            IconButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart).width(44.dp).height(44.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color(0xFF252525))
            }
            Text(
                text = "学校对比",
                color = Color(0xFF252525),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                modifier = Modifier.align(Alignment.Center),
            )
        }
        HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFF5F5F5))
    }
}
