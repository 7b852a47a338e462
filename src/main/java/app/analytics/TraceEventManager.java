/*
 * Gives one shared entry point that, on init, posts a new VersionInfo on the event bus through
 * EventBusHelper. It also exposes a fixed log tag string.
 */
package app.analytics;

import androidx.annotation.NonNull;

import androidx.compose.runtime.internal.StabilityInferred;

import events.EventBusHelper;

@StabilityInferred(parameters = 1)
public final class TraceEventManager {
   public static final int $stable = 0;
   @NonNull
   public static final TraceEventManager INSTANCE = new TraceEventManager();
   @NonNull
   public static final String tag = "TraceEventManger";

   @NonNull
   public final String getTag() {
      return tag;
   }

   // Posts an initialisation event on the event bus
   public final void init() {
      // VersionInfo has no fields, so subscribers can act only on its type. Each call posts a new
      // object.
      EventBusHelper.INSTANCE.post(new VersionInfo());
   }
}
