/*
 * Sealed set of request states, namely idle, loading, success with a flag, and error with a flag
 * and an optional message.
 */
package app.model

sealed class ResultState {
    object Idle : ResultState()
    data class Success( val state:Boolean) : ResultState()
    object Loading : ResultState()
    data class Error( val state:Boolean,val message:String?=null) : ResultState()

    companion object {
        fun idle(): Idle = Idle
    }

}
