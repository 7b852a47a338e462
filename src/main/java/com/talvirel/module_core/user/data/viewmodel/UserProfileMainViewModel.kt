/*
 * Backs a user profile screen. loadUserMainInfo publishes the profile through LiveData, and the
 * suspend fetchers wrap the callback-style httpRequest so that callers get a value, or null on
 * failure, instead of callbacks. The build methods are pure list builders that turn the current
 * user's type, ownership and counts into ordered tab lists or label lists. The view is expected to
 * fetch the profile first and then pass it to buildMenuItems or buildSchoolLabels.
 */
package com.talvirel.module_core.user.data.viewmodel

import app.padding.AdPlacement
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.talvirel.module_core.post.data.response.UserCountRes
import com.talvirel.module_core.user.data.response.UserPostRequestParam
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.httpRequest
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.UserMainDetailInfoResponse
import com.renvator.module_common.data.response.UserPrivacyConfigResponse
import com.renvator.module_common.data.response.UserProfileMainInfoResponse
import com.renvator.module_common.data.response.UserSchoolLabelsResponse
import com.renvator.module_common.data.viewmodel.AdViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.model.ads.AdInfo
import com.renvator.module_common.util.LogUtils
import constant.PostStatus
import enums.UserType
import kotlinx.coroutines.suspendCancellableCoroutine
import label.CustomLabelType
import post.repository.CorePostRepository
import user.data.UserRepository as UserMainRepository
import app.view.ext.hasText
import app.model.ChannelTab
import app.model.TabType

/**
 * Owns one AdViewModel and three LiveData holders; the suspend methods keep no state between
 * calls.
 */
class UserProfileMainViewModel : BaseViewModel() {

    /**
     * Set only when the chosen home-page object in the response is non-null, so a response without
     * one leaves the previous value in place.
     */
    val userMainInfo: MutableLiveData<UserProfileMainInfoResponse> = MutableLiveData()

    /**
     * Receives every loadUserMainInfo failure, including login and ban errors that skip logging.
     */
    val error: MutableLiveData<Throwable> = MutableLiveData()

    var state: MutableLiveData<Any> = MutableLiveData()

    /**
     * Created with this view model and used only by getProfileBanners.
     */
    val adViewModel: AdViewModel = AdViewModel()

    /**
     * The detail response carries two home-page shapes: userHomePageVO is used when userType
     * equals UserType.COMMON.value, and enterpriseHomePage is used for any other value. A null
     * choice ends the request silently, with no value and no error.
     */
    fun loadUserMainInfo(userId: String?) {
        httpRequest({
            onRequest = {
                val response: UserMainDetailInfoResponse =
                        UserMainRepository.getUserMainDetail(userId).await()

                val profileInfo: UserProfileMainInfoResponse? =
                        if (UserType.COMMON.value == response.userType) {
                            response.userHomePageVO
                        } else {
                            response.enterpriseHomePage
                        }
                profileInfo?.apply {
                    // userType is copied onto the chosen object before posting so that observers
                    // see it already set.
                    this.userType = response.userType
                    userMainInfo.value = this
                }
            }
            // Login and ban error codes are not logged, but they still reach the error LiveData.
            onError = {
                val code: Int = ErrorMessages.getErrorCode(it)
                val isLoginError: Boolean = PostStatus.isLoginError(code)
                val isBanError: Boolean = PostStatus.isBanError(code)
                if (!isLoginError && !isBanError) {
                    val message: String? = ErrorMessages.getErrorMessage(it)
                    LogUtils.logString(message)
                }
                this@UserProfileMainViewModel.error.value = it
            }
        })
    }

    /**
     * Returns the counts list, or null if the request failed; the error is logged and never
     * thrown. isOwner is passed through to the repository unchanged.
     */
    suspend fun fetchItemUsersCount(
            params: UserPostRequestParam,
            isOwner: Boolean = false,
    ): List<UserCountRes>? {
        // Bridges the callback API into a suspend call: the coroutine stays suspended until
        // onRequest or onError resumes the continuation.
        return suspendCancellableCoroutine { continuation ->
            httpRequest({
                onRequest = {
                    val numbers: List<UserCountRes> = CorePostRepository.fetchUserCounts(params, isOwner).await()
                    continuation.resume(numbers) {}
                }
                onError = {
                    val message: String? = ErrorMessages.getErrorMessage(it)
                    LogUtils.logString(message)
                    continuation.resume(null) {}
                }
            })
        }
    }

    /**
     * Delegates to the shared AdViewModel with the profile banner placement; any null or failure
     * handling happens there.
     */
    suspend fun getProfileBanners(): List<AdInfo>? {
        return this.adViewModel.getAd(AdPlacement.PROFILE_BANNER)
    }

