/*
 * Shows a horizontal strip of recommended group chats above category tabs, where each tab is a
 * ViewPager2 page holding a GroupChatListFragment. initData wires up the adapters, loading view,
 * pager, LiveData observers and click handlers, then calls viewModel.reload(). After that, the
 * ViewModel's groups, emptyVisibleData and categories streams drive the screen. The isError flag
 * is shared between the error observer, the groups observer and retry, and it gates whether group
 * emissions are applied. The categories and fragments lists are kept index-aligned, and
 * viewModel.currentPosition links the pager, tab rebuilds and pull-to-refresh.
 */
package com.renvator.module_mesg.ui.groupchat

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.resources2.ResourceIds
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.util.IndicatorBinder
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.NetworkUtils
import com.renvator.module_common.widget.BaseLinePagerIndicator
import com.renvator.module_common.widget.LinePagerTitleView
import com.renvator.module_common.widget.loading.LoadingView
import com.renvator.module_mesg.adapter.groupchat.RecommendedGroupChatAdapter
import com.renvator.module_mesg.data.viewmodel.GroupChatPlazaViewModel
import com.renvator.module_mesg.databinding.ActivityGroupChatPlazaBinding
import com.renvator.module_mesg.model.response.groupchat.GroupCategoryItem
import com.renvator.module_mesg.ui.search.GroupSearchHistoryActivity
import com.renvator.module_mesg.util.GroupChatHelper
import event2.GroupJoinedEvent
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.ext.bindRefresh
import theme.ResourceIds as ThemeIds

/**
 * 群聊广场页面
 */
