package com.renvator.event.vm

import com.renvator.event.data.EventChildProfileResponse
import com.renvator.event.data.EventFormFieldResponse
import com.renvator.event.data.EventSchoolItem
import com.renvator.event.data.EventSignupResponse

/**
 * 报名页 UI 状态。
 *
 * @property activityId 活动 ID
 * @property activityName 活动名称
 * @property sessionId 场次 ID
 * @property sessionInfo 场次信息文本
 * @property formFields 表单字段定义列表
 * @property childProfiles 可选子女列表
 * @property formValues 表单字段值映射：key=字段 key，value=输入值
 * @property selectedChildId 选中的报名对象 ID
 * @property agreedToTerms 是否同意条款
 * @property isSubmitting 是否正在提交报名
 * @property signupResult 报名提交结果
 * @property isLoading 页面数据加载中
 * @property errorMessage 错误信息
 * @property schoolSearchResults 学校搜索结果列表
 * @property schoolSearchKeyword 当前搜索关键词
 * @property showSchoolDropdown 是否展示学校搜索下拉
 * @property isSchoolSearchLoading 学校搜索加载中
 * @property schoolPageToken 下一页 token
 * @property schoolHasMore 是否有更多搜索结果
 * @property showChildProfileDropdown 是否展示子女选择下拉
 */
data class RegisterUiState(
    val activityId: String = "",
    val activityName: String = "",
    val sessionId: String = "",
    val sessionInfo: String = "",
    val formFields: List<EventFormFieldResponse> = emptyList(),
    val childProfiles: List<EventChildProfileResponse> = emptyList(),
    val formValues: Map<String, String> = emptyMap(),
    val selectedChildId: String? = null,
    val agreedToTerms: Boolean = false,
    val isSubmitting: Boolean = false,
    val signupResult: EventSignupResponse? = null,
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    // 学校搜索状态
    val schoolSearchResults: List<EventSchoolItem> = emptyList(),
    val schoolSearchKeyword: String = "",
    val showSchoolDropdown: Boolean = false,
    val isSchoolSearchLoading: Boolean = false,
    val schoolPageToken: String = "",
    val schoolHasMore: Boolean = false,
    // 子女选择下拉
    val showChildProfileDropdown: Boolean = false
) {
    /**
     * 必填字段是否已全部填写。
     * 空或空白字符串视为未填写。
     */
    val areRequiredFieldsFilled: Boolean
        get() {
            // Only fields whose required flag is exactly true are checked. A null or false flag
            // makes the field optional.
            val requiredFields = formFields.filter { it.required == true }
            // A form with no required fields, including an empty field list, always counts as
            // complete.
            if (requiredFields.isEmpty()) return true
            return requiredFields.all { field ->
                val key = field.key ?: ""
                val value = formValues[key]
                // A missing entry, an empty string or a whitespace-only value such as "  " all
                // count as unfilled.
                !value.isNullOrBlank()
            }
        }
}
