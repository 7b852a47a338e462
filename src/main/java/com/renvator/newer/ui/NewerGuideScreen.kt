/*
 * Builds the new-user onboarding guide screen in Compose, where the user picks an identity, a
 * school stage and any number of regions, then taps the start button. NewerGuideScreen reads the
 * option lists, saved answers, button state and step from the view model and wires them into
 * callbacks. NewerGuideContent takes only plain values and callbacks, so the preview can drive it
 * without a view model. Each tap updates local selection state and then calls onSave with all
 * three current answers. Back presses may open a skip dialog that is tracked in analytics, and
 * once the view model's step becomes 4 the home screen is opened.
 */
package com.renvator.newer.ui

import androidx.compose.material3.MaterialTheme
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.renvator.library_basics.ext.getString2
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.HomeNavigator
import com.renvator.newer.AppResources
import com.renvator.newer.model.GuideNewerResponseV2
import com.renvator.newer.vm.NewerViewModelLocals
import enums.IdentityType
import org.json.JSONObject
import app.view.ext.hasText
import ui.theme.AppColors
import ui.theme.AppTheme

/**
 * 新人引导页面
 */
@Composable
fun NewerGuideScreen() {

    // The view model comes from a composition local, so this screen must be hosted under a
    // provider for it.
    val mViewModel = NewerViewModelLocals.getLocalNewerViewModel().current
    //挽留弹窗展示状态
    var showDialog by remember { mutableStateOf(false) }
    // These values are read on every recomposition. The content below only picks up new values
    // when the view model's getters return them from observable state.
    val featOptions = mViewModel.getRoleOptions()
    val stageOptions = mViewModel.getStageOptions()
    val regionOptions = mViewModel.getCountryOptions()
    val guideNewerV2 = mViewModel.getGuideResponseV2()
    val enable = mViewModel.isShowGuide()
    val activity = LocalContext.current as ComponentActivity
    // Remembered with mViewModel as the key, so the same lambda instance survives recompositions
    // and is rebuilt only if the view model instance changes.
    val onSave: (String?, String?, List<String>) -> Unit = remember(mViewModel) {
        { feat, stage, country -> mViewModel.saveV2(feat, stage, country) }
    }

    // The start button's handler records the completion-tracking event first and then calls
    // updateNewerBit.
    val onOpen: () -> Unit = remember(mViewModel) {
        {
            mViewModel.trackWelcomeCompleteEvent()
            mViewModel.updateNewerBit()
        }
    }
    // Handed to the content as its header back action, so tapping the back arrow opens the same
    // dialog that the system back press opens.
    val stageShowDialog: () -> Unit = remember {
        { showDialog = true }
    }
    NewerGuideContent(
        featOptions,
        stageOptions,
        regionOptions,
        guideNewerV2, enable,
        onSave, onOpen, stageShowDialog
    )
    // The LaunchedEffect leaves composition when showDialog turns false. Because its key is Unit,
    // it fires once each time the dialog appears, so opening the dialog twice sends welcome_skip
    // twice.
    if(showDialog){
        //弹出强挽留弹窗
        LaunchedEffect(Unit) {
            // The skip_type value is constant, and welcome_step records which step the user was on
            // when the dialog opened.
            AnalyticsServiceProxy.track(eventName = "welcome_skip", properties = JSONObject().apply {
                put("skip_type", "页面") // 固定值
                put("welcome_step", mViewModel.getStepTitle())//引导步骤
            })
        }
        // The dialog reports true for leaving and false for staying. Both paths close the dialog
        // before anything else happens.
        DialogSkipGuide(
            remember(mViewModel, activity) {
                { isConfirmLeave ->
                    // 无论哪个按钮，先关闭弹窗
                    showDialog = false
                    // One event name is chosen per button: welcome_skip_new for leaving and
                    // welcome_stay for staying.
                    AnalyticsServiceProxy.track(eventName = if (isConfirmLeave) "welcome_skip_new" else "welcome_stay")
                    if (isConfirmLeave) {
                        // 点击退出：onboardingType==0，跳转主页，否则finish页面
                        if (mViewModel.getOnboardingType() == 0) {
                            // When getOnboardingType() is 0, leaving goes to home. Any other value
                            // only finishes the current activity.
                            HomeNavigator.openHome(activity)
                        } else {
                            activity.finish()
                        }
                    }
                }
            }
        )
    }
    // Enabled unconditionally, so system back never falls through to the default behaviour. On a
    // first onboarding the handler does nothing, which means back has no effect at all.
    BackHandler(enabled = true, onBack = remember(mViewModel) {
        {
            // The guide is re-read at press time instead of captured, because this lambda is
            // remembered only against mViewModel and would otherwise hold a stale value.
            val currentGuide = mViewModel.getGuideResponseV2()
            // A null guide or a null flag counts as not first, so back opens the dialog in that
            // case.
            val isFirstGuide = currentGuide?.isFirstOnboarding ?: false //true：首次
            //非首次进入引导页，点击返回弹挽留弹框；首次进入时不处理
            if(!isFirstGuide){
                showDialog = true
            }
        }
    })
    // The effect below is keyed on this value, so it runs once on first composition and again
    // whenever the step changes.
    val step = mViewModel.getStep()
    // 仅在 step 变化且等于 4 时执行
    LaunchedEffect(step) {
        // The step is re-read inside the coroutine. The home screen opens only if the current
        // value is 4, which also covers a screen first shown at step 4.
        if (mViewModel.getStep() == 4) {
            Log.d("NewerGuide", "Entry: finish")
            AnalyticsServiceProxy.track(eventName = "welcome_complete")
            HomeNavigator.openHome(activity)
        }
    }
}
/**
 * Renders the three option sections, the header and the bottom start button. It keeps the user's
 * selections in its own state and reports every change through onSave.
 */
