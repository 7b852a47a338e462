/*
 * Idle, loading and failed states for the picture picker UI.
 */
package app.picture.picker

/**
 * Ui状态
 */
sealed class UiState {

    object Idle : UiState()

    object Loading : UiState()

    object Failed : UiState()
}
