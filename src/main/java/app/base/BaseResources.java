package app.base;

/** Resource holder that MessageServiceImp reads; each field reads the app's R. */
public final class BaseResources {
    public static final class Strings {
        public static int noNetworkMessage = com.renvator.bujuan.R.string.network_unavailable;
    }
}
