package com.renvator.library_basics.ext;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;

public final class MessageHelper {

    /**
     * Shows the given message.
     */
    public static final void showMessage(@Nullable String msg) {
        // msg may be null and is passed to ToastUtils unchanged.
        ToastUtils.showShort(msg);
    }
}
