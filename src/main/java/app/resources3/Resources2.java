/*
 * Nested holders copy ids from com.renvator.bujuan.R when each class first loads, so code here
 * names them through Id, Layout2 and Drawable2. The fields are not final.
 */
package app.resources3;

/** Resource ids named by the layouts' bindings; each field reads the app's R. */
public final class Resources2 {
    /**
     * These are view ids that keep the same names as their R ids. An id renamed in XML makes its
     * line here fail to compile, so update both together.
     */
    public static final class Id {
        public static int idActionButton = com.renvator.bujuan.R.id.idActionButton;
        public static int idAvatarImage = com.renvator.bujuan.R.id.idAvatarImage;
        public static int idBackIcon = com.renvator.bujuan.R.id.idBackIcon;
        public static int idBadgeIcon = com.renvator.bujuan.R.id.idBadgeIcon;
        public static int idButton = com.renvator.bujuan.R.id.idButton;
        public static int idCardView = com.renvator.bujuan.R.id.idCardView;
        public static int idContentFrame = com.renvator.bujuan.R.id.idContentFrame;
        public static int idContentLayout = com.renvator.bujuan.R.id.idContentLayout;
        public static int idFormLayout = com.renvator.bujuan.R.id.idFormLayout;
        public static int idHeaderLayout = com.renvator.bujuan.R.id.idHeaderLayout;
        public static int idIconImage = com.renvator.bujuan.R.id.idIconImage;
        public static int idLeftLayout = com.renvator.bujuan.R.id.idLeftLayout;
        public static int idLockedContent = com.renvator.bujuan.R.id.idLockedContent;
        public static int idNameText = com.renvator.bujuan.R.id.idNameText;
        public static int idPanelLayout = com.renvator.bujuan.R.id.idPanelLayout;
        public static int idRightLayout = com.renvator.bujuan.R.id.idRightLayout;
        public static int idShareIcon = com.renvator.bujuan.R.id.idShareIcon;
        public static int idStatusText = com.renvator.bujuan.R.id.idStatusText;
        public static int idSubmitButton = com.renvator.bujuan.R.id.idSubmitButton;
        public static int idTitleText = com.renvator.bujuan.R.id.idTitleText;
        public static int idToolBar = com.renvator.bujuan.R.id.idToolBar;
    }
    /**
     * These are two activity layouts; each field name is the camel case form of its layout file
     * name.
     */
    public static final class Layout2 {
        public static int activityFulfillingTask = com.renvator.bujuan.R.layout.activity_fulfilling_task;
        public static int activityOfferCertification = com.renvator.bujuan.R.layout.activity_offer_certification;
    }
    /**
     * The field names differ from the drawable file names, so trace a drawable by the R name on
     * the right. For example, homeBackground reads will_home_bg.
     */
    public static final class Drawable2 {
        public static int homeBackground = com.renvator.bujuan.R.drawable.will_home_bg;
        public static int notificationBadge = com.renvator.bujuan.R.drawable.will_notification_badge;
        /**
         * This is a wide and a narrow form of the notification bubble background.
         */
        public static int notificationBubbleWide = com.renvator.bujuan.R.drawable.will_bubble_wide;
        public static int notificationBubbleNarrow = com.renvator.bujuan.R.drawable.will_bubble_narrow;
        public static int hintIcon = com.renvator.bujuan.R.drawable.will_hint_icon;
        public static int seasonTitle = com.renvator.bujuan.R.drawable.will_season_title;
        public static int iconOfferFailed = com.renvator.bujuan.R.drawable.will_offer_failed;
        public static int iconOfferReviewing = com.renvator.bujuan.R.drawable.will_offer_reviewing;
        /**
         * This is one background each for the case where fulfilment is needed and the case where
         * it is not.
         */
        public static int bgNeedFulfilling = com.renvator.bujuan.R.drawable.will_need_fulfilling;
        public static int bgNoNeedFulfilling = com.renvator.bujuan.R.drawable.will_no_need_fulfilling;
        /**
         * Unlike the others, this one reads the generic ic_checkbox_unchecked drawable rather than
         * a will_ one.
         */
        public static int anonymousUnchecked = com.renvator.bujuan.R.drawable.ic_checkbox_unchecked;
    }
}
