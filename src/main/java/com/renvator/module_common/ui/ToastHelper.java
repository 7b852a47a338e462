/*
 * Shows short text toasts in two ways: static show* helpers display at once, and make* factories
 * return an instance whose show() displays it later. Every display path ends in showToast.
 * showToast drops a null context or empty text, moves to the main thread when called from another,
 * and sets duration, text and gravity on the Toast from DialogServiceLocator. Resource-id variants
 * resolve the string up front, from the given context or from AppContextProvider. Instances record
 * type, style, duration and top margin, but show() passes only the context and message on, so
 * whatever it displays is short and centered.
 */
package com.renvator.module_common.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import toast.DialogServiceLocator;

import app.util.DensityUtils;
import com.renvator.module_common.util.ThreadUtils;

import core.AppContextProvider;

public class ToastHelper {
    /**
     * Passed as the icon by the helpers that take no icon; showToast receives an icon argument but
     * sets only duration, text and gravity.
     */
    public static final int ICON_NONE = 0;
    /**
     * TYPE_INFO and TYPE_NORMAL share the value 1, so a stored type of 1 cannot tell them apart.
     */
    public static final int TYPE_INFO = 1;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_WARNING = 3;
    /**
     * Stored in the style field by the make* factories; nothing in this class reads it back.
     */
    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_ALT = 2;
    public String message;
    public int duration;
    public int type;
    public Context context;
    public int style;
    /**
     * The initializer is always replaced, because the only constructor assigns marginTop from its
     * argument.
     */
    public int marginTop = 0;

    /**
     * Stores every argument as given, with no range or null checks; a null context or empty
     * message only takes effect at show() time, which then does nothing.
     */
    public ToastHelper(Context context, String message, int duration, int type, int style, int marginTopValue) {
        this.message = message;
        this.duration = duration;
        this.type = type;
        this.context = context;
        this.style = style;
        this.marginTop = marginTopValue;
    }

    /**
     * Shortest warning factory: it fills in LENGTH_LONG, STYLE_DEFAULT and a zero margin through
     * makeWarningWithStyle.
     */
    public static ToastHelper makeWarning(Context context, String message) {
        return makeWarningWithStyle(context, message, Toast.LENGTH_LONG, STYLE_DEFAULT);
    }

    public static ToastHelper makeWarningWithDuration(Context context, String message, int duration) {
        return makeWarningWithStyle(context, message, duration, STYLE_DEFAULT);
    }

    public static ToastHelper makeWarningWithStyle(Context context, String message, int duration, int style) {
        return new ToastHelper(context, message, duration, TYPE_WARNING, style, 0);
    }

    public static ToastHelper makeWarningWithMargin(Context context, String message, int duration, int style, int marginTopValue) {
        return new ToastHelper(context, message, duration, TYPE_WARNING, style, marginTopValue);
    }

    /**
     * The string id is resolved here with context.getString, so the context must be non-null and
     * the id valid when the factory is called, not when show() runs.
     */
    public static ToastHelper makeDefaultRes(Context context, @StringRes int resid) {
        return makeDefaultWithStyle(context, context.getString(resid), Toast.LENGTH_LONG, STYLE_DEFAULT);
    }

    public static ToastHelper makeDefaultResWithDuration(Context context, @StringRes int resid, int duration) {
        return makeDefaultResWithStyle(context, resid, duration, STYLE_DEFAULT);
    }

    public static ToastHelper makeDefaultResWithStyle(Context context, @StringRes int resid, int duration, int style) {
        return new ToastHelper(context, context.getString(resid), duration, TYPE_NORMAL, style, 0);
    }

    public static ToastHelper makeDefaultResWithMargin(Context context, @StringRes int resid, int duration, int style, int marginTopValue) {
        return new ToastHelper(context, context.getString(resid), duration, TYPE_NORMAL, style, marginTopValue);
    }

    public static ToastHelper makeDefault(Context context, String message) {
        return makeDefaultWithStyle(context, message, Toast.LENGTH_LONG, STYLE_DEFAULT);
    }