    /**
     * Same bridging pattern as fetchItemUsersCount: a failure is logged and turns into a null
     * result.
     */
    suspend fun fetchPrivacyConfig(userId: String?, isNeedLoading: Boolean = false): UserPrivacyConfigResponse? {
        return suspendCancellableCoroutine { continuation ->
            httpRequest({
                onRequest = {
                    continuation.resume(UserRepository.getPrivacyConfig(userId).await()) {}
                }
                onError = {
                    val message: String? = ErrorMessages.getErrorMessage(it)
                    LogUtils.logString(message)
                    continuation.resume(null) {}
                }
                // loadingType is set only when isNeedLoading is true; otherwise the value supplied
                // by httpRequest stays.
                if (isNeedLoading) {
                    loadingType = 1
                }
                requestCode = "/app/v1/user/config/privacy/detail"
            })
        }
    }

    /**
     * Tab order depends on the logged-in user, not on a viewed profile. Enterprise gives about,
     * publish, [comment], draft; otherwise publish, [comment], anonymous, draft. For example, a
     * non-enterprise user with isNeedComment false gets publish, anonymous, draft.
     */
    fun buildSelfMenuItems(isNeedComment: Boolean = true, isMine: Boolean = false): List<ChannelTab> {
        val channels: MutableList<ChannelTab> = arrayListOf()
        if (UserManager.isEnterpriseUser()) {
            channels.add(ChannelTab(TabType.about.channelName, TabType.about.channelType))
            channels.add(ChannelTab(TabType.publish.channelName, TabType.publish.channelType))
            if (isNeedComment) {
                channels.add(ChannelTab(TabType.comment.channelName, TabType.comment.channelType))
            }
            channels.add(ChannelTab(TabType.draft.channelName, TabType.draft.channelType))
        } else {
            channels.add(ChannelTab(TabType.publish.channelName, TabType.publish.channelType))
            if (isNeedComment) {
                channels.add(ChannelTab(TabType.comment.channelName, TabType.comment.channelType))
            }
            channels.add(ChannelTab(TabType.anonymous.channelName, TabType.anonymous.channelType))
            channels.add(ChannelTab(TabType.draft.channelName, TabType.draft.channelType))
        }
        return channels
    }

    /**
     * Always exactly two tabs, about then publish, regardless of the user.
     */
    fun buildDefaultMenuItems(): List<ChannelTab> {
        val channels: MutableList<ChannelTab> = arrayListOf()
        channels.add(ChannelTab(TabType.about.channelName, TabType.about.channelType))
        channels.add(ChannelTab(TabType.publish.channelName, TabType.publish.channelType))
        return channels
    }

    // Tab titles carry a count suffix that starts at zero
    fun buildCountedMenuItems(
            isMine: Boolean = true,
            isNeedComment: Boolean = false,
    ): MutableList<ChannelTab> {
        // Every title gets a middle-dot "0" suffix, so the caller must rewrite titles once real
        // counts arrive.
        val channels: MutableList<ChannelTab> = arrayListOf()
        // isNeedComment matters only for someone else's profile; on one's own profile the comment
        // tab is always added.
        if (!isMine) {
            channels.add(
                    ChannelTab(
                            TabType.publish.channelName + "\u00b70",
                            TabType.publish.channelType
                    )
            )
            if (isNeedComment) {
                channels.add(
                        ChannelTab(
                                TabType.comment.channelName + "\u00b70",
                                TabType.comment.channelType
                        )
                )
            }
        } else {
            // Unlike buildSelfMenuItems, an enterprise owner gets no about tab here: only publish,
            // comment and draft.
            if (UserManager.isEnterpriseUser()) {
                channels.add(
                        ChannelTab(
                                TabType.publish.channelName + "\u00b70",
                                TabType.publish.channelType
                        )
                )
                channels.add(
                        ChannelTab(
                                TabType.comment.channelName + "\u00b70",
                                TabType.comment.channelType
                        )
                )
                channels.add(
                        ChannelTab(
                                TabType.draft.channelName + "\u00b70",
                                TabType.draft.channelType
                        )
                )
            } else {
                // A personal owner gets four counted tabs in the order publish, comment,
                // anonymous, draft.
                channels.add(
                        ChannelTab(
                                TabType.publish.channelName + "\u00b70",
                                TabType.publish.channelType
                        )
                )
                channels.add(
                        ChannelTab(
                                TabType.comment.channelName + "\u00b70",
                                TabType.comment.channelType
                        )
                )
                channels.add(
                        ChannelTab(
                                TabType.anonymous.channelName + "\u00b70",
                                TabType.anonymous.channelType
                        )
                )
                channels.add(
                        ChannelTab(
                                TabType.draft.channelName + "\u00b70",
                                TabType.draft.channelType
                        )
                )
            }
        }
        return channels
    }

