/*
 * Forwards four activity lifecycle calls to a SocialHelper built from the given session. Each
 * method first calls ApiCheck.shouldAbort with the tag "SocialApi" and the callback; when that
 * returns true the method returns at once and the helper is never invoked for that call. Otherwise
 * the activity, bundle and callback pass through unchanged.
 */
package social;

import android.app.Activity;
import android.os.Bundle;

import callback.ResultListener;
import check.ApiCheck;
import session.ApiSession;

public class SocialApi {
    /**
     * Public and non-final, so code outside this class can read or replace the helper that every
     * lifecycle method forwards to.
     */
    public SocialHelper delegate;

    public SocialApi(ApiSession stack) {
        this.delegate = new SocialHelper(stack);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState, ResultListener callback) {
        if (ApiCheck.shouldAbort("SocialApi", callback)) {
            return;
        }

        delegate.onCreate(activity, savedInstanceState, callback);
    }

    public void onResume(Activity activity, Bundle savedInstanceState, ResultListener callback) {
        if (ApiCheck.shouldAbort("SocialApi", callback)) {
            return;
        }

        delegate.onResume(activity, savedInstanceState, callback);
    }

    public void onPause(Activity activity, Bundle outState, ResultListener callback) {
        if (ApiCheck.shouldAbort("SocialApi", callback)) {
            return;
        }

        delegate.onPause(activity, outState, callback);
    }

    public void onDestroy(Activity activity, Bundle outState, ResultListener callback) {
        if (ApiCheck.shouldAbort("SocialApi", callback)) {
            return;
        }

        delegate.onDestroy(activity, outState, callback);
    }

}