    public static ToastHelper makeDefaultWithDuration(Context context, String message, int duration) {
        return makeDefaultWithStyle(context, message, duration, STYLE_DEFAULT);
    }

    public static ToastHelper makeDefaultWithStyle(Context context, String message, int duration, int style) {
        return new ToastHelper(context, message, duration, TYPE_NORMAL, style, 0);
    }

    public static ToastHelper makeDefaultWithMargin(Context context, String message, int duration, int style, int marginTopValue) {
        return new ToastHelper(context, message, duration, TYPE_NORMAL, style, marginTopValue);
    }


    /**
     * Uses the application context, LENGTH_LONG and center gravity, and passes no icon.
     */
    public static void showResource(int resource) {
        showResourceWithIcon(ICON_NONE, resource);
    }

    /**
     * Checks for an application context before resolving the id, and skips the toast when the
     * resolved text is empty.
     */
    public static void showResourceWithIcon(int icon, int resourceID) {
        if (AppContextProvider.getAppContext() != null) {
            String msg = AppContextProvider.getResString(resourceID);
            if(!TextUtils.isEmpty(msg)) {
                showToast(AppContextProvider.getAppContext(), icon,msg, Toast.LENGTH_LONG, Gravity.CENTER);
            }
        }
    }

    public static void showMessageWithIcon(int icon, String message) {
        if (AppContextProvider.getAppContext() != null && !TextUtils.isEmpty(message)) {
            showToast(AppContextProvider.getAppContext(), icon, message, Toast.LENGTH_LONG, Gravity.CENTER);
        }
    }
    public static void showMessage(String message) {
        showMessageWithIcon(ICON_NONE, message);
    }
    /**
     * Unlike showResource, this routes through showWithIcon, so the toast is LENGTH_SHORT, and
     * only showToast checks the context.
     */
    public static void showResourceText(int message) {
        showWithIcon(AppContextProvider.getAppContext(), ICON_NONE, AppContextProvider.getResString(message));
    }

    /**
     * context.getString runs before any null check, so a null context fails here rather than being
     * skipped by showToast.
     */
    public static void showResourceInContext(Context context, int message) {
        showMessageInContext(context, context.getString(message));
    }

    /**
     * position is a Gravity value handed to setGravity with zero x and y offsets.
     */
    public static void showResourceAtPosition(Context context, int message, int position) {
        showAtPosition(context, context.getString(message), position);
    }

