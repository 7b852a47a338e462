/*
 * Collects the analytics event names and parameter keys as string constants, so callers write
 * AnalyticsKeys.x instead of typing the literal. Each value is its constant's camelCase name
 * rewritten in lowercase snake_case; for example, welcomeCountryClick becomes
 * "welcome_country_click". Each field is a static final String set from a literal, so Java treats
 * it as a compile-time constant and copies the value into every class that reads it. A changed
 * value therefore takes effect only in classes that are recompiled. No two constants share a
 * value.
 */
package app.analytics;

import androidx.annotation.NonNull;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Event and parameter keys used for analytics tracking.
 */
@StabilityInferred(parameters = 1)
public final class AnalyticsKeys {
   public static final int $stable = 0;
   @NonNull
   public static final AnalyticsKeys INSTANCE = new AnalyticsKeys();
   /**
    * The seven values from certificateGrade to certificateShow share the certificate_ prefix,
    * which keeps them together when keys are sorted as strings.
    */
   @NonNull
   public static final String certificateGrade = "certificate_grade";
   @NonNull
   public static final String certificateSchool = "certificate_school";
   @NonNull
   public static final String certificateMaterial = "certificate_material";
   @NonNull
   public static final String certificateStep = "certificate_step";
   @NonNull
   public static final String certificateSave = "certificate_save";
   @NonNull
   public static final String certificateSubmit = "certificate_submit";
   @NonNull
   public static final String certificateShow = "certificate_show";
   /**
    * forUModeChosen maps to "for_u_mode_chosen": the capital U counts as a word of its own, so it
    * gets its own underscore-separated segment.
    */
   @NonNull
   public static final String forUModeChosen = "for_u_mode_chosen";
   @NonNull
   public static final String forUPostClick = "for_u_post_click";
   @NonNull
   public static final String forUPostShow = "for_u_post_show";
   /**
    * These three values have no prefix, unlike most nearby values, which end in an action suffix
    * such as _click or _show.
    */
   @NonNull
   public static final String channel = "channel";
   @NonNull
   public static final String identity = "identity";
   @NonNull
   public static final String skipType = "skip_type";
   /**
    * Six values share welcome_: three end in _click (role, status, country) and three end in a
    * stage word (skip, step, complete).
    */
   @NonNull
   public static final String welcomeRoleClick = "welcome_role_click";
   @NonNull
   public static final String welcomeStatusClick = "welcome_status_click";
   @NonNull
   public static final String welcomeCountryClick = "welcome_country_click";
   @NonNull
   public static final String welcomeSkip = "welcome_skip";
   @NonNull
   public static final String welcomeStep = "welcome_step";
   @NonNull
   public static final String welcomeComplete = "welcome_complete";
   /**
    * wish_homepage_show is distinct from homepage_show further down, because the leading wish_ is
    * part of the value.
    */
   @NonNull
   public static final String wishHomepageShow = "wish_homepage_show";
   @NonNull
   public static final String userGroup = "user_group";
   @NonNull
   public static final String tabClick = "tab_click";
   @NonNull
   public static final String tabName = "tab_name";
   @NonNull
   public static final String fulfillWishClick = "fulfill_wish_click";
   @NonNull
   public static final String blessClick = "bless_click";
   @NonNull
   public static final String uploadOfferClick = "upload_offer_click";
   @NonNull
   public static final String isFromGroup = "is_from_group";
   @NonNull
   public static final String fillWishShow = "fill_wish_show";
   @NonNull
   public static final String isHide = "is_hide";
   @NonNull
   public static final String homepagePart = "homepage_part";
   @NonNull
   public static final String isSuccessful = "is_successful";
   @NonNull
   public static final String failReason = "fail_reason";
   /**
    * post_id, post_type and post_source share the post_ prefix with post_show and post_send, so
    * the prefix alone does not separate event-like keys from parameter-like ones.
    */
   @NonNull
   public static final String postId = "post_id";
   @NonNull
   public static final String wishUni = "wish_uni";
   @NonNull
   public static final String source = "source";
   /**
    * The homepage_ values (click, show, part, content, search and the homepage_channel_ trio) are
    * spread through the class rather than grouped. Search the file for homepage_ before adding
    * one, so that no value is duplicated.
    */
   @NonNull
   public static final String homepageClick = "homepage_click";
   @NonNull
   public static final String othersWishClick = "others_wish_click";
   @NonNull
   public static final String wishDetailShow = "wish_detail_show";
   @NonNull
   public static final String wishContent = "wish_content";
   @NonNull
   public static final String wishPosterShow = "wish_poster_show";
   @NonNull
   public static final String rankShow = "rank_show";
   @NonNull
   public static final String fulfillTaskShow = "fulfill_task_show";
   /**
    * The fulfill_task_ values differ only in their last segment (show, upload_click, post_click,
    * invite_click), so a slip in that segment produces a different key that still looks valid.
    */
   @NonNull
   public static final String fulfillTaskUploadClick = "fulfill_task_upload_click";
   @NonNull
   public static final String fulfillTaskPostClick = "fulfill_task_post_click";
   @NonNull
   public static final String fulfillTaskInviteClick = "fulfill_task_invite_click";
   @NonNull
   public static final String myWishShow = "my_wish_show";
   @NonNull
   public static final String likeWishClick = "like_wish_click";
   @NonNull
   public static final String letGoWishClick = "let_go_wish_click";
   @NonNull
   public static final String groupShow = "group_show";
   @NonNull
   public static final String groupAllShow = "group_all_show";
   @NonNull
   public static final String groupJoin = "group_join";
   @NonNull
   public static final String groupType = "group_type";
   @NonNull
   public static final String homepageShow = "homepage_show";
   @NonNull
   public static final String posterUniHide = "poster_uni_hide";
   @NonNull
   public static final String posterShareChannelClick = "poster_share_channel_click";
   @NonNull
   public static final String mePageShow = "me_page_show";
   @NonNull
   public static final String meNickname = "me_nickname";
   @NonNull
   public static final String chatAllShow = "chat_all_show";
   @NonNull
   public static final String groupName = "group_name";
   @NonNull
   public static final String homepageChannelClick = "homepage_channel_click";
   @NonNull
   public static final String contentChannel = "content_channel";
   @NonNull
   public static final String homepageChannelAdd = "homepage_channel_add";
   @NonNull
   public static final String homepageChannelDelete = "homepage_channel_delete";
   @NonNull
   public static final String homepageSearch = "homepage_search";
   /**
    * Seven values start with wiki_school_. The three that follow (wikiName, educationLevel,
    * country) do not, and only wiki_name among them carries the wiki_ prefix.
    */
   @NonNull
   public static final String wikiSchoolContact = "wiki_school_contact";
   @NonNull
   public static final String wikiSchookOffer = "wiki_schook_offer";
   @NonNull
   public static final String wikiSchoolSave = "wiki_school_save";
   @NonNull
   public static final String wikiSchoolCompare = "wiki_school_compare";
   @NonNull
   public static final String wikiSchoolActivity = "wiki_school_activity";
   @NonNull
   public static final String wikiSchoolMaterial = "wiki_school_material";
   @NonNull
   public static final String wikiSchoolDiscuss = "wiki_school_discuss";
   @NonNull
   public static final String wikiName = "wiki_name";
   @NonNull
   public static final String educationLevel = "education_level";
   @NonNull
   public static final String country = "country";
   @NonNull
   public static final String wikiDetailShow = "wiki_detail_show";
   @NonNull
   public static final String wikiListShow = "wiki_list_show";
   @NonNull
   public static final String topicPageShow = "topic_page_show";
   /**
    * post_content_nlp and post_content_tag below add a second shared segment, content_, under the
    * post_ prefix.
    */
   @NonNull
   public static final String postType = "post_type";
   @NonNull
   public static final String homepageContent = "homepage_content";
   @NonNull
   public static final String postShow = "post_show";
   @NonNull
   public static final String postSend = "post_send";
   @NonNull
   public static final String postSource = "post_source";
   @NonNull
   public static final String postTitle = "post_title";
   @NonNull
   public static final String postContentNlp = "post_content_nlp";
   @NonNull
   public static final String postContentTag = "post_content_tag";
   @NonNull
   public static final String postPictureNumber = "post_picture_number";
   @NonNull
   public static final String postResult = "post_result";
   @NonNull
   public static final String postDetailShow = "post_detail_show";
   @NonNull
   public static final String followShow = "follow_show";
   @NonNull
   public static final String followPostClick = "follow_post_click";
   @NonNull
   public static final String postLike = "post_like";
   @NonNull
   public static final String postComment = "post_comment";
   @NonNull
   public static final String postSave = "post_save";
   @NonNull
   public static final String homepageMakeWishClick = "homepage_make_wish_click";
   @NonNull
   public static final String wishType = "wish_type";
   @NonNull
   public static final String isAnonymous = "is_anonymous";
   /**
    * duration is a single word with no underscore, like channel, identity, source and country.
    */
   @NonNull
   public static final String duration = "duration";
   /**
    * The log-in values spell "log_in" with an underscore, but isLogin maps to "is_login" with
    * none, because its Java name writes Login as one word. A key built by hand as "is_log_in"
    * would not match.
    */
   @NonNull
   public static final String logInShow = "log_in_show";
   @NonNull
   public static final String logInWay = "log_in_way";
   @NonNull
   public static final String logInClick = "log_in_click";
   @NonNull
   public static final String isLogin = "is_login";
   /**
    * log_in_ways_click differs from log_in_way by the extra s and the _click suffix, so they are
    * two separate keys.
    */
   @NonNull
   public static final String logInWaysClick = "log_in_ways_click";
   @NonNull
   public static final String isPhone = "is_phone";
   @NonNull
   public static final String codeResult = "code_result";
   @NonNull
   public static final String logInResult = "log_in_result";
   /**
    * The activity_ values end in list_show, detail_show, sign_up, name and save. isSignUp below
    * maps to is_sign_up, matching the sign_up segment.
    */
   @NonNull
   public static final String activityListShow = "activity_list_show";
   @NonNull
   public static final String activityDetailShow = "activity_detail_show";
   @NonNull
   public static final String activitySignUp = "activity_sign_up";
   @NonNull
   public static final String activityName = "activity_name";
   @NonNull
   public static final String activitySave = "activity_save";
   @NonNull
   public static final String isSignUp = "is_sign_up";
   @NonNull
   public static final String wishCount = "wish_count";
   @NonNull
   public static final String isSync = "is_sync";
   @NonNull
   public static final String lotteryPosterShow = "lottery_poster_show";
   @NonNull
   public static final String isProvider = "is_provider";
   /**
    * search_confirm and search_words put search first, unlike homepage_search, where it comes
    * last.
    */
   @NonNull
   public static final String searchConfirm = "search_confirm";
   @NonNull
   public static final String searchWords = "search_words";
   @NonNull
   public static final String isVideo = "is_video";
   @NonNull
   public static final String isGeneratedPicture = "is_generated_picture";
   /**
    * The five app_push_ values differ only in their last segment: sent, click, title, subtitle or
    * ext.
    */
   @NonNull
   public static final String appPushSent = "app_push_sent";
   @NonNull
   public static final String appPushClick = "app_push_click";
   @NonNull
   public static final String appPushTitle = "app_push_title";
   @NonNull
   public static final String appPushSubtitle = "app_push_subtitle";
   @NonNull
   public static final String appPushExt = "app_push_ext";
   public static final int version = 0;
}
