/*
 * Renders the event sign-up form in two layers. The first collects RegisterDetailVM's state and
 * maps each form action to a view model method; the second draws a RegisterUiState through plain
 * callbacks. Field edits go to putFormValue by field key, except the "currentSchool" field: its
 * text is the school search keyword and its value is picked from a result list. Name fields offer
 * saved child profiles, and submit works only once the terms are ticked and no submit is running.
 */
package com.renvator.event.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickInterval
import com.renvator.event.data.EventChildProfileResponse
import com.renvator.event.data.EventSchoolItem
import com.renvator.event.data.EventSignupResponse
import com.renvator.event.vm.RegisterDetailVM
import com.renvator.event.vm.RegisterUiState
import ui.theme.AppColors

/** The sign-up form of a session, bound to [RegisterDetailVM]; a successful sign-up hands its reply on. */
@Composable
fun RegisterDetailScreen(
    vm: RegisterDetailVM,
    onClose: () -> Unit,
    onSignupSuccess: (EventSignupResponse) -> Unit
) {
    val state by vm.state.collectAsState()
    // Nothing is drawn while the state is still null.
    val current = state ?: return
    // Keyed on signupResult, the effect fires once for each new reply, so recomposing with the
    // same result does not hand it on twice.
    LaunchedEffect(current.signupResult) {
        current.signupResult?.let(onSignupSuccess)
    }
    RegisterDetailScreen(
        state = current,
        onFieldEdited = vm::putFormValue,
        onBackClick = onClose,
        onSchoolPickerToggle = { vm.updateSchoolKeyword(current.schoolSearchKeyword) },
        onSchoolPickerDismiss = vm::clearSchoolList,
        onSchoolQueryChange = vm::updateSchoolKeyword,
        onSchoolSelected = vm::selectSchool,
        onAddChildClick = vm::clearStudentInfo,
        onToggleChanged = vm::setAgreed,
        onAgreementClick = {},
        onSubmitClick = vm::submit,
        onChildSelected = vm::selectChild
    )
}

/** The form itself: one input per field in sort order, the school picker under "currentSchool", the child profiles under the name, the agreement and submit. */
@Composable
fun RegisterDetailScreen(
    state: RegisterUiState,
    onFieldEdited: (String, String) -> Unit,
    onBackClick: () -> Unit,
    onSchoolPickerToggle: () -> Unit,
    onSchoolPickerDismiss: () -> Unit,
    onSchoolQueryChange: (String) -> Unit,
    onSchoolSelected: (EventSchoolItem) -> Unit,
    onAddChildClick: () -> Unit,
    onToggleChanged: (Boolean) -> Unit,
    onAgreementClick: () -> Unit,
    onSubmitClick: () -> Unit,
    onChildSelected: (EventChildProfileResponse) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.dialogBackground())
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(state.activityName, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary(),
                modifier = Modifier.weight(1f))
            IconButton(onClick = onBackClick) { RegisterDetailScreenSingletons.closeIconContent() }
        }
        Text(state.sessionInfo, fontSize = 13.sp, color = AppColors.textSecondary())
        state.formFields.forEach { field ->
            val key = field.key ?: ""
            // A field with a null key gets the empty key. The school field is recognised only by
            // the exact key "currentSchool".
            val isSchool = key == "currentSchool"
            // The school field shows and edits schoolSearchKeyword rather than formValues, so
            // typing there searches instead of storing a value. Other fields read formValues[key],
            // which is empty if absent. A required field's label gets a leading "*", e.g. "*Name".
            OutlinedTextField(
                value = if (isSchool) state.schoolSearchKeyword else state.formValues[key].orEmpty(),
                onValueChange = { if (isSchool) onSchoolQueryChange(it) else onFieldEdited(key, it) },
                label = { Text((if (field.required == true) "*" else "") + field.label.orEmpty()) },
                trailingIcon = if (isSchool) ({ Text("选择", modifier = Modifier.clickInterval(onClick = onSchoolPickerToggle)) }) else null,
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            if (isSchool && state.showSchoolDropdown) {
                // While showSchoolDropdown is set, each search result is a tappable row under the
                // school field, handed to selectSchool.
                state.schoolSearchResults.forEach { school ->
                    Text(school.schoolName.orEmpty(), color = AppColors.textPrimary(),
                        modifier = Modifier.fillMaxWidth().clickInterval { onSchoolSelected(school) }.padding(8.dp))
                }
            }
            // Saved child profiles are listed under either name key, "studentName" or "childName";
            // tapping one calls selectChild.
            if (key == "studentName" || key == "childName") {
                state.childProfiles.forEach { child ->
                    Text(child.name.orEmpty(), color = AppColors.accent(),
                        modifier = Modifier.clickInterval { onChildSelected(child) }.padding(4.dp))
                }
                // "填写其他孩子" (another child) calls clearStudentInfo.
                Text("填写其他孩子", color = AppColors.textSecondary(), fontSize = 13.sp,
                    modifier = Modifier.clickInterval(onClick = onAddChildClick).padding(4.dp))
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = state.agreedToTerms, onCheckedChange = onToggleChanged)
            Text("我已阅读并同意活动报名须知", fontSize = 13.sp, color = AppColors.textSecondary(),
                modifier = Modifier.clickInterval(onClick = onAgreementClick))
        }
        state.errorMessage?.let { Text(it, color = AppColors.accent(), fontSize = 13.sp) }
        // Submit is disabled while isSubmitting, which blocks a second tap during the request, and
        // until the terms box is ticked. Its text switches to "提交中…" meanwhile.
        Button(
            onClick = onSubmitClick,
            enabled = !state.isSubmitting && state.agreedToTerms,
            modifier = Modifier.fillMaxWidth()
        ) { Text(if (state.isSubmitting) "提交中…" else "提交报名") }
    }
}
