package resources;

/** Resource ids named by the layouts' bindings; each field reads the app's R. */
public final class ResourceIds {
    public static final class Id {
        public static int btn_go = com.renvator.bujuan.R.id.btn_go;
        public static int commonLoadingView = com.renvator.bujuan.R.id.commonLoadingView;
        public static int commonRecyclerView = com.renvator.bujuan.R.id.commonRecyclerView;
        public static int commonToolBar = com.renvator.bujuan.R.id.commonToolBar;
        public static int compose = com.renvator.bujuan.R.id.compose;
        public static int day = com.renvator.bujuan.R.id.day;
        public static int et_search = com.renvator.bujuan.R.id.et_search;
        public static int hour = com.renvator.bujuan.R.id.hour;
        public static int image_view = com.renvator.bujuan.R.id.image_view;
        public static int imgCheckView = com.renvator.bujuan.R.id.imgCheckView;
        public static int img_close_view = com.renvator.bujuan.R.id.img_close_view;
        public static int img_tip = com.renvator.bujuan.R.id.img_tip;
        public static int item_contentView = com.renvator.bujuan.R.id.item_contentView;
        public static int iv_backLeft = com.renvator.bujuan.R.id.iv_backLeft;
        public static int iv_back_left = com.renvator.bujuan.R.id.iv_back_left;
        public static int iv_cancel = com.renvator.bujuan.R.id.iv_cancel;
        public static int iv_title = com.renvator.bujuan.R.id.iv_title;
        public static int iv_title_right = com.renvator.bujuan.R.id.iv_title_right;
        public static int llBottomContainer = com.renvator.bujuan.R.id.llBottomContainer;
        public static int llCheckedTip = com.renvator.bujuan.R.id.llCheckedTip;
        public static int llContentBgView = com.renvator.bujuan.R.id.llContentBgView;
        public static int ll_bottomView = com.renvator.bujuan.R.id.ll_bottomView;
        public static int ll_bottom_view = com.renvator.bujuan.R.id.ll_bottom_view;
        public static int ll_contentBgView = com.renvator.bujuan.R.id.ll_contentBgView;
        public static int ll_content_bg_view = com.renvator.bujuan.R.id.ll_content_bg_view;
        public static int ll_title = com.renvator.bujuan.R.id.ll_title;
        public static int load_more_load_complete_view = com.renvator.bujuan.R.id.load_more_load_complete_view;
        public static int load_more_load_end_view = com.renvator.bujuan.R.id.load_more_load_end_view;
        public static int load_more_load_fail_view = com.renvator.bujuan.R.id.load_more_load_fail_view;
        public static int load_more_loading_view = com.renvator.bujuan.R.id.load_more_loading_view;
        public static int loading = com.renvator.bujuan.R.id.loading;
        public static int loadingView = com.renvator.bujuan.R.id.loadingView;
        public static int loading_empty = com.renvator.bujuan.R.id.loading_empty;
        public static int loading_progress = com.renvator.bujuan.R.id.loading_progress;
        public static int loading_text = com.renvator.bujuan.R.id.loading_text;
        public static int min = com.renvator.bujuan.R.id.min;
        public static int month = com.renvator.bujuan.R.id.month;
        public static int options1 = com.renvator.bujuan.R.id.options1;
        public static int options2 = com.renvator.bujuan.R.id.options2;
        public static int options3 = com.renvator.bujuan.R.id.options3;
        public static int optionspicker = com.renvator.bujuan.R.id.optionspicker;
        public static int progressBar = com.renvator.bujuan.R.id.progressBar;
        public static int progress_bar = com.renvator.bujuan.R.id.progress_bar;
        public static int recycler_view = com.renvator.bujuan.R.id.recycler_view;
        public static int refreshLayout = com.renvator.bujuan.R.id.refreshLayout;
        public static int rl_progress_view = com.renvator.bujuan.R.id.rl_progress_view;
        public static int rl_title_layout = com.renvator.bujuan.R.id.rl_title_layout;
        public static int scroll_view = com.renvator.bujuan.R.id.scroll_view;
        public static int second = com.renvator.bujuan.R.id.second;
        public static int timepicker = com.renvator.bujuan.R.id.timepicker;
        public static int tips = com.renvator.bujuan.R.id.tips;
        public static int title_layout = com.renvator.bujuan.R.id.title_layout;
        public static int title_left_container = com.renvator.bujuan.R.id.title_left_container;
        public static int title_line = com.renvator.bujuan.R.id.title_line;
        public static int toolbar = com.renvator.bujuan.R.id.toolBar;
        public static int top_view = com.renvator.bujuan.R.id.top_view;
        public static int tvAlbum = com.renvator.bujuan.R.id.tvAlbum;
        public static int tvCamera = com.renvator.bujuan.R.id.tvCamera;
        public static int tvCancel = com.renvator.bujuan.R.id.tvCancel;
        public static int tvCheckTip = com.renvator.bujuan.R.id.tvCheckTip;
        public static int tvConfirm = com.renvator.bujuan.R.id.tvConfirm;
        public static int tvContent = com.renvator.bujuan.R.id.tvContent;
        public static int tvTitle = com.renvator.bujuan.R.id.tvTitle;
        public static int tv_back = com.renvator.bujuan.R.id.tv_back;
        public static int tv_boy = com.renvator.bujuan.R.id.tv_boy;
        public static int tv_cancel = com.renvator.bujuan.R.id.tv_cancel;
        public static int tv_cancel_search = com.renvator.bujuan.R.id.tv_cancel_search;
        public static int tv_cancel_view = com.renvator.bujuan.R.id.tv_cancel_view;
        public static int tv_confirmView = com.renvator.bujuan.R.id.tv_confirmView;
        public static int tv_contentView = com.renvator.bujuan.R.id.tv_contentView;
        public static int tv_content_view = com.renvator.bujuan.R.id.tv_content_view;
        public static int tv_download_progress_view = com.renvator.bujuan.R.id.tv_download_progress_view;
        public static int tv_download_txt_view = com.renvator.bujuan.R.id.tv_download_txt_view;
        public static int tv_error_tip1 = com.renvator.bujuan.R.id.tv_error_tip1;
        public static int tv_error_tip2 = com.renvator.bujuan.R.id.tv_error_tip2;
        public static int tv_finish = com.renvator.bujuan.R.id.tv_finish;
        public static int tv_girl = com.renvator.bujuan.R.id.tv_girl;
        public static int tv_left_title = com.renvator.bujuan.R.id.tv_left_title;
        public static int tv_mapNameView = com.renvator.bujuan.R.id.tv_mapNameView;
        public static int tv_name = com.renvator.bujuan.R.id.tv_name;
        public static int tv_permissionTips = com.renvator.bujuan.R.id.tv_permissionTips;
        public static int tv_permissionTitle = com.renvator.bujuan.R.id.tv_permissionTitle;
        public static int tv_privacy_content = com.renvator.bujuan.R.id.tv_privacy_content;
        public static int tv_privacy_title = com.renvator.bujuan.R.id.tv_privacy_title;
        public static int tv_prompt = com.renvator.bujuan.R.id.tv_prompt;
        public static int tv_refuseView = com.renvator.bujuan.R.id.tv_refuseView;
        public static int tv_refuse_view = com.renvator.bujuan.R.id.tv_refuse_view;
        public static int tv_right = com.renvator.bujuan.R.id.tv_right;
        public static int tv_save = com.renvator.bujuan.R.id.tv_save;
        public static int tv_title = com.renvator.bujuan.R.id.tv_title;
        public static int tv_title_view = com.renvator.bujuan.R.id.tv_title_view;
        public static int tv_try_view = com.renvator.bujuan.R.id.tv_try_view;
        public static int tv_txt_view = com.renvator.bujuan.R.id.tv_txt_view;
        public static int tv_update_immediately_view = com.renvator.bujuan.R.id.tv_update_immediately_view;
        public static int web = com.renvator.bujuan.R.id.web;
        public static int webView = com.renvator.bujuan.R.id.webView;
        public static int year = com.renvator.bujuan.R.id.year;
    }
    public static final class Layout {
        public static int base_version_upgrade_pop = com.renvator.bujuan.R.layout.base_version_upgrade_pop;
        public static int base_video_speed = com.renvator.bujuan.R.layout.base_video_speed;
        public static int base_view_loading_view = com.renvator.bujuan.R.layout.base_view_loading_view;
        public static int common_btn_view = com.renvator.bujuan.R.layout.common_btn_view;
        public static int common_custom_toolbar = com.renvator.bujuan.R.layout.common_custom_toolbar;
        public static int common_customtoolbar_view = com.renvator.bujuan.R.layout.common_customtoolbar_view;
        public static int fragment_compose = com.renvator.bujuan.R.layout.fragment_compose;
        public static int item_footer = com.renvator.bujuan.R.layout.item_footer;
    }
    public static final class common {
        public static int unknown_page_error_repeat = com.renvator.bujuan.R.string.unknown_page_error_repeat;
    }
    public static final class Layout2 {
        public static int activity_simple_web = com.renvator.bujuan.R.layout.activity_simple_web;
        public static int activity_web = com.renvator.bujuan.R.layout.activity_web;
        public static int activity_web2 = com.renvator.bujuan.R.layout.activity_web2;
        public static int base_center_confirm_pop = com.renvator.bujuan.R.layout.base_center_confirm_pop;
        public static int base_common_album_camera_pop = com.renvator.bujuan.R.layout.base_common_album_camera_pop;
        public static int base_common_concise_recyclerview = com.renvator.bujuan.R.layout.base_common_concise_recyclerview;
        public static int base_common_recyclerview = com.renvator.bujuan.R.layout.base_common_recyclerview;
        public static int base_common_refresh_concise_recyclerview = com.renvator.bujuan.R.layout.base_common_refresh_concise_recyclerview;
        public static int base_custom_privcy_pop = com.renvator.bujuan.R.layout.base_custom_privcy_pop;
        public static int base_custom_title_layout = com.renvator.bujuan.R.layout.base_custom_title_layout;
        public static int base_item_guide_state = com.renvator.bujuan.R.layout.base_item_guide_state;
        public static int base_item_map_location = com.renvator.bujuan.R.layout.base_item_map_location;
        public static int base_item_video_speed = com.renvator.bujuan.R.layout.base_item_video_speed;
        public static int base_permission_tip_pop = com.renvator.bujuan.R.layout.base_permission_tip_pop;
        public static int base_pickerview_custom_time = com.renvator.bujuan.R.layout.base_pickerview_custom_time;
        public static int base_pickerview_no_options = com.renvator.bujuan.R.layout.base_pickerview_no_options;
        public static int base_pop_look_img = com.renvator.bujuan.R.layout.base_pop_look_img;
        public static int base_pop_state_child_study = com.renvator.bujuan.R.layout.base_pop_state_child_study;
        public static int base_privacy_pop = com.renvator.bujuan.R.layout.base_privacy_pop;
        public static int base_refresh_header_layout = com.renvator.bujuan.R.layout.base_refresh_header_layout;
        public static int base_refrsh_view_load_more = com.renvator.bujuan.R.layout.base_refrsh_view_load_more;
        public static int base_search_title_layout = com.renvator.bujuan.R.layout.base_search_title_layout;
        public static int base_sex_selected_pop = com.renvator.bujuan.R.layout.base_sex_selected_pop;
        public static int base_share_item_list = com.renvator.bujuan.R.layout.base_share_item_list;
        public static int base_share_item_list2 = com.renvator.bujuan.R.layout.base_share_item_list2;
        public static int base_user_anonymous_prompt_pop = com.renvator.bujuan.R.layout.base_user_anonymous_prompt_pop;
    }

