/*
 * Two-branch listener for a confirm or cancel choice, with positive and negative outcomes handled
 * in separate methods.
 */
package com.renvator.module_common.callback;

public interface ConfirmCallback {
    void onPositive();

    void onNegative();
}
