/*
 * Builds a group chat plaza screen with a gradient header, a horizontal list of recommended groups
 * and a row of category tabs over a ViewPager2 of GroupChatListFragment pages. initViews wires
 * everything in a fixed order: the adapter and pager must exist before the ViewModel observers and
 * click bindings use them. Three LiveData streams drive the screen: groups fill the recommended
 * list, emptyVisibleData switches the error state, and categories rebuild the tabs and pages.
 * viewModel.currentPosition is the one source of the selected tab, and it is read by refresh, tab
 * sync and child lookup. hasLoadError is shared by the observers and the retry button.
 */
package com.renvator.module_mesg.ui.plaza

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.renvator.module_common.widget.BaseLinePagerIndicator
import com.renvator.module_common.widget.LinePagerTitleView
import com.renvator.module_common.widget.loading.LoadingView
import com.renvator.module_mesg.adapter.groupchat.RecommendedGroupChatAdapter
import com.renvator.module_mesg.data.viewmodel.GroupChatPlazaViewModel
import com.renvator.module_mesg.databinding.FragmentGroupChatPlazaBinding
import com.renvator.module_mesg.model.response.groupchat.GroupCategoryItem
import com.renvator.module_mesg.ui.groupchat.GroupChatListFragment
import com.renvator.module_mesg.ui.search.GroupSearchHistoryActivity
import com.renvator.module_mesg.util.GroupChatHelper
import com.renvator.module_mesg.R as DesignR
import event2.GroupJoinedEvent
import app.ext.bindRefresh
import tabhost.ChildTabController
import tabhost.CircleHostFragment
import tabhost.ConfigProvider
import tabhost.PaddingProvider
import tabhost.RefreshConfig
import kotlin.math.abs
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.renvator.module_mesg.R as StringsR
import net.lucode.hackware.magicindicator.buildins.UIUtil

