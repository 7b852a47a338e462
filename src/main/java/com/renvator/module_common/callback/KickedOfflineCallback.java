/*
 * Argument-free listener notified through onKickedOffline; it carries no reason or session detail.
 */
package com.renvator.module_common.callback;

public interface KickedOfflineCallback {
    void onKickedOffline();
}
