/*
 * Shows the signed-in user's own profile: a collapsing header filled from the view model's profile
 * data, a pull-to-refresh that stretches the header image, and a ViewPager2 of per-channel
 * fragments tied to a MagicIndicator tab strip. Loads start from onResume, refreshAll or the
 * EventBus handlers, all of which call viewModel.loadUserMainInfo. The userMainInfo observer
 * caches and renders the result, then renderUserInfo fetches the privacy config in a coroutine and
 * builds the tab list; the pager is rebuilt only when that list differs, otherwise only the lock
 * icons are refreshed. The fields userInfo, privacyConfig, tabs, currentTab and
 * pendingFavoritesType are shared across these steps, and initViews must run before any header
 * stretching because applyHeaderHeight fills headerHeight and topPadding.
 */
package com.renvator.module_user.ui.user.homepage.person

import app.padding.PaddingHolder
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.RequiresPermission
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import auth.AuthStatusCode
import com.google.android.material.appbar.AppBarLayout
import com.hjq.shape.view.ShapeTextView
import com.talvirel.module_core.post.manager.CorePostPublishManager
import com.talvirel.module_core.user.data.viewmodel.UserProfileMainViewModel
import com.talvirel.module_user.databinding.FragmentUserProfilePageBinding
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.getColor
import app.ext.gone
import com.renvator.library_basics.ext.isGone
import app.ext.visible
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.data.response.UserPrivacyConfigResponse
import com.renvator.module_common.data.response.UserProfileMainInfoResponse
import com.renvator.module_common.data.response.UserSchoolLabelsResponse
import com.renvator.module_common.data.viewmodel.ShareViewModel
import com.renvator.module_common.data.viewmodel.UserHomeShareViewModel
import com.renvator.module_common.event.UserBadgeEvent
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.ActivityRouter
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.callback.AdCallback
import com.renvator.module_common.services.AdService
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_common.services.DialogServiceLocator
import com.renvator.module_common.services.ShareServiceProxy
import com.renvator.module_common.services.UserService
import com.renvator.module_common.util.AppContextHolder
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.IndicatorBinder
import com.renvator.module_common.util.IntentUtils
import com.renvator.module_common.widget.BaseLinePagerIndicator
import com.renvator.module_common.widget.LinePagerTitleView
import com.renvator.module_common.widget.loading.LoadingView
import com.renvator.module_user.ui.enterprise.EnterpriseIntroductionFragment
import com.renvator.module_user.ui.enterprise.ModifyEnterpriseUserInfoActivity
import com.renvator.module_user.ui.user.homepage.UserAnonymityMainFragment
import com.renvator.module_user.ui.user.homepage.UserFavoritesMainFragment
import com.renvator.module_user.ui.user.homepage.UserLikeCommentMainFragment
import com.renvator.module_user.ui.user.homepage.UserPublishCommentMainFragment
import com.renvator.module_user.ui.user.homepage.UserPublishPostFragment
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import publish.PublishStatus
import app.res.AppResources
import com.renvator.module_user.ui.user.homepage.mypage.MyCollectionPageActivity
import com.renvator.module_user.ui.user.homepage.mypage.MyLikePageActivity
import com.renvator.module_user.ui.user.modify.ModifyUserInfoActivity
import com.renvator.module_user.util.UserActivityUtil
import com.renvator.module_user.widget.dialog.UserSearchPostDialog
import enums.PageState
import enums.UserType
import app.event.UserFavoritesNavigationEvent
import app.view.ext.setGradientBackground
import app.image.ImageLoader2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import label.CustomLabelType
import app.model.ChannelTab
import app.model.ShareChannel
import app.model.ShareContentType
import app.model.ShareDataItem
import app.model.TabType
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.resources4.R
import app.drawable.GradientBackgroundDrawable.GradientDirection
import app.ext.setCompoundDrawableOrNull
import app.util.DensityUtils
import app.util.Logger
import kotlin.math.abs
import app.resources4.R as IconsR
import app.resources4.R as ThemeR
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

/**
 * Profile fragment that also acts as the single click listener for the header views, dispatching
 * in onClick by view id.
 */