@Composable
fun NewerGuideContent(
    featureDicts: List<AppCommonDictResponse>,
    schoolStageDicts: List<AppCommonDictResponse>,
    countryDicts: List<AppCommonDictResponse>,
    guideNewerV2: GuideNewerResponseV2?,
    enable: Boolean,
    onSave: (String?, String?, List<String>) -> Unit,
    onOpen: () -> Unit,
    onBack:() -> Unit,
) {
    // The selections are seeded from guideNewerV2 only on the first composition. A later
    // guideNewerV2 passed in does not reset them, because remember has no key.
    val selectedFeat = remember { mutableStateOf(guideNewerV2?.feature) }
    val selectedStage = remember { mutableStateOf(guideNewerV2?.stage) }
    // A null region list becomes empty, so the region section starts with nothing selected.
    val selectedRegions = remember { mutableStateOf(guideNewerV2?.countryRegions ?: emptyList()) }
    val bgBrush = Brush.verticalGradient(
        listOf(
            Color(0x77FDE501),
            AppColors.gradientMiddle(),
            AppColors.surface(),
        )
    )
    // derivedStateOf reads selectedFeat, so the region title is recomputed only when the identity
    // choice changes. For example, choosing the option whose itemValue equals
    // IdentityType.PATRIARCH.code as text swaps in the patriarch title.
    val roleTitle by remember {
        derivedStateOf {
            when (selectedFeat.value) {
                // Selections hold dictionary itemValue strings, so the enum code is turned into
                // text before comparing. Any unmatched value, including null, uses the default
                // title.
                IdentityType.PATRIARCH.code.toString() ->
                    getString2(AppResources.StringIds.regionTitlePatriarch)

                IdentityType.PRACTITIONER.code.toString() ->
                    getString2(AppResources.StringIds.regionTitlePractitioner)

                else ->
                    getString2(AppResources.StringIds.regionTitleDefault)
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(bgBrush)
    ) {
        // The bottom padding keeps the list from running under the start button, which is overlaid
        // at the bottom of the Box.
        Column(Modifier.fillMaxWidth().padding(bottom = 80.dp)) {
            // The title and description depend only on the first-onboarding flag. A null guide
            // counts as not first.
            val stepTitle = if(guideNewerV2?.isFirstOnboarding == true){"欢迎来到「新橙APP」"}else{"完成新人流程"}
            val stepDesc = if(guideNewerV2?.isFirstOnboarding == true){" "}else{"获取更精准推荐与更佳体验。"}
            val isFirstOnboarding = guideNewerV2?.isFirstOnboarding ?: false
            // The back arrow appears only when this is not the first onboarding, which matches the
            // back handler's rule.
            NewerGuideTitleHeader(title = stepTitle , stepDesc, !isFirstOnboarding, onBack)
            //选项列表
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 20.dp),
                contentPadding = PaddingValues(bottom = 100.dp), //给底部按钮腾出空间
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The identity choice is single: a tap replaces the value, and tapping the
                // selected item again keeps it selected. The list may hold null, which matches no
                // option.
                item {
                    GuideDictSection(
                        title = "🪪 你现在的身份是",
                        dicts = featureDicts,
                        selectedIds = listOf(selectedFeat.value),
                        onSelected = {
                            selectedFeat.value = it
                            onSave(selectedFeat.value,selectedStage.value, selectedRegions.value)
                        }
                    )
                }
                item {
                    GuideDictSection(
                        title = "🎓 你现在关注的升学阶段是",
                        dicts = schoolStageDicts,
                        selectedIds = listOf(selectedStage.value),
                        onSelected = {
                            selectedStage.value = it
                            onSave(selectedFeat.value,selectedStage.value,selectedRegions.value)
                        }
                    )
                }
                // The region choice toggles membership. For example, with ["1","3"] selected,
                // tapping "3" gives ["1"] and then tapping "5" gives ["1","5"]. A new list is
                // assigned so the state change is seen and the section recomposes.
                item {
                    GuideDictSection(
                        title = "📍 $roleTitle",
                        subtitle = "（可多选）",
                        dicts = countryDicts,
                        selectedIds = selectedRegions.value,
                        onSelected = { region ->
                            val newList = selectedRegions.value.toMutableList()
                            if (newList.contains(region)) newList.remove(region) else newList.add(region)
                            selectedRegions.value = newList
                            onSave(selectedFeat.value,selectedStage.value,selectedRegions.value)
                        }
                    )
                }
            }
        }
        Box (
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 40.dp, vertical = 24.dp)
        ){
            // The button's enabled state comes from the caller, which is isShowGuide() on the
            // screen. The disabled colours apply while it is false.
            Button(
                onClick = onOpen,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = enable,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.primary(), // 按钮背景色
                    contentColor  = AppColors.textPrimary(),  // 文字颜色
                    disabledContainerColor = AppColors.disabledContainer()  ,
                    disabledContentColor= AppColors.textHint()
                ),
            ) {
                Row (
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    Text(text = "开始使用", style = MaterialTheme.typography.bodyMedium)
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowRight,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

/**
 * Draws the status-bar-padded header with an optional back arrow, the icon with the title laid
 * over it, and a subtitle line.
 */
@Composable
fun NewerGuideTitleHeader(
    title: String,
    subtitle: String ?= "",
    showBack: Boolean,
    onBack:() -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //返回箭头
        Box(
            Modifier
                .fillMaxWidth()
                .height(44.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // 返回按钮
            if(showBack){
                // Rendered only when showBack is true, yet the 44dp row is always reserved, so the
                // title stays in the same place either way.
                IconButton(
                    onClick = onBack,
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Default.KeyboardArrowLeft,
                        contentDescription = "Back"
                    )
                }
            }
        }
        //Icon
        Box(
            modifier = Modifier.padding(horizontal = 12.dp).padding(top = 30.dp),
            contentAlignment = Alignment.BottomStart) {
            // The image and the title column share a BottomStart-aligned Box. The title is drawn
            // over the image and offset 12dp from its start.
            Image(
                painter = painterResource(AppResources.DrawableIds.drawableIcon),
                contentDescription = null, // 如果是装饰性图片，传 null
                modifier = Modifier.padding(bottom = 7.dp)
            )
            //Title
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                //标题
                Text(
                    text = title,
                    style = MaterialTheme.typography.headlineMedium.copy(
                        color = AppColors.titleColor(),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                    )
                )
            }
        }
        // A null subtitle is shown as empty text, so this line always takes up space.
        Text(
            text = subtitle?:"",
            modifier = Modifier.padding(start = 24.dp),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = AppColors.textSecondary(),
            )
        )
    }
}

