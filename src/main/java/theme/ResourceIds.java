package theme;

/** Colour tokens named by the circle lists; each field reads the app's R. */
public final class ResourceIds {
    public static final class ColorTokens {
        public static int textSelected = com.renvator.bujuan.R.color.circle_text_selected;
        public static int textNormal = com.renvator.bujuan.R.color.circle_text_normal;
        public static int backgroundSelected = com.renvator.bujuan.R.color.circle_background_selected;
        public static int backgroundNormal = com.renvator.bujuan.R.color.circle_background_normal;
        public static int accent = com.renvator.bujuan.R.color.alphabet_primary;
        public static int buttonFill = com.renvator.bujuan.R.color.circle_background_selected;
        public static int tabTextNormal = com.renvator.bujuan.R.color.circle_text_normal;
        public static int tabTextActive = com.renvator.bujuan.R.color.circle_text_selected;
    }
}