class UserMainFragment : BaseFragment<UserProfileMainViewModel, FragmentUserProfilePageBinding>(),
    View.OnClickListener {
    /**
     * Positive distance in pixels that the app bar has scrolled away, stored as the negated
     * AppBarLayout offset.
     */
    private var verticalOffset = 0

    /**
     * App bar scroll range cached after layout; while it is 0 the toolbar fade ratio is held at 0
     * rather than dividing by zero.
     */
    private var totalScrollRange: Int = 0

    /**
     * Activity-scoped, so other fragments in the same activity receive the profile info and the
     * share events posted here.
     */
    private val homeShareViewModel: UserHomeShareViewModel by activityViewModels()

    /**
     * Fragment-scoped share model, used only by being passed to observeViewModel.
     */
    private val fragmentShareViewModel: ShareViewModel by viewModels()

    /**
     * Resting header height in pixels, used as the base and denominator in onHeaderMoving; it
     * stays 0 until applyHeaderHeight runs.
     */
    private var headerHeight: Int = 0

    /**
     * Resting top padding of the header container, scaled in proportion to the header height while
     * it is pulled down.
     */
    private var topPadding: Int = 0

    /**
     * One dp in pixels, used by applyHeaderHeight in place of a zero padding so the padding branch
     * of onHeaderMoving still runs.
     */
    private val defaultTopPadding =
        DensityUtils.dp2px(AppContextHolder.getApplication(), 1f)

    /**
     * Current stretch factor of the background image: 1.0 at rest and 1.15 when the pull percent
     * reaches 1.
     */
    private var scale = 1.0f

    /**
     * Pixel value converted from 230dp and used as the header height in both branches of
     * applyHeaderHeight.
     */
    private val headerHeightDp = DensityUtils.dp2px(AppContextHolder.getApplication(), 230f)

    /**
     * Pixel value of 63dp, used as the header top padding for enterprise or officially certified
     * users.
     */
    private val collapsedHeight = DensityUtils.dp2px(AppContextHolder.getApplication(), 63f)

    /**
     * Favorites sub-type requested by a navigation event, or null when nothing is pending;
     * consumePendingFavoritesType and refreshFavorites clear it once it has been handed to a
     * favorites page.
     */
    private var pendingFavoritesType: String? = null

    /**
     * Holds the most recently shown search dialog; showSearchDialog replaces it on each call.
     */
    private var searchPostDialog: UserSearchPostDialog? = null

    /**
     * Indicator created by the navigator adapter; it stays null until the navigator asks for it,
     * so updateLineWidth uses safe calls on it.
     */
    private var lineIndicator: BaseLinePagerIndicator? = null

    /**
     * Created again on every setupTabs call; refreshTabIcons checks isInitialized before using it.
     */
    private lateinit var mCommonNavigator: CommonNavigator

    /**
     * Page fragment last seen by the pager: first set on creation, then looked up by tag whenever
     * a page is selected.
     */
    private var currentFragment: Fragment? = null

    /**
     * Selected tab, kept so setupTabs can restore the same channel after a rebuild and so
     * refreshAll can tag its share event.
     */
    private var currentTab: ChannelTab? = null

    /**
     * Last profile received, or the cached copy from UserManager after a load error; null until
     * either one arrives.
     */
    private var userInfo: UserProfileMainInfoResponse? = null

    /**
     * Privacy switches from the last fetch; while null, isPrivacyAllowed returns false for every
     * tab.
     */
    private var privacyConfig: UserPrivacyConfigResponse? = null

    /**
     * Set by refreshAll, pushed into viewModel.state on the next render, and then reset to false.
     */
    private var isFirstLoad = false

    /**
     * Last seen myLike and myCollect switches; they start null, so the first non-null value counts
     * as a change.
     */
    private var likeRefresh: Boolean? = null
    private var collectRefresh: Boolean? = null

    /**
     * Current tab list, always replaced as a whole and compared with != against each newly built
     * list.
     */
    private var tabs: List<ChannelTab> = emptyList<ChannelTab>().toMutableList()

    /**
     * Kept so setupTabs can unregister the previous callback before it registers a new one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Picks the indicator width for a tab: 44dp when its privacy switch is on (its title carries a
     * lock icon), otherwise 32dp. A null tab, or a tab other than like or favorites, gets 32dp.
     */
    private fun updateLineWidth(tab: ChannelTab?) {
        val context = context ?: return
        val proposedLineHeightDp = if (tab != null && isPrivacyAllowed(tab.channelType)) {
            44
        } else {
            32
        }
        lineIndicator?.setLineWidth(UIUtil.dip2px(context, proposedLineHeightDp.toDouble()).toFloat())
        lineIndicator?.invalidate()
    }

    private fun updateHeaderLayout() {
        // Both reads are posted so they run after the next layout pass, once the view sizes and
        // the app bar range reflect new content such as injected ads.
        binding.frameLayout.post { updatePivot() }
        binding.appBar.post { storeTotalScrollRange() }
    }

    /**
     * Pins the scale pivot at the top centre, so the stretch in onHeaderMoving grows downward and
     * evenly to both sides.
     */
    private fun updatePivot() {
        binding.secondImageView.pivotX = binding.secondImageView.width / 2f
        binding.secondImageView.pivotY = 0f
    }

    private fun storeTotalScrollRange() {
        totalScrollRange = binding.appBar.totalScrollRange
    }

    // Re-applies the privacy lock icon of every tab title and the indicator width.
    private fun refreshTabIcons() {
        // Nothing to restyle before the first setupTabs call or while no tabs are loaded.
        if (!::mCommonNavigator.isInitialized || tabs.isEmpty()) return
        tabs.forEachIndexed { index, tab ->
            val titleView = mCommonNavigator.getPagerTitleView(index) as? LinePagerTitleView
            if (titleView != null) {
                applyTabStyle(titleView, tab)
            }
        }
        // The indicator width follows the page that is currently shown, not the tab that was just
        // styled.
        updateLineWidth(tabs.getOrNull(binding.viewPager.currentItem))
    }

    /**
     * Shows the lock drawable on a tab title exactly when isPrivacyAllowed is true for its channel
     * type, and removes it otherwise.
     */
    private fun applyTabStyle(view: LinePagerTitleView, tab: ChannelTab) {
        if (isPrivacyAllowed(tab.channelType)) {
            view.applyLeftDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    IconsR.drawable.user_gray_lock_icon
                ),
                14,
                4
            )
        } else {
            // The drawable padding is cleared as well, so the title text has no leftover gap once
            // the icon is gone.
            view.setCompoundDrawables(null, null, null, null)
            view.compoundDrawablePadding = 0
        }
    }

    /**
     * Uses the enterprise contact entry: a phone value opens the dialer, and any other value is
     * opened as a web page. Nothing happens when the entry or its value is missing or empty.
     */
    @RequiresPermission(Manifest.permission.CALL_PHONE)
    private fun dialEnterprise() {
        if (userInfo?.enterpriseInfoObj != null
            && !TextUtils.isEmpty(userInfo?.enterpriseInfoObj?.value)
        ) {
            userInfo?.enterpriseInfoObj?.let { info ->
                info.value?.let {
                    if (info.isPhone()) {
                        IntentUtils.dialPhoneNumber(mActivity, it)
                    } else {
                        IntentUtils.openWebPage(mActivity, it)
                    }
                }
            }
        }
    }

    /**
     * Fetches profile banners inside a coroutine tied to the fragment lifecycle and injects them
     * into the linear layout with horizontal 12dp insets.
     */
    private fun getAds() {
        lifecycleScope.launch {
            AdService.injectFor(
                binding.linearLayout,
                viewModel.getProfileBanners()?.toMutableList(),
                true,
                PaddingHolder(
                    Rect(
                        dipToPxInt(12),
                        dipToPxInt(0),
                        dipToPxInt(12),
                        dipToPxInt(0)
                    ),
                    Rect(
                        dipToPxInt(10),
                        dipToPxInt(10),
                        dipToPxInt(0),
                        dipToPxInt(0)
                    )
                ),
                object : AdCallback {}
            )
            // Ads change the header height, so the pivot and the cached scroll range are read
            // again once the injection returns.
            updateHeaderLayout()
        }
    }

    /**
     * Maps a tab's channel type to its page fragment; any type not listed falls through to
     * UserPublishPostFragment. Every branch passes the profile's userId, which is null if no
     * profile has loaded yet.
     */
    private fun createTabFragment(tab: ChannelTab): Fragment {
        val channelType = tab.channelType
        return when (channelType) {
            TabType.about.value -> {
                EnterpriseIntroductionFragment.newInstance(userId = userInfo?.userId)
            }

            TabType.draft.value -> {
                // Falls back to an empty Fragment when the locator supplies no draft page, so the
                // pager always gets a fragment.
                DialogServiceLocator.getMineFragment() ?: Fragment()
            }

            TabType.like.value -> {
                UserLikeCommentMainFragment.newInstance(channelType, userInfo?.userId)
            }

            // Consumes the pending favorites sub-type here, so a newly created favorites page
            // opens on the requested sub-type.
            TabType.favorites.value -> {
                UserFavoritesMainFragment.newInstance(
                    consumePendingFavoritesType(),
                    userInfo?.userId
                )
            }

            TabType.anonymous.value -> {
                UserAnonymityMainFragment.newInstance(
                    channelType,
                    userInfo?.userId,
                    userInfo?.hasAnonymousCommentChannel() == true
                )
            }

            TabType.comment.value -> {
                UserPublishCommentMainFragment.newInstance(
                    channelType,
                    userInfo?.userId,
                    userInfo?.hasPublicCommentSubChannel() == true
                )
            }

            else -> {
                UserPublishPostFragment.newInstance(channelType, userInfo?.userId)
            }
        }
    }

    /**
     * Returns the pending favorites sub-type and clears it, or returns "favorites_post" when
     * nothing is pending. Example: a pending "x" returns "x" and a second call returns
     * "favorites_post".
     */
    fun consumePendingFavoritesType(): String {
        val favoritesType = pendingFavoritesType ?: "favorites_post"
        pendingFavoritesType = null
        return favoritesType
    }

    /**
     * Rebuilds the label row from scratch: clears it, then inflates one chip per response. Both
     * icons start hidden, and each custom label type turns on only what it needs. A null or empty
     * list leaves the row empty.
     */
    private fun renderSchoolLabels(list: List<UserSchoolLabelsResponse>?) {
        binding.headerComponent.tagLayout.removeAllViews()

        if (!list.isNullOrEmpty()) {
            val inflater = LayoutInflater.from(mActivity)
            for (response in list) {
                val root = inflater.inflate(
                    R.layout.item_school_label,
                    binding.headerComponent.tagLayout,
                    false
                )

                val userIdentityTypeView = root.findViewById<AppCompatImageView>(R.id.user_identity_type_view)
                val imageAuth = root.findViewById<AppCompatImageView>(R.id.image_auth)
                val schoolText = root.findViewById<ShapeTextView>(R.id.tv_school_name)

                schoolText.text = response.schoolName.orEmpty()

                userIdentityTypeView.gone()
                imageAuth.gone()

                // Parent labels never show the identity icon; the auth icon appears only when
                // authStatus equals the success code.
                if (response.customLabelType == CustomLabelType.PARENT.value) {
                    userIdentityTypeView.gone()

                    if (AuthStatusCode.SUCCESS.value == response.authStatus) {
                        imageAuth.visible()
                    } else {
                        imageAuth.gone()
                    }
                } else if (response.customLabelType == CustomLabelType.STUDENT.value) {
                    userIdentityTypeView.visible()

                    if (AuthStatusCode.SUCCESS.value == response.authStatus) {
                        imageAuth.visible()
                    } else {
                        imageAuth.gone()
                    }
                } else if (response.customLabelType == CustomLabelType.MERGE.value) {
                    val sex = userInfo?.sex
                    val age = userInfo?.age
                    val constellation = userInfo?.constellation

                    val iconRes = when (sex) {
                        PageState.BOY.value -> R.drawable.ic_boy
                        PageState.GIRL.value -> R.drawable.ic_girl
                        else -> -1
                    }

                    // An unknown sex leaves the identity icon hidden.
                    if (iconRes != -1) {
                        userIdentityTypeView.visible()
                        userIdentityTypeView.setImageResource(iconRes)
                    }

                    // Age takes priority over constellation. Example: age "20" gives "20岁"; an
                    // empty age with constellation "Leo" gives "Leo"; both empty give "".
                    val displayText = when {
                        !age.isNullOrEmpty() -> "${age}岁"
                        !constellation.isNullOrEmpty() -> constellation
                        else -> ""
                    }

                    schoolText.text = displayText
                } else {
                    imageAuth.gone()
                }

                schoolText.setOnClickListener {

                }

                binding.headerComponent.tagLayout.addView(root)
            }
        }
    }

    /**
     * Uses the plain page background colour when the profile has no background image URL;
     * otherwise the URL is loaded into the header image.
     */
    private fun loadBackground(response: UserProfileMainInfoResponse) {
        if (TextUtils.isEmpty(response.backgroundImage)) {
            binding.secondImageView.setImageResource(ThemeR.color.page_background)
        } else {
            ImageLoader2.loadImage(
                mActivity,
                binding.secondImageView,
                response.backgroundImage
            )
        }
    }

    /**
     * Two badge slots exist: verified accounts use badgeTwo and others use badgeOne, at size 24f.
     * A null response or an empty image URL hides both slots.
     */
    private fun renderBadge(isVerified: Boolean, response: FileSceneInfoResponse? = null) {
        if (TextUtils.isEmpty(response?.imageUrl)) {
            binding.headerComponent.badgeOne.gone()
            binding.headerComponent.badgeTwo.gone()
            return
        }
        if (isVerified) {
            binding.headerComponent.badgeOne.gone()
            binding.headerComponent.badgeTwo.visible()
            binding.headerComponent.badgeTwo.configure(response?.imageUrl, 24f)
        } else {
            binding.headerComponent.badgeTwo.gone()
            binding.headerComponent.badgeOne.visible()
            binding.headerComponent.badgeOne.configure(response?.imageUrl, 24f)
        }
    }

    /**
     * Fills the header from the profile in one of three layouts: enterprise, official account, or
     * common user. The avatar is loaded into both the large header and the collapsed title bar.
     */
    @SuppressLint("SetTextI18n", "RtlHardcoded")
    private fun renderHeader(response: UserProfileMainInfoResponse) {
        val h = binding.headerComponent;
        ImageLoader2.loadAvatar(
            mActivity,
            binding.headerComponent.avatar,
            response.avatar,
            placeholder = ThemeR.drawable.common_title_bar_icon
        )

        ImageLoader2.loadAvatar(
            mActivity,
            binding.headerTitleLayout.avatar,
            response.avatar,
            placeholder = ThemeR.drawable.common_title_bar_icon
        )

        h.ageText.text = response.userName
        h.majorText.text = "ID: " + response.accountNo
        // Follow, fan and collect counts are passed to setText as they come from the profile.
        h.schoolText.setText(response.followCount)
        h.signatureText.setText(response.fansCount)
        h.titleText.setText(response.collectCount)

        // Layout params are read once, changed per branch, and assigned back so the new arrow
        // width takes effect.
        val layoutParams = h.arrowIcon.layoutParams as LinearLayout.LayoutParams
        val params = h.footer.layoutParams as RelativeLayout.LayoutParams

        // Enterprise layout: the description row replaces sectionSeven, the arrow is 72dp wide, an
        // enterprise contact line is shown, and a verified badge is used.
        if (UserType.ENTERPRISE.value == response.userType) {
            h.sectionFour.visible()
            h.sectionSeven.gone()
            h.followerCountText.visible()
            layoutParams.width = DensityUtils.dp2px(context, 72f)
            h.arrowIcon.layoutParams = layoutParams

            // Study-abroad agency accounts get the jump arrow; other enterprise accounts get the
            // modify arrow.
            if (UserManager.isStudyAbroadAgency()) {
                h.arrowIcon.setImageResource(R.drawable.user_circle_arrow_forward_jump)
            } else {
                h.arrowIcon.setImageResource(R.drawable.user_circle_arrow_forward_modify)
            }

            // An empty description is replaced by a fixed prompt text; the same fallback is used
            // in all three layouts.
            h.followerCountText.text =
                if (!TextUtils.isEmpty(response.description)) response.description else "添加个人描述让更多人认识你～"
            // The contact line is shown only when an enterprise contact entry with a non-empty
            // value exists; clicking it goes to dialEnterprise.
            if (response.enterpriseInfoObj != null && !TextUtils.isEmpty(response.enterpriseInfoObj?.value)) {
                // Contact type "0" gets its own icon, and every other type shares
                // ic_contact_other.
                if (response.enterpriseInfoObj?.type == "0") {
                    h.subtitleText.setCompoundDrawableOrNull(
                        3,
                        R.drawable.ic_contact_type_zero
                    )
                } else {
                    h.subtitleText.setCompoundDrawableOrNull(
                        3,
                        R.drawable.ic_contact_other
                    )
                }
                h.subtitleText.text = response.enterpriseInfoObj?.title
                h.subtitleText.visible()
            } else {
                h.subtitleText.gone()
            }
            renderBadge(true, response.userBadgeImage)
        } else {
            // Official accounts use the enterprise-style layout with a 48dp arrow, no contact
            // line, and a verified badge.
            if (response.isOfficialAccount()) {
                h.sectionFour.visible()
                h.sectionSeven.gone()
                h.followerCountText.visible()
                layoutParams.width = DensityUtils.dp2px(context, 48f)
                h.arrowIcon.layoutParams = layoutParams
                h.arrowIcon.setImageResource(R.drawable.user_circle_arrow_forward)
                h.followerCountText.text =
                    if (!TextUtils.isEmpty(response.description)) response.description else "添加个人描述让更多人认识你～"
                h.subtitleText.gone()
                renderBadge(true, response.userBadgeImage)
            } else {
                // Common users show sectionSeven with their description and school labels, and an
                // unverified badge.
                h.sectionFour.gone()
                h.sectionSeven.visible()
                h.genderText.text =
                    if (!TextUtils.isEmpty(response.description)) response.description else "添加个人描述让更多人认识你～"
                // load school label
                renderCommonLabels(response)
                renderBadge(false, response.userBadgeImage)
            }
        }
        h.footer.setLayoutParams(params)
    }

    /**
     * Renders the profile in two phases. Avatar, header and top bar are drawn immediately; privacy
     * config and tabs arrive later in a coroutine. refreshFavorites runs in both phases: the first
     * call returns early while tabs are still empty, and the second runs once the tabs exist.
     */
    @SuppressLint("SetTextI18n")
    private fun renderUserInfo(response: UserProfileMainInfoResponse) {
        renderAvatars(response)
        renderHeader(response)
        setupTopBarActions(response)
        updateHeaderLayout()
        refreshFavorites()
        viewModel.state.value = isFirstLoad
        isFirstLoad = false
        lifecycleScope.launch {
            val config = viewModel.fetchPrivacyConfig(response.userId)
            privacyConfig = config
            val appPrivacy = config?.appPrivacy
            // True when either switch differs from the last render. Example: myLike was null and
            // is now true, so the tab icons need updating even if the tab list is unchanged.
            val privacyChanged =
                likeRefresh != appPrivacy?.myLike || collectRefresh != appPrivacy?.myCollect
            likeRefresh = appPrivacy?.myLike
            collectRefresh = appPrivacy?.myCollect
            val channelTabs = viewModel.buildMenuItems(response, config)
            // List equality compares the tabs element by element; only a different list rebuilds
            // the pager and navigator, which recreates the page fragments.
            if (tabs != channelTabs) {
                tabs = channelTabs
                setupTabs()
            } else if (privacyChanged) {
                refreshTabIcons()
            }
            refreshFavorites()
        }
    }

    /**
     * Sizes the title bar icons (50dp for enterprise users, 45dp for others) and picks icons and
     * background by account type. The size check reads UserManager, while the icon choice reads
     * the response's userType; other user types leave these views unchanged.
     */
    private fun renderAvatars(response: UserProfileMainInfoResponse) {
        val params = binding.frameLayout.layoutParams
        val moreIconParams = binding.headerTitleLayout.moreIcon.layoutParams
        val coverAvatarParams = binding.headerTitleLayout.coverAvatar.layoutParams

        val size = DensityUtils.dp2px(
            mActivity, (if (UserManager.isEnterpriseUser()) 50 else 45).toFloat()
        )
        moreIconParams.width = size
        moreIconParams.height = size

        coverAvatarParams.width = size
        coverAvatarParams.height = size
        binding.headerTitleLayout.moreIcon.layoutParams = moreIconParams
        binding.headerTitleLayout.coverAvatar.layoutParams = coverAvatarParams

        // Enterprise profiles hide the cover avatar, use the edit icon for the share trigger, and
        // load their own background.
        if (UserType.ENTERPRISE.value == response.userType) {
            binding.headerTitleLayout.coverAvatar.gone()
            binding.headerTitleLayout.moreIcon.setImageResource(IconsR.drawable.user_edit_icon)
            binding.headerTitleLayout.coverAvatar.setImageResource(IconsR.drawable.user_collect_icon)
            loadBackground(response)
        } else if (UserType.COMMON.value == response.userType) {
            binding.headerTitleLayout.moreIcon.setImageResource(IconsR.drawable.user_right_icon)
            // Common profiles load a background image only for official accounts; everyone else
            // gets the plain page colour.
            if (response.isOfficialAccount()) {
                loadBackground(response)
            } else {
                binding.secondImageView.setImageResource(ThemeR.color.page_background)
            }
        }
    }

    /**
     * Wires the circle, chat, activity, like and collection entries to their screens, logging each
     * tap. Like and collection open for the signed-in user's id from UserManager.
     */
    private fun setupTopBarActions(response: UserProfileMainInfoResponse) {
        binding.circleAndGroupComponent.bindActions({
            Logger.debug("用户主页：  点击了我的圈子")
            CircleRouter.openMyCircle(requireActivity(), null)
        }, {
            Logger.debug("用户主页：  点击了我的群聊")
            ChatServiceProxy.openMessageCenter(mActivity)
        }, {
            Logger.debug("用户主页：  点击了我的活动")
            ActivityRouter.openWithCode(mActivity, 0)
        }, true, true, {
            Logger.debug("用户主页：  点击了我的喜欢")
            MyLikePageActivity.start(requireContext(), UserManager.getUserId(), false)
        }, {
            Logger.debug("用户主页：  点击了我的收藏")
            MyCollectionPageActivity.start(requireContext(), UserManager.getUserId())
        })
    }

    /**
     * Only common users get the school label row; for enterprise users the label row is left as it
     * is.
     */
    private fun renderCommonLabels(response: UserProfileMainInfoResponse) {
        if (response.userType == UserType.COMMON.value) {
            binding.headerComponent.tagLayout.visible()
            renderSchoolLabels(viewModel.buildSchoolLabels(response))
        } else if (response.userType == UserType.ENTERPRISE.value) {
        }
    }

    /**
     * Connects header clicks to onClick, shows the loading state until the first result or error
     * arrives, and installs the pull-to-refresh and app bar listeners that drive the header
     * animation.
     */
    private fun setupListeners() {
        val h = binding.headerComponent

        h.avatar.setOnClickListener(this)
        binding.secondImageView.setOnClickListener(this)
        h.followButton.setOnClickListener(this)
        h.coverImage.setImageResource(com.renvator.bujuan.R.drawable.ic_settings)
        h.coverImage.setOnClickListener(this)
        h.subtitleText.setOnClickListener(this)
        binding.imageView.setOnClickListener(this)
        binding.headerTitleLayout.moreIcon.setOnClickListener(this)
        binding.headerTitleLayout.actionButton.setOnClickListener(this)

        h.sectionFive.setOnClickListener(this)
        h.contentRow.setOnClickListener(this)

        binding.loadingView.setLoadState(LoadingView.LoadingState.LOADING)

        h.sectionThree.visible()
        h.sectionSix.gone()

        // The direct share button is shown only when the share service reports its target app
        // installed; otherwise it keeps its layout visibility.
        if (ShareServiceProxy.isQqInstalled(requireActivity())) {
            binding.headerTitleLayout.actionButton.visible()
        }

        binding.refreshLayout.apply {
            // Pull-down refresh only; loading more is disabled because the pages inside the pager
            // do their own paging.
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
        }
        binding.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                refreshAll()
            }

            // Stretches the header background while the refresh header is pulled down.
            override fun onHeaderMoving(
                header: RefreshHeader,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeightPx: Int,
                maxDragHeight: Int
            ) {
                // Example: percent 0.5 gives scale 1.075. With headerHeight 690px the extra height
                // is 51px, so the frame becomes 690 + 51 + offset pixels tall.
                scale = 1.0f + percent * 0.15f
                binding.secondImageView.scaleX = scale
                binding.secondImageView.scaleY = scale
                val extraHeight = (headerHeight * (scale - 1)).toInt()
                val targetHeight = headerHeight + extraHeight + offset
                val refreshViewParams = binding.frameLayout.layoutParams as RelativeLayout.LayoutParams
                refreshViewParams.height = targetHeight
                binding.frameLayout.layoutParams = refreshViewParams
                // The top padding grows in proportion to the header height. Example: topPadding
                // 189 with targetHeight 900 and headerHeight 690 gives 246.
                if (topPadding > 0) {
                    val finalOffset =
                        (topPadding.toFloat() * targetHeight / headerHeight).toInt().coerceAtLeast(0)
                    binding.headerComponent.headerContainer.setPadding(
                        0,
                        finalOffset,
                        0,
                        0
                    )
                }
                // The inner toolbar fades out as the pull progresses and is fully transparent once
                // percent reaches 1.
                val normalized = percent.coerceIn(0f, 1f)
                val alpha = 1f - normalized
                binding.headerTitleLayout.innerToolbar.alpha = alpha
            }
        })

        // The scroll range is valid only after layout, hence the post.
        binding.appBar.post { storeTotalScrollRange() }
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            // Colours are resolved once, when the listener is created, and reused on every offset
            // change.
            private val startColor = ContextCompat.getColor(requireContext(), ThemeR.color.page_background)
            private val endColor = ContextCompat.getColor(requireContext(), ThemeR.color.title_bar_end)

            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                // AppBarLayout reports offsets as 0 or negative, so negating gives the scrolled
                // distance.
                verticalOffset = -offset
                // Example: 300px scrolled out of a 600px range gives ratio 0.5, alpha 127, and the
                // page background colour at about half opacity.
                val ratio = if (totalScrollRange > 0) {
                    verticalOffset.toFloat() / totalScrollRange
                } else {
                    0f
                }

                // Fade the toolbar background in as the header scrolls away.
                val minAlphaRatio = minOf(
                    ratio,
                    1f
                )
                val alpha = (minAlphaRatio * 255).toInt()
                // Keeps the RGB bits of the page background colour and replaces its alpha byte
                // with the computed alpha.
                val blendedColor =
                    (startColor and 0x00FFFFFF) or (alpha shl 24)

                binding.headerTitleLayout.innerToolbar.setBackgroundColor(blendedColor)

                // Moves the background frame together with the app bar, so the stretched image
                // scrolls with the header.
                binding.frameLayout.setTranslationY(offset.toFloat())

                // The range is negated, so dividing by it gives a negative ratio; the outer abs
                // turns it back into the collapsed fraction.
                val scrollRange = -appBarLayout.totalScrollRange
                // The title bar avatar stays hidden until the header is at least 20% collapsed,
                // and is shown again only if it is currently gone.
                if (abs((abs(offset.toDouble()) / scrollRange.toFloat()).toFloat()) < 0.2f) {
                    binding.headerTitleLayout.avatar.gone()
                } else {
                    if (binding.headerTitleLayout.avatar.isGone()) {
                        binding.headerTitleLayout.avatar.visible()
                    }
                }
            }
        })

        // The toolbar starts fully transparent, before any offset change arrives.
        binding.headerTitleLayout.innerToolbar.setBackgroundColor(0)
        // Width may still be 0 here; updatePivot sets the pivot again after layout.
        binding.secondImageView.pivotX =
            binding.secondImageView.width / 2f
        binding.secondImageView.pivotY = 0f
    }

    /**
     * Both branches use the same header height and differ only in top padding: 0 for ordinary
     * users and collapsedHeight for enterprise or officially certified users. A 0 padding is then
     * replaced by defaultTopPadding.
     */
    private fun applyHeaderHeight() {
        val layoutParams = binding.frameLayout.layoutParams
        if (!UserManager.isEnterpriseUser() && !UserManager.isOfficialCert()) {
            headerHeight = headerHeightDp
            topPadding = DensityUtils.dp2px(mActivity, 0f)
            layoutParams.height = headerHeightDp
            binding.headerComponent.headerContainer.setPadding(0, topPadding, 0, 0)
        } else {
            headerHeight = headerHeightDp
            topPadding = collapsedHeight
            layoutParams.height = headerHeight
            binding.headerComponent.headerContainer.setPadding(0, topPadding, 0, 0)
        }
        binding.frameLayout.layoutParams = layoutParams
        if (topPadding == 0) {
            topPadding = defaultTopPadding
        }
    }

    /**
     * Order matters: observers and listeners are set up before applyHeaderHeight fills the header
     * metrics that onHeaderMoving reads, and the placeholder view gets a top-to-bottom gradient.
     */
    override fun initViews(bundle: Bundle?) {
        val toolbar = binding.headerTitleLayout.innerToolbar
        setStatusView(toolbar, false)
        initImmersionBar()
        initObservableListener()
        setupListeners()
        applyHeaderHeight()
        binding.placeholderView!!.setGradientBackground(
            getColor(R.color.profile_gradient_start),
            getColor(R.color.profile_gradient_end),
            getColor(R.color.profile_gradient_end),
            0f,
            150f,
            orientation = GradientDirection.TOP_BOTTOM
        )

    }

    private fun initObservableListener() {
        observeViewModel(fragmentShareViewModel)

        // A successful load ends the refresh, caches the profile in UserManager, shares it with
        // the activity model, renders it, and hides the loading view.
        viewModel.userMainInfo.observe(this) { info ->
            binding.refreshLayout.finishRefresh()
            UserManager.cacheMainInfo(info)
            userInfo = info
            homeShareViewModel.setProfileInfo(info)
            renderUserInfo(info!!)
            binding.loadingView.setLoadState(LoadingView.LoadingState.FINISH)
        }

        // On error, the last profile is rendered again, or the UserManager cache is used when none
        // has loaded yet, so the page is not left blank.
        viewModel.error.observe(this) { throwable ->
            binding.loadingView.setLoadState(LoadingView.LoadingState.FINISH)
            binding.refreshLayout.finishRefresh()
            if (userInfo == null) {
                userInfo = UserManager.getCachedMainInfo()
            }
            userInfo?.let {
                homeShareViewModel.setProfileInfo(it)
                renderUserInfo(it)
            }
        }

        // Every successful post publish reloads the whole page.
        lifecycleScope.launch {
            CorePostPublishManager.getInstance()
                .publishState
                .collect { if (it.state == PublishStatus.Success) refreshAll() }
        }

        // The card gets large corners when there are no ads and small ones otherwise;
        // collectLatest drops stale lists.
        lifecycleScope.launch {
            viewModel.adViewModel.ads
                .collectLatest { updateCardRadius(it.isNullOrEmpty()) }
        }
    }

    /**
     * Builds a fresh navigator and pager adapter from tabs, keeps the previously selected channel
     * when it still exists, and otherwise falls back to index 0.
     */
    private fun setupTabs() {
        val selectedType = currentTab?.channelType
        val selectedIndex =
            tabs.indexOfFirst { it.channelType == selectedType }.takeIf { it >= 0 } ?: 0

        mCommonNavigator = CommonNavigator(context)
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The adapter reads tabs live, so it must only be used with the list it was built for.
            override fun getCount(): Int = tabs.size

            override fun getIndicator(context: Context): IPagerIndicator {
                lineIndicator = BaseLinePagerIndicator(context).apply {
                    mode = 2
                    lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                    lineWidth = UIUtil.dip2px(context, 24.0).toFloat()
                    yOffset = UIUtil.dip2px(context, 5.0).toFloat()
                    roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2f)
                }
                // getIndicator has just assigned lineIndicator, so it is non-null here.
                return lineIndicator!!
            }

            override fun getTitleView(context: Context, index: Int) =
                LinePagerTitleView(context).apply {
                    val tab = tabs[index]

                    UIUtil.dip2px(context, 17.0)

                    text = tab.channelName
                    setNormalColor(context.getColor(ThemeR.color.tab_normal_text))
                    setSelectedColor(context.getColor(ThemeR.color.tab_selected_text))

                    normalTextSize = 17f
                    selectedTextSize = 17f

                    applyTabStyle(this, tab)

                    // A tap updates the indicator and then jumps the pager without animation,
                    // keeping both in step.
                    setOnClickListener {
                        binding.magicIndicator.onPageSelected(index)
                        binding.magicIndicator.onPageScrolled(index, 0f, 0)
                        binding.viewPager.setCurrentItem(index, false)
                    }
                }
        }
        binding.magicIndicator.setNavigator(mCommonNavigator)
        IndicatorBinder.bindViewPager2(binding.magicIndicator, binding.viewPager)

        // Keeps up to three pages on each side alive, so nearby tabs keep their state while
        // swiping.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Stable ids let FragmentStateAdapter keep fragments whose tab survives a rebuild and
            // drop the others; containsItem must agree with getItemId.
            override fun containsItem(itemId: Long): Boolean =
                tabs.any { getTabItemHash(it) == itemId }

            override fun createFragment(position: Int): Fragment {
                val tab = tabs[position]
                return createTabFragment(tab).also {
                    // Records only the first fragment created; later selections are tracked in
                    // onPageSelected.
                    if (currentFragment == null) currentFragment = it
                    if (currentTab == null) currentTab = tabs[position]
                }
            }

            override fun getItemCount(): Int = tabs.size

            override fun getItemId(position: Int): Long = getTabItemHash(tabs[position])
        }

        // 页码改变时回调
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // FragmentStateAdapter tags its fragments "f" followed by the item id, so the
                // lookup finds the page for this position if it has been created.
                currentFragment = childFragmentManager.findFragmentByTag("f${getTabItemHash(tabs[position])}")

                currentTab = tabs[position]

                updateLineWidth(tabs.getOrNull(position))
            }
        }.also { binding.viewPager.registerOnPageChangeCallback(it) }

        // currentTab is set before the pager moves, because the callback may not fire when the
        // index is unchanged.
        currentTab = tabs.getOrNull(selectedIndex)
        binding.viewPager.setCurrentItem(selectedIndex, false)
        binding.magicIndicator.onPageSelected(selectedIndex)
        binding.magicIndicator.onPageScrolled(selectedIndex, 0f, 0)
        updateLineWidth(tabs.getOrNull(selectedIndex))
    }

    /**
     * Builds a stable pager id from the channel type plus, for comment and anonymous tabs, the
     * profile's sub-channel flag. Example: a comment tab with a public sub-channel hashes
     * "comment|publicSub=true", and the id changes when that flag flips.
     */
    fun getTabItemHash(tab: ChannelTab): Long {
        val type = tab.channelType
        val extra = when (type) {
            TabType.comment.value -> "publicSub=${userInfo?.hasPublicCommentSubChannel() == true}"
            TabType.anonymous.value -> "anonymousSub=${userInfo?.hasAnonymousCommentChannel() == true}"
            else -> ""
        }
        return "${tab.channelType}|$extra".hashCode().toLong()
    }

    /**
     * Opens a full-image view of the signed-in user's avatar, anchored on the header avatar.
     */
    private fun saveAvatar() {
        BasePopUtils.showSingleImage(
            mActivity,
            binding.headerComponent.avatar,
            UserManager.getAvatar()
        )
    }

    /**
     * Opens the follow page for the loaded profile at the given tab index; does nothing before a
     * profile exists.
     */
    private fun sendUserAction(tabIndex: Int? = 0) {
        val userInfo = userInfo ?: return
        UserActivityUtil.openUserFollowPage(mActivity, userInfo.userId, tabIndex)
    }

    /**
     * Logs the page view on every resume and reloads the profile and ads only when the phone
     * binding check passes.
     */
    override fun onResume() {
        super.onResume()
        val params = JSONObject()
        params.put("is_provider", false)
        AnalyticsServiceProxy.track("me_page_show", params)
        updateHeaderLayout()
        if (PhoneBindingRouter.isAvailable(mActivity)) {
            refreshUserInfo()
            getAds()
        }
    }

    /**
     * Shares only when the phone binding check passes.
     */
    private fun shareProfile(view: View) {
        PhoneBindingRouter.runIfAvailable(mActivity) {
            prepareShare(view)
        }
    }

    /**
     * Builds the share sheet with the default channels plus copy link. The trigger view is
     * disabled to block repeat taps and enabled again by the dismiss callback, or right away when
     * no profile is loaded.
     */
    private fun prepareShare(view: View) {
        view.isEnabled = false

        val targetList = mutableListOf<ShareDataItem>()
        val moreList = mutableListOf<ShareDataItem>()

        ShareChannel.defaultChannels().forEach { targetList.add(ShareDataItem(it)) }
        moreList.add(ShareDataItem(ShareChannel.copy_link))

        val info = userInfo ?: run {
            view.isEnabled = true
            return
        }

        val id = info.userId!!
        val name = info.userName!!
        var desc = info.description
        var img = info.avatar

        // ext carries post count and fan count, with null values dropped.
        val content = ShareContent.create(
            id = id,
            type = ShareContentType.User,
            title = name,
            description = desc,
            thumb = img,
            ext = listOfNotNull(info.postCount, info.fansCount),
        )

        BasePopUtils.showShare(mActivity, content, targetList, moreList, { view.isEnabled = true })
    }

    /**
     * Sends the same profile content as prepareShare straight to ShareChannel.wechat_frinds, with
     * no share sheet, after the user status permission check.
     */
    private fun onShareWxFriends() {
        withUserStatusPermission {
            val info = userInfo ?: return@withUserStatusPermission
            val id = info.userId!!
            val name = info.userName!!
            var desc = info.description
            var img = info.avatar

            val content = ShareContent.create(
                id = id,
                type = ShareContentType.User,
                title = name,
                description = desc,
                thumb = img,
                ext = listOfNotNull(info.postCount, info.fansCount),
            )
            ShareServiceProxy.shareContent(ShareChannel.wechat_frinds, content)
        }
    }

    /**
     * Both the avatar and the background image open the avatar viewer; every other id goes to its
     * own action, and unknown ids do nothing.
     */
    @RequiresPermission(Manifest.permission.CALL_PHONE)
    override fun onClick(view: View) {
        val viewId = view.id
        if (viewId != AppResources.Id.avatar && viewId != res.R.id.secondImageView) {
            if (viewId == AppResources.Id.followButton) {
                openEditProfile()
            } else if (viewId == AppResources.Id.coverImage) {
                openSettings()
            } else if (viewId == AppResources.Id.subtitleText) {
                dialEnterprise()
            } else if (viewId == res.R.id.profileImageView) {
                showSearchDialog()
            } else if (viewId == AppResources.Id.moreIcon) {
                shareProfile(binding.headerTitleLayout.moreIcon)
            } else if (viewId == AppResources.Id.actionButton) {
                onShareWxFriends()
            } else if (viewId == AppResources.Id.sectionFive) {
                sendUserAction(0)
            } else if (viewId == AppResources.Id.contentRow) {
                sendUserAction(1)
            }
        } else {
            saveAvatar()
        }
    }

    /**
     * Creates a new search dialog on each call, passing the profile and activity view models and
     * the signed-in user's id.
     */
    private fun showSearchDialog() {
        searchPostDialog = UserSearchPostDialog(
            requireContext(),
            childFragmentManager, viewModel, homeShareViewModel, UserManager.getUserId()
        )
        searchPostDialog?.show()
    }

    private fun openSettings() {
        UserActivityUtil.openSettingMain(mActivity)
    }

    /**
     * Chooses the edit screen by the signed-in user's type, not by the type of the loaded profile.
     */
    private fun openEditProfile() {
        if (UserManager.isEnterpriseUser()) {
            ModifyEnterpriseUserInfoActivity.startActivity(mActivity)
        } else {
            ModifyUserInfoActivity.start(mActivity)
        }
    }

    /**
     * Jumps to the first tab with the given channel type, keeping indicator and pager in step.
     * Blank types, empty tabs and unknown types are ignored.
     */
    private fun selectTabByType(type: String?) {
        if (type.isNullOrBlank() || tabs.isEmpty()) return
        val index = tabs.indexOfFirst { it.channelType == type }
        if (index < 0) return
        updateLineWidth(tabs.get(index))
        binding.magicIndicator.onPageSelected(index)
        binding.magicIndicator.onPageScrolled(index, 0f, 0)
        binding.viewPager.setCurrentItem(index, false)
    }

    /**
     * Rounds only the top corners of the card: 20dp when large and 10dp otherwise, then applies
     * the new background.
     */
    fun updateCardRadius(large: Boolean = true) {
        val shapeDrawableBuilder = binding.shapeRelativeLayout.getShapeDrawableBuilder();

        val radius = if (large) 20f else 10f;

        shapeDrawableBuilder.setTopLeftRadius(DensityUtils.dp2px(mActivity, radius).toFloat());
        shapeDrawableBuilder.setTopRightRadius(DensityUtils.dp2px(mActivity, radius).toFloat());

        shapeDrawableBuilder.intoBackground();
    }

    ///////////////////////////// private open status
    private fun isPrivacyAllowed(type: String?): Boolean {
        // Only the like and favorites tabs have switches; any other type, or a missing config,
        // counts as not allowed.
        val switches = privacyConfig?.appPrivacy ?: return false
        return when (type) {
            TabType.like.value -> switches.myLike
            TabType.favorites.value -> switches.myCollect
            else -> false
        }
    }

    /**
     * 当前收藏的子项
     */
    fun refreshFavorites() {
        // Nothing to do without a pending type, and with no tabs yet the pending type is kept for
        // the later call from renderUserInfo.
        val obtainFavoritesType = pendingFavoritesType ?: return
        if (tabs.isEmpty()) return
        selectTabByType(TabType.favorites.value)
        // Posted so the favorites page has a chance to attach after the tab switch; the pending
        // type is cleared only when such a page is found, so a miss leaves it for the next call.
        binding.viewPager.post {
            val fragment =
                childFragmentManager.fragments.filterIsInstance<UserFavoritesMainFragment>()
                    .firstOrNull()
            if (fragment != null) {
                fragment.setChannelType(obtainFavoritesType)
                pendingFavoritesType = null
            }
        }
    }

    /// /////////////////// event
    fun refreshUserInfo() {
        // Reloads the signed-in user's profile only when the phone binding check passes.
        if (PhoneBindingRouter.isAvailable(mActivity)) {
            viewModel.loadUserMainInfo(UserManager.getUserId())
        }
    }

    fun refreshAll() {
        // isFirstLoad makes the next render push true into viewModel.state.
        this.isFirstLoad = true;
        UserService.clearUserState();
        viewModel.loadUserMainInfo(UserManager.getUserId());
        // Tells sibling pages which channel was showing, so they can refresh too.
        homeShareViewModel.postShareEvent(currentTab?.channelType);

        getAds();
    }

    /**
     * Any badge change reloads the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserBadgeEvent(onUserBadgeEvent: UserBadgeEvent) {
        refreshUserInfo()
    }

    /**
     * Sticky, so a navigation event posted before this fragment subscribed is still delivered. It
     * stores the target sub-type, tries to open it, then reloads the page so the tabs and
     * favorites page can pick it up.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUserFavoritesNavigationEvent(event: UserFavoritesNavigationEvent) {
        pendingFavoritesType = event.targetType
        refreshFavorites()

        refreshAll()
        Logger.debug("pendingFavoritesTargetType:0000000====")
    }

    companion object {

        /**
         * Takes no arguments; the page loads the signed-in user's data from UserManager.
         */
        fun newInstance(): UserMainFragment = UserMainFragment()
    }
}
