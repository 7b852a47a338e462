/*
 * Hosts a search screen in which a search history fragment and a search result fragment share one
 * container, and only one of them is visible at a time. A search starts from the search text
 * button, from the keyboard's search action, or from a history tag that SearchHistoryFragment
 * passes back through applySearchTerm. Each of these paths ends in performSearch. performSearch
 * stores the term in the "search_history" preference as a comma-joined list with the newest term
 * first and at most 20 entries, shows the result fragment and hands it the query. Touching outside
 * the focused input hides the keyboard and clears focus.
 */
package com.renvator.module_mesg.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.resources2.ResourceIds
import app.util.PreferenceUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.util.SoftKeyboardUtils
import com.renvator.module_mesg.data.viewmodel.GroupSearchViewModel
import com.renvator.module_mesg.databinding.ActivitySearchHistoryBinding

/**
 * 群搜索历史记录Activity
 */
class GroupSearchHistoryActivity : BaseActivity<GroupSearchViewModel, ActivitySearchHistoryBinding>(), SearchHistoryFragment.SearchTermListener {

    /**
     * 启动辅助类
     */
    companion object Launcher {
        /**
         * 启动Activity
         * @param context 上下文
         */
        fun start(context: Context) {
            val intent = Intent(context, GroupSearchHistoryActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * 是否为同一搜索词
         * @param searchTerm 当前搜索词
         * @param item 历史搜索词元素
         * @return Boolean
         */
        fun matchesTerm(searchTerm: String, item: String): Boolean{
            // Exact, case-sensitive equality; saveSearchHistory uses it to drop an earlier copy of
            // the term before putting the term at the front.
            return item == searchTerm
        }

        /**
         * 处理点击事件
         * @param activity 当前Activity
         * @param view 点击视图
         */
        @SensorsDataInstrumented
        fun handleBackClick(activity: GroupSearchHistoryActivity, view: View) {
            // The activity is closed before the click is reported to the analytics helper.
            activity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * 处理点击事件
         * @param activity 当前Activity
         * @param view 点击视图
         */
        @SensorsDataInstrumented
        fun handleSearchClick(activity: GroupSearchHistoryActivity, view: View) {
            activity.performSearch()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * 处理输入法动作
         * @param activity 当前Activity
         * @param view 输入框
         * @param actionId 输入法动作
         * @param event 按键事件
         */
        fun handleEditorAction(activity: GroupSearchHistoryActivity, view: TextView, actionId: Int, event: KeyEvent?): Boolean{
            // Only the IME search action is consumed (returns true); any other action or Enter
            // event returns false, so the default editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                activity.performSearch()
                return true
            }
            return false
        }
    }

    /**
     * Both fragments are assigned in initFragments during initData; calling performSearch or
     * showSearchResults before that throws UninitializedPropertyAccessException.
     */
    lateinit var searchHistoryFragment: SearchHistoryFragment
    lateinit var searchResultFragment: SearchResultFragment

    private fun initFragments() {
        // 创建搜索历史和结果Fragment
        searchHistoryFragment = SearchHistoryFragment.newInstance()
        searchResultFragment = SearchResultFragment.newInstance()

        // Both fragments are added to the same container, with the result fragment hidden, so the
        // history is what shows at first.
        supportFragmentManager.beginTransaction()
            .add(ResourceIds.ViewIds.fragment_container, searchHistoryFragment)
            .add(ResourceIds.ViewIds.fragment_container, searchResultFragment)
            .hide(searchResultFragment)
            .commitAllowingStateLoss()
    }

    private fun performSearch() {
        // The input is trimmed, so "  cat " is stored and searched as "cat"; blank input skips the
        // search but still hides the keyboard below.
        val query = binding.editText.text.toString().trim()
        if (query.isNotEmpty()) {
            // The history is saved before the fragments are swapped and before the result fragment
            // receives the query.
            saveSearchHistory(query)
            showSearchResults()
            searchResultFragment.search(query)
        }

        SoftKeyboardUtils.hideKeyboard(this, binding.editText)
    }

    override fun getStateContainer(): View? {
        return binding.loadingView
    }

    /**
     * Called by SearchHistoryFragment when a tag is tapped; the text is filled in and the cursor
     * placed at its end, then the same path as a typed search runs.
     */
    override fun applySearchTerm(searchTerm: String) {
          binding.editText.setText(searchTerm)
          binding.editText.setSelection(searchTerm.length)
          performSearch()
    }

    fun saveSearchHistory(term: String) {
        // The history is a single comma-separated string with an empty default; the first search
        // takes the else branch and stores just that term.
        val searches = PreferenceUtil.getString(this, "search_history", "")!!
        val searchList = if (searches.isNotEmpty()) {
            // Empty segments (from ",," or a trailing comma) are dropped before the list is
            // rebuilt.
            val list = searches.split(",").filter { it.isNotEmpty() }.toMutableList()
            // Example: stored "b,a,c" with term "a" becomes [b,c], then [a,b,c]; the term moves to
            // the front and is never duplicated.
            list.removeAll { matchesTerm(term, it) }
            list.add(0, term)
            // A full list of 20 plus the new term gives 21, and removing the last, oldest entry
            // brings it back to 20.
            if (list.size > 20) {
                list.removeAt(list.size - 1)
            }
            list
        } else {
            mutableListOf(term)
        }

        PreferenceUtil.putString(this, "search_history", searchList.joinToString(","))
    }

    fun bindListeners() {
        binding.imageView.setOnClickListener { view ->
            handleBackClick(this, view)
        }

        binding.textView.setOnClickListener { view ->
            handleSearchClick(this, view)
        }

        binding.editText.setOnEditorActionListener { view, actionId, event ->
            handleEditorAction(this, view, actionId, event)
        }
    }


    /**
     * Swaps visibility only; both fragments stay added, so the history fragment keeps its state
     * while hidden.
     */
    fun showSearchResults() {
        supportFragmentManager.beginTransaction()
            .hide(searchHistoryFragment)
            .show(searchResultFragment)
            .commitAllowingStateLoss()
    }

    /**
     * 初始化数据的方法
     * @param bundle 状态包对象
     * @return 无返回值
     */
    override fun initData(bundle: Bundle?) {
        // 获取标题栏
        val statusView = binding.contentLayout

        setStatusView(statusView, false)
        initImmersionBarOnly()

        // 初始化Fragment
        initFragments()

        // 绑定事件监听器
        bindListeners()
    }

    override fun isAutoLoadEnabled(): Boolean = true

    /**
     * 处理屏幕触摸事件
     */
    @SuppressLint("ServiceCast")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checked only on ACTION_DOWN, once per touch gesture.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocusView = currentFocus
            if (currentFocusView is EditText) {
                val outLocation = IntArray(2)
                currentFocusView.getLocationOnScreen(outLocation)
                // The raw screen point is moved into the input's parent coordinates so it can be
                // compared with left/right/top/bottom; e.g. rawX 150, screen x 140, left 100 gives
                // 110, which lies inside if right ≥ 110.
                val eventX = ev.rawX + currentFocusView.left - outLocation[0]
                val eventY = ev.rawY + currentFocusView.top - outLocation[1]
                val isInsideView = eventX >= currentFocusView.left &&
                                eventX <= currentFocusView.right &&
                                eventY >= currentFocusView.top &&
                                eventY <= currentFocusView.bottom

                // Only a touch outside the focused input dismisses the keyboard; a touch inside
                // leaves editing as it is.
                if (!isInsideView) {
                    // 隐藏输入法
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        currentFocusView.windowToken,
                        0
                    )
                    // 清除焦点
                    currentFocusView.clearFocus()
                }
            }
        }
        // The event is always passed on, so the tap still reaches whatever view was touched.
        return super.dispatchTouchEvent(ev)
    }
}