    /**
     * Fixed LENGTH_SHORT and center gravity; most context-based helpers below funnel through this
     * method.
     */
    public static void showWithIcon(Context context, int icon, String message) {
        showToast(context, icon, message, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void showMessageInContext(Context context, String message) {
        showWithIcon(context, ICON_NONE, message);
    }

    public static void showAtPosition(Context context, String message, int position) {
        showToast(context, ICON_NONE, message, Toast.LENGTH_SHORT, position);
    }

    /**
     * Same as showMessageInContext, but with the application context from AppContextProvider.
     */
    public static void showMessageGlobal(String message) {
        showWithIcon(AppContextProvider.getAppContext(), ICON_NONE, message);
    }


    /**
     * Single display point for every static helper and for show(). It returns silently on a null
     * context or empty message, and it prints and swallows failures, so callers never learn
     * whether a toast appeared.
     */
    public static void showToast(final Context context,
                            final int icon,
                            final String message,
                            final int duration,
                            final int position) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // Called off the main thread, it posts the same steps to the main thread and returns at
        // once, so the toast appears asynchronously.
        if (!DensityUtils.isMainThread()){
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The Toast comes from DialogServiceLocator and each call resets its
                        // duration, text and gravity, so a later call overrides the settings of an
                        // earlier one.
                        Toast toastSrc = DialogServiceLocator.getToast();
                        toastSrc.setDuration(duration);

                        toastSrc.setText(message);

                        toastSrc.setGravity(position, 0, 0);
                        toastSrc.show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

          // Without this return the toast would also be configured and shown synchronously on the
          // calling background thread.
          return;
        } try {
            Toast toastSrc = DialogServiceLocator.getToast();
            toastSrc.setDuration(duration);

            toastSrc.setText(message);

            toastSrc.setGravity(position, 0, 0);
            toastSrc.show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }


    /**
     * The id is resolved with the caller's context, which must therefore be non-null.
     */
    public static void showWithIconResource(Context context, int icon, int message) {
        showWithIcon(context, icon, context.getString(message));
    }

    /**
     * Pure alias for showWithIcon, with the same short, centered result.
     */
    public static void showWithIconMessage(Context context, int icon, String message) {
        showWithIcon(context, icon, message);
    }

    /**
     * Error factories mirror the warning and default families; the shorter forms fill in
     * LENGTH_LONG, STYLE_DEFAULT and a zero margin.
     */
    public static ToastHelper makeErrorRes(Context context, @StringRes int resid) {
        return makeErrorWithStyle(context, context.getString(resid), Toast.LENGTH_LONG, STYLE_DEFAULT);
    }

    public static ToastHelper makeErrorResWithDuration(Context context, @StringRes int resid, int duration) {
        return makeErrorResWithStyle(context, resid, duration, STYLE_DEFAULT);
    }

    public static ToastHelper makeErrorResWithStyle(Context context, @StringRes int resid, int duration, int style) {
        return new ToastHelper(context, context.getString(resid), duration, TYPE_ERROR, style, 0);
    }

    public static ToastHelper makeErrorResWithMargin(Context context, @StringRes int resid, int duration, int style, int marginTopValue) {
        return new ToastHelper(context, context.getString(resid), duration, TYPE_ERROR, style, marginTopValue);
    }

    public static ToastHelper makeError(Context context, String message) {
        return makeErrorWithStyle(context, message, Toast.LENGTH_LONG, STYLE_DEFAULT);
    }

    public static ToastHelper makeErrorWithDuration(Context context, String message, int duration) {
        return makeErrorWithStyle(context, message, duration, STYLE_DEFAULT);
    }

    public static ToastHelper makeErrorWithStyle(Context context, String message, int duration, int style) {
        return new ToastHelper(context, message, duration, TYPE_ERROR, style, 0);
    }

    public static ToastHelper makeErrorWithMargin(Context context, String message, int duration, int style, int marginTopValue) {
        return new ToastHelper(context, message, duration, TYPE_ERROR, style, marginTopValue);
    }

    /**
     * Resolves the warning text immediately, like the other resource-id factories.
     */
    public static ToastHelper makeWarningRes(Context context, @StringRes int resid) {
        return makeWarningWithStyle(context, context.getString(resid), Toast.LENGTH_LONG, STYLE_DEFAULT);
    }

    public static ToastHelper makeWarningResWithDuration(Context context, @StringRes int resid, int duration) {
        return makeWarningResWithStyle(context, resid, duration, STYLE_DEFAULT);
    }

    public static ToastHelper makeWarningResWithStyle(Context context, @StringRes int resid, int duration, int style) {
        return new ToastHelper(context, context.getString(resid), duration, TYPE_WARNING, style, 0);
    }

    public static ToastHelper makeWarningResWithMargin(Context context, @StringRes int resid, int duration, int style, int marginTopValue) {
        return new ToastHelper(context, context.getString(resid), duration, TYPE_WARNING, style, marginTopValue);
    }

    /**
     * Uses only context and message; duration, type, style and marginTop are ignored because the
     * call goes through showMessageInContext.
     */
    public void show() {
        try {
            if (context != null && !TextUtils.isEmpty(message)) {

                // The toast is shown only when DensityUtils.isAppPackage accepts the context's own
                // package name; otherwise nothing happens and nothing is reported.
                if (DensityUtils.isAppPackage(context, context.getPackageName())) {
                    showMessageInContext(context, message);
                    return;
                }
                return;
            } else {
                return;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
