/*
 * Contract for reporting analytics events by id, by id with JSON properties, or as event objects,
 * plus teardown.
 */
package analytics;

import androidx.annotation.NonNull;

import com.renvator.module_mirino.event.MiriNoEvent;

import org.json.JSONObject;

public interface AnalyticsTracker {

    void track(@NonNull String eventId);

    void track(@NonNull String eventId, @NonNull JSONObject properties);

    void trackEvent(@NonNull MiriNoEvent event);

    void destroy();
}
