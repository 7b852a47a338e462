/*
 * Forwards each call to the Sensors SDK: init starts it with the given context, and the other
 * methods go through its shared instance.
 */
package analytics

import android.content.Context
import com.renvator.module_common.services.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** The app's analytics service: events go to the Sensors SDK, which starts after the privacy consent. */
class AnalyticsTrackerImpl : AnalyticsTracker {
    override fun init(context: Context) = SensorsDataAPI.startWithConfigOptions(context, SAConfigOptions(""))

    override fun track(eventName: String) = SensorsDataAPI.sharedInstance().track(eventName)

    override fun track(eventName: String, properties: JSONObject) = SensorsDataAPI.sharedInstance().track(eventName, properties)

    override fun flush() = SensorsDataAPI.sharedInstance().flush()

    /**
     * Calls back at once, on the calling thread, with the SDK's whole preset-property object; key
     * selects nothing.
     */
    override fun queryTrackProperty(key: String, callback: (JSONObject) -> Unit) =
        callback(SensorsDataAPI.sharedInstance().presetProperties)
}
