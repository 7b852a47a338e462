/*
 * Groups three mutable static drawable resource ids in a nested class.
 */
package com.talvirel.module_im;

public final class ImResources {
    public static final class ImDrawables {
        public static int iconPrimary = 2131231380;
        public static int iconSecondary = 2131231448;
        public static int iconBadge = 2131231495;
    }
}
