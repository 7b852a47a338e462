/*
 * Holds two composable lambdas as fixed values: a close icon and a register form rendered from
 * hard-coded state. The form lambda builds seven fields sorted 1 to 7, all required except wechat,
 * gives phone a prefilled value and passes no-op callbacks, so it draws the layout but ignores
 * input. Because the object holds the lambdas, each one is created once and shared by every
 * caller.
 */
package com.renvator.event.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvator.event.data.EventChildProfileResponse
import com.renvator.event.data.EventFormFieldResponse
import com.renvator.event.data.EventSchoolItem
import com.renvator.event.vm.RegisterUiState
import ui.theme.AppColors

internal object RegisterDetailScreenSingletons {
    /**
     * A 20dp close icon tinted with AppColors.iconTint(); the content description is what
     * accessibility services announce.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "关闭",
            modifier = Modifier.size(20.dp),
            tint = AppColors.iconTint()
        )
    }

    /**
     * The field list and state are rebuilt on each composition since nothing is remembered;
     * RegisterDetailScreen gets only the state and empty handlers, with no view model.
     */
    val registerDetailContent: @Composable () -> Unit = {
        val formFields = listOf(
            EventFormFieldResponse(
                key = "studentName",
                label = "学生姓名",
                type = "text",
                required = true,
                sort = 1
            ),
            EventFormFieldResponse(
                key = "birthDate",
                label = "出生日期",
                type = "date",
                required = true,
                sort = 2
            ),
            EventFormFieldResponse(
                key = "targetAdmissionTime",
                label = "目标入学时间",
                type = "year_month",
                required = true,
                sort = 3
            ),
            EventFormFieldResponse(
                key = "currentSchool",
                label = "当前就读学校",
                type = "text",
                required = true,
                sort = 4
            ),
            EventFormFieldResponse(
                key = "currentGrade",
                label = "当前年级",
                type = "text",
                required = true,
                sort = 5
            ),
            EventFormFieldResponse(
                key = "phone",
                label = "联系手机号",
                type = "number",
                required = true,
                sort = 6
            ),
            EventFormFieldResponse(
                key = "wechat",
                label = "联系微信号",
                type = "text",
                required = false,
                sort = 7
            )
        )
        val state = RegisterUiState(
            formFields = formFields,
            formValues = mapOf("phone" to "19955555555"),
            isSubmitting = false
        )

        RegisterDetailScreen(
            state = state,
            onFieldEdited = { _, _ -> },
            onBackClick = {},
            onSchoolPickerToggle = {},
            onSchoolPickerDismiss = {},
            onSchoolQueryChange = {},
            onSchoolSelected = {},
            onAddChildClick = {},
            onToggleChanged = {},
            onAgreementClick = {},
            onSubmitClick = {},
            onChildSelected = {}
        )
    }
}
