/*
 * Groups integer ids by resource kind in nested classes for views, styles, strings, layouts,
 * colors, attributes and drawables. Each group can mix two sources: fields holding integer
 * literals written in the source, and fields that copy a constant from the app's generated R class
 * when the nested class is initialized. All fields are public static but not final, so they are
 * not compile-time constants. They cannot serve as switch case labels, each use reads the field at
 * run time, and any code can reassign them. ResourceIds itself only namespaces the nested classes
 * and declares no fields of its own.
 */
package resource.ids;

public final class ResourceIds {

    /**
     * Holds 57 literal ids named viewId1 to viewId57, whose values rise with the number, followed
     * by 75 fields that each copy the R.id entry of the same name.
     */
    public static final class ViewIds {
        /**
         * Fixed literal: unlike the R-bound fields further down, its value is set here and is not
         * taken from the generated class.
         */
        public static int viewId1 = 2131361960;
        public static int viewId2 = 2131361999;
        public static int viewId3 = 2131362003;
        public static int viewId4 = 2131362006;
        public static int viewId5 = 2131362017;
        public static int viewId6 = 2131362021;
        public static int viewId7 = 2131362041;
        public static int viewId8 = 2131362068;
        public static int viewId9 = 2131362135;
        public static int viewId10 = 2131362283;
        public static int viewId11 = 2131362294;
        public static int viewId12 = 2131362302;
        public static int viewId13 = 2131362303;
        public static int viewId14 = 2131362566;
        public static int viewId15 = 2131362644;
        public static int viewId16 = 2131362707;
        public static int viewId17 = 2131362729;
        public static int viewId18 = 2131362762;
        public static int viewId19 = 2131362791;
        public static int viewId20 = 2131362812;
        public static int viewId21 = 2131362821;
        public static int viewId22 = 2131362835;
        public static int viewId23 = 2131362836;
        public static int viewId24 = 2131362881;
        public static int viewId25 = 2131362961;
        public static int viewId26 = 2131362972;
        public static int viewId27 = 2131362979;
        public static int viewId28 = 2131362980;
        public static int viewId29 = 2131362981;
        public static int viewId30 = 2131362989;
        public static int viewId31 = 2131363097;
        public static int viewId32 = 2131363124;
        public static int viewId33 = 2131363191;
        public static int viewId34 = 2131363397;
        public static int viewId35 = 2131363701;
        public static int viewId36 = 2131363736;
        public static int viewId37 = 2131363748;
        public static int viewId38 = 2131363765;
        public static int viewId39 = 2131363865;
        public static int viewId40 = 2131363881;
        public static int viewId41 = 2131363885;
        public static int viewId42 = 2131363893;
        public static int viewId43 = 2131363902;
        public static int viewId44 = 2131363923;
        public static int viewId45 = 2131363965;
        public static int viewId46 = 2131363982;
        public static int viewId47 = 2131363986;
        public static int viewId48 = 2131363988;
        public static int viewId49 = 2131364041;
        public static int viewId50 = 2131364048;
        public static int viewId51 = 2131364062;
        public static int viewId52 = 2131364075;
        public static int viewId53 = 2131364082;
        public static int viewId54 = 2131364085;
        public static int viewId55 = 2131364172;
        public static int viewId56 = 2131364180;
        public static int viewId57 = 2131364269;

