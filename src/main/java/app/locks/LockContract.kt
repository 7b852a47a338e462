package app.locks

/** What the app's lock wrappers offer: lock and unlock. */
internal interface LockContract {
    fun lock()
    fun unlock()
}
