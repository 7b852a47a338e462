/*
 * Collects integer handles for the auth screens' drawables, strings and one style in three nested
 * holder classes, so callers write AuthResources.Drawables.x instead of naming a generated R
 * class. Some fields hold fixed numeric literals. Others copy values from com.renvator.bujuan.R
 * when their holder class is initialised.
 */
package com.renvator.auth;

public final class AuthResources {

    /**
     * These fields are public static and not final, so any code can reassign them at runtime, and
     * every later reader sees the new value.
     */
    public static final class Drawables {

        /**
         * The numeric literals are fixed in source and do not follow changes to the generated R
         * class, unlike the fields below that read R.drawable.
         */
        public static int agreementCheckboxSelector = 0x7f080446;
        public static int abSwitchTrackBg = 0x7f080447;
        public static int loginSplashBg = 0x7f080448;
        public static int identityCardStudentBg = 0x7f080449;
        public static int identityCardEmployeeBg = 0x7f08044a;
        public static int identityTipIcon = 0x7f08044b;
        /**
         * These copy com.renvator.bujuan.R.drawable values when Drawables is initialised, so they
         * stay in step with that R class.
         */
        public static int progressFinished = com.renvator.bujuan.R.drawable.ic_progress_finished;
        public static int icReviewing = com.renvator.bujuan.R.drawable.circle_ic_reviewing;
        public static int icTitleDecoration = com.renvator.bujuan.R.drawable.circle_ic_title_decoration;
        public static int ic_auth_failure = com.renvator.bujuan.R.drawable.circle_ic_auth_failure;
        public static int titleImage = com.renvator.bujuan.R.drawable.auth_header_illustration;
        public static int uploadIcon = com.renvator.bujuan.R.drawable.ic_upload;
        public static int ic_auth_result = com.renvator.bujuan.R.drawable.ic_auth_result;
    }

    /**
     * In this class the camelCase fields hold literals and the snake_case fields copy R.string
     * values. The fields are mutable in the same way as those in Drawables.
     */
    public static final class Strings {

        public static int identityCardEmployeeTitle = 0x7f1304aa;
        public static int identityCardEmployeeName = 0x7f1304ab;
        public static int identityCardEmployeeIdCard = 0x7f1304ac;
        public static int agreementDialogTitle = 0x7f1304ad;
        public static int agreementDialogContent = 0x7f1304ae;
        public static int agreementDialogUse = 0x7f1304af;
        public static int agreementDialogCancel = 0x7f1304b0;
        public static int identityCardStudentName = 0x7f1304b1;
        public static int abAutoLoginTitle = 0x7f1304b2;
        public static int abAutoLoginSubtitle = 0x7f1304b3;
        public static int myPageEmployeeRole = 0x7f1304b4;
        public static int myPageStudentTitle = 0x7f1304b5;
        public static int maintainerLoginHint = 0x7f130547;
        public static int maintainerAccessDenied = 0x7f130550;
        /**
         * The auth_* strings form success, rejected and failed groups, each with a title, message,
         * notice and action, plus one shared auth_result_title. Code choosing text by outcome can
         * take one whole group.
         */
        public static int auth_result_title = com.renvator.bujuan.R.string.auth_result_title;
        public static int auth_success_title = com.renvator.bujuan.R.string.auth_success_title;
        public static int auth_success_message = com.renvator.bujuan.R.string.auth_success_message;
        public static int auth_success_notice = com.renvator.bujuan.R.string.auth_success_notice;
        public static int auth_success_action = com.renvator.bujuan.R.string.auth_success_action;
        public static int auth_rejected_title = com.renvator.bujuan.R.string.auth_rejected_title;
        public static int auth_rejected_message = com.renvator.bujuan.R.string.auth_rejected_message;
        public static int auth_rejected_notice = com.renvator.bujuan.R.string.auth_rejected_notice;
        public static int auth_rejected_action = com.renvator.bujuan.R.string.auth_rejected_action;
        public static int auth_failed_title = com.renvator.bujuan.R.string.auth_failed_title;
        public static int auth_failed_message = com.renvator.bujuan.R.string.auth_failed_message;
        public static int auth_failed_notice = com.renvator.bujuan.R.string.auth_failed_notice;
        public static int auth_failed_action = com.renvator.bujuan.R.string.auth_failed_action;
    }

    /**
     * Holds a single style value, also a numeric literal.
     */
    public static final class Styles {

        public static int agreementDialogTextStyle = 0x7f140290;
    }
}