        /**
         * From here on, each field is filled from R.id during class initialization, so its value
         * is whatever the resource build assigned to that name. Renaming an id in a layout means
         * renaming the reference here too, or this class will not compile.
         */
        public static int actionText = com.renvator.bujuan.R.id.actionText;
        public static int agreeButton = com.renvator.bujuan.R.id.agreeButton;
        public static int agreementCheckBox = com.renvator.bujuan.R.id.agreementCheckBox;
        public static int agreementText = com.renvator.bujuan.R.id.agreementText;
        public static int avatar = com.renvator.bujuan.R.id.avatar;
        public static int cardTextView = com.renvator.bujuan.R.id.cardTextView;
        public static int cardView = com.renvator.bujuan.R.id.cardView;
        public static int checkBox = com.renvator.bujuan.R.id.checkBox;
        public static int clearImage = com.renvator.bujuan.R.id.clearImage;
        public static int clearPhoneImage = com.renvator.bujuan.R.id.clearPhoneImage;
        public static int codeInput = com.renvator.bujuan.R.id.codeInput;
        public static int codeLayout = com.renvator.bujuan.R.id.codeLayout;
        public static int countryCodeView = com.renvator.bujuan.R.id.countryCodeView;
        public static int areaText = com.renvator.bujuan.R.id.areaText;
        public static int etPhone = com.renvator.bujuan.R.id.etPhone;
        public static int ivClear = com.renvator.bujuan.R.id.ivClear;
        public static int etCode = com.renvator.bujuan.R.id.etCode;
        public static int sendCodeText = com.renvator.bujuan.R.id.sendCodeText;
        public static int btnLogin = com.renvator.bujuan.R.id.btnLogin;
        public static int floatingLetter = com.renvator.bujuan.R.id.floatingLetter;
        public static int stickyHeader = com.renvator.bujuan.R.id.stickyHeader;
        public static int searchInputClearIcon = com.renvator.bujuan.R.id.searchInputClearIcon;
        public static int cbAgreement = com.renvator.bujuan.R.id.cbAgreement;
        public static int tvProtocol = com.renvator.bujuan.R.id.tvProtocol;
        public static int llCountryCode = com.renvator.bujuan.R.id.llCountryCode;
        public static int tvCountryCode = com.renvator.bujuan.R.id.tvCountryCode;
        public static int btnConfirm = com.renvator.bujuan.R.id.btnConfirm;
        public static int tvGetCode = com.renvator.bujuan.R.id.tvGetCode;
        public static int closeButton = com.renvator.bujuan.R.id.closeButton;
        public static int phoneLoginButton = com.renvator.bujuan.R.id.phoneLoginButton;
        public static int customActionButton = com.renvator.bujuan.R.id.customActionButton;
        public static int passwordLoginButton = com.renvator.bujuan.R.id.passwordLoginButton;
        public static int commonRecyclerview = com.renvator.bujuan.R.id.commonRecyclerview;
        public static int commonToolbar = com.renvator.bujuan.R.id.commonToolbar;
        public static int contentLayout = com.renvator.bujuan.R.id.contentLayout;
        public static int contentText = com.renvator.bujuan.R.id.contentText;
        public static int detailText = com.renvator.bujuan.R.id.detailText;
        public static int emptyLayout = com.renvator.bujuan.R.id.emptyLayout;
        public static int eyeImage = com.renvator.bujuan.R.id.eyeImage;
        public static int forgotPasswordText = com.renvator.bujuan.R.id.forgotPasswordText;
        public static int forgotText = com.renvator.bujuan.R.id.forgotText;
        public static int headerText = com.renvator.bujuan.R.id.headerText;
        public static int hintText = com.renvator.bujuan.R.id.hintText;
        public static int icon = com.renvator.bujuan.R.id.icon;
        public static int leftImage = com.renvator.bujuan.R.id.leftImage;
        public static int letterIndexBar = com.renvator.bujuan.R.id.letterIndexBar;
        public static int letterText = com.renvator.bujuan.R.id.letterText;
        public static int letterTitleText = com.renvator.bujuan.R.id.letterTitleText;
        public static int loginButton = com.renvator.bujuan.R.id.loginButton;
        /**
         * Shares its name with LayoutIds.loginPassword. The two are separate fields, one reading
         * R.id and the other R.layout, so callers must qualify them by nested class.
         */
        public static int loginPassword = com.renvator.bujuan.R.id.loginPassword;
        public static int logoImage = com.renvator.bujuan.R.id.logoImage;
        public static int messageText = com.renvator.bujuan.R.id.messageText;
        public static int nameText = com.renvator.bujuan.R.id.nameText;
        public static int passwordEdit = com.renvator.bujuan.R.id.passwordEdit;
        public static int passwordLayout = com.renvator.bujuan.R.id.passwordLayout;
        public static int passwordTitleText = com.renvator.bujuan.R.id.passwordTitleText;
        public static int phoneLayout = com.renvator.bujuan.R.id.phoneLayout;
        public static int phoneTitleText = com.renvator.bujuan.R.id.phoneTitleText;
        public static int privacyText = com.renvator.bujuan.R.id.privacyText;
        public static int progressBar = com.renvator.bujuan.R.id.progressBar;
        public static int recyclerView = com.renvator.bujuan.R.id.recyclerView;
        public static int registerText = com.renvator.bujuan.R.id.registerText;
        public static int rightImage = com.renvator.bujuan.R.id.rightImage;
        public static int scrollView = com.renvator.bujuan.R.id.scrollView;
        public static int searchInput = com.renvator.bujuan.R.id.searchInput;
        public static int selectionTitleText = com.renvator.bujuan.R.id.selectionTitleText;
        public static int selectionToolbar = com.renvator.bujuan.R.id.selectionToolbar;
        public static int showPasswordImage = com.renvator.bujuan.R.id.showPasswordImage;
        public static int smsLayout = com.renvator.bujuan.R.id.smsLayout;
        public static int statusText = com.renvator.bujuan.R.id.statusText;
        public static int submitText = com.renvator.bujuan.R.id.submitText;
        public static int tipText = com.renvator.bujuan.R.id.tipText;
        public static int title = com.renvator.bujuan.R.id.title;
        public static int toolBar = com.renvator.bujuan.R.id.toolBar;
        public static int webView = com.renvator.bujuan.R.id.webView;
    }