/**
 * Shows one titled card of option chips, marking each chip selected when its itemValue appears in
 * selectedIds. The same component serves both single-choice and multi-choice sections, because the
 * caller decides what a selection means.
 */
@Composable
fun GuideDictSection(
    title: String,
    subtitle: String ?= null,
    dicts: List<AppCommonDictResponse>,
    selectedIds: List<String?>,
    onSelected: (String) -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        shape = RoundedCornerShape(10.dp),
        color = AppColors.surface(),
        contentColor = AppColors.surface()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp)
                ,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                buildAnnotatedString {

                    // The title and the optional subtitle are appended to one annotated string
                    // with different spans, so they wrap together as one paragraph.
                    withStyle(style = SpanStyle(color = AppColors.textPrimary(), fontSize = 18.sp, fontWeight = FontWeight.SemiBold ))
                    {
                        append(title)
                    }
                    // The subtitle span is added only when hasText() says it has text, so the
                    // single-choice sections get only the title.
                    if(subtitle.hasText()){
                        withStyle(style = SpanStyle(color = AppColors.textHint() , fontSize = 16.sp, fontWeight = FontWeight.Normal))
                        {
                            append(subtitle)
                        }
                    }
                },
                style = MaterialTheme.typography.titleLarge,
            )

            Spacer(modifier = Modifier.height(16.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                // Chips are laid out in dictionary order and wrap onto new rows with 12dp gaps.
                dicts.forEach { dict ->
                    val isSelected = selectedIds.contains(dict.itemValue)
                    // A null name shows as an empty chip. An item with a null itemValue ignores
                    // clicks, because onSelected is called only through let.
                    GuideOptionItem(
                        text = dict.itemName ?: "",
                        iconUrl = extractUrl(dict.ext),
                        selected = isSelected,
                        onClick = { dict.itemValue?.let(onSelected) }
                    )
                }
            }
        }
    }
}

