package analytics

import com.renvator.module_common.services.AnalyticsServiceProxy
import org.json.JSONObject

/**
 * School wiki events: the event name with the school's name as its one property.
 */
object SchoolWikiTracker {
    fun track(event: String, schoolName: String) {
        AnalyticsServiceProxy.track(event, JSONObject().put("school_name", schoolName))
    }
}
