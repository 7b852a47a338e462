/*
 * Shows a one-page onboarding form in Jetpack Compose where a new user picks an identity, a school
 * stage, and then either target countries or a school before saving. NewerGuideScreenV3 feeds
 * dictionary lists from NewerViewModelV3 into NewerGuideContentV3 and forwards the save to
 * trackOpen and saveV3. It also watches stepIndex and opens home when that value becomes 4.
 * NewerGuideContentV3 keeps all form state in remembered Compose state and swaps the country card
 * for a school search card based on the current identity and stage. GuideDictSectionV3 and
 * GuideOptionItemV3 draw each dictionary as a card of pill options, and GuideSchoolSection wraps a
 * school search component.
 */
package com.renvator.newer.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.services.HomeNavigator
import com.renvator.newer.AppResources
import com.renvator.newer.vm.NewerViewModelV3
import resources.ResourceIds
import app.compose.clickable as noRippleClickable
import androidx.compose.material3.MaterialTheme
import guide.FeatureType
import guide.StageType
import app.auth.ui.SchoolSearchComponent
import app.view.ext.hasText
import ui.theme.AppColors
import enums.UserRole

const val TAG = "NewerGuideScreenV3"

/**
 * Takes its three dictionaries straight from the view model and passes identity taps to
 * updateNewFeature. On save, the optional pair is split: trackOpen gets its second element, the
 * name, and saveV3 gets its first, the id. When no pair is passed, as happens outside school mode,
 * saveV3 gets an empty string instead.
 */
@Composable
fun NewerGuideScreenV3(
    viewModel: NewerViewModelV3 = viewModel()
) {
    val activity = LocalActivity.current
    NewerGuideContentV3(
        featureDicts = viewModel.userFeatureDicts,
        schoolStageDicts = viewModel.schoolStageDicts,
        countryDicts = viewModel.countryDicts,
        onSchoolChanged = { viewModel.updateNewFeature(it) },
        onSave = { userFeature, schoolStage, userFeatureDicts, schoolOrCountry ->
            viewModel.trackOpen(userFeature, schoolStage, userFeatureDicts, schoolOrCountry?.second)
            viewModel.saveV3(userFeature, schoolStage, userFeatureDicts, schoolOrCountry?.first ?: "")
        }
    )
    // The handler is enabled with an empty body, so system back presses are consumed and do
    // nothing while this screen is shown.
    BackHandler(enabled = true) { }

    // Keyed on stepIndex, so the check reruns on every change and only the value 4 opens home. The
    // !! requires LocalActivity to provide an Activity and throws when it is null.
    LaunchedEffect(viewModel.stepIndex) {
        // 跳首页
        if (viewModel.stepIndex == 4) {
            HomeNavigator.openHome(activity!!)
        }
    }
}


/**
 * Renders the form with fixed sample dictionaries and a no-op save, so no view model is needed;
 * onSchoolChanged keeps its empty default.
 */
@Preview(device = "spec:width=411dp,height=891dp", showBackground = true)
@Composable
fun NewerGuideScreenPreviewV3() {
    val userFeatures = listOf(
        AppCommonDictResponse(itemValue = "0", itemName = "学生"),
        AppCommonDictResponse(itemValue = "1", itemName = "家长"),
        AppCommonDictResponse(itemValue = "2", itemName = "从业者")
    )
    val schoolStages = listOf(
        AppCommonDictResponse(itemValue = "1", itemName = "小学"),
        AppCommonDictResponse(itemValue = "2", itemName = "初中"),
        AppCommonDictResponse(itemValue = "3", itemName = "高中"),
        AppCommonDictResponse(itemValue = "4", itemName = "本科"),
        AppCommonDictResponse(itemValue = "5", itemName = "研究生"),
        AppCommonDictResponse(itemValue = "8", itemName = "暂无升学计划")
    )
    val countries = listOf(
        AppCommonDictResponse(itemValue = "1", itemName = "中国"),
        AppCommonDictResponse(itemValue = "2", itemName = "美国"),
        AppCommonDictResponse(itemValue = "3", itemName = "英国"),
        AppCommonDictResponse(itemValue = "4", itemName = "澳洲"),
        AppCommonDictResponse(itemValue = "5", itemName = "加拿大")
    )
    NewerGuideContentV3(
        featureDicts = userFeatures,
        schoolStageDicts = schoolStages,
        countryDicts = countries,
        onSave = { _, _, _, _ -> }
    )
}


