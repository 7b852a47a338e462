package com.talvirel.module_share.app;

import Kg.l;

import app.common.CommonApplication;
import resources.ResourceIds;

public final class AppConfig {

    @l
    public static final AppConfig INSTANCE = new AppConfig();

    @l
    public static final String LABEL = "\u4e0d\u5377\u5411\u4e16\u754c";

    public static final int FLAG_MASK = 32768;

    /**
     * Resolved once when the class initializes; getLabel returns this same string on every later
     * call.
     */
    @l
    public static final String resolvedLabel$delegate = CommonApplication.Companion.resolveString(ResourceIds.Strings.label);

    @l
    public final String getLabel() {
        return resolvedLabel$delegate;
    }
}