class GroupPlazaMainFragment : BaseFragment<GroupChatPlazaViewModel, FragmentGroupChatPlazaBinding>(),
    CircleHostFragment, ConfigProvider {
    companion object {
        /**
         * Sets no arguments bundle, so adSource stays null unless the caller supplies arguments
         * some other way.
         */
        fun newInstance(): GroupPlazaMainFragment {
            return GroupPlazaMainFragment()
        }
    }
    /**
     * Assigned in setupRecommendedList; bindClicks and the ViewModel observers touch it, so they
     * must run after that setup.
     */
    internal lateinit var recommendedGroupAdapter: RecommendedGroupChatAdapter
    private lateinit var commonNavigator: CommonNavigator

    /**
     * Set by the emptyVisibleData observer and cleared by the retry button; while true,
     * onCategoriesLoaded ignores incoming groups.
     */
    private var hasLoadError = false

    private var adSource: String? = null

    /** fixedArea 原始顶部内边距缓存（px），用于叠加父级提供的顶部偏移 */
    private var cachedPaddingTop: Int? = null

    /** AppBarLayout 位移监听器，重新绑定前先移除旧的监听器 */
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    // 分类数据缓存，使用包含选中状态的包装类更新瞬态，避免修改原始数据结构
    private val categories: MutableList<GroupCategoryWithSelection> = mutableListOf()

    // 子Fragment列表，与分类列表对应
    private val categoryFragments = mutableListOf<GroupChatListFragment>()

    // 渐变背景色配置
    private val gradientStartColor = Color.parseColor("#FDE501")
    /**
     * Top colour is gradientStartColor and the gradient fades into gradientEndColor.
     */
    private val gradientEndColor = Color.parseColor("#FAFAFA")
    /**
     * Converted with UIUtil.dip2px on each background update; at density 3 this gives 1200px.
     */
    private val gradientHeight = 400f // 渐变高度（dp单位，将在使用时转换为px）

    /**
     * Hands the base class binding.loadingView, while the recommended-list loading and error
     * states use pageLoadingView.
     */
    override fun getCustomStatusView(): View? {
        return binding.loadingView
    }


    /**
     * Removes any earlier listener first, so calling this again never stacks duplicate listeners
     * on the same AppBarLayout.
     */
    fun bindAppBarListener() {
        val appBar = binding.appBarLayout
        offsetChangedListener?.let { appBar.removeOnOffsetChangedListener(it) }

        val listener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            updateTitleAlpha(appBar, verticalOffset)
        }
        offsetChangedListener = listener
        appBar.addOnOffsetChangedListener(listener)
    }

    /**
     * Fades placeholderView out as the app bar collapses. verticalOffset is zero or negative, so
     * abs gives the distance collapsed. For example, a range of 200 and an offset of -50 give
     * progress 0.25 and alpha 0.75.
     */
    private fun updateTitleAlpha(appBar: AppBarLayout, verticalOffset: Int) {
        val range = appBar.totalScrollRange
        // A range of zero means nothing can scroll, and returning here also avoids dividing by
        // zero.
        if (range <= 0) return
        val progress = (abs(verticalOffset).toFloat() / range).coerceIn(0f, 1f)
        binding.placeholderView.alpha = 1f - progress
    }

    /**
     * 在固定区域（fixedArea）布局完成后设置渐变背景
     */
    fun bindFixedAreaListener() {
        // Posted so the header has been measured; before layout its height is 0 and the update
        // would bail out.
        binding.headerLayout.post {
            updateFixedAreaBackground()
        }
    }

    /**
     * 更新固定区域的渐变背景
     */
    private fun updateFixedAreaBackground() {
        // Skips the update when the view is gone or the header has not been laid out yet.
        if (view == null || binding.headerLayout.height <= 0) {
            return
        }

        val gradientHeightPx = UIUtil.dip2px(requireContext(), gradientHeight.toDouble()).toFloat()
        if (gradientHeightPx <= 0) {
            return // 如果高度为0或负数，不设置背景
        }

        // 创建渐变背景
        val gradientBackground = GradientBackground(
            gradientHeight = gradientHeightPx,
            startColor = gradientStartColor,
            endColor = gradientEndColor
        )

        binding.headerLayout.background = gradientBackground
    }

    /**
     * 渐变背景 Drawable
     * 渐变方向：从上到下（顶部 #FDE501 -> 底部 #FAFAFA）
     */
    class GradientBackground(
        val gradientHeight: Float,
        val startColor: Int,
        val endColor: Int
    ) : Drawable() {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        /**
         * The gradient runs from canvas y=0 down to gradientHeight. CLAMP fills everything below
         * that point with endColor, so a header taller than the gradient ends in the plain end
         * colour.
         */
        override fun draw(canvas: Canvas) {
            if (bounds.isEmpty) return

            val left = 0f
            val top = 0f
            val bottom = gradientHeight

            val shader = LinearGradient(
                left, top, 0f, bottom,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
            paint.shader = shader
            paint.alpha = alpha
            canvas.drawRect(bounds, paint)
        }

        /**
         * Writes straight into the paint used by draw, then asks the host view to redraw.
         */
        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
            invalidateSelf()
        }

        override fun getAlpha(): Int = paint.alpha

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
            invalidateSelf()
        }

        /**
         * Always reports TRANSLUCENT, so the framework never treats this drawable as opaque.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int {
            return android.graphics.PixelFormat.TRANSLUCENT
        }
    }

    private fun bindClicks() {
        binding.headerIcon.setOnClickListener {
            onBackClicked(it)
        }
        binding.actionIcon.setOnClickListener {
            onPublicClicked(it)
        }
        // 底部按钮点击进入群组搜索页
        binding.listLayout.setOnClickListener {
            onSearchClicked(it)
        }
        //列表item点击事件
        recommendedGroupAdapter.setItemClickCallback{
            groupChatInfo->
                onGroupClicked(groupChatInfo)
        }
        // 刷新与加载更多设置
        val refreshLayout = binding.refreshLayout
        // Only pull-to-refresh is enabled here; load-more and auto load-more are switched off.
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.bindRefresh { onRefreshData() }
    }

    @SensorsDataInstrumented
    private fun onSearchClicked(view: View) {
        // The search page opens only inside the withUserStatusPermission block at BASIC level. The
        // click is tracked whether or not that block runs.
        withUserStatusPermission(PermissionLevel.BASIC) {
            GroupSearchHistoryActivity.start(requireActivity())
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onGroupClicked(groupChatInfo: GroupChatInfo) {
        // Items without a groupId are ignored. Joining goes through the FULL permission level,
        // which is stricter than the search button's BASIC.
        val groupId = groupChatInfo.groupId ?: return
        withUserStatusPermission(PermissionLevel.FULL) {
            GroupChatHelper.joinGroup(
                context = requireContext(),
                groupId = groupId
            )
        }
    }


    /**
     * 显示列表并加载数据，请求列表数据
     */
    private fun showListAndLoad() {
        // Makes the recommended area visible before any data arrives. onCategoriesLoaded hides it
        // again if the result is empty.
        binding.groupLayout.visibility = View.VISIBLE
        viewModel.reload()
    }

    /**
     * 移除加入群组成功后的群组数据
     */
    private fun removeJoinedGroup(groupId: String) {
        val currentList = recommendedGroupAdapter.data.toMutableList()
        val index = currentList.indexOfFirst { it.groupId == groupId }
        if (index != -1) {
            currentList.removeAt(index)
            recommendedGroupAdapter.setList(currentList)
            if (currentList.isEmpty()) {
                // 推荐列表为空时隐藏列表
                binding.groupLayout.visibility = View.GONE
            }
        }
    }
    /**
     * Uses the tab at viewModel.currentPosition. With no categories, getOrNull gives null and the
     * signal carries an empty code. The Pair's flag is always true here.
     */
    private fun onRefreshData() {
        val categoryCode = categories.getOrNull(viewModel.currentPosition)?.category?.categoryCode
        val refreshSignal = Pair(categoryCode.orEmpty(), true)
        // 下发当前分类的刷新信号并重新加载数据
        viewModel.followChangesLiveData.value = refreshSignal
        viewModel.reload()
        // Ends the refresh animation right away instead of waiting for reload to finish.
        binding.refreshLayout.finishRefresh()
    }

    @SensorsDataInstrumented
    private fun onBackClicked(view: View) {
        requireActivity().finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onPublicClicked(view: View) {
        // Opens group creation with the fixed type string PUBLIC.
        ChatServiceProxy.openGroupCreate(requireActivity(), "PUBLIC")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun setupRecommendedList() {
        recommendedGroupAdapter = RecommendedGroupChatAdapter()
        binding.groupRecyclerView.apply {
            // RecyclerView 横向排列
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = recommendedGroupAdapter
            // Turned off so this horizontal strip does not take part in the app bar's nested
            // scrolling.
            isNestedScrollingEnabled = false
        }
    }

    private fun setupLoadingView() {
        // 重试视图设置点击事件，用于第一次网络导致加载出错，重新加载
        binding.pageLoadingView.apply {
            loadingText = getString(StringsR.string.loading_hint)
            setLoadingEnabled(true)
            setShowErrorButton(true)
            // Retry acts only in ERROR state and only when the network is up. hasLoadError is
            // cleared first so the next groups emission is not discarded; offline, only a toast is
            // shown.
            setOnTryCallBack(object : LoadingView.LoadingStateListener {
                override fun onTry(loadState: LoadingView.LoadingState) {
                    if (loadState == LoadingView.LoadingState.ERROR) {
                        if (NetworkUtils.isNetworkAvailable(requireContext())) {
                            hasLoadError = false
                            viewModel.hideEmpty()
                            binding.pageLoadingView.setLoadState(LoadingView.LoadingState.LOADING)
                            viewModel.reload()
                        } else {
                            ToastUtils.showShort(getString(StringsR.string.network_unavailable))
                        }
                    }
                }
            })
            // Starts in LOADING, and it stays there until onCategoriesLoaded gets a non-empty list
            // or an error arrives.
            setLoadState(LoadingView.LoadingState.LOADING)
        }
    }
    /**
     * 观察ViewModel数据
     */
    private fun observeViewModel() {
        // All three observers use the fragment itself as lifecycle owner, not the view lifecycle
        // owner.
        viewModel.groups.observe(this) { groups ->
            onCategoriesLoaded(groups)
        }
        viewModel.emptyVisibleData.observe(this) { difLoadError ->
            onLoadErrorChanged(difLoadError)
        }
        //最终数据：监听分类列表，然后刷新列表列表和动态显示tab
        viewModel.categories.observe(this) { categoryList ->
            // 设置ViewPager和Tab动态显示
            applyCategories(categoryList)
        }
    }

    /**
     * Only non-empty data moves pageLoadingView to FINISH; an empty result just hides the area and
     * leaves the loading view unchanged.
     */
    private fun onCategoriesLoaded(groups: List<GroupChatInfo>) {
        // 数据加载成功后，根据是否有数据显示/隐藏推荐列表
        if (hasLoadError) return
        //推荐列表数据
        if (groups.isNotEmpty()) {
            binding.groupLayout.visibility = View.VISIBLE
            //显示列表后隐藏加载动画
            binding.pageLoadingView.setLoadState(LoadingView.LoadingState.FINISH)
            // 有数据时更新Adapter数据
            recommendedGroupAdapter.setList(groups.toMutableList())
        } else {
            // 无数据时隐藏推荐列表
            binding.groupLayout.visibility = View.GONE
        }
    }

    /**
     * A false value only clears the flag. It does not restore the list; that waits for the next
     * groups emission.
     */
    private fun onLoadErrorChanged(dataLoadError: Boolean) {
        hasLoadError = dataLoadError
        //加载出错时展示重试视图
        if (hasLoadError) {
            // Keeps the area visible with an empty list so the error view and its retry button
            // stay on screen.
            binding.groupLayout.visibility = View.VISIBLE
            recommendedGroupAdapter.setList(mutableListOf())
            binding.pageLoadingView.setLoadState(LoadingView.LoadingState.ERROR)
        }
    }
    /**
     * 设置分类数据并初始化ViewPager和Tab
     */
    private fun applyCategories(categoryList: List<GroupCategoryItem>) {
        // 更新分类数据
        updateCategoryData(categoryList)
        // 设置ViewPager和Tab
        setupPagerContent()
    }

    /**
     * The order matters. Visibility comes first, then the pages are rebuilt and the adapter is
     * notified. A new navigator is built and attached next, and only then is the stored position
     * applied to both navigator and pager.
     */
    private fun setupPagerContent() {
        // 更新Tab是否可见
        updateIndicatorVisibility()
        // 更新子Fragment列表
        refreshPages()
        // 初始化CommonNavigator
        setupCommonNavigator()
        // 更新MagicIndicator关联
        bindNavigatorToIndicator()
        // 同步初始选择
        syncNavigatorSelection()
    }

    // 样式与点击的绑定
    private fun styleTitleView(title: LinePagerTitleView, context: Context) {
        title.setNormalColor(context.getColor(DesignR.color.tab_text_normal))
        title.setSelectedColor(context.getColor(DesignR.color.tab_text_selected))
        // Normal and selected sizes are equal, so only the colour changes between states.
        title.setNormalTextSize(16f)
        title.setSelectedTextSize(16f)
    }

    private fun bindTitleClick(title: LinePagerTitleView, position: Int) {
        title.setOnClickListener { view ->
            onTitleClicked(position, view)
        }
    }

    @SensorsDataInstrumented
    private fun onTitleClicked(position: Int, view: View) {
        selectPage(position)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Rebuilds the page list before notifying, because the pager adapter reads categoryFragments
     * directly.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshPages() {
        rebuildChildFragments()
        binding.viewPager.adapter?.notifyDataSetChanged()
    }


    /**
     * 更新Tab是否可见
     */
    private fun updateIndicatorVisibility() {
        if (categories.isEmpty()) {
            hideIndicator()
        } else {
            binding.magicIndicator.visibility = View.VISIBLE
        }
    }

    // 隐藏分类Tab
    private fun hideIndicator() {
        binding.magicIndicator.visibility = View.GONE
    }

    /**
     * viewModel.currentPosition is updated first, since refresh, child lookup and later tab
     * rebuilds read the selection from there. The pager jump has no animation.
     */
    private fun selectPage(position: Int) {
        // 设置 ViewModel 中的选中位置
        viewModel.currentPosition = position
        binding.magicIndicator.onPageSelected(position)
        binding.magicIndicator.onPageScrolled(position, 0f, 0)
        binding.viewPager.setCurrentItem(position, false)
    }

    /**
     * 更新分类数据（带选中状态）
     */
    private fun updateCategoryData(categoryList: List<GroupCategoryItem>) {
        // Replaces the whole list on each categories emission. isSelected marks only index 0; the
        // live selection is kept in viewModel.currentPosition.
        categories.clear()
        categories.addAll(
            categoryList.mapIndexed { index, category ->
                GroupCategoryWithSelection(category, index == 0)
            }
        )
    }

    /**
     * 绑定父级 Host 提供的默认内边距（仅当作为子 Fragment 嵌入时）
     */
    private fun bindParentInset() {
        // Runs only when the parent implements PaddingProvider.
        val parentProvider = parentFragment as? PaddingProvider ?: return
        binding.headerLayout.post {
            if (view == null) return@post

            val topInset = parentProvider.getExtraTopPadding()
            if (topInset <= 0) return@post

            // The base padding is cached on the first run, so repeat calls do not stack offsets.
            // With a base of 24 and an inset of 60, every call sets 84, never 144.
            val basePadding = cachedPaddingTop ?: binding.headerLayout.paddingTop
            cachedPaddingTop = basePadding

            binding.headerLayout.setPadding(
                binding.headerLayout.paddingLeft,
                basePadding + topInset,
                binding.headerLayout.paddingRight,
                binding.headerLayout.paddingBottom
            )
        }
    }


    /**
     * 随着内容刷新重算分组对应的子 Fragment 列表
     */
    private fun rebuildChildFragments() {
        // Fresh fragment instances are created on every rebuild. Their new identity hashes become
        // new item ids, so the pager drops the old pages after notifyDataSetChanged.
        categoryFragments.clear()
        categories.forEach { category ->
            categoryFragments.add(GroupChatListFragment.newInstance(category.category.categoryCode, true))
        }
    }

    override fun onTabReselected() {
        resetScrollPosition()
    }

    /**
     * 根据分类数据初始化CommonNavigator
     */
    private fun setupCommonNavigator() {
        // A new navigator is made on each categories update; the old one is replaced when
        // bindNavigatorToIndicator attaches this one.
        commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = createNavigatorAdapter()
    }
    /**
     * 更新 MagicIndicator 的导航器
     */
    private fun bindNavigatorToIndicator() {
        val indicator = binding.magicIndicator
        indicator.setNavigator(commonNavigator)
    }

    /**
     * 同步导航器状态到当前选中位置
     */
    private fun syncNavigatorSelection() {
        val currentIndex = viewModel.currentPosition
        commonNavigator.onPageSelected(currentIndex)
        commonNavigator.onPageScrolled(currentIndex, 0f, 0)
        binding.viewPager.setCurrentItem(currentIndex, false)
    }

    /**
     * 提供 CommonNavigator 所需的全部数据与视图构造逻辑
     */
    private fun createNavigatorAdapter(): CommonNavigatorAdapter {
        return object : CommonNavigatorAdapter() {
            /**
             * Reads categories live, so the count matches whatever updateCategoryData stored last.
             */
            override fun getCount(): Int = categories.size

            override fun getIndicator(context: Context): IPagerIndicator = createIndicator(context)

            override fun getTitleView(context: Context, index: Int): IPagerTitleView = createTitleView(context, index)
        }
    }

    private fun createIndicator(context: Context): IPagerIndicator {
        val indicator = BaseLinePagerIndicator(context)
        indicator.setMode(1)
        // Line height is 4dp and the corner radius is 6dp, both converted to px for the given
        // context.
        indicator.setLineHeight(UIUtil.dip2px(context, 4.0).toFloat())
        indicator.setRoundRadius(UIUtil.dip2px(context, 6.0).toFloat())
        indicator.setStartInterpolator(AccelerateInterpolator())
        indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
        return indicator
    }

    private fun createTitleView(context: Context, index: Int): IPagerTitleView {
        // index comes from the navigator and stays below getCount, which is categories.size.
        val categoryWithSelection = categories[index]
        return LinePagerTitleView(context).apply {
            styleTitleView(this, context)
            bindTitleText(this, categoryWithSelection)
            bindTitleClick(this, index)
        }
    }

    fun bindTitleText(
        titleCommonPagerTitleView: LinePagerTitleView,
        categoryWithSelection: GroupCategoryWithSelection
    ) {
        // A null category name shows as an empty tab title.
        titleCommonPagerTitleView.setText(categoryWithSelection.category.categoryName ?: "")
    }

    private fun setupPager() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = categoryFragments.size

            // Returns the prebuilt instance instead of creating one. That is why
            // rebuildChildFragments must run before the adapter is notified.
            override fun createFragment(position: Int): Fragment = categoryFragments[position]

            // Ids come from object identity, and containsItem checks the same ids against the
            // current list. A rebuilt list therefore invalidates every earlier page.
            override fun getItemId(position: Int): Long =
                System.identityHashCode(categoryFragments[position]).toLong()

            override fun containsItem(itemId: Long): Boolean =
                categoryFragments.any { System.identityHashCode(it).toLong() == itemId }
        }
        // Keeps up to 3 pages on each side alive. Swiping is disabled below, so pages change only
        // through tab clicks in selectPage.
        binding.viewPager.offscreenPageLimit = 3
        // 禁用滑动
        binding.viewPager.isUserInputEnabled = false
    }
    /**
     * Runs when the tab is reselected. It expands the app bar without animation, scrolls the
     * visible category list to the top and triggers a refresh.
     */
    private fun resetScrollPosition() {
        binding.appBarLayout.setExpanded(true, false)
        val categoryFragment = findResumedChildFragment()
        categoryFragment?.scrollToTop()
        binding.refreshLayout.autoRefresh()
    }

    /**
     * 优先返回处于 resumed 状态的子 Fragment，否则返回当前位置已添加且有视图的子 Fragment
     */
    fun findResumedChildFragment(): GroupChatListFragment? {
       val fragmentManager = childFragmentManager
       // Takes the first resumed GroupChatListFragment among child fragments. Only if none is
       // resumed does it fall back to the fragment at currentPosition, and only if that one is
       // added and has a view.
       val resumedDirectChild =
            fragmentManager.fragments
                .filterIsInstance<GroupChatListFragment>()
                .firstOrNull { it.isResumed } ?: categoryFragments.getOrNull(viewModel.currentPosition)
                ?.takeIf { it.isAdded && it.view != null }
        return resumedDirectChild

    }

    /**
     * The listener is removed while binding is still usable, before super runs. The padding cache
     * is reset so a recreated view reads its own base padding.
     */
    override fun onDestroyView() {
        // 移除 AppBar 监听器
        offsetChangedListener?.let {
            binding.appBarLayout.removeOnOffsetChangedListener(it)
        }
        offsetChangedListener = null
        cachedPaddingTop = null
        super.onDestroyView()
    }

    override fun isLazyLoadEnabled() = true


    override fun onResume() {
        super.onResume()
        // Reports the paging config to the parent each time this fragment resumes.
        notifyParentVisibility()
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupJoined(event: GroupJoinedEvent) {
        removeJoinedGroup(event.groupId)
    }

    /**
     * 生命周期回调：重新可见时通知父级
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only becoming visible again triggers the report; hiding does nothing.
        if (!hidden) {
            notifyParentVisibility()
        }
    }
    /**
     * 提供给父级的分页配置
     */
    override fun getListConfig(): RefreshConfig = RefreshConfig(true, 0)
    /**
     * 将当前分页配置通知父级容器
     */
    private fun notifyParentVisibility() {
        // Does nothing unless the parent fragment implements ChildTabController.
        val tabController = parentFragment as? ChildTabController ?: return
        tabController.updateChildConfig(getListConfig())
    }

    /**
     * 初始化视图与事件，默认加载列表
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // Both header helpers post their work, so they run after the header's first layout pass.
        bindParentInset()
        bindFixedAreaListener()
        adSource = arguments?.getString("ad_source_key")
        // Must come before observeViewModel and bindClicks, which both use the lateinit adapter.
        setupRecommendedList()
        setupLoadingView()
        //viewpager + tab分页
        setupPager()
        bindAppBarListener()
        observeViewModel()
        bindClicks()
        showListAndLoad()
        // The chat_all_show analytics event is sent only when ad_source_key held a non-empty
        // string.
        if(!TextUtils.isEmpty(adSource)){
            val ret = JSONObject().apply {
                put("source", adSource)
            }
            AnalyticsServiceProxy.track("chat_all_show",ret)
        }
    }

    /**
     * 分类数据包装类，用于管理选中状态（瞬态UI状态）
     * 不修改原始的 GroupCategoryItem，而是使用包装类添加 isSelected 状态
     */
    data class GroupCategoryWithSelection(
        val category: GroupCategoryItem,
        val isSelected: Boolean = false
    )
}
