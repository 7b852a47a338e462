/*
 * Maps the colour names that the circle lists use onto the app module's color resources. The
 * fields are plain static ints that are not final, so each one takes its value from R when its
 * nested class initializes, not as an inlined constant. Many names point at the same resource, so
 * editing one resource changes every token that reads it.
 */
package theme;

/** Colour tokens named by the circle lists; each field reads the app's R. */
public final class ResourceIds {
    /**
     * textSelected, tabTextActive and unfollowed_text all read circle_text_selected, so changing
     * that one colour changes all three.
     */
    public static final class ColorTokens {
        public static int textSelected = com.renvator.bujuan.R.color.circle_text_selected;
        public static int textNormal = com.renvator.bujuan.R.color.circle_text_normal;
        public static int backgroundSelected = com.renvator.bujuan.R.color.circle_background_selected;
        public static int backgroundNormal = com.renvator.bujuan.R.color.circle_background_normal;
        public static int accent = com.renvator.bujuan.R.color.alphabet_primary;
        public static int colorEnabled = com.renvator.bujuan.R.color.confirm_text;
        public static int colorDisabled = com.renvator.bujuan.R.color.color_text_disabled;
        public static int numberColor = com.renvator.bujuan.R.color.text_primary;
        /**
         * numberColor and loginButtonTextColor both read text_primary, as Color2.text_primary does
         * further down.
         */
        public static int loginButtonTextColor = com.renvator.bujuan.R.color.text_primary;
        /**
         * buttonFill reads the same selected background as backgroundSelected and
         * unfollowed_background.
         */
        public static int buttonFill = com.renvator.bujuan.R.color.circle_background_selected;
        /**
         * The error and success tokens read the wish-offer colours: colorError reads
         * will_offer_failed and colorSuccess reads will_offer_reviewing.
         */
        public static int colorError = com.renvator.bujuan.R.color.will_offer_failed;
        public static int colorSuccess = com.renvator.bujuan.R.color.will_offer_reviewing;
        public static int tabTextNormal = com.renvator.bujuan.R.color.circle_text_normal;
        public static int tabTextActive = com.renvator.bujuan.R.color.circle_text_selected;
        public static int btn_primary_text = com.renvator.bujuan.R.color.btn_primary_text;
        public static int reasonText = com.renvator.bujuan.R.color.color_auth_failure;
        /**
         * The followed state uses the normal circle pair and the unfollowed state uses the
         * selected pair, so the two follow states trade the same two colours.
         */
        public static int followed_background = com.renvator.bujuan.R.color.circle_background_normal;
        public static int followed_text = com.renvator.bujuan.R.color.circle_text_normal;
        public static int unfollowed_background = com.renvator.bujuan.R.color.circle_background_selected;
        public static int unfollowed_text = com.renvator.bujuan.R.color.circle_text_selected;
        public static int postViolationText = com.renvator.bujuan.R.color.text_danger;
        public static int postTopText = com.renvator.bujuan.R.color.post_top_text;
        public static int video_title_icon_tint = com.renvator.bujuan.R.color.colorWhite;
        public static int vote_item_text = com.renvator.bujuan.R.color.vote_text_unselected;
        public static int vote_item_pct_bg = com.renvator.bujuan.R.color.vote_progress_background;
        /**
         * Each upper-case token here reads the resource with the same name in lower case.
         */
        public static int NEUTRAL_00 = com.renvator.bujuan.R.color.neutral_00;
        public static int NEUTRAL_100 = com.renvator.bujuan.R.color.neutral_100;
        public static int WHITE_58 = com.renvator.bujuan.R.color.white_58;
        public static int NEUTAL_38 = com.renvator.bujuan.R.color.neutal_38;
        public static int PRIMARY_14 = com.renvator.bujuan.R.color.primary_14;
        public static int NEUTRAL_88 = com.renvator.bujuan.R.color.neutral_88;
        /**
         * These two read their own tab resources, unlike tabTextNormal and tabTextActive above,
         * which read the circle text colours.
         */
        public static int tab_text_normal = com.renvator.bujuan.R.color.tab_text_normal;
        public static int tab_text_selected = com.renvator.bujuan.R.color.tab_text_selected;
        public static int text_highlight = com.renvator.bujuan.R.color.rich_text_link;
    }
    /**
     * Comment-row colours: text_reply reads the same post_top_text as postTopText, and
     * comment_default_bg reads colorWhite, the same resource video_title_icon_tint reads.
     */
    public static final class Color2 {
        public static int text_danger = com.renvator.bujuan.R.color.text_danger;
        public static int text_primary = com.renvator.bujuan.R.color.text_primary;
        /**
         * A highlighted comment gets comment_highlight_bg; any other comment falls back to plain
         * white.
         */
        public static int comment_highlight_bg = com.renvator.bujuan.R.color.comment_highlight_bg;
        public static int comment_default_bg = com.renvator.bujuan.R.color.colorWhite;
        public static int text_reply = com.renvator.bujuan.R.color.post_top_text;
    }
}
