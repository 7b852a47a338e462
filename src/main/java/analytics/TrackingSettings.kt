/*
 * Carries the analytics setup: an application context, the chosen GlobalStrategy, and optional
 * configs for the default and Sensors strategies. Callers assemble it through the fluent Builder.
 */
package analytics

import android.content.Context

/**
 * 数据采集配置类
 */
class TrackingSettings(
    val context: Context,
    val globalStrategy: GlobalStrategy,
    val config: DefaultTrackingStrategy.DefaultConfig?,
    val sensorsConfig: SensorsTrackingStrategy.SensorsConfig?,
) {

    class Builder(private val context: Context) {
        /**
         * When a setter is never called, its value stays at GlobalStrategy.DEFAULT or at a null
         * config. Each setter overwrites the earlier value and returns the same builder so calls
         * can be chained.
         */
        private var strategy: GlobalStrategy = GlobalStrategy.DEFAULT
        private var config: DefaultTrackingStrategy.DefaultConfig? = null
        private var sensorsConfig: SensorsTrackingStrategy.SensorsConfig? = null

        fun setStrategy(strategy: GlobalStrategy): Builder {
            this.strategy = strategy
            return this
        }

        fun setConfig(config: DefaultTrackingStrategy.DefaultConfig): Builder {
            this.config = config
            return this
        }

        fun setSensorsConfig(config: SensorsTrackingStrategy.SensorsConfig): Builder {
            this.sensorsConfig = config
            return this
        }

        fun build(): TrackingSettings {
            // Stores the application context rather than the passed context, which could be an
            // Activity.
            val applicationContext: Context = context.applicationContext
            return TrackingSettings(applicationContext, strategy, config, sensorsConfig)
        }
    }
}
