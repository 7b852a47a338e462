/*
 * Integer codes for text, image and video messages, plus a stateless singleton INSTANCE.
 */
package com.talvirel.module_im;

import androidx.annotation.NonNull;

public final class MessageTypes {
    @NonNull
    public static final MessageTypes INSTANCE = new MessageTypes();
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;
}
