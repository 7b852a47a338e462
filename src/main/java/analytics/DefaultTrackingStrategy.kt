/*
 * Implements AnalyticsTracker without doing anything: all the track methods and destroy have empty
 * bodies. The only side effect is a debug log written each time an instance is constructed.
 */
package analytics

import app.util.Logger
import com.renvator.module_mirino.event.MiriNoEvent
import org.json.JSONObject

class DefaultTrackingStrategy private constructor(private val config: DefaultConfig) : AnalyticsTracker {

    val name: String = "DefaultTrackingStrategy"

    init {
        Logger.debugTagged("DefaultTrackingStrategy", "init....DefaultTrackingStrategy")
    }

    override fun track(eventName: String) {}

    override fun track(eventName: String, properties: JSONObject) {}

    override fun trackEvent(event: MiriNoEvent) {}

    override fun destroy() {}

    data class DefaultConfig(
        val baseUrl: String? = null,
        val enableLog: Boolean = false
    )

    companion object {
        /**
         * This is the only way to obtain an instance because the constructor is private.
         */
        fun create(config: DefaultConfig): DefaultTrackingStrategy = DefaultTrackingStrategy(config)
    }
}
