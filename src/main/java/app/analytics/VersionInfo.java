/*
 * An empty marker type that TraceEventManager.init posts on the event bus.
 */
package app.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class VersionInfo {
   public static final int $stable = 0;
}
