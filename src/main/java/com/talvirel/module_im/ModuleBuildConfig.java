/*
 * Constants describing this module's build: release type, debug off, and its application id.
 */
package com.talvirel.module_im;

public final class ModuleBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.talvirel.module_im";
    public static final String BUILD_TYPE = "release";
}
