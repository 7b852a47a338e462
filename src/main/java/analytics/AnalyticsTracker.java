package analytics;

import nullness.NonNull2;

import com.renvator.module_mirino.event.MiriNoEvent;

import org.json.JSONObject;

public interface AnalyticsTracker {

    /**
     * Overload for events that carry only an identifier and no properties.
     */
    void track(@NonNull2 String eventId);

    void track(@NonNull2 String eventId, @NonNull2 JSONObject properties);

    void trackEvent(@NonNull2 MiriNoEvent event);

    void destroy();
}
