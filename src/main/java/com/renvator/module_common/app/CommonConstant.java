/*
 * Collects shared constants used across modules: intent extra names, cache key names, integer
 * page-state codes, a network name and policy page URLs. Each nested holder groups one kind and
 * exposes an INSTANCE. Five of the PolicyUrls strings are the only values computed at run time,
 * built once from HostConfig's base URL in a static initializer. The static final primitives and
 * string literals are constant variables, so Java copies their values into each class that reads
 * them, and a changed value reaches those callers only after they are recompiled.
 */
package com.renvator.module_common.app;

import org.jetbrains.annotations.NotNull;


import androidx.compose.runtime.internal.StabilityInferred;

import env.HostConfig;

@StabilityInferred(parameters = 1)
public final class CommonConstant {
    public static final int $stable = 0;

    @NotNull
    public static final String addSchoolInfoAction = "addSchoolInfoAction";

    @NotNull
    public static final String childSchoolFileFrom = "fromChildSchoolFile";

    @NotNull
    public static final String circleFrom = "fromCircle";
    public static final int pageSize = 20;

    @NotNull
    public static final String userSchoolFileFrom = "fromUserSchoolFile";

    @NotNull
    public static final CommonConstant INSTANCE = new CommonConstant();

    @NotNull
    public static final String modifySchoolInfoAction = "modifySchoolInfoAction";

    @NotNull
    public static final String userInfoEditPage = "userInfoEditPage";

    @NotNull
    public static final String enterpriseIntroductionRegionPage = "enterpriseIntroductionRegionPage";

    @NotNull
    public static final String firstInstallTimeKey = "app_first_install_time_key";

    @StabilityInferred(parameters = 1)
    public static final class IntentParamsKey {
        public static final int $stable = 0;

        /**
         * Each value is the literal name under which an extra is stored, so sender and receiver
         * must use the same string. Renaming a field is harmless; changing its string is not.
         */
        @NotNull
        public static final String FROM_PAGE = "from_page";

        @NotNull
        public static final String GROSS_PAGE_TYPE_KEY = "grossPageTypeKey";

        @NotNull
        public static final String IS_LOOK_SCHOOL_AUTH_KEY = "is_look_school_auth_info";

        @NotNull
        public static final String KEY_CIRCLE_ID = "CIRCLE_ID";

        @NotNull
        public static final String MODIFY_SCHOOL_FILE_ACTION_KEY = "modify_school_file_action_key";

        @NotNull
        public static final String OBJ_KEY = "obj_key";

        @NotNull
        public static final String OPERATOR_ACTION_KEY = "operatorActionKey";

        @NotNull
        public static final String SCHOOL_AUTH_FAIL_REASON_KEY = "school_auth_state_fail_reason_key";

        @NotNull
        public static final String SCHOOL_AUTH_STATE_KEY = "school_auth_state_key";

        @NotNull
        public static final String SCHOOL_INFO_RESOURCE_KEY = "school_info_resource_key";

        @NotNull
        public static final String SECURITY_VERIFY_ACTION_KEY = "securityVerifyActionKey";

        @NotNull
        public static final String STUDY_STAGE_KEY = "study_stage_key";

        @NotNull
        public static final String USER_CHILD_NAME_KEY = "user_child_name_key";

        @NotNull
        public static final String USER_RELATION_ID_LEY = "user_relation_id_key";

        @NotNull
        public static final String USER_ROLE_KEY = "user_role_key";

        @NotNull
        public static final String USER_SCHOOL_ORIGINAL_INFO_KEY = "user_school_original_info_key";

        @NotNull
        public static final String ad_source_key = "ad_source_key";

        @NotNull
        public static final String cruTopicInfoKey = "cru_topic_info_key";

        @NotNull
        public static final String cruUserIdKey = "cru_user_id";

        @NotNull
        public static final String cruUserTabKey = "cru_user_tab_index_key";

        @NotNull
        public static final IntentParamsKey INSTANCE = new IntentParamsKey();

        /**
         * The private constructor leaves INSTANCE as the only IntentParamsKey object; the other
         * holders declare no constructor and so keep Java's default public one.
         */
        private IntentParamsKey() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class StateConstants {
        public static final int $stable = 0;

        @NotNull
        public static final StateConstants INSTANCE = new StateConstants();
        /**
         * The state codes are distinct ints, with stateUnknown at -1 below the 0 to 4 run of the
         * others, so code comparing them can tell every state apart. A new state needs an unused
         * value.
         */
        public static final int stateEmpty = 3;
        public static final int stateError = 2;
        public static final int stateLoading = 0;
        public static final int stateNoNetwork = 4;
        public static final int stateSuccess = 1;
        public static final int stateUnknown = -1;
    }

    @StabilityInferred(parameters = 1)
    public static final class NetworkConstants {
        public static final int $stable = 0;

        @NotNull
        public static final NetworkConstants INSTANCE = new NetworkConstants();

