/*
 * Receives the page key and lifecycle owner when a registered page is destroyed.
 */
package com.renvator.module_common.storage;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface LifeFileStorageCallback extends LifecycleObserver {
    void onActivityDestroyed(String key, LifecycleOwner owner);
}