    /**
     * Two literal style ids, styleId1 and styleId2; no field in this group reads from the
     * generated class.
     */
    public static final class StyleIds {
        public static int styleId1 = 2132017445;
        public static int styleId2 = 2132017654;
    }

    /**
     * Twelve literal string ids in ascending order, ten numbered and two named, followed by five
     * fields read from R.string. The numbered names skip stringId6 and stringId7, whose places in
     * the value order are taken by haveReadAndAgreeText and agreeBeforeLoginText.
     */
    public static final class StringIds {
        public static int stringId1 = 2131951947;
        public static int stringId2 = 2131952013;
        public static int stringId3 = 2131952051;
        public static int stringId4 = 2131952052;
        public static int stringId5 = 2131952053;
        /**
         * Literal despite its descriptive name. This field and the next differ by one, and both
         * fall between stringId5 and stringId8 in value.
         */
        public static int haveReadAndAgreeText = 2131952193;
        public static int agreeBeforeLoginText = 2131952194;
        public static int stringId8 = 2131952720;
        public static int stringId9 = 2131952829;
        public static int stringId10 = 2131952830;
        public static int stringId11 = 2131952959;
        public static int stringId12 = 2131952999;
        /**
         * getCode and secondsSuffix read the snake-case form of their own names, unlike the three
         * privacy fields after them.
         */
        public static int getCode = com.renvator.bujuan.R.string.get_code;
        public static int secondsSuffix = com.renvator.bujuan.R.string.seconds_suffix;
        /**
         * The ordinal in each privacy field name does not match the one in the resource it reads:
         * One reads resids_string_id12, Two reads resids_string_id8 and Three reads
         * resids_string_id2. When changing a label, check the resource name rather than the field
         * name.
         */
        public static int privacyOneName = com.renvator.bujuan.R.string.resids_string_id12;
        public static int privacyTwoName = com.renvator.bujuan.R.string.resids_string_id8;
        public static int privacyThreeName = com.renvator.bujuan.R.string.resids_string_id2;
    }


    /**
     * Twenty literal layout ids, layoutId1 to layoutId20, in ascending order, followed by eighteen
     * fields read from R.layout.
     */
    public static final class LayoutIds {
        public static int layoutId1 = 2131558446;
        public static int layoutId2 = 2131558450;
        public static int layoutId3 = 2131558457;
        public static int layoutId4 = 2131558490;
        public static int layoutId5 = 2131558493;
        public static int layoutId6 = 2131558511;
        public static int layoutId7 = 2131558515;
        public static int layoutId8 = 2131558518;
        public static int layoutId9 = 2131558699;
        public static int layoutId10 = 2131558700;
        public static int layoutId11 = 2131558790;
        public static int layoutId12 = 2131558848;
        public static int layoutId13 = 2131558849;
        public static int layoutId14 = 2131558922;
        public static int layoutId15 = 2131558923;
        public static int layoutId16 = 2131558924;
        public static int layoutId17 = 2131558925;
        public static int layoutId18 = 2131559035;
        public static int layoutId19 = 2131559044;
        public static int layoutId20 = 2131559121;

