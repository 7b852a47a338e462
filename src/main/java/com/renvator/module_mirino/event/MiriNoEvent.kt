/*
 * Holds an analytics event: a name, JSON properties, a creation time in milliseconds and an
 * optional strategy. Builder collects these step by step and checks them in build().
 */
package com.renvator.module_mirino.event

import analytics.GlobalStrategy
import androidx.annotation.Keep
import org.json.JSONObject

/**
 * Events property (e.g. [eventName] , [properties])
 * @param eventName event name
 * @param properties properties
 * @param timestamp timestamp
 * @param strategyType strategyType
 */
@Keep
data class MiriNoEvent(
    val eventName: String,
    val properties: JSONObject = JSONObject(),
    val timestamp: Long = System.currentTimeMillis(),
    val strategyType: GlobalStrategy? = null
) {


    class Builder {
        private var eventName: String = ""
        private val properties = JSONObject()
        private var strategyType: GlobalStrategy? = null
        /**
         * Copies each top-level key, and a key that is already present is overwritten by the
         * incoming value.
         */
        fun putAllProperties(properties: JSONObject) = apply {
            properties.keys().forEach {
                this.properties.put(it, properties.get(it))
            }
        }

        fun putProperty(key: String, value: Any) = apply {
            properties.put(key, value)
        }

        fun setEventName(name: String) = apply {
            eventName = name
        }

        fun setStrategyType(strategyType: GlobalStrategy) = apply {
            this.strategyType = strategyType
        }

        fun build(): MiriNoEvent {
            // Calling build() without a non-empty name throws IllegalArgumentException.
            require(eventName.isNotEmpty()) { "Event name must not be empty" }

            return MiriNoEvent(
                eventName = eventName,
                properties = properties,
                timestamp = System.currentTimeMillis(),
                strategyType = strategyType
            )
        }
    }

}
