/*
 * Holds the integer resource ids that the binding classes in the databinding package pass to the
 * layout inflater and to their child-view lookups, grouped by resource kind into nested holder
 * classes. Each value is a plain static field rather than a compile-time constant, so callers read
 * it at run time instead of having it copied into their own class files.
 */
package com.renvator.ads;

public final class AdResourceIds {

    public static final class DrawableIds {
        public static int drawableFive = 2131231374;
        public static int drawableFour = 2131231375;
        public static int drawableOne = 2131231376;
        public static int drawableSix = 2131231428;
        public static int drawableThree = 2131231555;
        public static int drawableTwo = 2131231556;
    }

    /**
     * Several binding fields are looked up under an id with a different name here; for example
     * DialogAdBinding finds its avatarImageView under imageView and its imageView under
     * coverImageView.
     */
    public static final class ViewIds {
        public static int bannerView = 2131361957;
        public static int containerLayout = 2131361989;
        public static int itemLayout = 2131362105;
        public static int indicatorView = 2131362651;
        public static int imageView = 2131362694;
        public static int coverImageView = 2131362708;
        public static int logoImageView = 2131362723;
        public static int iconImageView = 2131362724;
        public static int loadingView = 2131362961;
        public static int contentView = 2131362989;
        public static int pagerView = 2131363138;
        public static int recyclerView = 2131363395;
        public static int shapeTextView = 2131364163;
        public static int textView = 2131364179;
    }

    public static final class LayoutIds {
        public static int activityAdDemoLayout = 2131558447;
        public static int dialogAdLayout = 2131558718;
        public static int fragmentAdLayout = 2131558739;
        public static int itemAdLayout = 2131558794;
        public static int layoutAdLayout = 2131558898;
        public static int layoutAdSplashLayout = 2131558899;
    }

    public static final class StyleIds {
        public static int skipCountdownText = 2131952931;
    }
}
