package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.renvator.module_common.util.NetworkUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Follows the device's default network and tells whether one is connected.
 */
class NetworkMonitor(private val context: Context) {
    enum class NetworkState { AVAILABLE, LOST }

    private val state = MutableStateFlow(current())
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            state.value = NetworkState.AVAILABLE
        }

        override fun onLost(network: Network) {
            state.value = current()
        }
    }

    private fun current() = if (NetworkUtils.isConnected(context)) NetworkState.AVAILABLE else NetworkState.LOST

    fun start() {
        connectivity?.registerDefaultNetworkCallback(callback)
    }

    fun release() {
        runCatching { connectivity?.unregisterNetworkCallback(callback) }
    }

    fun getNetworkState(): StateFlow<NetworkState> = state

    fun getConnectedFlow(): Flow<Boolean> = state.map { it == NetworkState.AVAILABLE }.distinctUntilChanged()
}
