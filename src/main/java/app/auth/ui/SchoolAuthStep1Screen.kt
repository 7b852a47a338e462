/*
 * Renders the first of three school-authentication steps. On this step the user picks an identity,
 * a child when acting as a parent, a school and a stage, then submits. SchoolAuthStep1Screen reads
 * initial values and lists from SchoolAuthViewModel and shows the record dialog driven by its
 * joined flag. It hands everything else to SchoolAuthStep1Content, which keeps the editable form
 * state in saveable state and passes values and callbacks down through BasicInfoCard into the
 * selectors, so edits travel back up to that state. The bottom button forwards the collected
 * values to onSubmit, which the screen routes to viewModel.saveStep1, while locked fields are
 * covered by transparent overlays that log a hint instead of accepting taps.
 */
package app.auth.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.clickable
import com.renvator.auth.R
import com.renvator.auth.vm.SchoolAuthViewModel
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.data.response.UserRelationsResponse
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.ui.compose.PrimaryButton
import com.renvator.module_common.util.LogUtils
import enums.UserRole
import app.res.ResourceIds
import com.renvator.auth.ui.DashConnector
import com.renvator.auth.ui.ProgressCurrentItem
import com.renvator.auth.ui.ProgressPendingItem
import ui.theme.AppColors
import ui.theme.AppTheme

const val SCREEN_NAME = "SchoolAuthStep1Screen"

@Composable
fun SchoolAuthStep1Screen(
    viewModel: SchoolAuthViewModel = viewModel()
) {
    // Only the parent value of initialRole is kept as is; null or any other value falls back to
    // the student role, so the form always starts on one of the two roles IdentitySelector can
    // show.
    val role = viewModel.initialRole?.takeIf { it == UserRole.PARENT.value } ?: UserRole.STUDENT.value
    // The dialog's visibility follows viewModel.joined, and every callback clears that flag so the
    // dialog closes. Only the second callback also calls joinCircle, and it does so after clearing
    // the flag.
    schoolAuthRecordDialog(
        viewModel.joined,
        { viewModel.joined = false },
        {
            viewModel.joined = false
            viewModel.joinCircle()
        },
        { viewModel.joined = false },
    )
    // The content composable keeps its own copies of these initial values in rememberSaveable, so
    // they are read on first composition only; later changes to the view model's initial fields do
    // not reset fields the user has already edited. The onSubmit lambda reorders its arguments for
    // saveStep1 (school id, stage, identity, relation id, relation name) and does not forward
    // schoolName.
    SchoolAuthStep1Content(
        initialRole = viewModel.initialRole,
        initialSchoolId = viewModel.initialSchoolId,
        initialCircleId = viewModel.initialCircleId,
        initialRelationId = viewModel.initialRelationId,
        initialRelationName = viewModel.initialRelationName,
        isSchoolFlow = viewModel.isSchoolFlow,
        isDefaultRole = UserManager.isDefaultRole(),
        role = role,
        dictList = viewModel.dictList,
        relations = viewModel.relations,
        onSubmit = { identity, schoolId, schoolName, stageValue, relationId, relationName ->
            viewModel.saveStep1(schoolId, stageValue, identity, relationId, relationName)
        },
    )
}

/**
 * With an empty dictList the stage grid renders no rows, and every other parameter takes its
 * default, so the preview shows an unlocked student form with the button disabled.
 */
@Preview(showBackground = true, widthDp = 430, heightDp = 932)
@Composable
fun SchoolAuthStep1ScreenPreview() {
    AppTheme {
        SchoolAuthStep1Content(dictList = emptyList())
    }
}

/**
 * Holds all form state itself and reports results only through onSubmit and onBack, so it can be
 * previewed or reused without a view model.
 */
