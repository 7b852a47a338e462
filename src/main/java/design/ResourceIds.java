package design;

/** Resource ids that the design-token callers name, from the app's R. */
public final class ResourceIds {
    public static final class ColorTokens {
        public static int linkTextColor = com.renvator.bujuan.R.color.rich_text_link;
    }
}
