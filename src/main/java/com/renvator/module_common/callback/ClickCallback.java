/*
 * Argument-free listener invoked on a click; it carries no view, position or other detail.
 */
package com.renvator.module_common.callback;

public interface ClickCallback {
    void onClick();
}