    /**
     * The output order is fixed: merged personal label, area label, parent school labels, student
     * school labels. For example, age set, area empty, two parent labels and no student labels
     * yield three entries: MERGE, PARENT, PARENT.
     */
    fun buildSchoolLabels(userMainInfo: UserProfileMainInfoResponse): List<UserSchoolLabelsResponse> {
        val labels: MutableList<UserSchoolLabelsResponse> = arrayListOf()

        // One MERGE entry with only its type set stands for age, sex and constellation together;
        // it is added if any of the three has text.
        if (userMainInfo.age.hasText() || userMainInfo.sex.hasText() ||
                userMainInfo.constellation.hasText()
        ) {
            val label: UserSchoolLabelsResponse = UserSchoolLabelsResponse().apply {
                customLabelType = CustomLabelType.MERGE.value
            }
            labels.add(label)
        }

        if (!TextUtils.isEmpty(userMainInfo.area)) {
            // Uses the same models as for other labels
            val location: UserSchoolLabelsResponse = UserSchoolLabelsResponse().apply {
                // The area text is stored in schoolName because the label model has no separate
                // location field.
                schoolName = userMainInfo.area
                customLabelType = CustomLabelType.OTHER.value
            }
            labels.add(location)
        }

        // copy gives each label its type without changing the objects held by userMainInfo. A null
        // source list maps to null and is skipped below.
        val parentLabels: List<UserSchoolLabelsResponse>? = userMainInfo.userSchoolLabels?.map {
            it.copy(customLabelType = CustomLabelType.PARENT.value)
        }
        val studentLabels: List<UserSchoolLabelsResponse>? = userMainInfo.userRelationSchoolLabels?.map {
            it.copy(customLabelType = CustomLabelType.STUDENT.value)
        }
        if (!parentLabels.isNullOrEmpty()) {
            labels.addAll(parentLabels)
        }
        if (!studentLabels.isNullOrEmpty()) {
            labels.addAll(studentLabels)
        }
        return labels
    }

    /**
     * Chooses tabs from two facts: whether the viewed profile is an enterprise one, and whether it
     * belongs to the logged-in user. Owners see the comment tab when the profile has its own
     * comment channel; visitors see it only when commentCount is positive.
     */
    fun buildMenuItems(
            targetUser: UserProfileMainInfoResponse? = null,
            privacyConfig: UserPrivacyConfigResponse? = null,
            anonymousCount: Int = 0,
    ): List<ChannelTab> {
        val menus: MutableList<ChannelTab> = arrayListOf()
        val isOwner: Boolean = UserManager.isCurrentUser(targetUser?.userId)
        // The == true comparison treats a null targetUser as having no self comment channel.
        val hasSelfComment: Boolean = targetUser?.hasSelfCommentChannel() == true
        // The public comment count overrides anonymousCount only when it is positive. For example,
        // anonymousCount 3 with public count 0 keeps 3, while public count 5 gives 5; either way,
        // visitors get the comment tab.
        var commentCount: Int = anonymousCount
        targetUser?.getPublicCommentCountValue()?.let { publicCount: Int ->
            if (publicCount > 0) {
                commentCount = publicCount
            }
        }
        val hasPublicComment: Boolean = commentCount > 0
        // A null targetUser falls into the personal, non-enterprise branch.
        val isEnterpriseHomepage: Boolean = targetUser?.isEnterpriseUser() == true

        if (isEnterpriseHomepage) {
            if (isOwner) {
                menus.add(ChannelTab(TabType.about.channelName, TabType.about.channelType))
                menus.add(ChannelTab(TabType.publish.channelName, TabType.publish.channelType))
                if (hasSelfComment) {
                    menus.add(ChannelTab(TabType.comment.channelName, TabType.comment.channelType))
                }
                // The draft tab here is the only one in this method that carries the zero-count
                // suffix.
                menus.add(ChannelTab(TabType.draft.channelName + "\u00b70", TabType.draft.channelType))
            } else {
                menus.add(ChannelTab(TabType.about.channelName, TabType.about.channelType))
                menus.add(ChannelTab(TabType.publish.channelName, TabType.publish.channelType))
                if (hasPublicComment) {
                    menus.add(ChannelTab(TabType.comment.channelName, TabType.comment.channelType))
                }
            }
        } else {
            if (isOwner) {
                menus.add(ChannelTab(TabType.publish.channelName, TabType.publish.channelType))
                if (hasSelfComment) {
                    menus.add(ChannelTab(TabType.comment.channelName, TabType.comment.channelType))
                }
                // The anonymous and draft tabs are added unconditionally for personal owners,
                // after the optional comment tab.
                menus.add(ChannelTab(TabType.anonymous.channelName, TabType.anonymous.channelType))
                menus.add(ChannelTab(TabType.draft.channelName, TabType.draft.channelType))
            } else {
                // Visitors of a personal profile never see the anonymous or draft tabs.
                menus.add(ChannelTab(TabType.publish.channelName, TabType.publish.channelType))
                if (hasPublicComment) {
                    menus.add(ChannelTab(TabType.comment.channelName, TabType.comment.channelType))
                }
            }
        }
        return menus
    }

}