@Composable
fun SchoolAuthStep1Content(
    modifier: Modifier = Modifier,
    initialRole: String? = null,
    initialSchoolId: String? = null,
    initialCircleId: String? = null,
    initialRelationId: String? = null,
    initialRelationName: String? = null,
    isSchoolFlow: Boolean = false,
    isDefaultRole: Boolean = false,
    role: String = UserRole.STUDENT.value,
    dictList: List<AppCommonDictResponse>,
    relations: List<UserRelationsResponse> = emptyList(),
    onBack: (() -> Unit)? = null,
    onSubmit: (identity: String, schoolId: String, schoolName: String, stageValue: String, relationId: String?, relationName: String?) -> Unit = { _, _, _, _, _, _ -> },
) {
    // LocalActivity can be null when there is no hosting activity, for example in a preview; the
    // back handler checks for this before finishing.
    val context = LocalActivity.current
    // rememberSaveable keeps each field across configuration changes and process recreation; the
    // lambda's initial value is read only when nothing has been saved yet.
    var identity by rememberSaveable { mutableStateOf(role) }
    // relationId stays at its initial value, possibly null, until a child is picked from the list.
    // Typing a name through onChildNameChanged changes childName only, so the id and the name can
    // then differ.
    var relationId by rememberSaveable { mutableStateOf(initialRelationId) }
    var childName by rememberSaveable { mutableStateOf(initialRelationName ?: "") }
    var schoolId by rememberSaveable { mutableStateOf(initialSchoolId ?: "") }
    // The school text starts with initialCircleId when one is given and is empty otherwise.
    var schoolName by rememberSaveable { mutableStateOf(initialCircleId ?: "") }
    // Starts empty, and the enabled check below does not look at it, so the user can submit
    // without choosing a stage.
    var selectedStage by rememberSaveable { mutableStateOf("") }

    val isParent = identity == UserRole.PARENT.value
    // isSchoolFlow is checked first, so its message wins when both conditions hold. A non-null
    // hint both locks the school field (through the overlay in BasicInfoCard) and becomes the text
    // logged when the overlay is tapped.
    val schoolHint = when {
        isSchoolFlow -> "重新认证中，不允许修改"
        initialCircleId != null -> "学校已自动带入，暂不可修改"
        else -> null
    }
    val childHint = when {
        isSchoolFlow -> "重新认证中，不允许修改"
        initialRelationName != null -> "当前通过孩子档案进入，孩子姓名暂不可切换"
        else -> null
    }
    // Requires a school id, which only a pick from the search results sets because typing clears
    // it, and, for parents only, a non-blank child name. For example, a parent with schoolId "s1"
    // and childName "" gets false; a student with schoolId "s1" gets true whatever childName
    // holds.
    val enabled = schoolId.isNotBlank() && (!isParent || childName.isNotBlank())
    // Captures the role passed in, not the current identity, so the lock check below always
    // compares against where the form started.
    val startIdentity = role

    // When initialRole was supplied, a switch away from the starting role is refused and only
    // logged, but tapping the starting role is accepted, so the user can always return to it. When
    // initialRole is null, any switch goes through.
    fun onIdentityChanged(target: String) {
        if (initialRole != null && target != startIdentity) {
            // The logged message depends on whether this is the re-authentication flow; identity
            // is left unchanged in both cases.
            LogUtils.logString(if (isSchoolFlow) "重新认证中，不允许修改" else "当前通过个人档案进入，身份暂不可切换")
        } else {
            identity = target
        }
    }

    // Typing a school name drops the previously selected school id
    fun onSchoolNameChanged(value: String) {
        // Clearing the id keeps the next button disabled until a search result is picked again, so
        // the submitted id always comes from a selection rather than free text.
        schoolId = ""
        schoolName = value
    }

    // Sets the id and the display name together, so the text shown in the field matches the id
    // that will be submitted.
    fun onSchoolSelected(id: String, name: String) {
        schoolId = id
        schoolName = name
    }

    // The outer Box stacks its children, so the gradient drawn first sits behind the scrolling
    // form and the bottom bar.
    Box(
            modifier = modifier.fillMaxSize().background(AppColors.pageBackground()),
            contentAlignment = Alignment.TopStart,
    ) {
      // The gradient band covers the top 0.44444445 of the screen height and fades from the
      // primary color to a near-white. It is not inset for the status bar, so it also runs behind
      // the system bar.
      Box(
              modifier =
                      Modifier.fillMaxWidth()
                              .fillMaxHeight(0.44444445f)
                              .background(
                                      Brush.verticalGradient(
                                              listOf(
                                                      AppColors.primary(),
                                                      Color(0xFFFCED62),
                                                      Color(0xFFFAFAFA),
                                              ),
                                      ),
                              ),
      )
      // Only this Column gets statusBarsPadding, which keeps the back icon and the form below the
      // status bar while the background still reaches the top edge.
      Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        Image(
                painter = painterResource(id = ResourceIds.DrawableRes2.backIcon),
                contentDescription = null,
                modifier =
                        Modifier
                                .padding(horizontal = 12.dp, vertical = 10.dp)
                                .size(20.dp)
                                .clickable {
                                    // A supplied onBack takes priority; otherwise the hosting
                                    // activity is finished. If both are missing, the tap does
                                    // nothing.
                                    if (onBack != null) {
                                        onBack()
                                    } else if (context != null) {
                                        context.finish()
                                    }
                                },
        )
        // weight(1f) gives the scrolling area all the height left between the back icon and the
        // bottom bar, so the next button stays pinned while only the form scrolls.
        Column(
                modifier =
                        Modifier.weight(1f)
                                .verticalScroll(rememberScrollState())
                                .padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
        ) {
          Image(
                  painter = painterResource(id = R.drawable.auth_header_illustration),
                  contentDescription = null,
                  modifier = Modifier.padding(start = 8.dp, top = 8.dp),
          )

          Spacer(modifier = Modifier.height(20.dp))
          // The progress row is fixed, with step one always marked as current.
          SchoolAuthStepProgress()

          Spacer(modifier = Modifier.height(24.dp))
          // The child-selected callback sets relationId and childName in one step, unlike plain
          // typing, which changes only the name.
          BasicInfoCard(
                  dictList = dictList,
                  relations = relations,
                  identity = identity,
                  childName = childName,
                  schoolName = schoolName,
                  schoolHint = schoolHint,
                  childHint = childHint,
                  selectedStage = selectedStage,
                  isDefaultRole = isDefaultRole,
                  onIdentityChanged = { onIdentityChanged(it) },
                  onChildNameChanged = { childName = it },
                  onChildSelected = { id, name ->
                    relationId = id
                    childName = name
                  },
                  onStageSelected = { selectedStage = it },
                  onSchoolNameChanged = { onSchoolNameChanged(it) },
                  onSchoolSelected = { id, name -> onSchoolSelected(id, name) },
          )
          Spacer(modifier = Modifier.height(24.dp))
        }
        // Placed outside the scroll area. navigationBarsPadding keeps the button above the system
        // navigation bar, and the card background keeps form content from showing through behind
        // it.
        Box(
                modifier =
                        Modifier.fillMaxWidth()
                                .background(AppColors.cardBackground())
                                .navigationBarsPadding()
                                .padding(vertical = 8.dp),
                contentAlignment = Alignment.TopStart,
        ) {
          // childName is passed as the relation name whatever the identity, so a student
          // submission still carries whatever text the child field holds.
          PrimaryButton(
                  text = "下一步",
                  enabled = enabled,
                  contentPadding = PaddingValues(horizontal = 40.dp),
                  onClick = {
                    onSubmit(
                            identity,
                            schoolId,
                            schoolName,
                            selectedStage,
                            relationId,
                            childName,
                    )
                  },
          )
        }
      }
    }
}