/**
 * Draws a single rounded option chip: selection thickens the border, switches its colour, fills
 * the background and bolds the text.
 */
@Composable
fun GuideOptionItem(
    text: String,
    iconUrl: String? = null,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Unselected chips get a 1dp border in the default colour, while selected ones get 2dp in the
    // primary colour.
    val borderColor = if (selected) AppColors.primary() else AppColors.borderDefault()
    // Background, border and clickable come before the horizontal padding, so the padding lies
    // inside the border and the whole pill, padding included, responds to taps.
    Box(
        modifier = modifier
            .height(48.dp)
            .background(
                if (selected) Color(0xFFFFF9BD) else Color.Transparent,
                RoundedCornerShape(24.dp)
            )
            .border(
                if (selected) 2.dp else 1.dp,
                borderColor,
                RoundedCornerShape(24.dp)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically ,
            horizontalArrangement = Arrangement.Start
        ) {
            // 图标
            if (iconUrl.hasText()) {
                // Loaded asynchronously only when the URL has text.
                AsyncImage(
                    model = iconUrl,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).padding(end = 10.dp),
                    contentScale = ContentScale.Crop
                )
            }
            // 文本
            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = AppColors.textPrimary(),
                    fontWeight =  if(selected) FontWeight.Bold else FontWeight.Normal
                )
            )
        }
    }
}

/**
 * Sample data for the design preview, with callbacks that do nothing.
 */
@Preview(showBackground = true, device = "spec:width=411dp,height=891dp")
@Composable
fun NewerGuideScreenPreview() {
    val featOptionsPreview = listOf(
        AppCommonDictResponse("0", "学生"),
        AppCommonDictResponse("1", "家长"),
        AppCommonDictResponse("2", "从业者")
    )
    val stageOptionsPreview = listOf(
        AppCommonDictResponse("1", "小学"),
        AppCommonDictResponse("2", "初中"),
        AppCommonDictResponse("3", "高中"),
        AppCommonDictResponse("4", "本科"),
        AppCommonDictResponse("5", "研究生")
    )
    val regionOptionsPreview = listOf(
        AppCommonDictResponse("1", "中国"),
        AppCommonDictResponse("2", "美国"),
        AppCommonDictResponse("3", "英国"),
        AppCommonDictResponse("4", "澳洲"),
        AppCommonDictResponse("5", "加拿大")
    )
    // With first onboarding set, the preview shows the first-time title and no back arrow.
    // Identity "2" starts selected.
    val guideNewerV2Preview = GuideNewerResponseV2(
        feature = "2",
        isFirstOnboarding = true,
    )
    val onSavePreview: (String?, String?, List<String>) -> Unit = { _, _, _ -> /* 在Preview中不执行任何操作 */ }
    val onOpenPreview: () -> Unit = { /* 在Preview中不执行任何操作 */  }
    val dialogPreview: () -> Unit = { /* 在Preview中不执行任何操作 */}
    // With enable set to false, the preview shows the start button in its disabled colours.
    NewerGuideContent(
        featureDicts = featOptionsPreview,
        schoolStageDicts = stageOptionsPreview,
        countryDicts = regionOptionsPreview,
        guideNewerV2 = guideNewerV2Preview,
        enable = false,
        onSave = onSavePreview,
        onOpen = onOpenPreview,
        onBack = dialogPreview
    )
}
