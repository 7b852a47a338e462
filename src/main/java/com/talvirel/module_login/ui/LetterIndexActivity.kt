/*
 * Shows a searchable list of countries grouped by initial letter, with a side letter bar, a
 * floating letter while the bar is dragged, and a sticky header that follows scrolling. Country
 * groups arrive through the view model's observed LiveData and are flattened into header rows and
 * country rows kept in allItems. Search text builds a filtered, regrouped list from allItems and
 * narrows the letter bar to the letters still present. Tapping a country stores its code in
 * UserManager, posts a CountryCodeEvent and finishes.
 */
package com.talvirel.module_login.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import event.CountryCodeEvent
import com.talvirel.module_login.adapter.LetterIndexAdapter
import model.CountryItem
import com.talvirel.module_login.data.response.CountryGroupResponse
import com.talvirel.module_login.data.viewmodel.LoginViewModel
import com.talvirel.module_login.databinding.ActivityLetterIndexBinding
import com.talvirel.module_login.widget.latter.LetterIndexBar
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.CountryCodeInfo
import com.renvator.module_common.manager.UserManager
import events.EventBusHelper
import login.PinyinUtils
import resource.ids.ResourceIds

class LetterIndexActivity : BaseActivity<LoginViewModel, ActivityLetterIndexBinding>() {

    private var recyclerView: RecyclerView? = null
    private var letterIndexBar: LetterIndexBar? = null
    private var floatingLetter: TextView? = null
    private var stickyHeader: TextView? = null
    private var clearButton: TextView? = null
    private var searchInput: EditText? = null

    /**
     * The scroll listener and scrollToLetter read positions from its current list, so they follow
     * whatever list was last submitted.
     */
    private val adapter: LetterIndexAdapter  by lazy {
        LetterIndexAdapter()
    }

    /** 用于存储所有数据，搜索时与之过滤 */
    private var allItems: MutableList<CountryItem> = mutableListOf()
    /**
     * Holds the initials of the unfiltered data in group order; they go back on the letter bar
     * when the search box is emptied.
     */
    private var letters: List<String> = emptyList()

    /**
     * bindViews must run before the setup calls, which act on the nullable view fields and do
     * nothing on null. The observer is registered before the request so that the result reaches
     * bindCountryGroups.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolbar)
        setupToolBar(binding.toolbar)
        toolBar?.setCenterTitleText("选择手机号归属地")
        initImmersionBarOnly()
        bindViews()
        setupRecyclerView()
        setupLetterBar()
        setupSearchWatcher()

        observeCountries()
        requestCountries()
    }

    private fun bindViews() {
        recyclerView = findViewById(ResourceIds.ViewIds.recyclerView)
        letterIndexBar = findViewById(ResourceIds.ViewIds.letterIndexBar)
        floatingLetter = findViewById(ResourceIds.ViewIds.floatingLetter)
        stickyHeader = findViewById(ResourceIds.ViewIds.stickyHeader)
        searchInput = findViewById(ResourceIds.ViewIds.searchInput)
        clearButton = findViewById(ResourceIds.ViewIds.searchInputClearIcon)
    }

    private fun requestCountries() {
        viewModel.regionCountry()
    }

    private fun observeCountries() {
        // A null response is treated as an empty list.
        viewModel.countryGroups.observe(this) { response ->
            bindCountryGroups(response.orEmpty())
        }
    }

    /**
     * Each group adds a header row named by its initial, then one row per country tagged with that
     * initial and its pinyin. Groups A (2 countries) and B (1) therefore give [A, a1, a2, B, b1].
     * The linked set keeps letters in first-seen order and holds a repeated initial only once.
     */
    private fun bindCountryGroups(groups: List<CountryGroupResponse>) {
        val items = mutableListOf<CountryItem>()
        val availableLetters = linkedSetOf<String>()

        groups.forEach { group ->
            items += CountryItem(initial = group.initial, name = group.initial, isHeader = true)
            availableLetters += group.initial

            group.countryInfos.forEach { country ->
                items += CountryItem(
                    name = country.countryName,
                    initial = group.initial,
                    isHeader = false,
                    region = country.region,
                    area = country.area,
                    pinyin = PinyinUtils.toPinyin(country.countryName)
                )
            }
        }

        // 保存完整数据，供搜索使用
        allItems = items
        // allItems and the adapter share this list, and filtering always starts from allItems, not
        // from the rows on screen.
        adapter.submitList(items)
        letters = availableLetters.toList()
        letterIndexBar?.setLetters(letters)
    }

    /**
     * 根据关键词过滤国家列表，并刷新 RecyclerView 与 LetterIndexBar
     */
    private fun filterCountries(keyword: String) {
        updateClearButton()
        if (keyword.isEmpty()) {
            adapter.submitList(allItems)
            letterIndexBar?.setLetters(letters)
            letterIndexBar?.visibility = View.VISIBLE
            return
        }

        // Header rows are dropped here and rebuilt below. A country matches when its name contains
        // the keyword, ignoring case, or when its pinyin contains the keyword in upper case, so
        // "zg" is compared as "ZG".
        val filtered = allItems.filter { item ->
            if (item.isHeader) return@filter false
            item.name.contains(keyword, ignoreCase = true) || item.pinyin.contains(keyword.uppercase())
        }

        // 为过滤结果重新插入字母分组头部
        val grouped = mutableListOf<CountryItem>()
        val availableLetters = linkedSetOf<String>()
        var lastInitial = ""
        // Regrouping assumes that rows of one initial sit together, as bindCountryGroups lays them
        // out and filter keeps that order. Matches under A and C give [A, a-match, C, c-match],
        // and only A and C reach the letter bar.
        filtered.forEach { item ->
            if (item.initial != lastInitial) {
                lastInitial = item.initial
                grouped += CountryItem(initial = lastInitial, name = lastInitial, isHeader = true)
                availableLetters += lastInitial
            }
            grouped += item
        }

        adapter.submitList(grouped)
        // With no matches, the set is empty and the letter bar is hidden rather than given an
        // empty list.
        updateLetterBar(availableLetters)
    }

