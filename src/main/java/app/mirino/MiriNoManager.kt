/*
 * Keeps a process-wide registry of analytics trackers keyed by GlobalStrategy and routes tracking
 * calls to one of them. initialize builds trackers only for the configs present in the settings
 * and sets the current strategy. Any tracking call whose strategy has no tracker does nothing.
 * release destroys every tracker and drops the singleton, so the next getInstance returns a fresh,
 * uninitialized manager.
 */
package app.mirino

import analytics.AnalyticsTracker
import analytics.DefaultTrackingStrategy
import analytics.GlobalStrategy
import analytics.SensorsTrackingStrategy
import analytics.TrackingSettings
import com.renvator.module_mirino.event.MiriNoEvent
import org.json.JSONObject

class MiriNoManager private constructor() {
    private val strategies = mutableMapOf<GlobalStrategy, AnalyticsTracker>()
    private var strategyType: GlobalStrategy = GlobalStrategy.DEFAULT

    companion object {
        @Volatile
        private var instance: MiriNoManager? = null

        /**
         * Double-checked locking on a volatile field, so concurrent first calls create only one
         * instance.
         */
        fun getInstance(): MiriNoManager {
            if (instance == null) {
                synchronized(MiriNoManager) {
                    if (instance == null) {
                        instance = MiriNoManager()
                    }
                }
            }
            return instance!!
        }

        fun isInitialized() = instance != null
    }

    @Volatile
    private var initialized = false

    fun initialize(config: TrackingSettings) {
        // Later calls are ignored even with different settings; the flag belongs to the instance,
        // so a manager created after release can initialize again.
        if (initialized) return
        initialized = true
        registerStrategies(config)
    }

    fun release() {
        strategies.values.forEach { it.destroy() }
        strategies.clear()
        instance = null
    }

    private fun registerStrategies(settings: TrackingSettings) {
        settings.config?.let {
            strategies[GlobalStrategy.DEFAULT] = DefaultTrackingStrategy.create(it)
        }
        settings.sensorsConfig?.let {
            strategies[GlobalStrategy.SENSORS] = SensorsTrackingStrategy.create(settings.context, it)
        }
        // Unlike setStrategyType, this assignment does not require a registered tracker for the
        // chosen strategy.
        strategyType = settings.globalStrategy
    }

    fun setStrategyType(strategyType: GlobalStrategy) {
        // Throws IllegalArgumentException when no tracker was registered for the requested
        // strategy.
        require(strategies.containsKey(strategyType)) {
            "Strategy $strategyType not initialized"
        }
        this.strategyType = strategyType
    }

    fun getStrategyType() = this.strategyType

    fun getStrategy(strategyType: GlobalStrategy): AnalyticsTracker? = strategies[strategyType]

    /**
     * The event's own strategyType, when non-null, takes precedence over the current one.
     */
    fun trackEvent(event: MiriNoEvent) {
        (getStrategy(event.strategyType ?: strategyType))?.trackEvent(event)
    }

    fun trackByName(eventName: String) {
        getStrategy(strategyType)?.track(eventName)
    }

    fun trackWithProperties(eventName: String, properties: JSONObject) {
        getStrategy(strategyType)?.track(eventName, properties)
    }
}
