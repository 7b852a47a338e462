/*
 * Thin wrappers over InputMethodManager that hide, show or toggle the soft keyboard, or ask
 * whether it is accepting text. Each returns without effect on a null context or view, or when the
 * service is unavailable.
 */
package com.renvator.module_common.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftKeyboardUtils {
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imeManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imeManager != null) {
            // Hiding is keyed to the view's window token, so the view must be attached to a window
            // for this to reach the right input session.
            imeManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return;
    }
    public static boolean isKeyboardAvailable(Context context) {
        if (context == null) {
            return false;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reports whether the input method is currently accepting text, not whether a keyboard is
        // visible; false on a null context or a missing service.
        return inputMethodManager != null && inputMethodManager.isAcceptingText();
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imeManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imeManager == null) {
        } else {
            // Focus is requested first so the view is the active input target when showSoftInput
            // runs; the implicit flag lets the system decline the request.
            view.requestFocus();
            imeManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    public static void toggleKeyboard(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imeManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imeManager == null) {
        } else {
            // Flips the current keyboard state, hiding it if it is shown and showing it otherwise,
            // with no target view needed.
            imeManager.toggleSoftInput(1, 0);
        }
    }

}
