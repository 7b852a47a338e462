/*
 * The two nested classes split the ids by kind, LayoutIds for layout resources and ViewIds for
 * view ids, and each field is named as its resource is.
 */
package event.service;

/** Resource ids named by the layouts' bindings; each field reads the app's R. */
public final class ResourceIds {
    /**
     * Each field holds a copy of its R.layout int, taken when LayoutIds is first initialised, so
     * it equals the app's generated id; field names match the resource names one for one.
     */
    public static final class LayoutIds {
        public static int activity_my_event = com.renvator.bujuan.R.layout.activity_my_event;
        public static int event_reservation_share_pop = com.renvator.bujuan.R.layout.event_reservation_share_pop;
        public static int fragment_activity_list = com.renvator.bujuan.R.layout.fragment_activity_list;
        public static int item_activity_favorite = com.renvator.bujuan.R.layout.item_activity_favorite;
        public static int item_activity_registration = com.renvator.bujuan.R.layout.item_activity_registration;
        public static int item_activity_tag = com.renvator.bujuan.R.layout.item_activity_tag;
    }
    /**
     * As with LayoutIds, each value is copied from R.id when ViewIds is first initialised, and
     * each named id must exist in R.id for this class to compile.
     */
    public static final class ViewIds {
        public static int background_view = com.renvator.bujuan.R.id.background_view;
        public static int content_layout = com.renvator.bujuan.R.id.content_layout;
        public static int cover_image = com.renvator.bujuan.R.id.cover_image;
        public static int date_text = com.renvator.bujuan.R.id.date_text;
        public static int divider_view = com.renvator.bujuan.R.id.divider_view;
        public static int favorite_subtitle = com.renvator.bujuan.R.id.favorite_subtitle;
        public static int favorite_title = com.renvator.bujuan.R.id.favorite_title;
        public static int footer_list = com.renvator.bujuan.R.id.footer_list;
        public static int icon_image = com.renvator.bujuan.R.id.icon_image;
        public static int info_layout = com.renvator.bujuan.R.id.info_layout;
        public static int magic_indicator = com.renvator.bujuan.R.id.magic_indicator;
        public static int platform_list = com.renvator.bujuan.R.id.platform_list;
        public static int price_text = com.renvator.bujuan.R.id.price_text;
        public static int refresh_content = com.renvator.bujuan.R.id.refresh_content;
        public static int registration_date = com.renvator.bujuan.R.id.registration_date;
        public static int registration_subtitle = com.renvator.bujuan.R.id.registration_subtitle;
        public static int registration_title = com.renvator.bujuan.R.id.registration_title;
        public static int share_image = com.renvator.bujuan.R.id.share_image;
        public static int share_list = com.renvator.bujuan.R.id.share_list;
        public static int share_options_layout = com.renvator.bujuan.R.id.share_options_layout;
        public static int tag_container = com.renvator.bujuan.R.id.tag_container;
        public static int tag_layout = com.renvator.bujuan.R.id.tag_layout;
        public static int toolbar = com.renvator.bujuan.R.id.toolbar;
        public static int view_pager = com.renvator.bujuan.R.id.view_pager;
    }
}
