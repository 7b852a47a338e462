package res;

/** The message module's resource ids that the group announcement banner names, read from the app's R. */
public final class MessageResources {
    public static final class layout {
        public static int group_announcement_banner = com.renvator.bujuan.R.layout.widget_group_announcement_banner;
    }

    public static final class id {
        public static int tv_announcement = com.renvator.bujuan.R.id.message_text;
        public static int iv_close = com.renvator.bujuan.R.id.right_icon;
        public static int ll_announcement = com.renvator.bujuan.R.id.banner_content_layout;
    }

    public static final class string {
        public static int group_announcement_prefix = com.renvator.bujuan.R.string.group_announcement_prefix;
    }
}
