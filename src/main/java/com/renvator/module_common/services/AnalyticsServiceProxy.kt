/*
 * Forwards every analytics call (event tracking, initialization, flushing and property queries)
 * unchanged to one AnalyticsTracker from getSessionService, so this singleton can stand wherever
 * the interface is expected.
 */
package com.renvator.module_common.services

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import app.services.provider.getSessionService

import org.json.JSONObject

@StabilityInferred(parameters = 0)
object AnalyticsServiceProxy : AnalyticsTracker {
    /**
     * Resolved once, when the object is first used, and shared by every override below.
     */
    private val delegate: AnalyticsTracker = getSessionService()

    override fun track(eventName: String) = delegate.track(eventName)

    override fun track(eventName: String, properties: JSONObject) = delegate.track(eventName, properties)

    override fun init(context: Context) = delegate.init(context)

    override fun flush() = delegate.flush()

    override fun queryTrackProperty(eventName: String, properties: (JSONObject) -> Unit) = delegate.queryTrackProperty(eventName, properties)

}
