/*
 * Holds a shared singleton and static constants: a fixed escaped label, a bit mask value, and a
 * label string read from app resources once, when the class is initialized.
 */
package com.talvirel.module_share.app;

import org.jetbrains.annotations.NotNull;

import app.MainApplication;
import resources.ResourceIds;

public final class AppConfig {

    @NotNull
    public static final AppConfig INSTANCE = new AppConfig();

    @NotNull
    public static final String LABEL = "\u4e0d\u5377\u5411\u4e16\u754c";

    public static final int FLAG_MASK = 32768;

    @NotNull
    public static final String resolvedLabel$delegate = MainApplication.getResString(ResourceIds.Strings.label);

    @NotNull
    public final String getLabel() {
        return resolvedLabel$delegate;
    }
}
