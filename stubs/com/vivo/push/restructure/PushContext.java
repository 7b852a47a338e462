// vivo push stand-in: the push SDK's context holder (the vivo push service is not on this device).
package com.vivo.push.restructure;

import android.content.Context;

public class PushContext {
    private static final PushContext INSTANCE = new PushContext();
    private Context context;

    public static PushContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }
}
