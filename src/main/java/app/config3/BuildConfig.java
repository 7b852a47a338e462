package app.config3;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.arc.fast.dragexit";
    public static final String BUILD_TYPE = "release";
}
