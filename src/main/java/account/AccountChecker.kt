package account

import com.renvator.module_common.manager.UserManager

/** The current user's account state, as the permission checks need it. */
interface AccountChecker {
    fun isLoggedIn(): Boolean
    fun isNotBanned(): Boolean
    fun isRealNameVerified(): Boolean
}

/** Reads the state from the signed-in user (UserManager); status one is a disabled account. */
class DefaultAccountChecker : AccountChecker {
    override fun isLoggedIn() = UserManager.isLoggedIn()
    override fun isNotBanned() = !UserManager.isStatusOne()
    override fun isRealNameVerified() = UserManager.isRealNameVerified()
}
