/*
 * Exposes view ids and layout ids whose names begin with recommend, hot, head_hot, header,
 * search_tip and follow_user_list, as public static ints copied from com.renvator.bujuan.R when
 * each nested class is first loaded. Unlike res.ResourceIds, every field here has exactly the name
 * of the R entry it reads. So renaming a resource means renaming the field too, or the reference
 * to R stops compiling.
 */
package resources;

/** Resource ids named by the layouts' bindings; each field reads the app's R. */
public final class ActivityServiceProxy {
    /**
     * View ids looked up inside the layouts in the layout class below. An id is found only in a
     * view inflated from a layout that declares it.
     */
    public static final class id {
        public static int description_text = com.renvator.bujuan.R.id.description_text;
        public static int follow_user_list = com.renvator.bujuan.R.id.follow_user_list;
        public static int half_screen_card_component = com.renvator.bujuan.R.id.half_screen_card_component;
        public static int head_hot_component = com.renvator.bujuan.R.id.head_hot_component;
        public static int head_hot_first_layout = com.renvator.bujuan.R.id.head_hot_first_layout;
        public static int head_hot_second_layout = com.renvator.bujuan.R.id.head_hot_second_layout;
        public static int header_title = com.renvator.bujuan.R.id.header_title;
        public static int header_view_layout = com.renvator.bujuan.R.id.header_view_layout;
        public static int home_quick_component = com.renvator.bujuan.R.id.home_quick_component;
        public static int hot_content_count = com.renvator.bujuan.R.id.hot_content_count;
        public static int hot_content_first_image = com.renvator.bujuan.R.id.hot_content_first_image;
        public static int hot_content_layout = com.renvator.bujuan.R.id.hot_content_layout;
        public static int hot_content_second_image = com.renvator.bujuan.R.id.hot_content_second_image;
        public static int hot_content_title = com.renvator.bujuan.R.id.hot_content_title;
        public static int hot_group_frame = com.renvator.bujuan.R.id.hot_group_frame;
        public static int hot_group_subtitle = com.renvator.bujuan.R.id.hot_group_subtitle;
        public static int hot_group_title = com.renvator.bujuan.R.id.hot_group_title;
        public static int hot_topic_image = com.renvator.bujuan.R.id.hot_topic_image;
        public static int hot_topic_tag = com.renvator.bujuan.R.id.hot_topic_tag;
        public static int hot_topic_title = com.renvator.bujuan.R.id.hot_topic_title;
        public static int recommend_action = com.renvator.bujuan.R.id.recommend_action;
        public static int recommend_avatar = com.renvator.bujuan.R.id.recommend_avatar;
        public static int recommend_badge = com.renvator.bujuan.R.id.recommend_badge;
        public static int recommend_bottom_layout = com.renvator.bujuan.R.id.recommend_bottom_layout;
        public static int recommend_content_layout = com.renvator.bujuan.R.id.recommend_content_layout;
        public static int recommend_cover = com.renvator.bujuan.R.id.recommend_cover;
        public static int recommend_footer_layout = com.renvator.bujuan.R.id.recommend_footer_layout;
        public static int recommend_header_layout = com.renvator.bujuan.R.id.recommend_header_layout;
        public static int recommend_label = com.renvator.bujuan.R.id.recommend_label;
        public static int recommend_name = com.renvator.bujuan.R.id.recommend_name;
        public static int recommend_thumbnail = com.renvator.bujuan.R.id.recommend_thumbnail;
        public static int recommend_title = com.renvator.bujuan.R.id.recommend_title;
        public static int search_tip_text = com.renvator.bujuan.R.id.search_tip_text;
    }
    /**
     * Layout ids to inflate, for list items (the item_ entries) and for the blocks that hold them
     * (the recommend_ entries).
     */
    public static final class layout {
        public static int item_recommend_hot_group_content_v2 = com.renvator.bujuan.R.layout.item_recommend_hot_group_content_v2;
        public static int item_recommend_hot_topic = com.renvator.bujuan.R.layout.item_recommend_hot_topic;
        public static int item_recommend_list = com.renvator.bujuan.R.layout.item_recommend_list;
        public static int item_recommend_search_tip = com.renvator.bujuan.R.layout.item_recommend_search_tip;
        public static int recommend_follow_user_list = com.renvator.bujuan.R.layout.recommend_follow_user_list;
        /**
         * The field keeps the spelling recommend_head_hot_compoent of its R layout name.
         */
        public static int recommend_head_hot_compoent = com.renvator.bujuan.R.layout.recommend_head_hot_compoent;
        public static int recommend_header_view = com.renvator.bujuan.R.layout.recommend_header_view;
        public static int recommend_hot_content = com.renvator.bujuan.R.layout.recommend_hot_content;
    }
}
