/*
 * Holds one process-wide watermark configuration, starting from the default, which callers replace
 * wholesale or derive from the current value; only these methods can assign it.
 */
package com.renvator.module_common.manager

import app.watermark.WatermarkConfig

object ConfigStore {

    var config: WatermarkConfig = WatermarkConfig.DEFAULT
        private set

    fun updateConfig(block: WatermarkConfig.() -> WatermarkConfig) {
        config = config.block()
    }

    val isEnabled get() = config.enabled

    fun setFlag(enabled: Boolean) {
        config = config.copy(enabled = enabled)
    }

    fun resetConfig() {
        config = WatermarkConfig.DEFAULT
    }

    fun replaceConfig(config: WatermarkConfig) {
        this.config = config
    }
}
