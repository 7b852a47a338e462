package com.renvator.newer;

/**
 * These ids must match the resource ids generated for this app. A stale value points to another
 * resource or throws Resources.NotFoundException.
 */
public final class AppResources {
    public static final class StringIds {
        /**
         * The fields are not final, so callers read the current value instead of an inlined copy.
         */
        public static int stringIdA = 2131952006;
        public static int stringIdB = 2131952040;
        public static int stringIdC = 2131952041;
        public static int stringIdD = 2131952141;
        public static int stringIdE = 2131952955;
        public static int stringIdF = 2131952966;
        public static int stringIdG = 2131952970;
        public static int stringIdH = 2131952971;
        public static int stringIdI = 2131952972;
        public static int stringIdJ = 2131952973;
        public static int stringIdK = 2131952974;
        public static int stringIdL = 2131952975;
    }

    public static final class StyleIds {
        public static int styleId = 2132017808;
    }

    public static final class DrawableIds {
        public static int drawableIcon = 2131231371;
    }
}
