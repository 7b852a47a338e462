package connection

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The IM connection and login state, and the rules for when a connect or a login may start.
 */
class ConnectionStateManager {
    enum class ConnectionState { DISCONNECTED, CONNECTING, CONNECTED, CONNECT_FAILED }

    enum class LoginState { LOGGED_OUT, LOGGING_IN, LOGGED_IN, LOGIN_FAILED }

    data class ConnectionInfo(val connectionState: ConnectionState, val loginState: LoginState, val userId: String?)

    private val _connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    private val _loginState = MutableStateFlow(LoginState.LOGGED_OUT)
    private val _networkConnected = MutableStateFlow(true)
    private val _reconnecting = MutableStateFlow(false)
    private val _userId = MutableStateFlow<String?>(null)

    val connectionState: StateFlow<ConnectionState> = _connectionState
    val loginState: StateFlow<LoginState> = _loginState
    val networkConnected: StateFlow<Boolean> = _networkConnected
    val reconnecting: StateFlow<Boolean> = _reconnecting
    val userId: StateFlow<String?> = _userId

    /** DISCONNECTED is set only when the network is lost; a connect after a loss or a failure is a reconnect. */
    @Synchronized
    fun setConnectionState(state: ConnectionState) {
        val previous = _connectionState.value
        _connectionState.value = state
        _networkConnected.value = state != ConnectionState.DISCONNECTED
        _reconnecting.value = state == ConnectionState.CONNECTING &&
            (previous == ConnectionState.DISCONNECTED || previous == ConnectionState.CONNECT_FAILED || _reconnecting.value)
    }

    /** LOGGED_OUT forgets the user; the other states keep the last one unless [userId] is given. */
    @Synchronized
    fun setLoginState(state: LoginState, userId: String? = null) {
        _loginState.value = state
        if (state == LoginState.LOGGED_OUT) _userId.value = null else if (userId != null) _userId.value = userId
    }

    fun canConnect(): Boolean =
        _connectionState.value != ConnectionState.CONNECTING && _connectionState.value != ConnectionState.CONNECTED

    fun canLogin(): Boolean =
        _connectionState.value == ConnectionState.CONNECTED &&
            _loginState.value != LoginState.LOGGING_IN && _loginState.value != LoginState.LOGGED_IN

    fun getConnectionInfo() = ConnectionInfo(_connectionState.value, _loginState.value, _userId.value)

    @Synchronized
    fun reset() {
        _connectionState.value = ConnectionState.DISCONNECTED
        _loginState.value = LoginState.LOGGED_OUT
        _reconnecting.value = false
        _userId.value = null
    }
}