    public static final class ColorTokens {
        public static int progressTextColor = com.renvator.bujuan.R.color.progress_text_color;
        public static int confirm_btn = com.renvator.bujuan.R.color.confirm_btn;
        public static int cancel_btn_primary = com.renvator.bujuan.R.color.cancel_btn_primary;
        public static int cancel_btn_secondary = com.renvator.bujuan.R.color.cancel_btn_secondary;
        public static int text_primary = com.renvator.bujuan.R.color.text_primary;
        public static int privacyLink = com.renvator.bujuan.R.color.blue1;
        public static int anonymousGradientStart = com.renvator.bujuan.R.color.anonymous_gradient_start;
        public static int anonymousGradientCenter = com.renvator.bujuan.R.color.anonymous_gradient_center;
        public static int anonymousGradientEnd = com.renvator.bujuan.R.color.anonymous_gradient_end;
    }

    public static final class Styleable {
        public static int[] FileProgressBar = com.renvator.bujuan.R.styleable.FileProgressBar;
        public static int FileProgressBar_borderColor = com.renvator.bujuan.R.styleable.FileProgressBar_borderColor;
        public static int FileProgressBar_borderWidth = com.renvator.bujuan.R.styleable.FileProgressBar_borderWidth;
        public static int FileProgressBar_cornerRadius = com.renvator.bujuan.R.styleable.FileProgressBar_cornerRadius;
        public static int FileProgressBar_gradientEndColor = com.renvator.bujuan.R.styleable.FileProgressBar_gradientEndColor;
        public static int FileProgressBar_gradientMidColor = com.renvator.bujuan.R.styleable.FileProgressBar_gradientMidColor;
        public static int FileProgressBar_gradientStartColor = com.renvator.bujuan.R.styleable.FileProgressBar_gradientStartColor;
        public static int FileProgressBar_imageBackgroundMode = com.renvator.bujuan.R.styleable.FileProgressBar_imageBackgroundMode;
        public static int FileProgressBar_progressImage = com.renvator.bujuan.R.styleable.FileProgressBar_progressImage;
        public static int FileProgressBar_progressRadius = com.renvator.bujuan.R.styleable.FileProgressBar_progressRadius;
        public static int FileProgressBar_runningColor = com.renvator.bujuan.R.styleable.FileProgressBar_runningColor;
        public static int FileProgressBar_stoppedColor = com.renvator.bujuan.R.styleable.FileProgressBar_stoppedColor;
        public static int FileProgressBar_textSize = com.renvator.bujuan.R.styleable.FileProgressBar_textSize;
        public static int FileProgressBar_useGradient = com.renvator.bujuan.R.styleable.FileProgressBar_useGradient;
        public static int FileProgressBar_useImageBackground = com.renvator.bujuan.R.styleable.FileProgressBar_useImageBackground;
    }

