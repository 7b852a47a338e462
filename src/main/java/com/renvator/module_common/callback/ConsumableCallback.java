/*
 * Listener that answers through isHandled whether an event was consumed, and separately receives a
 * dismissal notification.
 */
package com.renvator.module_common.callback;

public interface ConsumableCallback {
    boolean isHandled();
    void onDismiss();
}