class GroupChatPlazaActivity :
    BaseActivity<GroupChatPlazaViewModel, ActivityGroupChatPlazaBinding>() {
    /**
     * Becomes true when emptyVisibleData emits true. While it is true, the groups observer drops
     * every emission until retry resets it.
     */
    private var isError = false
    private lateinit var recommendedGroupAdapter: RecommendedGroupChatAdapter
    private lateinit var mCommonNavigator: CommonNavigator
    /**
     * Read from the "ad_source_key" extra and used only for the analytics event at the end of
     * initData.
     */
    private var adSource: String? = null

    /**
     * 分类数据，包含选中状态
     */
    data class GroupCategoryWithSelection(
        val category: GroupCategoryItem,
        val isSelected: Boolean = false
    )

    /**
     * 分类数据（包含选中状态）
     */
    private val categories = mutableListOf<GroupCategoryWithSelection>()

    /**
     * ViewPager2适配器Fragment列表
     */
    private val fragments = mutableListOf<GroupChatListFragment>()

    companion object {
        /**
         * adSource may be null, in which case getStringExtra later returns null and no show event
         * is tracked.
         */
        fun start(context: Context, adSource: String? = null) {
            val intent = Intent(context, GroupChatPlazaActivity::class.java)
            intent.putExtra("ad_source_key", adSource)
            context.startActivity(intent)
        }
    }

    /**
     * Order matters here. The lateinit adapter must exist before observers and click callbacks
     * touch it, the pager adapter must exist before setupTabs notifies it, and reload runs last so
     * observers are attached first.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val titleBar: LinearLayout = binding.headerLayout
        setStatusView(titleBar, false)
        initImmersionBarOnly()

        // 获取独立的广告来源信息
        adSource = intent.getStringExtra("ad_source_key")

        // 初始化推荐群组适配器
        initRecommendAdapter()
        // 初始化加载视图
        initLoadingView()
        // 初始化ViewPager
        initViewPager()
        // 监听布局完成后动态更新渐变色区域高度
        binding.root.post { updateGradientHeight() }
        // 观察数据变化
        observeViewModel()
        // 初始化点击事件
        initClickListeners()
        // 显示广场页面
        showPlazaContent()
        
        // TextUtils.isEmpty is true for both null and "", so the event is sent only for a
        // non-empty source.
        if (!TextUtils.isEmpty(adSource)) {
             val json = JSONObject()
             json.put("source", adSource)
             AnalyticsServiceProxy.track("chat_all_show", json)
        }
    }

    override fun isAutoLoadEnabled() = true

    private fun initRecommendAdapter() {
        recommendedGroupAdapter = RecommendedGroupChatAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@GroupChatPlazaActivity, LinearLayoutManager.HORIZONTAL, false
            )
            adapter = recommendedGroupAdapter
            isNestedScrollingEnabled = false  // 禁用嵌套滚动
        }
    }

    private fun initLoadingView() {
        binding.errorView.apply {
            this.errorStr = getString(ResourceIds.StringIds.load_error)
            setLoadingEnabled(true)
            setShowEmptyButton(true)
            setShowEmptyImage(true)
            // Only the ERROR state reacts to retry. Without a network it just logs and leaves the
            // error shown. Otherwise it clears isError before reloading, because the groups
            // observer would discard the fresh data while the flag is still set.
            setOnTryCallBack(object : LoadingView.LoadingStateListener {
                override fun onTry(loadingState: LoadingView.LoadingState) {
                    if (loadingState == LoadingView.LoadingState.ERROR) {  // 加载失败
                        if (!NetworkUtils.isNetworkConnected(this@GroupChatPlazaActivity)) {
                            LogUtils.logString(getString(ResourceIds.StringIds.network_unavailable))
                        } else {
                            isError = false
                            viewModel.hideEmpty()
                            binding.errorView.setLoadState(LoadingView.LoadingState.LOADING)
                            viewModel.reload()
                        }
                    }
                }
            })
            setLoadState(LoadingView.LoadingState.LOADING)
        }
    }

    override fun getStateContainer(): View? = binding.loadingView

    private fun initViewPager() {
        // Item ids come from each fragment instance's identity hash. Once setupTabs replaces the
        // instances, old ids fail containsItem, so FragmentStateAdapter drops the old fragments
        // instead of reusing them at the same positions.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
            override fun getItemId(position: Int) =
                System.identityHashCode(fragments[position]).toLong()
            override fun containsItem(itemId: Long) =
                fragments.any { System.identityHashCode(it).toLong() == itemId }
        }

        // 预加载页面
        binding.viewPager.offscreenPageLimit = 3

        // 页面切换监听
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The position stored in the ViewModel is later read by refresh to choose a category
            // code, and by setupTabs to restore the selection.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 同步更新ViewModel的当前位置
                viewModel.currentPosition = position
            }
        })
    }

    // 动态设置渐变色区域高度
    private fun updateGradientHeight() {
        // 获取欢迎文本视图
        val textView = binding.titleText

        // 获取文本在窗口中的位置
        val location = IntArray(2)
        // This runs through root.post so layout has happened and height is non-zero. For example,
        // a window y of 120 plus a height of 60 gives a gradient 180px tall, ending at the text's
        // bottom.
        textView.getLocationInWindow(location)
        val textBottom = location[1] + textView.height

        // 设置渐变色区域高度到文字底部
        setGradientHeight(textBottom)
    }

    // 设置渐变色区域高度
    private fun setGradientHeight(height: Int) {
        val gradientBackground = binding.divider
        // The params are reassigned rather than only mutated, because setLayoutParams requests a
        // new layout with the changed height.
        gradientBackground.layoutParams = gradientBackground.layoutParams.apply {
            this.height = height
        }
        gradientBackground.visibility = android.view.View.VISIBLE
    }

    /**
     * 显示广场页面（非Loading状态）
     */
    private fun showPlazaContent() {
        // The tab layout is shown right away, and the results of reload then decide whether it
        // stays visible.
        binding.tabLayout.visibility = View.VISIBLE
        // 启动数据加载
        viewModel.reload()
    }

    private fun observeViewModel() {
        // 观察推荐群组数据
        viewModel.groups.observe(this) { groups ->
            if (isError) return@observe

            // A non-empty list ends the loading state and fills the strip. An empty list only
            // hides tabLayout and leaves errorView in its current state.
            if (groups.isNotEmpty()) {
                binding.tabLayout.visibility = View.VISIBLE
                binding.errorView.setLoadState(LoadingView.LoadingState.FINISH)
                recommendedGroupAdapter.setList(groups.toMutableList())
            } else {
                binding.tabLayout.visibility = View.GONE
            }
        }

        // 错误状态
        viewModel.emptyVisibleData.observe(this) { error ->
            isError = error == true
            // Comparing with == true treats null like false. A false emission only clears isError
            // and leaves the UI as it is.
            if (error == true) {
                binding.tabLayout.visibility = View.VISIBLE
                recommendedGroupAdapter.setList(mutableListOf())
                binding.errorView.setLoadState(LoadingView.LoadingState.ERROR)
            }
        }

        // 监听分类数据变化
        viewModel.categories.observe(this) { groupCategories ->
            buildCategoryItems(groupCategories)
            // Every categories emission rebuilds both the tab titles and the pager pages from
            // scratch.
            setupTabs()
        }
    }

    /**
     * Only index 0 is marked selected. For example, three categories give true, false, false.
     */
    private fun buildCategoryItems(groupCategories: List<GroupCategoryItem>) {
        categories.clear()
        // 默认选中第一个分类
        categories.addAll(groupCategories.mapIndexed { index, item ->
            GroupCategoryWithSelection(item, index == 0)
        })
    }

    private fun initClickListeners() {
        binding.backImage.setOnClickListener { finish() }
        binding.searchImage.setOnClickListener {
            ChatServiceProxy.openGroupCreate(this, "PUBLIC")
        }

        binding.bottomLayout.setOnClickListener {
            // Opening search history needs only BASIC permission, while joining a group below
            // needs FULL.
            withUserStatusPermission(PermissionLevel.BASIC) {
                GroupSearchHistoryActivity.start(this)
            }
        }

        // 推荐群组项点击（加群操作）
        recommendedGroupAdapter.setItemClickCallback { group ->
            group.groupId?.let { groupId ->
                withUserStatusPermission(PermissionLevel.FULL) {
                    // Items without a groupId are ignored by the callback.
                    GroupChatHelper.joinGroup(this, groupId)
                }
            }
        }

        // 配置 SmartRefreshLayout
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
        }
        // Posts the current page's category code with true, then reloads. getOrNull turns an
        // out-of-range position, or an empty category list, into an empty code. finishRefresh is
        // called right away rather than after the reload completes.
        binding.refreshLayout.bindRefresh {
            viewModel.followChangesLiveData.value = Pair(
                categories.getOrNull(viewModel.currentPosition)?.category?.categoryCode.orEmpty(),
                true
            )
            viewModel.reload()
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * Delivered on the main thread, so the adapter and views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupJoined(event: GroupJoinedEvent) {
        removeJoinedGroup(event.groupId)
    }

    /**
     * 从推荐列表中移除已加入的群组
     */
    private fun removeJoinedGroup(groupId: String?) {
        // Works on a copy of the adapter data and removes only the first matching group. When the
        // list becomes empty, tabLayout is hidden, matching what the groups observer does for an
        // empty list.
        val groups = recommendedGroupAdapter.data.toMutableList()
        val index = groups.indexOfFirst { it.groupId == groupId }
        if (index != -1) {
            groups.removeAt(index)
            recommendedGroupAdapter.setList(groups)
            if (groups.isEmpty()) {
                binding.tabLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 初始化MagicIndicator
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupTabs() {
        // 分类为空时隐藏
        if (categories.isEmpty()) {
            // No categories means no tab bar, although the pager and navigator are still rebuilt
            // with zero items.
            binding.magicIndicator.visibility = View.GONE
        } else {
            binding.magicIndicator.visibility = View.VISIBLE
        }

        // 每次设置Tab时都要重新创建Fragment列表
        fragments.clear()
        // One new fragment is created per category, in the same order, so a page position and a
        // tab index always refer to the same category.
        categories.forEach { category ->
            fragments.add(
                GroupChatListFragment.newInstance(
                    category.category.categoryCode,
                    true
                )
            )
        }

        // 通知ViewPager适配器数据更新
        binding.viewPager.adapter?.notifyDataSetChanged()

        // A new navigator is built each time so getCount and the title views reflect the current
        // categories list.
        mCommonNavigator = CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return categories.size
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return createIndicator(context)
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return createTitleView(context, index)
                }
            }
        }

        binding.magicIndicator.navigator = mCommonNavigator

        // 绑定ViewPager2
        IndicatorBinder.bindViewPager2(binding.magicIndicator, binding.viewPager)

        // 确保初始状态正确
        mCommonNavigator.onPageSelected(viewModel.currentPosition)
        // Restores the previously viewed page after a rebuild. For example, if position 2 was
        // showing, the tabs and the pager both return to index 2 without animation.
        mCommonNavigator.onPageScrolled(viewModel.currentPosition, 0f, 0)

        // 确保ViewPager也跳转到正确位置
        binding.viewPager.setCurrentItem(viewModel.currentPosition, false)
    }

    /**
     * 创建指示器
     */
    private fun createIndicator(context: Context): IPagerIndicator {
        return BaseLinePagerIndicator(context).apply {
            // Line height and corner radius are converted from dp to pixels for the current screen
            // density.
            mode = 1
            lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
            roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
        }
    }

    /**
     * 创建标题视图
     * Title - LinePagerTitleView
     */
    private fun createTitleView(context: Context, index: Int): IPagerTitleView {
        // The index is within range because the navigator's getCount is categories.size.
        val category = categories[index]

        return LinePagerTitleView(context).apply {
            normalColor = context.getColor(ThemeIds.ColorTokens.tab_text_normal)
            selectedColor = context.getColor(ThemeIds.ColorTokens.tab_text_selected)
            normalTextSize = 16f
            selectedTextSize = 16f
            // A null category name yields an empty title. Normal and selected sizes are equal, so
            // selection changes only the text color.
            text = category.category.categoryName ?: ""
            setOnClickListener {
                selectTab(index)
            }
        }
    }

    /**
     * 选中指定Tab
     */
    private fun selectTab(index: Int) {
        // The indicator is updated directly, and the pager jump then fires onPageSelected, which
        // stores the new currentPosition.
        binding.magicIndicator.onPageSelected(index)

        // 同步更新MagicIndicator
        binding.magicIndicator.onPageScrolled(index, 0f, 0)

        // 同步更新ViewPager
        binding.viewPager.setCurrentItem(index, false)
    }
}
