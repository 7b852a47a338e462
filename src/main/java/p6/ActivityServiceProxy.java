package p6;

/** Resource ids named by the layouts' bindings; each field reads the app's R. */
public final class ActivityServiceProxy {
    public static final class id {
        public static int app_bar_layout = com.renvator.bujuan.R.id.app_bar_layout;
        public static int channel_icon_image = com.renvator.bujuan.R.id.channel_icon_image;
        public static int collapsing_toolbar_layout = com.renvator.bujuan.R.id.collapsing_toolbar_layout;
        public static int content_linear_layout = com.renvator.bujuan.R.id.content_linear_layout;
        public static int divider_view = com.renvator.bujuan.R.id.divider_view;
        public static int footer_linear_layout = com.renvator.bujuan.R.id.footer_linear_layout;
        public static int frame_layout = com.renvator.bujuan.R.id.frame_layout;
        public static int group_frame_layout = com.renvator.bujuan.R.id.group_frame_layout;
        public static int group_title_text = com.renvator.bujuan.R.id.group_title_text;
        public static int header_linear_layout = com.renvator.bujuan.R.id.header_linear_layout;
        public static int home_quick_component = com.renvator.bujuan.R.id.home_quick_component;
        public static int image_view = com.renvator.bujuan.R.id.image_view;
        public static int indicator_view = com.renvator.bujuan.R.id.indicator_view;
        public static int label_text = com.renvator.bujuan.R.id.label_text;
        public static int linear_layout = com.renvator.bujuan.R.id.linear_layout;
        public static int loading_view = com.renvator.bujuan.R.id.loading_view;
        public static int magic_indicator = com.renvator.bujuan.R.id.magic_indicator;
        public static int publish_state_component = com.renvator.bujuan.R.id.publish_state_component;
        public static int quick_icon_image = com.renvator.bujuan.R.id.quick_icon_image;
        public static int recycler_view = com.renvator.bujuan.R.id.recycler_view;
        public static int refresh_header = com.renvator.bujuan.R.id.refresh_header;
        public static int refresh_layout = com.renvator.bujuan.R.id.refresh_layout;
        public static int search_component = com.renvator.bujuan.R.id.search_component;
        public static int shape_linear_layout = com.renvator.bujuan.R.id.shape_linear_layout;
        public static int shape_relative_layout = com.renvator.bujuan.R.id.shape_relative_layout;
        public static int subtitle_text = com.renvator.bujuan.R.id.subtitle_text;
        public static int tab_title_text = com.renvator.bujuan.R.id.tab_title_text;
        public static int tab_view = com.renvator.bujuan.R.id.tab_view;
        public static int tag_frame = com.renvator.bujuan.R.id.tag_frame;
        public static int tag_text = com.renvator.bujuan.R.id.tag_text;
        public static int view_pager = com.renvator.bujuan.R.id.view_pager;
    }
    public static final class layout {
        public static int fragment_recommend_main_new = com.renvator.bujuan.R.layout.fragment_recommend_main_new;
        public static int fragment_school_circle = com.renvator.bujuan.R.layout.fragment_school_circle;
        public static int fragment_square_main = com.renvator.bujuan.R.layout.fragment_square_main;
        public static int item_account_selecton_list = com.renvator.bujuan.R.layout.item_account_selecton_list;
        public static int item_channel_tag = com.renvator.bujuan.R.layout.item_channel_tag;
        public static int item_child_channel_tab = com.renvator.bujuan.R.layout.item_child_channel_tab;
        public static int item_hot_discussion_parent = com.renvator.bujuan.R.layout.item_hot_discussion_parent;
        public static int item_recommend_home_quick = com.renvator.bujuan.R.layout.item_recommend_home_quick;
        public static int item_recommend_hot_group_content = com.renvator.bujuan.R.layout.item_recommend_hot_group_content;
    }
}
