/*
 * Build constants as static finals: a debug switch, the application id, the build type, flavor
 * names, version details and a build time. Being compile-time constants, they are inlined into
 * callers, which keep old values unless recompiled.
 */
package application;

public final class BuildConfigInfo {
    public static final boolean DEBUG_ENABLED = false;
    public static final String APPLICATION_ID = "com.renvator.bujuan";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR_GENERIC_PROD = "genericProd";
    public static final String FLAVOR_GENERIC = "generic";
    public static final String FLAVOR_PROD = "prod";
    public static final int VERSION_CODE = 18;
    public static final String VERSION_NAME = "1.9.5";
    public static final long BUILD_TIME = 1783349069223L;
    public static final String FLAVOR_NAME = "prod";
}
