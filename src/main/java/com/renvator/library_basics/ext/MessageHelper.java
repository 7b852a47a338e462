package com.renvator.library_basics.ext;

import annotations.Nullable2;

import util.MessageUtils;

public final class MessageHelper {

    /**
     * Shows the given message.
     */
    public static final void showMessage(@Nullable2 String msg) {
        // msg may be null and is passed to MessageUtils unchanged.
        MessageUtils.show(msg);
    }
}
