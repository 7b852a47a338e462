package app.theme;

/** Resource ids of the "my comments" rows, from the generated R. */
public final class ResourceIds {
    public static final class color {
        public static int c_ff7a59 = com.renvator.bujuan.R.color.c_ff7a59;
        public static int comment_text = com.renvator.bujuan.R.color.comment_text;
        public static int c_898D9A = com.renvator.bujuan.R.color.c_898D9A;
    }
}
