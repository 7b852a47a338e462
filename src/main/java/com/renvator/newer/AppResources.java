/*
 * Groups resource ids as mutable static ints: string ids, one style and one drawable. Some ids are
 * literal numbers, and others are read from the R class of another package. The region and country
 * titles are aliases that copy the patriarch, default or student title ids when the class
 * initialises.
 */
package com.renvator.newer;

public final class AppResources {
    public static final class StringIds {
        /**
         * Literal ids are fixed when compiled, unlike the R references below.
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
        public static int stepOneTitle = com.renvator.bujuan.R.string.newer_step_one_title;
        public static int stepTwoTitle = com.renvator.bujuan.R.string.newer_step_two_title;
        public static int stepThreeSubtitle = com.renvator.bujuan.R.string.newer_step_three_subtitle;
        public static int studentTitle = com.renvator.bujuan.R.string.newer_student_title;
        public static int patriarchTitle = com.renvator.bujuan.R.string.newer_patriarch_title;
        public static int defaultTitle = com.renvator.bujuan.R.string.newer_default_title;
        /**
         * Aliases copy the value once, at class initialisation. For example, regionTitleDefault
         * gets studentTitle's id, and later changes to studentTitle do not reach it.
         */
        public static int regionTitlePatriarch = patriarchTitle;
        public static int regionTitlePractitioner = defaultTitle;
        public static int regionTitleDefault = studentTitle;
        /**
         * The country aliases repeat the region mapping: parent to the patriarch title, worker to
         * the default title and default to the student title.
         */
        public static int countryTitleParent = patriarchTitle;
        public static int countryTitleWorker = defaultTitle;
        public static int countryTitleDefault = studentTitle;
        public static int skipGuideTitle = com.renvator.bujuan.R.string.newer_skip_title;
        public static int skipGuideMessage = com.renvator.bujuan.R.string.newer_skip_message;
        public static int skipGuideConfirm = com.renvator.bujuan.R.string.newer_skip_confirm;
        public static int skipGuideCancel = com.renvator.bujuan.R.string.newer_skip_cancel;
    }

    public static final class StyleIds {
        public static int styleId = 2132017808;
    }

    public static final class DrawableIds {
        public static int drawableIcon = 2131231371;
    }
}
