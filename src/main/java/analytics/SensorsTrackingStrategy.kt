/*
 * Forwards analytics events to AnalyticsServiceProxy. Building an instance through create
 * initializes the proxy with the given context. Each track overload then passes the event name,
 * plus properties when given, straight to the proxy. An Exception thrown by the proxy is caught
 * and dropped, so a failed report does not propagate to the caller. destroy unregisters this
 * instance from EventBusHelper and swallows errors in the same way.
 */
package analytics

import android.content.Context
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_mirino.event.MiriNoEvent
import events.EventBusHelper
import org.json.JSONObject

/**
 * 神策数据采集策略实现
 * 初始化，事件上报
 */
class SensorsTrackingStrategy private constructor(
    private val context: Context,
    private val config: SensorsConfig
) : AnalyticsTracker {

    val name: String = "SensorsTrackingStrategy"

    init {
        // Every new instance calls AnalyticsServiceProxy.init again with the context it was given.
        AnalyticsServiceProxy.init(context)
    }

    override fun track(eventName: String) {
        try {
            AnalyticsServiceProxy.track(eventName)
        } catch (e: Exception) {
        }
    }

    override fun track(eventName: String, properties: JSONObject) {
        try {
            AnalyticsServiceProxy.track(eventName, properties)
        } catch (e: Exception) {
        }
    }

    /**
     * Unpacks the event into its name and properties so it reaches the same proxy call as the
     * two-argument track.
     */
    override fun trackEvent(event: MiriNoEvent) {
        try {
            AnalyticsServiceProxy.track(event.eventName, event.properties)
        } catch (e: Exception) {
        }
    }

    override fun destroy() {
        try {
            EventBusHelper.unregister(this)
        } catch (e: Exception) {
        }
    }

    data class SensorsConfig(
        val serverUrl: String? = null,
        val enableLog: Boolean = false
    )

    companion object {
        fun create(context: Context, config: SensorsConfig): SensorsTrackingStrategy {
            return SensorsTrackingStrategy(context, config)
        }
    }
}
