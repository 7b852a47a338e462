package baseres;

/** Resource holder read by the user module's popups: the generated R's ids under the names they use. */
public final class ResourceIds {
    public static final class color {
        public static int material_on_error = com.renvator.bujuan.R.color.material_on_error;
    }
}
