package com.renvator.module_common.app;

import Kg.l;

import Md.g;

import androidx.compose.runtime.internal.StabilityInferred;

import config.HostConfig;

@StabilityInferred(parameters = 1)
public final class CommonConstant {
    public static final int $stable = 0;

    @l
    public static final String addSchoolInfoAction = "addSchoolInfoAction";

    @l
    public static final String childSchoolFileFrom = "fromChildSchoolFile";

    @l
    public static final String circleFrom = "fromCircle";
    /**
     * One shared page size, so every paged list that reads it uses 20.
     */
    public static final int pageSize = 20;

    @l
    public static final String userSchoolFileFrom = "fromUserSchoolFile";

    @l
    public static final CommonConstant INSTANCE = new CommonConstant();

    @l
    public static final String modifySchoolInfoAction = "modifySchoolInfoAction";

    @l
    public static final String userInfoEditPage = "userInfoEditPage";

    @l
    public static final String enterpriseIntroductionRegionPage = "enterpriseIntroductionRegionPage";

    @l
    public static final String firstInstallTimeKey = "app_first_install_time_key";

    @StabilityInferred(parameters = 1)
    public static final class IntentParamsKey {
        public static final int $stable = 0;

        @l
        public static final String FROM_PAGE = "from_page";

        @l
        public static final String GROSS_PAGE_TYPE_KEY = "grossPageTypeKey";

        @l
        public static final String IS_LOOK_SCHOOL_AUTH_KEY = "is_look_school_auth_info";

        @l
        public static final String KEY_CIRCLE_ID = "CIRCLE_ID";

        @l
        public static final String MODIFY_SCHOOL_FILE_ACTION_KEY = "modify_school_file_action_key";

        @l
        public static final String OBJ_KEY = "obj_key";

        @l
        public static final String OPERATOR_ACTION_KEY = "operatorActionKey";

        @l
        public static final String SCHOOL_AUTH_FAIL_REASON_KEY = "school_auth_state_fail_reason_key";

        @l
        public static final String SCHOOL_AUTH_STATE_KEY = "school_auth_state_key";

        @l
        public static final String SCHOOL_INFO_RESOURCE_KEY = "school_info_resource_key";

        @l
        public static final String SECURITY_VERIFY_ACTION_KEY = "securityVerifyActionKey";

        @l
        public static final String STUDY_STAGE_KEY = "study_stage_key";

        @l
        public static final String USER_CHILD_NAME_KEY = "user_child_name_key";

        /**
         * The value is "user_relation_id_key". Senders and readers must both use this constant,
         * not a retyped string.
         */
        @l
        public static final String USER_RELATION_ID_LEY = "user_relation_id_key";

        @l
        public static final String USER_ROLE_KEY = "user_role_key";

        @l
        public static final String USER_SCHOOL_ORIGINAL_INFO_KEY = "user_school_original_info_key";

        @l
        public static final String ad_source_key = "ad_source_key";

        @l
        public static final String cruTopicInfoKey = "cru_topic_info_key";

        @l
        public static final String cruUserIdKey = "cru_user_id";

        @l
        public static final String cruUserTabKey = "cru_user_tab_index_key";

        @l
        public static final IntentParamsKey INSTANCE = new IntentParamsKey();

