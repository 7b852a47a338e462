package com.renvator.school;

public final class R {

    public static final class drawable {
        public static int image7f080445 = 2131231813;
        public static int image7f08044c = 2131231820;
        public static int image7f08044d = 2131231821;
        public static int image7f08044e = 2131231822;
        public static int image7f08044f = 2131231823;
        public static int image7f080450 = 2131231824;
        public static int image7f080451 = 2131231825;
        public static int ic_copy = com.renvator.bujuan.R.drawable.ic_copy;
        public static int ic_replace = com.renvator.bujuan.R.drawable.ic_replace;
        public static int ic_bijiao = com.renvator.bujuan.R.drawable.ic_bijiao;
        public static int ic_title_mark = com.renvator.bujuan.R.drawable.ic_title_mark;
        public static int ic_collect = com.renvator.bujuan.R.drawable.ic_collect;
        public static int ic_collected = com.renvator.bujuan.R.drawable.ic_collected;
        public static int ic_forward = com.renvator.bujuan.R.drawable.ic_forward;
    }

    public static final class layout {
        public static int schoolDetailLayout = 2131559106;
    }
}