/**
 * The two connectors share weight equally, so they split the width left after the three step items
 * and keep the items evenly spread.
 */
@Composable
fun SchoolAuthStepProgress(modifier: Modifier = Modifier) {
    Row(
            modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp),
            verticalAlignment = Alignment.Top,
    ) {
        ProgressCurrentItem(1, "填写信息")
        DashConnector(Modifier.weight(1f))
        ProgressPendingItem(2, "认证身份")
        DashConnector(Modifier.weight(1f))
        ProgressPendingItem(3, "上传资料")
    }
}

/**
 * Stateless: every value comes in as a parameter and every edit goes out through a callback. The
 * identity section appears only when isDefaultRole is false, and the child section only for
 * parents.
 */
@Composable
fun BasicInfoCard(
        dictList: List<AppCommonDictResponse>,
        relations: List<UserRelationsResponse>,
        identity: String,
        childName: String,
        schoolName: String? = null,
        schoolHint: String?,
        childHint: String?,
        selectedStage: String,
        isDefaultRole: Boolean,
        onIdentityChanged: (String) -> Unit,
        onChildNameChanged: (String) -> Unit,
        onChildSelected: (String?, String) -> Unit,
        onStageSelected: (String) -> Unit,
        onSchoolNameChanged: (String) -> Unit,
        onSchoolSelected: (String, String) -> Unit,
) {
    // The Column is clipped before the background is drawn so the card's corners come out rounded;
    // the vertical padding is applied inside that background.
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(AppColors.cardBackground())
                    .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
    ) {
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                    painter = painterResource(id = R.drawable.auth_step_icon),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
            )
            Text(
                    text = "填写基本信息",
                    color = AppColors.textPrimary(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(horizontal = 10.dp),
            )
            Image(
                    painter = painterResource(id = R.drawable.auth_step_icon),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
            )
        }

      Text(
              text = "请选择你所在的学校",
              color = AppColors.textSecondary(),
              fontSize = 15.sp,
              modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 4.dp),
      )

      Column(
              modifier = Modifier.fillMaxWidth().padding(top = 24.dp).padding(horizontal = 12.dp),
              verticalArrangement = Arrangement.spacedBy(24.dp),
      ) {
        // Recomputed here from the identity parameter, so the child section and the school
        // placeholder switch as soon as the parent's identity state changes.
        val isParent = identity == UserRole.PARENT.value

        // 默认流程不显示身份选项
        if (!isDefaultRole) {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(text = "身份", color = AppColors.textPrimary(), fontSize = 16.sp)
                IdentitySelector(identity = identity, onIdentityChanged = onIdentityChanged)
            }
        }

        // Switching back to student only hides this section; childName and relationId keep their
        // values in the parent state.
        if (isParent) {
          Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(text = "孩子名字", color = AppColors.textPrimary(), fontSize = 16.sp)
            Box {
              ChildSelectorComponent(
                      selectedName = childName,
                      onNameChange = onChildNameChanged,
                      onRelationSelect = onChildSelected,
                      children = relations,
              )
              // When locked, an overlay swallows taps and shows the reason instead
              if (childHint != null) {
                // The overlay is 48dp tall and full width, so it covers only that top strip of the
                // selector's Box; it is drawn after the selector, which puts it on top to receive
                // the taps.
                Box(modifier = Modifier.fillMaxWidth().height(48.dp).clickable { LogUtils.logString(childHint) })
              }
            }
          }
        }

        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
          Text(text = "学校", color = AppColors.textPrimary(), fontSize = 16.sp)
          Box {
            // schoolName is updated by the parent on every keystroke and fed back here as
            // initialSearchQuery. The placeholder text changes with isParent.
            SchoolSearchComponent(
                    initialSearchQuery = schoolName,
                    placeholder = if (isParent) "请输入孩子就读的学校" else "请填写你现在就读的学校",
                    onQueryChange = onSchoolNameChanged,
                    onSchoolSelected = onSchoolSelected,
            )
            // Uses the same overlay approach as the child field: when a hint exists, taps on the
            // top 48dp strip log it instead of reaching the search field.
            if (schoolHint != null) {
              Box(modifier = Modifier.fillMaxWidth().height(48.dp).clickable { LogUtils.logString(schoolHint) })
            }
          }
        }

        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
          Text(text = "学段", color = AppColors.textPrimary(), fontSize = 16.sp)
          StageGrid(dictList = dictList, selected = selectedStage, onSelected = onStageSelected)
        }
      }
    }
}