        @NotNull
        public static final String netName = "BjNet";
    }

    @StabilityInferred(parameters = 1)
    public static final class CacheKeys {

        /**
         * The values mix naming styles, so each must be copied exactly rather than derived from
         * its field name; for example, authToken holds OBJ_AUTH_TOKEN.
         */
        @NotNull
        public static final String accountSecurityTipKey = "cache_account_security_tip_key";
        public static final int stability = 0;

        @NotNull
        public static final String addChildFilePage = "addChildFilePage";

        @NotNull
        public static final String authToken = "OBJ_AUTH_TOKEN";

        @NotNull
        public static final String childListFilePage = "ChildListFilePage";

        @NotNull
        public static final String circleWatchKey = "cache_circle_watch_key";

        @NotNull
        public static final String commonDictPostQuickCommentKey = "cache_common_dict_post_quick_comment_key";

        @NotNull
        public static final String countryCodeKey = "country_code_key";

        @NotNull
        public static final String defaultSecurityTipKey = "default_cache_security_tip_key";

        @NotNull
        public static final String guideForAllCircle = "GUIDE_FOR_ALL_CIRCLE";

        @NotNull
        public static final CacheKeys INSTANCE = new CacheKeys();

        @NotNull
        public static final String loginUserMainInfoKey = "login_user_main_info_key";

        @NotNull
        public static final String modifyAnonymityNamePage = "MODIFY_ANONYMITY_NAME_PAGE";

        @NotNull
        public static final String oaIdValue = "app_oaId_value";

        @NotNull
        public static final String recommendWordDayTime = "recommend_word_day_time";

        @NotNull
        public static final String regionKey = "REGION_KEY";

        @NotNull
        public static final String searchPlaceHolderPromptText = "searchPlaceHolderPromptTxt";

        @NotNull
        public static final String searchPromptText = "searchPromptTxt";

        @NotNull
        public static final String systemAndroidKey = "cache_system_android_key";

        @NotNull
        public static final String systemBrandKey = "cache_system_brand_key";

        @NotNull
        public static final String systemImeiKey = "cache_system_imei_key";

        @NotNull
        public static final String systemImsiKey = "cache_system_imsi_key";

        @NotNull
        public static final String systemMacKey = "cache_system_mac_key";

        @NotNull
        public static final String systemManufacturerKey = "cache_system_manufacturer_key";

        @NotNull
        public static final String systemModelKey = "cache_system_model_key";

        @NotNull
        public static final String systemReleaseKey = "cache_system_release_key";

        @NotNull
        public static final String userChannelChangeRemind = "user_ch_change_remind";

        @NotNull
        public static final String userId = "user_id";

        @NotNull
        public static final String userImSig = "user_im_sig";

        @NotNull
        public static final String userInfoKey = "user_info_key";

        @NotNull
        public static final String userIsLoginKey = "user_is_login_key";

        @NotNull
        public static final String userPrivacyKey = "cache_user_privacy_key";

        @NotNull
        public static final String willTipPopKey = "will_tip_pop_key";
    }

    @StabilityInferred(parameters = 1)
    public static final class PolicyUrls {
        public static final int $stable = 0;

        /**
         * beianUrl is a literal and, being a constant variable, can be read without running this
         * class's static initializer; the other five URL fields need that initializer.
         */
        @NotNull
        public static final String beianUrl = "https://beian.miit.gov.cn/";

        @NotNull
        public static final String childrenPolicyUrl;

        @NotNull
        public static final String privacyPolicyUrl;

        @NotNull
        public static final String tripartiteDataSharingPolicyUrl;

        @NotNull
        public static final String userPolicyUrl;

        /**
         * INSTANCE is created before the static block below because static initializers run in
         * source order, so the PolicyUrls constructor must not read the URL fields.
         */
        @NotNull
        public static final PolicyUrls INSTANCE = new PolicyUrls();

        @NotNull
        public static final String authPolicyUrl;

        static {
            // Runs once, on first active use of PolicyUrls, and reads HostConfig.instance at that
            // moment. The URLs are final, so a base URL that changes afterwards is not reflected.
            // HostConfig.instance must be non-null by then, or class initialization fails.
            HostConfig hostConfig = HostConfig.instance;
            // Each URL is the base URL followed by a fixed /policy/ path, so a base of B yields
            // B/policy/UserPolicy.html. If baseUrl() ends in a slash, the result has a double
            // slash.
            userPolicyUrl = hostConfig.baseUrl() + "/policy/UserPolicy.html";
            privacyPolicyUrl = hostConfig.baseUrl() + "/policy/PrivacyPolicy.html";
            childrenPolicyUrl = hostConfig.baseUrl() + "/policy/ChildrenPolicy.html";
            authPolicyUrl = hostConfig.baseUrl() + "/policy/AuthPolicy.html";
            tripartiteDataSharingPolicyUrl = hostConfig.baseUrl() + "/policy/TripartiteDataSharingPolicy.html";
        }
    }
}