/**
 * Holds the whole form state locally and reports only through the two callbacks: onSchoolChanged
 * on each identity tap, and onSave with identity, stage, a list of values and an optional id/name
 * pair. Country mode uses selectedFeatures and schoolName, while school mode uses selectedSchool
 * and selectedSchoolName. Switching modes keeps the other mode's values in state, and only the
 * save step chooses which of them to send.
 */
@Composable
fun NewerGuideContentV3(
    featureDicts: List<AppCommonDictResponse>,
    schoolStageDicts: List<AppCommonDictResponse>,
    countryDicts: List<AppCommonDictResponse>,
    onSchoolChanged: (String) -> Unit = {},
    onSave: (String, String, List<String>, Pair<String, String>?) -> Unit,
) {
    // Identity value taken from featureDicts; it is null until the first tap and is compared with
    // UserRole values to pick both the mode and the country title.
    var selectedFeature by remember { mutableStateOf<String?>(null) }
    // Stage value; the effect below can reset it to null when it is NONE for a non-student.
    var selectedStage by remember { mutableStateOf<String?>(null) }
    // Ordered country values. Order matters because the last entry decides whether the manual
    // entry field appears.
    var selectedFeatures by remember { mutableStateOf(emptyList<String>()) }
    // Text typed into the manual country or region field; when that field is shown, this text is
    // sent as the only list entry.
    var schoolName by remember { mutableStateOf("") }
    // Id and name of a school picked from search results. It is null until a pick is made and is
    // cleared again whenever the query text changes.
    var selectedSchool by remember { mutableStateOf<Pair<String, String>?>(null) }
    // Text of the school search box, kept apart from selectedSchool so that a typed but unpicked
    // name stays visible.
    var selectedSchoolName by remember { mutableStateOf("") }

    // 学生且阶段为 NONE 时填写学校，否则选择国家/地区
    val isSchoolInput = selectedStage == StageType.NONE.value && selectedFeature == UserRole.STUDENT.value
    // 最后选中的是「其他」时显示手动输入框
    val isSchoolFeature by remember {
        // Recomputed when selectedStage or selectedFeatures change. Because special options are
        // always selected alone, a list ending in OTHER is just [OTHER]. Example: stage "2" with
        // [OTHER] gives true, while stage NONE, or a list of ["1"], gives false.
        derivedStateOf {
            selectedStage != StageType.NONE.value && !isSchoolInput &&
                selectedFeatures.lastOrNull() == FeatureType.OTHER.value
        }
    }

    // 非学生身份时清除 NONE 阶段
    LaunchedEffect(selectedFeature, selectedStage) {
        // The NONE stage is kept only for students. Switching identity away from student, or
        // picking NONE as a non-student, resets the stage, so a new stage must be picked before saving.
        if (selectedFeature != null && selectedFeature != UserRole.STUDENT.value && selectedStage == StageType.NONE.value) {
            selectedStage = null
        }
    }

    // Vertical gradient over three colour stops, painted behind the whole form.
    val brush = Brush.verticalGradient(
        listOf(Color(0x77FDE501), AppColors.background, AppColors.surface)
    )
    // The country card title follows the identity: parents and workers get their own strings, and
    // students, or no identity yet, fall back to the default.
    val countryTitle = stringResource(
        when (selectedFeature) {
            UserRole.PARENT.value -> AppResources.StringIds.countryTitleParent
            UserRole.WORKER.value -> AppResources.StringIds.countryTitleWorker
            else -> AppResources.StringIds.countryTitleDefault
        }
    )
    val focusManager = LocalFocusManager.current
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // Tapping any empty area forces focus off the text fields, so the keyboard-bound inputs lose
    // focus when the user taps outside them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brush)
            .noRippleClickable { focusManager.clearFocus(force = true) }
    ) {
        // The 80dp bottom padding plus the list's 100dp content padding keep the last card
        // scrollable above the save button, which sits over the list at the bottom of the Box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 80.dp)
        ) {
            NewerGuideTitleHeaderV3("欢迎来到「示例应用」")
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 20.dp),
                state = listState,
                contentPadding = PaddingValues(bottom = 100.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                item {
                    // Single select: wrapping the one value in a list lets the shared section
                    // highlight it, and each tap also reports the identity upward through
                    // onSchoolChanged.
                    GuideDictSectionV3(
                        title = "🪪 你现在的身份是",
                        dicts = featureDicts,
                        selectedIds = listOf(selectedFeature),
                        onSelected = { feature ->
                            selectedFeature = feature
                            onSchoolChanged(feature)
                        }
                    )
                }
                item {
                    GuideDictSectionV3(
                        title = "\uD83C\uDF93 你现在关注的升学阶段是",
                        dicts = schoolStageDicts,
                        selectedIds = listOf(selectedStage),
                        onSelected = { stage ->
                            selectedStage = stage
                            if (isSchoolInput) {
                                // isSchoolInput here is the value from the composition before this
                                // tap. So any stage tap made while in school mode, including one
                                // that leaves it, drops the picked school, while
                                // selectedSchoolName keeps its text.
                                selectedSchool = null
                            }
                        }
                    )
                }
                // The school search replaces the country card only for a student with the NONE
                // stage, and this choice is re-evaluated on every recomposition from the current
                // state.
                if (isSchoolInput) {
                    item {
                        // Typing clears selectedSchool, so a school only counts as chosen after a
                        // pick from search; a pick then overwrites the box text with the school
                        // name.
                        GuideSchoolSection(
                            schoolName = selectedSchoolName,
                            onValueChange = {
                                selectedSchoolName = it
                                selectedSchool = null
                            },
                            onSchoolSelect = { circleId, circleName ->
                                selectedSchool = circleId to circleName
                                selectedSchoolName = circleName
                            }
                        )
                    }
                } else {
                    item {
                        Column {
                            // Multi-select country card. FeatureType values act as exclusive
                            // options, and all other values toggle freely.
                            GuideDictSectionV3(
                                title = "\uD83D\uDCCD $countryTitle",
                                titleSuffix = "（可多选）",
                                dicts = countryDicts,
                                selectedIds = selectedFeatures,
                                onSelected = { countryId ->
                                    val newFeature = selectedFeatures.toMutableList()
                                    val isSingle = FeatureType.entries.map { it.value }
                                        .contains(countryId)
                                    if (isSingle) {
                                        // 特殊选项只能单独选中
                                        if (newFeature.contains(countryId).not()) {
                                            // Tapping a special option that is already selected
                                            // changes nothing, so it can only be left by tapping a
                                            // normal option. Example: ["1","2"] followed by a tap
                                            // on OTHER gives [OTHER].
                                            newFeature.clear()
                                            newFeature.add(countryId)
                                        }
                                    } else {
                                        // 普通选项先移除所有特殊选项，再切换当前项
                                        newFeature.removeIf { element ->
                                            FeatureType.entries.map { it.value }.contains(element)
                                        }
                                        // Toggles once the specials are gone. Example: from
                                        // [OTHER], tapping "3" gives ["3"], and tapping "3" again
                                        // gives [].
                                        if (newFeature.contains(countryId))
                                            newFeature.remove(countryId)
                                        else newFeature.add(countryId)
                                    }
                                    if (isSchoolFeature && newFeature.lastOrNull() != FeatureType.OTHER.value) {
                                        // isSchoolFeature still reflects the state before this
                                        // tap, so the typed name is cleared when a tap moves the
                                        // selection away from OTHER.
                                        schoolName = ""
                                    }
                                    selectedFeatures = newFeature
                                },
                                content = {
                                    if (isSchoolFeature) {
                                        // The manual entry field shows under the options only
                                        // while isSchoolFeature holds. Its text is schoolName,
                                        // which the save step sends in place of the country
                                        // values.
                                        val shape = RoundedCornerShape(10.dp)
                                        // 其他国家/地区输入框
                                        Box(
                                            modifier = Modifier
                                                .padding(top = 12.dp)
                                                .height(48.dp)
                                                .background(Color.Transparent, shape)
                                                .border(1.dp, AppColors.border, shape)
                                                .padding(horizontal = 12.dp),
                                            contentAlignment = Alignment.CenterStart
                                        ) {
                                            BasicTextField(
                                                value = schoolName,
                                                onValueChange = { schoolName = it },
                                                modifier = Modifier
                                                    .fillMaxSize(),
                                                textStyle = TextStyle(
                                                    color = AppColors.textPrimary,
                                                    fontSize = 16.sp
                                                ),
                                                singleLine = true,
                                                decorationBox = { innerTextField ->
                                                    Box(
                                                        modifier = Modifier
                                                            .fillMaxSize(),
                                                        contentAlignment = Alignment.CenterStart
                                                    ) {
                                                        // The placeholder is drawn beneath the inner field
                                                        // only while the text is empty.
                                                        if (schoolName.isEmpty()) {
                                                            Text(
                                                                "请输入国家/地区的名称...",
                                                                color = AppColors.textSecondary,
                                                                fontSize = 16.sp
                                                            )
                                                        }
                                                        innerTextField()
                                                    }
                                                }
                                            )

                                            // 清空按钮
                                            if (schoolName.isNotEmpty()) {
                                                // The clear icon appears only when there is text.
                                                // Tapping it empties schoolName, which hides the
                                                // icon again and, in this mode, turns the save
                                                // button off.
                                                Image(
                                                    painter = painterResource(ResourceIds.DrawableRes2.clearIcon),
                                                    contentDescription = null,
                                                    modifier = Modifier
                                                        .align(Alignment.CenterEnd)
                                                        .noRippleClickable { schoolName = "" }
                                                )
                                            }
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }

        // Save bar pinned over the list at the bottom of the outer Box.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 40.dp, vertical = 24.dp)
        ) {
            // Saving needs an identity and a stage, plus one of: the NONE stage, the typed name
            // when the OTHER field is shown, or at least one country. Example: student with NONE
            // and no school picked is enabled and saves a null pair. A parent with stage "2" and
            // no countries is disabled, and a non-student with NONE is disabled because the effect
            // resets the stage.
            val enabled = selectedFeature.hasText() && selectedStage.hasText() &&
                (selectedStage == StageType.NONE.value || selectedStage != StageType.NONE.value &&
                    (if (isSchoolFeature) schoolName.hasText() else selectedFeatures.isNotEmpty()))
            // The !! calls rely on enabled, which is true only when both values pass hasText.
            Button(
                onClick = {
                    val finalFeatures = if (isSchoolFeature) {
                        // With the OTHER field shown, the typed name alone is sent as the list,
                        // not the OTHER value itself.
                        listOf(schoolName)
                    } else if (isSchoolInput) {
                        // School mode sends no country values; the school travels in the fourth
                        // argument instead.
                        emptyList()
                    } else {
                        selectedFeatures
                    }
                    onSave(
                        selectedFeature!!,
                        selectedStage!!,
                        finalFeatures,
                        if (isSchoolInput) selectedSchool else null
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = enabled,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.accent,
                    contentColor = AppColors.textPrimary,
                    disabledContainerColor = AppColors.buttonDisabled,
                    disabledContentColor = AppColors.textSecondary
                )
            ) {
                Text(text = "保存")
            }
        }
    }
}

/**
 * Header with a status-bar inset, 44dp of empty space, and then the icon and bold title placed
 * together in one Box aligned to the bottom start.
 */
@Composable
fun NewerGuideTitleHeaderV3(title: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            contentAlignment = Alignment.CenterStart
        ) {
        }
        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(top = 30.dp),
            contentAlignment = Alignment.BottomStart
        ) {
            Image(
                painterResource(AppResources.DrawableIds.drawableIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 7.dp)
            )
            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
            ) {
                Text(
                    title,
                    style = MaterialTheme.typography.headlineMedium.copy(
                        color = AppColors.headerColor,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}


/**
 * Card around the shared school search component. The query starts from schoolName, each query
 * edit goes to onValueChange, and a picked school arrives as an id and a name through
 * onSchoolSelect.
 */
@Composable
fun GuideSchoolSection(
    schoolName: String,
    onValueChange: (String) -> Unit,
    onSchoolSelect: (String, String) -> Unit
) = Surface(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp),
    shape = RoundedCornerShape(10.dp),
    color = AppColors.surface,
    contentColor = AppColors.surface,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp)
    ) {
        Text(
            "📍 你现在就读的学校是",
            color = AppColors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        SchoolSearchComponent(
            modifier = Modifier.padding(top = 16.dp),
            initialSearchQuery = schoolName,
                        onQueryChange = onValueChange,
            onSchoolSelected = onSchoolSelect,
        )
    }
}

/**
 * Card with a title, an optional grey suffix, a wrapping row of pill options and a trailing
 * content slot. Selection is passed in as values and matched against each dict's itemValue, so the
 * caller decides between single and multi select; the section itself keeps no state.
 */
@Composable
fun GuideDictSectionV3(
    title: String,
    titleSuffix: String? = null,
    dicts: List<AppCommonDictResponse>,
    selectedIds: List<String?>,
    onSelected: (String) -> Unit,
    content: @Composable () -> Unit = {},
) =
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        shape = RoundedCornerShape(10.dp),
        color = AppColors.surface,
        contentColor = AppColors.surface,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            Text(
                buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = AppColors.textPrimary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    ) {
                        append(title)
                    }
                    // The grey suffix is added only when titleSuffix has text.
                    if (titleSuffix.hasText()) {
                        withStyle(
                            style = SpanStyle(
                                color = AppColors.textSecondary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append(titleSuffix!!)
                        }
                    }
                },
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(16.dp))
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // An option with a null itemValue is still drawn but ignores taps, because the
                // click forwards only a non-null value; a null itemName shows as empty text.
                dicts.forEach { dict ->
                    val isSelected = selectedIds.contains(dict.itemValue)
                    GuideOptionItemV3(
                        text = dict.itemName ?: "",
                        icon = extractUrl(dict.ext),
                        isSelected = isSelected,
                        onClick = {
                            dict.itemValue?.let(onSelected)
                        }
                    )
                }
            }
            // Extra content, such as the manual country field, goes below the options inside the
            // same card.
            content()
        }
    }

/**
 * Pill-shaped option: selecting it swaps in a filled background, a 2dp accent border instead of
 * 1dp, and bold text.
 */
@Composable
fun GuideOptionItemV3(
    text: String,
    icon: String? = null,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val background = if (isSelected) Color(0xFFFFF9BD) else Color.Transparent
    val border = if (isSelected) AppColors.accent else AppColors.border
    val borderWidth = if (isSelected) 2.dp else 1.dp
    Box(
        modifier = modifier
            .height(48.dp)
            .background(background, RoundedCornerShape(24.dp))
            .border(borderWidth, border, RoundedCornerShape(24.dp))
            .padding(horizontal = 24.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon loads asynchronously, and only when the string has text. The 10dp end
            // padding sits inside the 24dp size, which leaves 14dp of width for the cropped image.
            if (icon.hasText()) {
                AsyncImage(
                    model = icon, contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 10.dp),
                    contentScale = ContentScale.Crop
                )
            }
            val textSetting = MaterialTheme.typography.bodyMedium.copy(
                color = AppColors.textPrimary,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
            Text(
                text,
                style = textSetting,
                textAlign = TextAlign.Center
            )
        }
    }
}
