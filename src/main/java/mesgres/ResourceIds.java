package mesgres;

/** Resource ids named by the layouts' bindings; each field reads the app's R. */
public final class ResourceIds {
    public static final class LayoutIds {
        public static int activity_chat = com.renvator.bujuan.R.layout.activity_chat;
        public static int activity_comment_messages = com.renvator.bujuan.R.layout.activity_comment_messages;
        public static int activity_create_group_chat = com.renvator.bujuan.R.layout.activity_create_group_chat;
    }
    public static final class ViewIds {
        public static int announcement_banner = com.renvator.bujuan.R.id.announcement_banner;
        public static int avatar_image = com.renvator.bujuan.R.id.avatar_image;
        public static int avatar_picker = com.renvator.bujuan.R.id.avatar_picker;
        public static int back_icon = com.renvator.bujuan.R.id.back_icon;
        public static int bottom_bar = com.renvator.bujuan.R.id.bottom_bar;
        public static int content_layout = com.renvator.bujuan.R.id.content_layout;
        public static int create_button = com.renvator.bujuan.R.id.create_button;
        public static int desc_label = com.renvator.bujuan.R.id.desc_label;
        public static int divider = com.renvator.bujuan.R.id.divider;
        public static int group_name_edit = com.renvator.bujuan.R.id.group_name_edit;
        public static int hint_label = com.renvator.bujuan.R.id.hint_label;
        public static int input_container = com.renvator.bujuan.R.id.input_container;
        public static int loading_layout = com.renvator.bujuan.R.id.loading_layout;
        public static int media_container = com.renvator.bujuan.R.id.media_container;
        public static int message_list = com.renvator.bujuan.R.id.message_list;
        public static int more_icon = com.renvator.bujuan.R.id.more_icon;
        public static int name_input = com.renvator.bujuan.R.id.name_input;
        public static int name_label = com.renvator.bujuan.R.id.name_label;
        public static int privacy_label = com.renvator.bujuan.R.id.privacy_label;
        public static int public_switch = com.renvator.bujuan.R.id.public_switch;
        public static int refresh_recycler = com.renvator.bujuan.R.id.refresh_recycler;
        public static int send_icon = com.renvator.bujuan.R.id.send_icon;
        public static int subtitle_text = com.renvator.bujuan.R.id.subtitle_text;
        public static int switch_row = com.renvator.bujuan.R.id.switch_row;
        public static int title_label = com.renvator.bujuan.R.id.title_label;
        public static int title_text = com.renvator.bujuan.R.id.title_text;
        public static int tool_bar = com.renvator.bujuan.R.id.tool_bar;
        public static int toolbar_container = com.renvator.bujuan.R.id.toolbar_container;
    }
}
