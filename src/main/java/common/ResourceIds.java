package common;

/** Resource ids that the wish poster and share pop name; each field reads the app's R. */
public final class ResourceIds {
    public static final class Layout {
        public static int itemShareChannel = com.renvator.bujuan.R.layout.item_share_channel;
    }
    public static final class Id {
        public static int channelIcon = com.renvator.bujuan.R.id.channel_icon;
        public static int channelName = com.renvator.bujuan.R.id.channel_name;
    }
    public static final class ColorTokens {
        public static int highlight = com.renvator.bujuan.R.color.will_poster_highlight;
        public static int fulfillTitle = com.renvator.bujuan.R.color.will_poster_fulfill_title;
    }
}
