// One-click carrier login stand-in: binds a custom layout of the SDK's login page, which never opens here (so no view is found).
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return null;
    }
}
