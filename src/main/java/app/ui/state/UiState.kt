/*
 * Models a loading, success or error screen state; getData returns the result only for a Success
 * holding a non-null value.
 */
package app.ui.state

sealed class UiState<out T> {
    object Loading : UiState<Nothing>()

    data class Success<out T>(val result: T) : UiState<T>()

    data class Error(val message: String? = null) : UiState<Nothing>()

    fun getData(): T? {
        return if (isSuccess) (this as Success<T>).result else null
    }

    val isSuccess: Boolean
        get() = this is Success && this.result != null
}
