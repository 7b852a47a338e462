package dict

/** A dictionary the server keeps (`/app/v1/common/dict?type=`); its name is the dictionary's type. */
enum class DictKey {
    APP_SEARCH_PLACEHOLDER, ASSISTANT, FEEDBACK_ADVISE, FEEDBACK_REVIEW_REASON, FEEDBACK_USER_REASON,
    GUIDE_NEWER_COUNTRY_V2, IM_RESOURCE_EXPIRED, POSTS_IMAGE_TEMPLATE, RESPOND_QUICKLY_COMMENTS, SCHOOL_STAGE,
    SCHOOL_STAGE_V2, USER_FEATURE, VOTE_OPTIONS, WISH_ACTIVITY_RULE, WISH_FULFILL_RULE, WISH_QUICK_COMMENTS,
    WISH_RECEIVE_REWARD_RULE;

    val value: String get() = name
    val code: String get() = name
    val key: String get() = name
}
