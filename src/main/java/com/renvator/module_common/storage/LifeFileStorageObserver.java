/*
 * On the owner's ON_DESTROY event, passes its stored key and owner to the callback, which lets
 * FileStorageManager drop that page's upload callbacks and detach this observer.
 */
package com.renvator.module_common.storage;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class LifeFileStorageObserver implements LifecycleObserver {

    public final LifeFileStorageCallback callback;
    public final LifecycleOwner owner;
    public final String path;

    public LifeFileStorageObserver(String key, LifecycleOwner owner, LifeFileStorageCallback callback) {
        this.callback = callback;
        this.owner = owner;
        this.path = key;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        callback.onActivityDestroyed(path, owner);
    }
}
