package com.renvator.school;

public final class BuildConfig {
    public static final String applicationId = "com.renvator.school";
    public static final String buildType = "release";
    public static final boolean debug = false;
}
