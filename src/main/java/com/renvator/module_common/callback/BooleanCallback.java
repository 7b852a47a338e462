/*
 * Single-method listener that reports whether an operation succeeded through one boolean flag.
 */
package com.renvator.module_common.callback;

public interface BooleanCallback {
    void onResult(boolean success);
}
