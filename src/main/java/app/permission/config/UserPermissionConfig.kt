/*
 * Bundles immutable permission-handling settings: an interceptor and a failure callback that take
 * the permission set and UiState, a no-argument success callback, and failure-tip options. Every
 * callback defaults to null.
 */
package app.permission.config

import permission.PermissionType
import app.picture.picker.UiState

data class UserPermissionConfig(
    val enableDefaultCallback: Boolean = true,
    val customInterceptor: ((Set<PermissionType>, UiState) -> Boolean)? = null,
    val onPermissionFailed: ((Set<PermissionType>, UiState) -> Unit)? = null,
    val onPermissionSuccess: (() -> Unit)? = null,

    val showFailureTip: Boolean = false,
    val customFailureMessage: ((Set<PermissionType>) -> String)? = null
)
