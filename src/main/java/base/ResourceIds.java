package base;

/** Resource ids named by the common utilities; each field reads the app's R. */
public final class ResourceIds {
    public static final class string {
        public static int rangeHint = com.renvator.bujuan.R.string.rangeHint;
    }
}
