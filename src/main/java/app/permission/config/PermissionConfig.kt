package app.permission.config

import app.picture.picker.UiState
import permission.PermissionType

/**
 * How a permission check reports: a tip and the default handling (login, banned dialog, real-name
 * page) on failure, unless the interceptor returns true.
 */
data class PermissionConfig(
    val showFailureTip: Boolean = true,
    val failureMessage: ((List<PermissionType>) -> String)? = null,
    val successCallback: (() -> Unit)? = null,
    val failureCallback: ((Set<PermissionType>, UiState) -> Unit)? = null,
    val enableDefaultCallback: Boolean = true,
    val interceptorCallback: ((Set<PermissionType>, UiState) -> Boolean)? = null
)
