/*
 * Because the class is sealed, a when over an AppException can cover its three kinds without an
 * else branch.
 */
package exception

/** The app's own failures, by kind. */
sealed class AppException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    /**
     * Each kind passes its message and optional cause to Exception unchanged.
     */
    class NetworkException(message: String?, cause: Throwable? = null) : AppException(message, cause)
    class DataException(message: String?, cause: Throwable? = null) : AppException(message, cause)
    class FileException(message: String?, cause: Throwable? = null) : AppException(message, cause)
}
