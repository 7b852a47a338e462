package model

import app.picture.picker.UiState
import permission.PermissionType

/** The outcome of checking one permission. */
sealed class PermissionResult {
    object Granted : PermissionResult()
    class Denied(val permissions: Set<PermissionType>, val message: String, val uiState: UiState) : PermissionResult()
}
