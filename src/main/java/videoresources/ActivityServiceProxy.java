/*
 * Exposes the app module's view ids and layout ids as plain static fields. Each field takes its
 * value from R when its nested class initializes, so it holds whatever R gives at that moment.
 */
package videoresources;

/** Resource ids named by the layouts' bindings; each field reads the app's R. */
public final class ActivityServiceProxy {
    public static final class Id {
        public static int idCard = com.renvator.bujuan.R.id.idCard;
        public static int idIcon = com.renvator.bujuan.R.id.idIcon;
        public static int idLabel = com.renvator.bujuan.R.id.idLabel;
        public static int idProgress = com.renvator.bujuan.R.id.idProgress;
        public static int idSeek = com.renvator.bujuan.R.id.idSeek;
        /**
         * idSpeed1 to idSpeed5 are five separate ids, each reading the R id with the same name.
         */
        public static int idSpeed1 = com.renvator.bujuan.R.id.idSpeed1;
        public static int idSpeed2 = com.renvator.bujuan.R.id.idSpeed2;
        public static int idSpeed3 = com.renvator.bujuan.R.id.idSpeed3;
        public static int idSpeed4 = com.renvator.bujuan.R.id.idSpeed4;
        public static int idSpeed5 = com.renvator.bujuan.R.id.idSpeed5;
    }
    /**
     * Each layout field is the camelCase form of its layout name; for example,
     * layout_progress_control becomes layoutProgressControl.
     */
    public static final class Layout {
        public static int layoutProgressControl = com.renvator.bujuan.R.layout.layout_progress_control;
        public static int layoutSimpleControl = com.renvator.bujuan.R.layout.layout_simple_control;
        public static int layoutSpeedMenu = com.renvator.bujuan.R.layout.layout_speed_menu;
    }
}
