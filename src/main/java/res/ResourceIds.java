package res;

/** Resource ids named by the layouts' bindings; each field reads the app's R. */
public final class ResourceIds {
    public static final class Id {
        public static int bigPreviewImage = com.renvator.bujuan.R.id.bigPreviewImage;
        public static int btnOk = com.renvator.bujuan.R.id.btnOk;
        public static int btnRight = com.renvator.bujuan.R.id.btnRight;
        public static int btnSecondary = com.renvator.bujuan.R.id.btnSecondary;
        public static int colseBtn = com.renvator.bujuan.R.id.colseBtn;
        public static int commonToolBar = com.renvator.bujuan.R.id.commonToolBar;
        public static int ivImage = com.renvator.bujuan.R.id.ivImage;
        public static int llExtraContent = com.renvator.bujuan.R.id.llExtraContent;
        public static int loadView = com.renvator.bujuan.R.id.loadView;
        public static int previewImage = com.renvator.bujuan.R.id.previewImage;
        public static int rootView = com.renvator.bujuan.R.id.rootView;
        public static int toolBar = com.renvator.bujuan.R.id.toolBar;
        public static int toolbarTitle = com.renvator.bujuan.R.id.toolbarTitle;
        public static int tvCancel = com.renvator.bujuan.R.id.tvCancel;
        public static int tvContent = com.renvator.bujuan.R.id.tvContent;
        public static int tvImage = com.renvator.bujuan.R.id.tvImage;
        public static int tvScrollTip = com.renvator.bujuan.R.id.tvScrollTip;
        public static int tvTitle = com.renvator.bujuan.R.id.tvTitle;
        public static int tvVideo = com.renvator.bujuan.R.id.tvVideo;
    }
    public static final class Layout2 {
        public static int la_kicked_offline_dialog = com.renvator.bujuan.R.layout.la_kicked_offline_dialog;
        public static int la_push_dialog_base = com.renvator.bujuan.R.layout.la_push_dialog_base;
        public static int layout_media_pop = com.renvator.bujuan.R.layout.layout_media_pop;
        public static int layout_state_back = com.renvator.bujuan.R.layout.layout_state_back;
        public static int module_common_item_scroll_tip = com.renvator.bujuan.R.layout.module_common_item_scroll_tip;
        public static int ps_custom_preview_image = com.renvator.bujuan.R.layout.ps_custom_preview_image;
        public static int toolbar_layout_custom = com.renvator.bujuan.R.layout.toolbar_layout_custom;
    }
}
