/*
 * Groups the app's resource ids into nested classes by kind, so other code names them through this
 * class rather than through com.renvator.bujuan.R. Each field is a public static int, or int[] for
 * styleables, copied from R when its nested class is first loaded. The fields are not final, so
 * Java does not treat them as compile-time constants, and a switch case label cannot use them.
 * Some kinds are split over several nested classes, and some fields read the same R entry under
 * different names.
 */
package res;

/** Resource ids named by the layouts' bindings; each field reads the app's R. */
public final class ResourceIds {
    /**
     * View ids for findViewById or view binding lookups. Most fields keep the R name, but not all,
     * so rename a resource by the R name shown on the right and not by the field name.
     */
    public static final class Id {
        public static int firstButton = com.renvator.bujuan.R.id.firstButton;
        public static int secondButton = com.renvator.bujuan.R.id.secondButton;
        public static int cancelButton = com.renvator.bujuan.R.id.cancelButton;
        public static int bottomLine = com.renvator.bujuan.R.id.bottomLine;
        public static int centerTitle = com.renvator.bujuan.R.id.centerTitle;
        public static int customContainer = com.renvator.bujuan.R.id.customContainer;
        public static int dividerView = com.renvator.bujuan.R.id.dividerView;
        public static int leftImg = com.renvator.bujuan.R.id.leftImg;
        public static int leftLayout = com.renvator.bujuan.R.id.leftLayout;
        public static int leftTitle = com.renvator.bujuan.R.id.leftTitle;
        public static int rightImg = com.renvator.bujuan.R.id.rightImg;
        public static int rightSecondaryImg = com.renvator.bujuan.R.id.rightSecondaryImg;
        public static int rightTitle = com.renvator.bujuan.R.id.rightTitle;
        public static int titleLayout = com.renvator.bujuan.R.id.titleLayout;
        /**
         * The field is called toolbar but reads R.id.commonToolbarView, and commonToolBar below
         * reads a different id, R.id.commonToolBar.
         */
        public static int toolbar = com.renvator.bujuan.R.id.commonToolbarView;
        public static int bigPreviewImage = com.renvator.bujuan.R.id.bigPreviewImage;
        public static int btnOk = com.renvator.bujuan.R.id.btnOk;
        public static int btnRight = com.renvator.bujuan.R.id.btnRight;
        public static int btnSecondary = com.renvator.bujuan.R.id.btnSecondary;
        /**
         * The field name keeps the spelling colseBtn of the R id it reads.
         */
        public static int colseBtn = com.renvator.bujuan.R.id.colseBtn;
        public static int commonToolBar = com.renvator.bujuan.R.id.commonToolBar;
        public static int ivImage = com.renvator.bujuan.R.id.ivImage;
        public static int llExtraContent = com.renvator.bujuan.R.id.llExtraContent;
        public static int loadView = com.renvator.bujuan.R.id.loadView;
        public static int previewImage = com.renvator.bujuan.R.id.previewImage;
        public static int rootView = com.renvator.bujuan.R.id.rootView;
        public static int toolBar = com.renvator.bujuan.R.id.toolBar;
        public static int toolbarTitle = com.renvator.bujuan.R.id.toolbarTitle;
        public static int tvCancel = com.renvator.bujuan.R.id.tvCancel;
        public static int tvContent = com.renvator.bujuan.R.id.tvContent;
        public static int tvImage = com.renvator.bujuan.R.id.tvImage;
        public static int tvScrollTip = com.renvator.bujuan.R.id.tvScrollTip;
        public static int tvTitle = com.renvator.bujuan.R.id.tvTitle;
        public static int tvVideo = com.renvator.bujuan.R.id.tvVideo;
        /**
         * The rv_ and v_ ids follow the R names exactly, in three pairs (conversation, platform,
         * operation), each pairing a list with its line view.
         */
        public static int rv_conversation = com.renvator.bujuan.R.id.rv_conversation;
        public static int rv_platform = com.renvator.bujuan.R.id.rv_platform;
        public static int rv_operation = com.renvator.bujuan.R.id.rv_operation;
        public static int v_conversation_line = com.renvator.bujuan.R.id.v_conversation_line;
        public static int v_platform_line = com.renvator.bujuan.R.id.v_platform_line;
        public static int v_operation_line = com.renvator.bujuan.R.id.v_operation_line;
    }
    /**
     * Layout ids for inflating, kept apart from the single-entry Layout class further down, which
     * holds pop_base_share.
     */
    public static final class Layout2 {
        /**
         * The same field name as Id.commonToolBar, but this one is a layout id, so passing the
         * wrong one to inflate or findViewById finds the wrong resource.
         */
        public static int commonToolBar = com.renvator.bujuan.R.layout.common_tool_bar;
        public static int la_kicked_offline_dialog = com.renvator.bujuan.R.layout.la_kicked_offline_dialog;
        public static int la_push_dialog_base = com.renvator.bujuan.R.layout.la_push_dialog_base;
        public static int layout_media_pop = com.renvator.bujuan.R.layout.layout_media_pop;
        public static int popSaveAlbum = com.renvator.bujuan.R.layout.pop_save_album;
        public static int layout_state_back = com.renvator.bujuan.R.layout.layout_state_back;
        public static int module_common_item_scroll_tip = com.renvator.bujuan.R.layout.module_common_item_scroll_tip;
        public static int ps_custom_preview_image = com.renvator.bujuan.R.layout.ps_custom_preview_image;
        public static int toolbar_layout_custom = com.renvator.bujuan.R.layout.toolbar_layout_custom;
    }
    /**
     * Colour ids under names that say how they are used, so several names share one R colour. For
     * example, mainText, text_selected and tip1Text all read color_333, and textEnabled and
     * buttonSolid both read confirm_text. Pointing one of these fields at another colour changes
     * only the code that reads that field.
     */
    public static final class ColorTokens {
        public static int divider = com.renvator.bujuan.R.color.divider;
        public static int indicatorStart = com.renvator.bujuan.R.color.indicator_start;
        public static int indicatorEnd = com.renvator.bujuan.R.color.indicator_end;
        public static int textEnabled = com.renvator.bujuan.R.color.confirm_text;
        public static int textDisabled = com.renvator.bujuan.R.color.color_text_disabled;
        public static int titleNormal = com.renvator.bujuan.R.color.tab_text_normal;
        public static int titleSelected = com.renvator.bujuan.R.color.tab_text_selected;
        /**
         * hintText, text_normal and tip2Text all read color_999.
         */
        public static int hintText = com.renvator.bujuan.R.color.color_999;
        public static int mainText = com.renvator.bujuan.R.color.color_333;
        public static int text_selected = com.renvator.bujuan.R.color.color_333;
        public static int text_normal = com.renvator.bujuan.R.color.color_999;
        public static int tip1Text = com.renvator.bujuan.R.color.color_333;
        public static int tip2Text = com.renvator.bujuan.R.color.color_999;
        public static int buttonText = com.renvator.bujuan.R.color.colorWhite;
        public static int buttonSolid = com.renvator.bujuan.R.color.confirm_text;
        public static int tagFixed = com.renvator.bujuan.R.color.channel_tag_fixed;
        public static int tagSolid = com.renvator.bujuan.R.color.channel_tag_solid;
        public static int tagStroke = com.renvator.bujuan.R.color.channel_tag_stroke;
        /**
         * primary and reply read the rich_text colours, and tabTitleNormal and tabTitleSelected
         * repeat titleNormal and titleSelected.
         */
        public static int primary = com.renvator.bujuan.R.color.rich_text_link;
        public static int reply = com.renvator.bujuan.R.color.rich_text_reply;
        public static int secondary = com.renvator.bujuan.R.color.text_secondary;
        public static int tabTitleNormal = com.renvator.bujuan.R.color.tab_text_normal;
        public static int tabTitleSelected = com.renvator.bujuan.R.color.tab_text_selected;
        public static int pageBackground = com.renvator.bujuan.R.color.page_background;
    }
    /**
     * A styleable int[] lists a view's attribute ids for obtainStyledAttributes, and each int
     * after it is an index into the TypedArray that call returns. An index field therefore works
     * only with the array of the same view, here ShadowImageView or CommonToolBar.
     */
    public static final class Styleable {
        public static int[] ShadowImageView = com.renvator.bujuan.R.styleable.ShadowImageView;
        public static int ShadowImageView_shadowRadius = com.renvator.bujuan.R.styleable.ShadowImageView_shadowRadius;
        public static int ShadowImageView_shadowDx = com.renvator.bujuan.R.styleable.ShadowImageView_shadowDx;
        public static int ShadowImageView_shadowDy = com.renvator.bujuan.R.styleable.ShadowImageView_shadowDy;
        public static int ShadowImageView_shadowColor = com.renvator.bujuan.R.styleable.ShadowImageView_shadowColor;
        public static int[] CommonToolBar = com.renvator.bujuan.R.styleable.CommonToolBar;
        /**
         * The CommonToolBar index fields drop the CommonToolBar_ prefix that R uses, so viewType
         * reads R.styleable.CommonToolBar_viewType.
         */
        public static int viewType = com.renvator.bujuan.R.styleable.CommonToolBar_viewType;
        public static int customLayout = com.renvator.bujuan.R.styleable.CommonToolBar_customLayout;
        public static int toolbarBackgroundColor = com.renvator.bujuan.R.styleable.CommonToolBar_toolbarBackgroundColor;
        public static int titleBackgroundColor = com.renvator.bujuan.R.styleable.CommonToolBar_titleBackgroundColor;
        public static int leftImgRes = com.renvator.bujuan.R.styleable.CommonToolBar_leftImgRes;
        public static int leftTitleText = com.renvator.bujuan.R.styleable.CommonToolBar_leftTitleText;
        public static int leftTitleColor = com.renvator.bujuan.R.styleable.CommonToolBar_leftTitleColor;
        public static int leftTitleSize = com.renvator.bujuan.R.styleable.CommonToolBar_leftTitleSize;
        public static int centerTitleText = com.renvator.bujuan.R.styleable.CommonToolBar_centerTitleText;
        public static int centerTitleColor = com.renvator.bujuan.R.styleable.CommonToolBar_centerTitleColor;
        public static int centerTitleSize = com.renvator.bujuan.R.styleable.CommonToolBar_centerTitleSize;
        public static int rightImgRes = com.renvator.bujuan.R.styleable.CommonToolBar_rightImgRes;
        public static int rightTitleText = com.renvator.bujuan.R.styleable.CommonToolBar_rightTitleText;
        public static int rightTitleColor = com.renvator.bujuan.R.styleable.CommonToolBar_rightTitleColor;
        public static int rightTitleSize = com.renvator.bujuan.R.styleable.CommonToolBar_rightTitleSize;
        public static int showBottomLine = com.renvator.bujuan.R.styleable.CommonToolBar_showBottomLine;
        public static int showLeftTitle = com.renvator.bujuan.R.styleable.CommonToolBar_showLeftTitle;
    }
    /**
     * CommonToolBar's default left and right titles, kept apart from StringRes and string below.
     */
    public static final class Strings {
        public static int defaultLeftTitle = com.renvator.bujuan.R.string.defaultLeftTitle;
        public static int defaultRightTitle = com.renvator.bujuan.R.string.defaultRightTitle;
    }
    /**
     * Drawable ids are spread over Drawable, Drawables, DrawableRes and DrawableRes2, so search
     * all four before adding one.
     */
    public static final class Drawable {
        public static int defaultIcon = com.renvator.bujuan.R.drawable.common_toolbar_icon;
        public static int iconLocationFailed = com.renvator.bujuan.R.drawable.icon_location_failed;
        public static int iconLocationSucceeded = com.renvator.bujuan.R.drawable.icon_location_succeeded;
    }
    public static final class Drawables {
        public static int defaultStateImage = com.renvator.bujuan.R.drawable.empty_state;
    }
    public static final class StringRes {
        public static int networkError = com.renvator.bujuan.R.string.network_unavailable;
        public static int errorTip = com.renvator.bujuan.R.string.state_error_tip;
        public static int tryButtonText = com.renvator.bujuan.R.string.state_try_again;
    }
    public static final class DrawableRes {
        /**
         * This is an R.mipmap id, not an R.drawable id, although it sits in a drawable group.
         */
        public static int placeholder = com.renvator.bujuan.R.mipmap.ic_default_grey;
    }
    public static final class DrawableRes2 {
        public static int ic_password_visible = com.renvator.bujuan.R.drawable.ic_password_visible;
        public static int ic_password_hidden = com.renvator.bujuan.R.drawable.ic_password_hidden;
        public static int groupIcon = com.renvator.bujuan.R.drawable.rich_text_group_icon;
        public static int defaultAvatar = com.renvator.bujuan.R.drawable.ic_default_avatar;
    }
    /**
     * string.network_unavailable and StringRes.networkError read the same R string.
     */
    public static final class string {
        public static int network_unavailable = com.renvator.bujuan.R.string.network_unavailable;
    }
    public static final class color {
        /**
         * highlight reads R.color.material_on_error.
         */
        public static int highlight = com.renvator.bujuan.R.color.material_on_error;
    }
    /**
     * The only layout id outside Layout2.
     */
    public static final class Layout {
        public static int pop_base_share = com.renvator.bujuan.R.layout.pop_base_share;
    }
    /**
     * Holds styleable arrays and their TypedArray indices, the same kind of entries as Styleable,
     * for BadgeTextView and BoundedFrameLayout.
     */
    public static final class paramsMap {
        public static int[] BadgeTextView = com.renvator.bujuan.R.styleable.BadgeTextView;
        public static int BadgeTextView_customFontFamily = com.renvator.bujuan.R.styleable.BadgeTextView_customFontFamily;
        public static int BadgeTextView_customFontWeight = com.renvator.bujuan.R.styleable.BadgeTextView_customFontWeight;
        public static int BadgeTextView_customTextSize = com.renvator.bujuan.R.styleable.BadgeTextView_customTextSize;
        public static int BadgeTextView_customTextColor = com.renvator.bujuan.R.styleable.BadgeTextView_customTextColor;
        public static int BadgeTextView_customStrokeWidth = com.renvator.bujuan.R.styleable.BadgeTextView_customStrokeWidth;
        public static int BadgeTextView_customStrokeColor = com.renvator.bujuan.R.styleable.BadgeTextView_customStrokeColor;
        /**
         * The BoundedFrameLayout indices below index this array, not BadgeTextView.
         */
        public static int[] BoundedFrameLayout = com.renvator.bujuan.R.styleable.BoundedFrameLayout;
        public static int BoundedFrameLayout_maxWidth = com.renvator.bujuan.R.styleable.BoundedFrameLayout_maxWidth;
        public static int BoundedFrameLayout_maxHeight = com.renvator.bujuan.R.styleable.BoundedFrameLayout_maxHeight;
        public static int BoundedFrameLayout_minWidth = com.renvator.bujuan.R.styleable.BoundedFrameLayout_minWidth;
        public static int BoundedFrameLayout_minHeight = com.renvator.bujuan.R.styleable.BoundedFrameLayout_minHeight;
    }
}
