/*
 * Connects a custom bottom navigation bar to a list of fragments and to login, analytics and
 * ad-visibility rules. Construction registers the listener, builds the tab items and a matching
 * fragment list, then creates a FragmentSwitcher that starts on the square fragment. On each tab
 * selection the listener records a click event, refuses the message and user tabs when no user is
 * signed in, updates ad visibility, and shows the fragment whose index equals the selected
 * position. Because of that position lookup, navItems and fragments must keep the same order.
 * Reselecting or double-clicking the current tab posts an event-bus event, and the publish button
 * opens the publish page with a source chosen from the current tab.
 */
package navigation

import application.ResourceIds
import tabs.FragmentSwitcher
import tracking.EventModule
import app.event.NavigationClickDoubleEvent
import events.EventBusHelper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.talvirel.module_community.square.ui.SquareMainFragment
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.renvator.bujuan.data.viewmodel.MainViewModel
import com.renvator.bujuan.widget.CustomBottomNavigation
import com.renvator.bujuan.widget.CustomBottomNavigation.NavigationItem
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.services.DialogServiceLocator
import com.renvator.module_common.services.UserService
import org.json.JSONObject

/**
 * 底部导航视图辅助类
 * 
 * 封装底部导航相关的初始化和管理逻辑
 */
class BottomNavigationHelper(
    private val activity: AppCompatActivity,
    fragmentManager: FragmentManager,
    private val navigationView: CustomBottomNavigation,
    private val publishImg: AppCompatImageView,
    private val mainViewModel: MainViewModel? = null
) {

    companion object {
        private const val TAG = "BottomNavigation"
        /**
         * Tab identifier for the community square/plaza tab.
         */
        const val TAB_SQUARE = "tab_square"
        
        /**
         * Tab identifier for the school circle tab.
         */
        const val TAB_SCHOOL_CIRCLE = "tab_school_circle"
        
        /**
         * Tab identifier for the message tab.
         */
        const val TAB_MESSAGE = "tab_message"
        
        /**
         * Tab identifier for the user profile tab.
         */
        const val TAB_USER = "tab_user"
    }
    /**
     * 底部导航项数据
     */
    private val navItems = mutableListOf<NavigationItem>()

    /**
     * 这里将所有需要向底部导航栏添加的Fragment进行缓存
     */
    private val fragments = mutableListOf<Fragment?>()

    /**
     * 负责切换显示的 Fragment
     */
    private var tabSwitcher: FragmentSwitcher? = null
    /**
     * These three lookups run once, before the init block, because property initializers and init
     * blocks execute in declaration order. setupFragments and the square null check rely on that.
     */
    private val schoolCircleFragment: Fragment? = ChatServiceProxy.getContactFragment()


    private val messageFragment: Fragment? = UserService.getUserFragment()
    private val squareFragment: Fragment? = DialogServiceLocator.getCommunityFragment()

    /**
     * 更新消息红点数量
     */
    fun setMessageBadge(count: Int) {
        // The badge is addressed by tab tag rather than by position.
        navigationView.setBadge(TAB_MESSAGE, count)
    }

    /**
     * 选中指定索引的导航项
     */
    fun selectTab(index: Int) {
        // The index follows navItems order: 0 community, 1 message, 2 user.
        navigationView.setSelectedPosition(index)
    }

    /**
     * setupTabs and setupFragments fill both lists before setNavigationItems, so any position the
     * view reports already has a fragment to show. A null square fragment aborts construction with
     * an exception.
     */
    init {
        /*加载底部导航配置*/
        setupNavigation()
        /*获取底部导航中的Tab数据*/
        setupTabs()
        /*获取底部导航中的Fragment数据*/
        setupFragments()
        // 广场 Fragment 必须存在，否则无法初始化底部导航
        val initialTarget = squareFragment
            ?: throw IllegalArgumentException("Community plaza fragment must be provided before initializing bottom navigation.")
        // Built before the items are set, because switchFragment does nothing while the switcher
        // is null.
        tabSwitcher = FragmentSwitcher(
            fragmentManager = fragmentManager,
            containerId = ResourceIds.id.fragment_container,
            initialTarget = initialTarget,
            mainViewModel = mainViewModel
        )
        
        // Positions reported by the view from here on index into navItems and, through
        // switchFragment, into fragments.
        navigationView.setNavigationItems(navItems)
        // 默认显示广场 Fragment
        tabSwitcher?.show(initialTarget)
        // Bound last, so the square fragment's visibility changes reach MainViewModel only after
        // the initial show.
        bindSquareCallback()
    }

    /**
     * 构建底部导航 Tab 数据
     * */
    private fun setupTabs() {
        // Items are built in a temporary list. Their order fixes the positions (0 community, 1
        // message, 2 user) and must match setupFragments.
        val items = mutableListOf<NavigationItem>()

        // 广场功能
        items.add(
            NavigationItem(
                icon = ResourceIds.drawable.ic_tab_square,
                selectedIcon = ResourceIds.drawable.ic_tab_square_selected,
                title = "社区",
                selectedColor = activity.getColor(ResourceIds.color.tab_text_selected),
                unselectedColor = activity.getColor(ResourceIds.color.tab_text_normal),
                tabTag = TAB_SQUARE
            )
        )

        // 消息功能
        items.add(
            NavigationItem(
                icon = ResourceIds.drawable.ic_tab_message,
                selectedIcon = ResourceIds.drawable.ic_tab_message_selected,
                title = "消息",
                selectedColor = activity.getColor(ResourceIds.color.tab_text_selected),
                unselectedColor = activity.getColor(ResourceIds.color.tab_text_normal),
                tabTag = TAB_MESSAGE
            )
        )

        // 个人功能
        items.add(
            NavigationItem(
                icon = ResourceIds.drawable.ic_tab_user,
                selectedIcon = ResourceIds.drawable.ic_tab_user_selected,
                title = "我的",
                selectedColor = activity.getColor(ResourceIds.color.tab_text_selected),
                unselectedColor = activity.getColor(ResourceIds.color.tab_text_normal),
                tabTag = TAB_USER
            )
        )

        // 更新导航项
        navItems.clear()
        // Clearing first means a repeated call replaces the items instead of duplicating them.
        navItems.addAll(items)
    }

    /**
     * 底部导航添加自定义的Fragment，每个Fragment添加的顺序相互对应
     */
    private fun setupFragments() {

        // 主要分为：广场、消息、个人
        fragments.clear()
            // 广场
            fragments.add(squareFragment)
            // 消息
            fragments.add(schoolCircleFragment)
            // 个人
            fragments.add(messageFragment)
    }

    /**
     * 设置导航视图
     */
    private fun setupNavigation() {
        // Registered before the items are set, so selections that happen during setup already go
        // through this listener.
        navigationView.setOnNavigationItemSelectedListener(object :
            CustomBottomNavigation.OnNavigationItemSelectedListener {
            
            // Tracking runs before the login check, so refused clicks are still reported.
            // Returning false refuses the selection and returning true accepts it after switching.
            override fun onTabSelected(tabTag: String, previousPosition: Int, position: Int): Boolean {

                // ✅ 上报 tab_click 事件
                trackTabClick(tabTag)

                // 登录拦截：未登录时允许访问社区首页，其他页面（消息/个人）需要登录
                if (!UserManager.hasUser()) {
                    // A signed-out user may reach every tab except message and user. The square
                    // tab and any other tag pass through.
                    val isDenied = tabTag == TAB_MESSAGE || tabTag == TAB_USER
                    if (isDenied) {
                        Log.w(TAG, "onNavigationItemSelected 拦截: 未登录, tabTag=$tabTag")
                        PhoneBindingRouter.stop(activity)
                        return false // 拦截 Tab 选中
                    }
                    // else: 未登录但允许广场，不拦截，直接通过
                }
                
                // 更新广告可见性
                when (tabTag) {
                    TAB_SQUARE -> {
                        // 广场 → 通知广场页可见
                        val fragment = squareFragment
                        // Only a SquareMainFragment has visibilityListener. Invoking it with true
                        // runs the lambda from bindSquareCallback, which calls setAdEnabled(true).
                        if (fragment is SquareMainFragment) {
                            fragment.visibilityListener?.invoke(true)
                        }
                    }

                    // The user tab turns ads on, while the message tab and any other tag fall to
                    // the else branch and turn them off.
                    TAB_USER -> {
                        mainViewModel?.setAdEnabled(true)
                    }
                    
                    else -> {
                        mainViewModel?.setAdEnabled(false)
                    }
                }
                
                // 切换 Fragment
                switchFragment(position)
                
                // Reached only after switchFragment, including when it logged and skipped a
                // missing fragment.
                return true
            }
            
            override fun onTabReselected(tabTag: String, position: Int) {
                // 广场首页重复点击：发送双击事件
                if (tabTag == TAB_SQUARE && squareFragment != null) {
                    // A reselect reports the same position as both the clicked and the current
                    // tab.
                    EventBusHelper.post(NavigationClickDoubleEvent(tabTag, position, position))
                }
            }
            
            override fun onTabDoubleClick(tabTag: String, doubleClickTabPosition: Int, currentPosition: Int) {
                // The event is posted only when the double-clicked tab is the one already shown.
                if (doubleClickTabPosition == currentPosition && squareFragment != null) {
                    EventBusHelper.post(NavigationClickDoubleEvent(tabTag, doubleClickTabPosition, currentPosition))
                }
            }
            
            // Returns false, so no tab is intercepted here.
            override fun onTabIntercept(tabTag: String, position: Int, previousPosition: Int): Boolean {
                // 可以在这里添加特殊拦截逻辑
                return false
            }
        })

        publishImg.setOnClickListener {
            // The tab is read at click time, so the source follows the tab currently selected.
            val currentTabTag = navigationView.selectedTab.tabTag

            // 判断当前在哪个 Tab
            val refContext = when (currentTabTag) {
                // Only the user tab maps to the User module. The message tab and all others map to
                // Square.
                TAB_USER -> EventModule.User.value
                else -> EventModule.Square.value
            }

            CorePostActivityUtil.startPublishPage(
                activity,
                publicNotifySource = refContext
            )

        }
    }

    /**
     * ✅ 上报 tab_click 事件
     *
     * 在底部导航 Tab 被点击时（登录拦截之前）调用。
     * 上报字段：tab_name（中文名称）、is_login（当前登录状态）
     *
     * @param tabTag Tab 的 tag 标识
     */
    private fun trackTabClick(tabTag: String?) {
        val properties = JSONObject()
        properties.put("tab_name", tabTitle(tabTag))
        // Login state is read when the click happens, before any interception.
        properties.put("is_login", UserManager.hasUser())
        AnalyticsServiceProxy.track("tab_click", properties)
    }

    /**
     * 🔧 将 Tab tag 转换为中文名称（用于埋点显示）
     */
    private fun tabTitle(tabTag: String?): String {
        // Null or unrecognized tags fall back to the community name.
        return when (tabTag) {
            TAB_SCHOOL_CIRCLE -> "圈子"
            TAB_MESSAGE -> "消息"
            TAB_USER -> "我的"
            else -> "社区"
        }
    }

    /**
     * 切换到指定位置的 Fragment
     * 
     * @param position Fragment位置
     */
    fun switchFragment(position: Int) {
        // 边界判断
        if (fragments.isEmpty()) {
            // An empty list means setupFragments has not filled it. The call then only logs and
            // leaves the current fragment shown.
            Log.w(TAG, "switchFragment($position) 失败: listFragments 为空")
            return
        }
        // The position indexes fragments in setupFragments order; for example, 0 returns the
        // square fragment.
        val fragment = fragments[position]
        // A null entry comes from a service lookup that returned null. The switch is skipped and
        // the previous fragment stays visible.
        if (fragment == null) {
            Log.w(TAG, "switchFragment($position) 失败: fragment 为 null, list.size=${fragments.size}")
            return
        }
        Log.d(TAG, "switchFragment($position) → ${fragment::class.simpleName}")
        // 交给切换器显示目标 Fragment
        tabSwitcher?.show(fragment)
    }

    /**
     * 选中个人中心 Tab（将底部导航切到"我的"）
     */
    fun selectUserTab() {
        // The search is by tag rather than a fixed index, so it stays correct if the tab order
        // changes. A value of -1 means there is no user tab and nothing is selected.
        var targetIndex = -1
        for ((index, item) in navItems.withIndex()) {
            if (item.tabTag == TAB_USER) {
                targetIndex = index
                break
            }
        }
        if (targetIndex >= 0) {
            selectTab(targetIndex)
        }
    }

    /**
     * 配置广场 Fragment 的可见性回调，
     * 将广场页可见性变化透传给 MainViewModel。
     */
    private fun bindSquareCallback() {
        val fragment = squareFragment
        if (fragment is SquareMainFragment) {
            // This assignment replaces any existing listener. Each visibility change is forwarded
            // to setAdEnabled, and nothing happens when mainViewModel is null.
            fragment.visibilityListener = { visible ->
                mainViewModel?.setAdEnabled(visible)
            }
        }
    }
}
