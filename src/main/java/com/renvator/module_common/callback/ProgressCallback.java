/*
 * Listener that receives progress as a float named currentPercent; the interface fixes no range
 * for the value.
 */
package com.renvator.module_common.callback;

public interface ProgressCallback {
    void onProgress(float currentPercent);
}