/**
 * Two equal-weight halves sit inside one bordered, rounded row. Each unselected half keeps only
 * the outer corners on its own side rounded, so together they follow the container's outline.
 */
@Composable
fun IdentitySelector(identity: String, onIdentityChanged: (String) -> Unit) {
    Row(
            modifier =
                    Modifier.fillMaxWidth()
                            .height(48.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .border(1.dp, AppColors.border(), RoundedCornerShape(10.dp)),
            verticalAlignment = Alignment.Top,
    ) {
        IdentityItem(
                text = "学生本人",
                selected = identity == UserRole.STUDENT.value,
                shape = RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp),
                modifier = Modifier.weight(1f),
                onClick = { onIdentityChanged(UserRole.STUDENT.value) },
        )
        IdentityItem(
                text = "学生家长",
                selected = identity == UserRole.PARENT.value,
                shape = RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp),
                modifier = Modifier.weight(1f),
                onClick = { onIdentityChanged(UserRole.PARENT.value) },
        )
    }
}

@Composable
fun IdentityItem(
        text: String,
        selected: Boolean,
        shape: RoundedCornerShape,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
) {
    // A selected half is drawn as a fully rounded filled block inside the border, while an
    // unselected half keeps the shape it was given.
    val targetShape = if (selected) RoundedCornerShape(10.dp) else shape
    // fillMaxSize fills the row's fixed 48dp height. The clip comes before background and
    // clickable, so both the fill and the touch area follow the rounded shape.
    Box(
            modifier = modifier.fillMaxSize().clip(targetShape).background(if (selected) AppColors.primary() else Color.Transparent).clickable(onClick),
            contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = AppColors.textPrimary(), fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
fun StageGrid(dictList: List<AppCommonDictResponse>, selected: String, onSelected: (String) -> Unit) {
    // chunked(3) splits the list into rows of at most three; for example, seven items give rows of
    // 3, 3 and 1. remember is keyed on dictList, so the split is redone only when a different list
    // is passed.
    val rows = remember(dictList) { dictList.chunked(3) }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        rows.forEach { rowItems ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // A null itemName shows as blank text, and a null itemValue is reported as "" when
                // the tile is tapped.
                rowItems.forEach { item ->
                    SchoolStageItem(
                            name = item.itemName ?: "",
                            selected = selected == item.itemValue,
                            modifier = Modifier.weight(1f),
                            onClick = { onSelected(item.itemValue ?: "") },
                    )
                }
                // Pads a short last row with weighted spacers so every tile keeps one third of the
                // width; a row with one item gets two spacers, and a full row gets none.
                repeat(3 - rowItems.size) { Spacer(modifier = Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * A selected tile is filled and bordered in the primary color; an unselected tile is transparent
 * with the regular border color.
 */
@Composable
fun SchoolStageItem(
        name: String,
        selected: Boolean,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
) {
    Box(
            modifier =
                    modifier
                            .height(48.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(if (selected) AppColors.primary() else Color.Transparent)
                            .border(
                                    width = 1.dp,
                                    color = if (selected) AppColors.primary() else AppColors.border(),
                                    shape = RoundedCornerShape(10.dp),
                            )
                            .clickable(onClick),
            contentAlignment = Alignment.Center,
    ) {
        Text(text = name, color = AppColors.textPrimary(), fontSize = 16.sp)
    }
}

/**
 * Single-line text field with a clear icon at its end. When enabled is false, a tap anywhere on it
 * goes to onTrailingClick instead of editing.
 */
@Composable
fun ChildNameInput(
        value: String,
        onValueChange: (String) -> Unit,
        hint: String,
        enabled: Boolean = true,
        onTrailingClick: () -> Unit = {},
) {
    Box(
            modifier =
                    Modifier.fillMaxWidth()
                            .height(48.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(AppColors.cardBackground())
                            .border(1.dp, AppColors.border(), RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.CenterStart,
    ) {
        // The 32dp end padding leaves room for the clear icon so the text never runs underneath
        // it.
        BasicTextField(
                value = value,
                onValueChange = onValueChange,
                enabled = enabled,
                textStyle = TextStyle(color = AppColors.textPrimary(), fontSize = 16.sp),
                singleLine = true,
                modifier = Modifier.fillMaxSize().padding(start = 12.dp, end = 32.dp, top = 12.dp, bottom = 12.dp),
                decorationBox = { innerTextField ->
          if (value.isEmpty()) {
            // The hint shows only while the value is empty. innerTextField is still drawn after
            // it, so the cursor and typed text appear in the same place.
            Text(text = hint, color = AppColors.textHint(), fontSize = 16.sp)
          }
          innerTextField()
        },
        )
        Image(
                painter = painterResource(id = ResourceIds.DrawableRes2.clearIcon),
                contentDescription = null,
                modifier =
                        Modifier.align(Alignment.CenterEnd)
                                .padding(end = 12.dp)
                                .clickable {
                                    // When enabled, the icon clears the field by reporting an
                                    // empty value; when disabled, it forwards the tap to
                                    // onTrailingClick.
                                    if (enabled) {
                                        onValueChange("")
                                    } else {
                                        onTrailingClick()
                                    }
                                },
        )
        // Drawn last, so this full-size layer sits above the text field and the icon and sends
        // every tap on the disabled input to onTrailingClick.
        if (!enabled) {
            Box(
                    modifier = Modifier.fillMaxSize().clickable(onTrailingClick),
            )
        }
    }
}
