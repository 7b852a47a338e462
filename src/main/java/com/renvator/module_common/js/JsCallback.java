/*
 * Callback that receives a single boolean whenever some state changes.
 */
package com.renvator.module_common.js;

public interface JsCallback {
    void onStateChanged(boolean state);
}
