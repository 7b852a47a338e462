/*
 * Listener with confirm and cancel hooks, plus onViewClick, which passes the clicked View so one
 * implementer can tell views apart.
 */
package com.renvator.module_common.callback;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ViewCallback {
    void onConfirm();

    void onViewClick(@NotNull View view);

    void onCancel();
}
