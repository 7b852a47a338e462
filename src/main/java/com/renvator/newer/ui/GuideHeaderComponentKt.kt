/*
 * Draws the header of a stepped guide: a toolbar with back and skip controls, a three-segment
 * progress bar and a step-dependent title. Each part reads the step from the NewerViewModel
 * supplied through NewerViewModelLocals, and only the toolbar keeps local state. That state is a
 * remembered boolean that shows DialogSkipGuide. Showing the dialog sends one analytics event. Its
 * callback closes the dialog and, on confirmation, sends a second event and calls resetState on
 * the view model.
 */
package com.renvator.newer.ui

import androidx.compose.material3.MaterialTheme
import enums.IdentityType
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.newer.AppResources
import com.renvator.newer.vm.NewerViewModel
import com.renvator.newer.vm.NewerViewModelLocals
import app.util.Logger
import ui.theme.AppColors
import ui.theme.AppTheme
import resources.ResourceIds
import org.json.JSONObject

/**
 * Stacks toolbar, progress bar and title in that order, at full width.
 */
@Composable
@Preview(showBackground = true)
fun NewerGuideHeaderComponent() {
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    NewerGuideToolbar()
    NewerGuideProgress()
    NewerGuideTitle()
  }
}

@Composable
@Preview
fun NewerGuideProgress() {
  val newerViewModel: NewerViewModel = NewerViewModelLocals.getLocalNewerViewModel().current
  // At step 0 no bar is drawn at all, rather than an all-inactive one.
  if (newerViewModel.getStep() == 0) {
    return
  }
  Row(
    modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, top = 8.dp),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.Top,
  ) {
    // There is one segment for each of steps 1 to 3, and only the segment equal to the current
    // step is highlighted. At step 2 the middle segment is colored and the outer two are inactive;
    // a step outside 1..3 highlights none. weight(1f) gives each segment an equal share of the
    // width.
    val progressRange = 1..3
    for (i in progressRange) {
      HorizontalDivider(
        modifier = Modifier.weight(1f),
        thickness = 4.dp,
        color = if (newerViewModel.getStep() == i) Color(0xFFD4A600) else AppColors.inactiveColor(),
      )
    }
  }
}

@Composable
@Preview
fun NewerGuideTitle() {
  val newerViewModel: NewerViewModel = NewerViewModelLocals.getLocalNewerViewModel().current
  Box(modifier = Modifier.padding(start = 24.dp, top = 24.dp), contentAlignment = Alignment.BottomStart) {
    Image(
      painter = painterResource(AppResources.DrawableIds.drawableIcon),
      contentDescription = null,
      modifier = Modifier.padding(bottom = 7.dp),
    )
    // Step checks come first, so the role-based titles apply only when the step is neither 1 nor
    // 2. For example, step 3 with the student code gives studentTitle, and an unmatched role code
    // falls to defaultTitle. Role codes are compared as strings.
    val titleResId = when {
      newerViewModel.getStep() == 1 -> AppResources.StringIds.stepOneTitle
      newerViewModel.getStep() == 2 -> AppResources.StringIds.stepTwoTitle
      newerViewModel.getRoleCode() == IdentityType.STUDENT.code.toString() -> AppResources.StringIds.studentTitle
      newerViewModel.getRoleCode() == IdentityType.PATRIARCH.code.toString() -> AppResources.StringIds.patriarchTitle
      else -> AppResources.StringIds.defaultTitle
    }
    Text(
      text = stringResource(titleResId),
      modifier = Modifier.padding(start = 16.dp),
      style = MaterialTheme.typography.titleLarge,
    )
  }
  // This sits outside the Box, so the subtitle appears below the icon-and-title row, and only on
  // step 3.
  if (newerViewModel.getStep() == 3) Text(
    text = stringResource(AppResources.StringIds.stepThreeSubtitle),
    modifier = Modifier.padding(start = 40.dp),
    style = MaterialTheme.typography.titleSmall,
  )
}

@Composable
@Preview
fun NewerGuideToolbar() {
  val newerViewModel: NewerViewModel = NewerViewModelLocals.getLocalNewerViewModel().current
  // Remembered across recompositions; true shows the skip dialog below. The skip label sets it,
  // and onWelcomeSkipConfirmed clears it.
  val isOpen = remember { mutableStateOf(false) }
  Row(
    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The back icon appears only after step 1.
    if (newerViewModel.getStep() > 1) {
      Image(
        painter = painterResource(ResourceIds.DrawableRes2.iconBack),
        contentDescription = null,
        modifier = Modifier.size(20.dp).clickable { finishGuide(newerViewModel) },
        contentScale = ContentScale.Crop,
      )
    }
    // Takes the leftover width so the skip label sits at the end of the row.
    Spacer(modifier = Modifier.weight(1f))
    Text(
      text = "跳过",
      modifier = Modifier.clickable { openSkipMenu(isOpen) },
      style = MaterialTheme.typography.titleSmall,
    )
  }
  if (isSkipMenuOpen(isOpen)) {
    Logger.debug("NewerGuideHeaderComponent: NewerGuideToolbar===00000===")
    // Keyed on Unit, the event fires once each time the dialog enters composition, not on every
    // recomposition, so closing and reopening the dialog fires it again.
    LaunchedEffect(Unit) {
      AnalyticsServiceProxy.track(
        eventName = "welcome_skip",
        properties = JSONObject().apply {
          put("skip_type", "页面")
          put("welcome_step", newerViewModel.getStepTitle())
        },
      )
    }
    // The dialog's boolean result is passed on as skipNow.
    DialogSkipGuide(
      callback = { doOK ->
        onWelcomeSkipConfirmed(
          newerViewModel,
          isOpen,
          doOK,
        )
      },
    )
  }
}

private fun isSkipMenuOpen(state: MutableState<Boolean>): Boolean = state.value

private fun setSkipMenuOpen(state: MutableState<Boolean>, open: Boolean) {
  state.value = open
}

private fun openSkipMenu(state: MutableState<Boolean>) = setSkipMenuOpen(state, true)

private fun finishGuide(viewModel: NewerViewModel) {
  viewModel.prevStep()
}

private fun onWelcomeSkipConfirmed(
  viewModel: NewerViewModel,
  dialogOpenState: MutableState<Boolean>,
  skipNow: Boolean,
) {
  // The dialog closes first, so it disappears whether or not the user confirmed; only a true
  // skipNow goes on.
  setSkipMenuOpen(dialogOpenState, open = false)
  if (!skipNow) {
    return
  }
  // Sent before resetState so getStepTitle is read from the state before it is reset. The
  // skip_type value differs from the one sent when the dialog opened.
  AnalyticsServiceProxy.track(
    eventName = "welcome_skip",
    properties = JSONObject().apply {
      put("skip_type", "弹窗")
      put("welcome_step", viewModel.getStepTitle())
    },
  )
  viewModel.resetState()
}
