/*
 * Groups resource ids into nested holders by kind (colours, strings, view ids, a layout,
 * drawables), so shared code reads these fields instead of the app's R. The fields are public
 * static but not final, so each holder gets its values when the class first loads, and any code
 * could reassign them.
 */
package app.res;

import com.renvator.bujuan.R;

/** Resource ids the app's shared code names, read from the app's R. */
public final class ResourceIds {
    /**
     * These are colours for the tab labels, in their normal and selected states, and for the
     * pull-to-refresh indicator.
     */
    public static final class ColorTokens {
        /** Letter colour of a generated text avatar. */
        public static int q0 = R.color.text_bitmap_text;
        /** Background of a generated text avatar. */
        public static int w0 = R.color.text_bitmap_background;
        public static int tabTextNormal = R.color.tab_text_normal;
        public static int tabTextSelected = R.color.tab_text_selected;
        public static int refreshPrimary = R.color.refresh_primary;
        public static int refreshAccent = R.color.refresh_accent;
    }

    /**
     * There are two string holders; each carries one id, so check both when looking for a string.
     */
    public static final class StringIds {
        public static int loadError = R.string.load_error_retry_tip;
    }

    public static final class Strings {
        public static int defaultTitle = R.string.login_default_title;
    }

    /**
     * These are the child views of the load state layout below; emptyView reads
     * load_state_complete.
     */
    public static final class Id {
        public static int loadingView = R.id.load_state_loading;
        public static int emptyView = R.id.load_state_complete;
        public static int errorView = R.id.load_state_error;
        public static int noMoreView = R.id.load_state_no_more;
    }

    /**
     * This is the layout whose child views are the Id entries above.
     */
    public static final class Layout2 {
        public static int loadStateView = R.layout.load_state_view;
    }

    /**
     * These are the icons for clearing an input, going back and opening the auth help.
     */
    public static final class DrawableRes2 {
        public static int clearIcon = R.drawable.ic_input_clear;
        public static int backIcon = R.drawable.ic_back;
        public static int helpIcon = R.drawable.ic_auth_help;
    }
}
