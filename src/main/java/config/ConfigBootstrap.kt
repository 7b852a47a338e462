package config

import com.renvator.module_common.manager.CloudServerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The start's configuration step: the server dictionary is fetched afresh. */
object ConfigBootstrap {
    fun start() {
        CoroutineScope(Dispatchers.IO).launch { CloudServerManager.refreshDict() }
    }
}