    private fun setupRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter
        // Setting null text fires afterTextChanged, so filterCountries restores the full list.
        clearButton?.setOnClickListener {
            searchInput?.setText(null)
            updateClearButton()
        }
        // Header taps are ignored. The stored area gets a leading plus, so an area of 86 becomes
        // "+86".
        adapter.setOnItemClickListener { item ->
            if (!item.isHeader) {
                UserManager.setCountryCode(
                    CountryCodeInfo(
                        region = item.region,
                        area = "+${item.area}"
                    )
                )
                EventBusHelper.post(
                    CountryCodeEvent()
                )
                setResult(RESULT_OK, Intent())
                finish()
            }
        }
        // 监听滚动，更新吸顶头部
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Keeps stickyHeader on the initial of the group at the top, and switches early to the
            // next group's letter as that group's header row slides up under the sticky view.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                if (firstVisible == RecyclerView.NO_POSITION) return

                // 更新吸顶头部显示
                val currentItem = adapter.getCurrentList()[firstVisible]
                if (currentItem.isHeader) {
                    stickyHeader?.text = currentItem.initial
                    stickyHeader?.visibility = View.VISIBLE
                } else {
                    // 查找下一个字母组的头部
                    var headerIndex = firstVisible
                    while (headerIndex < adapter.getCurrentList().size && !adapter.getCurrentList()[headerIndex].isHeader) {
                        headerIndex++
                    }
                    if (headerIndex < adapter.getCurrentList().size) {
                        val header = adapter.getCurrentList()[headerIndex]
                        // 如果当前头部即将滚出屏幕，则切换到下一个头部
                        val headerView = layoutManager.findViewByPosition(headerIndex)
                        val headerOffset = stickyHeader?.height ?: 0
                        // With a sticky view 40 px tall, a next header whose top is at 30 px has
                        // reached it, so its letter is shown. At 60 px, the current row's initial
                        // is kept.
                        if (headerView != null && headerView.top <= headerOffset) {
                            stickyHeader?.text = header.initial
                        } else {
                            stickyHeader?.text = currentItem.initial
                        }
                    } else {
                        stickyHeader?.text = currentItem.initial
                    }
                    stickyHeader?.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * The floating letter appears for each letter the bar reports and hides when the touch ends.
     */
    private fun setupLetterBar() {
        letterIndexBar?.setOnLetterSelectedListener { letter ->
            floatingLetter?.text = letter
            floatingLetter?.visibility = View.VISIBLE
            scrollToLetter(letter)
        }

        letterIndexBar?.setOnLetterTouchEndListener {
            floatingLetter?.visibility = View.GONE
        }
    }

    private fun setupSearchWatcher() {
        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including the clear button's setText. A null Editable is
                // filtered as empty text.
                filterCountries(s?.toString() ?: "")
            }
        })
    }

    private fun scrollToLetter(letter: String) {
        // The first row with this initial is its header row, because headers come before their
        // countries. A result of -1 means the letter is absent from the current, possibly
        // filtered, list.
        val target = adapter.getCurrentList().indexOfFirst { it.initial == letter }
        if (target != -1) {
            recyclerView?.scrollToPosition(target)
        }
    }

    private fun updateLetterBar(availableLetters: Set<String>) {
        if (availableLetters.isEmpty()) {
            letterIndexBar?.visibility = View.GONE
        } else {
            letterIndexBar?.visibility = View.VISIBLE
            letterIndexBar?.setLetters(availableLetters.toList())
        }
    }

    @Suppress("KotlinConstantConditions")
    private fun updateClearButton() {
        // The text is trimmed, so text of only spaces hides the button even though the list is
        // filtered by the untrimmed text.
        searchInput?.text.toString().trim().let {
            if (it.isEmpty()) {
                clearButton?.setGone()
            } else {
                clearButton?.setVisible()
            }
        }
    }

    companion object {
        /**
         * Launches with a plain startActivity, so callers learn the chosen code through
         * UserManager and CountryCodeEvent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LetterIndexActivity::class.java))
        }
    }

    @SuppressLint("ServiceCast")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocusView = currentFocus
            if (currentFocusView is EditText) {
                val currentLocation = IntArray(2)
                currentFocusView.getLocationOnScreen(currentLocation)

                // Converts the raw screen point into parent coordinates. With the field at screen
                // x 100, left 20 and right 220, a press at raw x 350 gives 270, which is beyond
                // right, so the keyboard closes.
                val realX = (ev.rawX + currentFocusView.getLeft()) - currentLocation[0]
                val realY = (ev.rawY + currentFocusView.getTop()) - currentLocation[1]

                // 判断是否点击在当前View之外
                if (realX < currentFocusView.getLeft() || realX > currentFocusView.getRight() ||
                    realY < currentFocusView.getTop() || realY > currentFocusView.getBottom()
                ) {
                    val imm: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        currentFocusView.getWindowToken(),
                        0
                    )  // 收起键盘
                    currentFocusView.clearFocus() // 清除EditText焦点
                }
            }
        }
        // The event is always passed on, so the press still reaches the view it landed on.
        return super.dispatchTouchEvent(ev)
    }

}