    public static final class Strings {
        public static int SAVE_SUCCESS = com.renvator.bujuan.R.string.save_success;
        public static int SAVE_FAILED = com.renvator.bujuan.R.string.save_failed;
        public static int userAgreement = com.renvator.bujuan.R.string.user_agreement;
        public static int privacyPolicy = com.renvator.bujuan.R.string.privacy_policy;
        public static int label = com.renvator.bujuan.R.string.wechat_app_id;
    }

    public static final class DrawableRes {
        public static int backArrow = com.renvator.bujuan.R.drawable.ic_back;
    }
    public static final class Drawable {
        public static int checkSelected = com.renvator.bujuan.R.drawable.ic_checkbox_checked;
        public static int checkUnselected = com.renvator.bujuan.R.drawable.ic_checkbox_unchecked;
    }
    public static final class styleable {
        public static int[] NameInputView = com.renvator.bujuan.R.styleable.NameInputView;
        public static int NameInputView_maxLength = com.renvator.bujuan.R.styleable.NameInputView_maxLength;
        public static int[] CustomFlexboxLayout = com.renvator.bujuan.R.styleable.CustomFlexboxLayout;
        public static int CustomFlexboxLayout_maxLines = com.renvator.bujuan.R.styleable.CustomFlexboxLayout_maxLines;
        public static int[] RedDotView = com.renvator.bujuan.R.styleable.RedDotView;
        public static int RedDotView_dotWidth = com.renvator.bujuan.R.styleable.RedDotView_dotWidth;
        public static int RedDotView_dotHeight = com.renvator.bujuan.R.styleable.RedDotView_dotHeight;
        public static int RedDotView_dotShowNumber = com.renvator.bujuan.R.styleable.RedDotView_dotShowNumber;
        public static int RedDotView_dotIsCircle = com.renvator.bujuan.R.styleable.RedDotView_dotIsCircle;
        public static int RedDotView_dotCornerRadius = com.renvator.bujuan.R.styleable.RedDotView_dotCornerRadius;
        public static int RedDotView_dotBackgroundColor = com.renvator.bujuan.R.styleable.RedDotView_dotBackgroundColor;
    }
    public static final class DrawableRes2 {
        public static int push_permission_image = com.renvator.bujuan.R.drawable.push_permission_image;
    }
}