        private IntentParamsKey() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class StateConstants {
        public static final int $stable = 0;

        @l
        public static final StateConstants INSTANCE = new StateConstants();
        /**
         * The states are distinct codes from 0 to 4. stateUnknown is -1, which sits outside that
         * range so it can never match a real state.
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

        @l
        public static final NetworkConstants INSTANCE = new NetworkConstants();

        @l
        public static final String netName = "BjNet";
    }

    @StabilityInferred(parameters = 1)
    public static final class CacheKeys {

        @l
        public static final String accountSecurityTipKey = "cache_account_security_tip_key";
        /**
         * This class exposes its stability marker as stability, not $stable as the other nested
         * classes do.
         */
        public static final int stability = 0;

        @l
        public static final String addChildFilePage = "addChildFilePage";

        @l
        public static final String authToken = "OBJ_AUTH_TOKEN";

        @l
        public static final String childListFilePage = "ChildListFilePage";

        @l
        public static final String circleWatchKey = "cache_circle_watch_key";

        @l
        public static final String commonDictPostQuickCommentKey = "cache_common_dict_post_quick_comment_key";

        @l
        public static final String countryCodeKey = "country_code_key";

        @l
        public static final String defaultSecurityTipKey = "default_cache_security_tip_key";

        @l
        public static final String guideForAllCircle = "GUIDE_FOR_ALL_CIRCLE";

        @l
        public static final CacheKeys INSTANCE = new CacheKeys();

        @l
        public static final String loginUserMainInfoKey = "login_user_main_info_key";

        @l
        public static final String modifyAnonymityNamePage = "MODIFY_ANONYMITY_NAME_PAGE";

        @l
        public static final String oaIdValue = "app_oaId_value";

        @l
        public static final String recommendWordDayTime = "recommend_word_day_time";

        @l
        public static final String regionKey = "REGION_KEY";

        @l
        public static final String searchPlaceHolderPromptText = "searchPlaceHolderPromptTxt";

        @l
        public static final String searchPromptText = "searchPromptTxt";

        @l
        public static final String systemAndroidKey = "cache_system_android_key";

        @l
        public static final String systemBrandKey = "cache_system_brand_key";

        @l
        public static final String systemImeiKey = "cache_system_imei_key";

        @l
        public static final String systemImsiKey = "cache_system_imsi_key";

        @l
        public static final String systemMacKey = "cache_system_mac_key";

        @l
        public static final String systemManufacturerKey = "cache_system_manufacturer_key";

        @l
        public static final String systemModelKey = "cache_system_model_key";

        @l
        public static final String systemReleaseKey = "cache_system_release_key";

        @l
        public static final String userChannelChangeRemind = "user_ch_change_remind";

        @l
        public static final String userId = "user_id";

        @l
        public static final String userImSig = "user_im_sig";

        @l
        public static final String userInfoKey = "user_info_key";

        @l
        public static final String userIsLoginKey = "user_is_login_key";

        @l
        public static final String userPrivacyKey = "cache_user_privacy_key";

        @l
        public static final String willTipPopKey = "will_tip_pop_key";
    }

    @StabilityInferred(parameters = 1)
    public static final class PolicyUrls {
        public static final int $stable = 0;

        /**
         * This is the only fixed absolute address. The other policy URLs are built from the host
         * base URL.
         */
        @l
        public static final String beianUrl = "https://beian.miit.gov.cn/";

        /**
         * These fields are assigned in the static block, not at declaration. They are therefore
         * read at run time instead of being inlined into callers.
         */
        @l
        @g
        public static final String childrenPolicyUrl;

        @l
        @g
        public static final String privacyPolicyUrl;

        @l
        @g
        public static final String tripartiteDataSharingPolicyUrl;

        @l
        @g
        public static final String userPolicyUrl;

        @l
        public static final PolicyUrls INSTANCE = new PolicyUrls();

        @l
        @g
        public static final String authPolicyUrl;

        static {
            // The URLs are computed once, when PolicyUrls is first used, so HostConfig.instance
            // must be ready by then. Later changes to baseUrl() are not reflected. If baseUrl()
            // returns "X", userPolicyUrl becomes "X/policy/UserPolicy.html", so a base ending in a
            // slash yields a double slash.
            HostConfig hostConfig = HostConfig.instance;
            userPolicyUrl = hostConfig.baseUrl() + "/policy/UserPolicy.html";
            privacyPolicyUrl = hostConfig.baseUrl() + "/policy/PrivacyPolicy.html";
            childrenPolicyUrl = hostConfig.baseUrl() + "/policy/ChildrenPolicy.html";
            authPolicyUrl = hostConfig.baseUrl() + "/policy/AuthPolicy.html";
            tripartiteDataSharingPolicyUrl = hostConfig.baseUrl() + "/policy/TripartiteDataSharingPolicy.html";
        }
    }
}
