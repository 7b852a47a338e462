/*
 * Gathers view, layout, color and string ids into nested classes by resource type, each field
 * reading the app module's R. Fields in id and layout keep their R entry names, while ColorTokens
 * gives its entries role names of its own. The fields are static but not final, so each is set
 * when its nested class is first loaded. None of them is a compile-time constant usable as a
 * switch case label.
 */
package commonres;

/** Resource ids named by the layouts' bindings; each field reads the app's R. */
public final class ResourceIds {
    /**
     * The lower-case class names id and layout mirror R's own nested classes, so uses read the
     * same as R.id and R.layout.
     */
    public static final class id {
        public static int common_loading_view = com.renvator.bujuan.R.id.common_loading_view;
        public static int common_recycler_view = com.renvator.bujuan.R.id.common_recycler_view;
        public static int img_close_view = com.renvator.bujuan.R.id.img_close_view;
        public static int img_empty_tip = com.renvator.bujuan.R.id.img_empty_tip;
        public static int img_error_tip = com.renvator.bujuan.R.id.img_error_tip;
        public static int line_im = com.renvator.bujuan.R.id.line_im;
        public static int line_view = com.renvator.bujuan.R.id.line_view;
        public static int loading = com.renvator.bujuan.R.id.loading;
        public static int loading_container = com.renvator.bujuan.R.id.loading_container;
        public static int loading_empty_view = com.renvator.bujuan.R.id.loading_empty_view;
        public static int loading_error_view = com.renvator.bujuan.R.id.loading_error_view;
        public static int main = com.renvator.bujuan.R.id.main;
        public static int map_recycler_view = com.renvator.bujuan.R.id.map_recycler_view;
        public static int operation_recycler_view = com.renvator.bujuan.R.id.operation_recycler_view;
        public static int platform_recycler_view = com.renvator.bujuan.R.id.platform_recycler_view;
        public static int refresh_layout = com.renvator.bujuan.R.id.refresh_layout;
        public static int rv_im = com.renvator.bujuan.R.id.rv_im;
        public static int tv_empty_tip1 = com.renvator.bujuan.R.id.tv_empty_tip1;
        public static int tv_empty_tip2 = com.renvator.bujuan.R.id.tv_empty_tip2;
        public static int tv_empty_try_view = com.renvator.bujuan.R.id.tv_empty_try_view;
        public static int tv_error_tip1 = com.renvator.bujuan.R.id.tv_error_tip1;
        public static int tv_error_tip2 = com.renvator.bujuan.R.id.tv_error_tip2;
        public static int tv_error_try_view = com.renvator.bujuan.R.id.tv_error_try_view;
        public static int tv_page_view = com.renvator.bujuan.R.id.tv_page_view;
        /**
         * The one id field whose name differs from its entry: post_content_view reads
         * R.id.postContentView.
         */
        public static int post_content_view = com.renvator.bujuan.R.id.postContentView;
    }
    /**
     * Layout ids, each under its R.layout entry name.
     */
    public static final class layout {
        public static int base_common_refresh_recyclerview = com.renvator.bujuan.R.layout.base_common_refresh_recyclerview;
        public static int base_common_share_pop = com.renvator.bujuan.R.layout.base_common_share_pop;
        public static int base_concise_empty_view = com.renvator.bujuan.R.layout.base_concise_empty_view;
        public static int base_concise_error_view = com.renvator.bujuan.R.layout.base_concise_error_view;
        public static int base_concise_loading_container = com.renvator.bujuan.R.layout.base_concise_loading_container;
        public static int base_concise_loading_view = com.renvator.bujuan.R.layout.base_concise_loading_view;
        public static int base_core_location_pop = com.renvator.bujuan.R.layout.base_core_location_pop;
        public static int base_custom_imgageviewer_popup = com.renvator.bujuan.R.layout.base_custom_imgageviewer_popup;
    }
    /**
     * Role names over shared color entries. The follow action and the followed state use the
     * primary and the secondary background and text colors.
     */
    public static final class ColorTokens {
        public static int followActionBackground = com.renvator.bujuan.R.color.bg_primary;
        public static int followActionText = com.renvator.bujuan.R.color.text_primary;
        public static int followedBackground = com.renvator.bujuan.R.color.bg_secondary;
        public static int followedText = com.renvator.bujuan.R.color.text_secondary;
        /**
         * The refresh colors read indicator_end and colorWhite, so changing those entries in R
         * changes what these fields give.
         */
        public static int refreshIndicatorColor = com.renvator.bujuan.R.color.indicator_end;
        public static int refreshBackgroundColor = com.renvator.bujuan.R.color.colorWhite;
        public static int tabTextNormal = com.renvator.bujuan.R.color.colorNormal;
        public static int tabTextSelected = com.renvator.bujuan.R.color.colorSelected;
    }
    /**
     * String ids, each under its R.string entry name.
     */
    public static final class Str {
        public static int load_error_title = com.renvator.bujuan.R.string.load_error_title;
        public static int load_error_retry = com.renvator.bujuan.R.string.load_error_retry;
    }
}
