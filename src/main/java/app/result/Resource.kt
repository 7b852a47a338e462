package app.result

/**
 * A type-safe union for representing the lifecycle of an operation.
 *
 * @param T the type of payload carried on success
 */
sealed class Resource<out T> {

    // ── Subtypes ─────────────────────────────────────────────────────────────

    data class Loading(
        val timestamp: Long = System.currentTimeMillis()
    ) : Resource<Nothing>()

    /**
     * The payload is private, so it is read only through getDataValue() or getData().
     */
    data class Success<T>(
        private val data: T
    ) : Resource<T>(){
        fun getDataValue(): T = data
    }

    /**
     * Every field may be null, so an Error can carry no message, code or cause at all.
     */
    data class Error(
        val message: String? = null,
        val code   : Int? = null,
        val throwable: Throwable? = null
    ) : Resource<Nothing>()

    data class Empty(
        val timestamp: Long = System.currentTimeMillis()
    ) : Resource<Nothing>()

    // ── State queries ─────────────────────────────────────────────────────────

    val isLoading: Boolean get() = this is Loading
    /**
     * The star projection lets this match any Success, whatever its T.
     */
    val isSuccess: Boolean get() = this is Success<*>
    val isError  : Boolean get() = this is Error
    val isEmpty  : Boolean get() = this is Empty

    /** Returns the success payload, or `null` for any other state. */
    fun getData(): T? = (this as? Success<T>)?.getDataValue()
}
