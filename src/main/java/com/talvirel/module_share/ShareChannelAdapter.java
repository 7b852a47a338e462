/*
 * Points the view and layout ids used by the toolbar and share layouts at the app module's R,
 * grouped into Id and Layout. The fields are static but not final, so each is set when its nested
 * class is first loaded. None of them is a compile-time constant usable as a switch case label.
 */
package com.talvirel.module_share;

/** Resource ids named by the layouts' bindings; each field reads the app's R. */
public final class ShareChannelAdapter {
    /**
     * View ids, each field keeping its R.id entry's own name.
     */
    public static final class Id {
        public static int action_text = com.renvator.bujuan.R.id.action_text;
        public static int bottom_divider = com.renvator.bujuan.R.id.bottom_divider;
        public static int container = com.renvator.bujuan.R.id.container;
        public static int divider = com.renvator.bujuan.R.id.divider;
        public static int icon_center = com.renvator.bujuan.R.id.icon_center;
        public static int icon_left = com.renvator.bujuan.R.id.icon_left;
        public static int icon_right = com.renvator.bujuan.R.id.icon_right;
        public static int left_container = com.renvator.bujuan.R.id.left_container;
        public static int right_container = com.renvator.bujuan.R.id.right_container;
        public static int subtitle_text = com.renvator.bujuan.R.id.subtitle_text;
        public static int title_text = com.renvator.bujuan.R.id.title_text;
        public static int toolbar = com.renvator.bujuan.R.id.toolbar;
        public static int toolbar_title = com.renvator.bujuan.R.id.toolbar_title;
    }
    /**
     * Layout ids, read from R.layout the same way.
     */
    public static final class Layout {
        public static int common_custom_toolbar = com.renvator.bujuan.R.layout.common_custom_toolbar;
        public static int common_customtoolbar_view = com.renvator.bujuan.R.layout.common_customtoolbar_view;
        public static int toolbar_layout_custom = com.renvator.bujuan.R.layout.toolbar_layout_custom;
    }
}
