package resource;

/** Resource ids that the user screens' adapters name, from the app's R. */
public final class ResourceIds {
    public static final class ColorTokens {
        public static int stroke_selected = com.renvator.bujuan.R.color.confirm_border;
        public static int stroke_normal = com.renvator.bujuan.R.color.color_F5F5F5;
    }
    public static final class Drawable {
        public static int ic_selected = com.renvator.bujuan.R.drawable.ic_selected;
        public static int ic_unselected = com.renvator.bujuan.R.drawable.ic_unselected;
    }
}