        /**
         * Each field reads the R.layout constant whose snake-case name matches its own; for
         * example, activityAgreement reads activity_agreement. Removing a layout file turns the
         * matching line into a compile error.
         */
        public static int activityAccountSelectionList = com.renvator.bujuan.R.layout.activity_account_selection_list;
        public static int activityAgreement = com.renvator.bujuan.R.layout.activity_agreement;
        public static int activityCarrierHost = com.renvator.bujuan.R.layout.activity_carrier_host;
        public static int activityLetterIndex = com.renvator.bujuan.R.layout.activity_letter_index;
        public static int activityLoginHost = com.renvator.bujuan.R.layout.activity_login_host;
        public static int activityOneKey = com.renvator.bujuan.R.layout.activity_one_key;
        public static int activityPasswordLogin = com.renvator.bujuan.R.layout.activity_password_login;
        public static int activityPhoneLogin = com.renvator.bujuan.R.layout.activity_phone_login;
        public static int customPortDialogActionBar = com.renvator.bujuan.R.layout.custom_port_dialog_action_bar;
        public static int customPrivacyPort = com.renvator.bujuan.R.layout.custom_privacy_port;
        public static int itemAccountSelectonList = com.renvator.bujuan.R.layout.item_account_selecton_list;
        public static int itemLetterContent = com.renvator.bujuan.R.layout.item_letter_content;
        public static int itemLetterHeader = com.renvator.bujuan.R.layout.item_letter_header;
        public static int loginOneClick = com.renvator.bujuan.R.layout.login_one_click;
        /**
         * Same name as ViewIds.loginPassword, but this field reads R.layout.login_password instead
         * of an id.
         */
        public static int loginPassword = com.renvator.bujuan.R.layout.login_password;
        public static int loginPrivacyPop = com.renvator.bujuan.R.layout.login_privacy_pop;
        public static int popBindPhone = com.renvator.bujuan.R.layout.pop_bind_phone;
        public static int customAuthLayout = com.renvator.bujuan.R.layout.custom_auth_layout;
    }

    /**
     * Twenty-five literal color ids in ascending order. The numbered names skip colorId3, whose
     * slot holds agreementTextColor, and no field here reads R.color.
     */
    public static final class ColorIds {
        public static int colorId1 = 2131099742;
        public static int colorId2 = 2131099768;
        /**
         * A literal value like its numbered neighbors; the descriptive name is the only
         * difference.
         */
        public static int agreementTextColor = 2131099770;
        public static int colorId4 = 2131099771;
        public static int colorId5 = 2131099772;
        public static int colorId6 = 2131099774;
        public static int colorId7 = 2131099781;
        public static int colorId8 = 2131099785;
        public static int colorId9 = 2131099802;
        public static int colorId10 = 2131099804;
        public static int colorId11 = 2131099805;
        public static int colorId12 = 2131099806;
        public static int colorId13 = 2131099811;
        public static int colorId14 = 2131100443;
        public static int colorId15 = 2131100503;
        public static int colorId16 = 2131100526;
        public static int colorId17 = 2131100570;
        public static int colorId18 = 2131100571;
        public static int colorId19 = 2131100572;
        public static int colorId20 = 2131100580;
        public static int colorId21 = 2131100589;
        public static int colorId22 = 2131100590;
        public static int colorId23 = 2131100594;
        public static int colorId24 = 2131100595;
        public static int colorId25 = 2131100633;

    }


    /**
     * Three literal attribute ids in ascending order; no field here reads R.attr.
     */
    public static final class AttrIds {
        public static int attrId1 = 2130772024;
        public static int attrId2 = 2130772038;
        public static int attrId3 = 2130772045;
    }

    /**
     * Two fields read from R.drawable come first, followed by twenty-six literal ids, drawableId1
     * to drawableId26, in ascending order.
     */
    public static final class DrawableIds {
        /**
         * These field names differ from the resources they read: privacyAlertButtonBackground
         * reads privacy_alert_button_bg, and navReturnIcon reads ic_back.
         */
        public static int privacyAlertButtonBackground = com.renvator.bujuan.R.drawable.privacy_alert_button_bg;
        public static int navReturnIcon = com.renvator.bujuan.R.drawable.ic_back;
        public static int drawableId1 = 2131231039;
        public static int drawableId2 = 2131231046;
        public static int drawableId3 = 2131231060;
        public static int drawableId4 = 2131231382;
        public static int drawableId5 = 2131231403;
        public static int drawableId6 = 2131231407;
        public static int drawableId7 = 2131231411;
        public static int drawableId8 = 2131231419;
        public static int drawableId9 = 2131231435;
        public static int drawableId10 = 2131231467;
        public static int drawableId11 = 2131231483;
        public static int drawableId12 = 2131231534;
        public static int drawableId13 = 2131231560;
        public static int drawableId14 = 2131231561;
        public static int drawableId15 = 2131231562;
        public static int drawableId16 = 2131231563;
        public static int drawableId17 = 2131231564;
        public static int drawableId18 = 2131231565;
        public static int drawableId19 = 2131231566;
        public static int drawableId20 = 2131231567;
        public static int drawableId21 = 2131231717;
        public static int drawableId22 = 2131231720;
        public static int drawableId23 = 2131231730;
        public static int drawableId24 = 2131231826;
        public static int drawableId25 = 2131231841;
        public static int drawableId26 = 2131231922;
    }
}
