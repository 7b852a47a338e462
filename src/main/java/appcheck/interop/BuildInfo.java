/*
 * Holds fixed compile-time build metadata for this library: a release build type, its version name
 * and package name, and debug turned off.
 */
package appcheck.interop;

public final class BuildInfo {

  public static final String buildType = "release";

  public static final String versionName = "17.0.0";

  public static final String libraryPackageName = "com.google.firebase.appcheck.interop";

  public static final boolean isDebug = false;
}
