/*
 * Runs a search screen where a single-line input drives debounced keyword suggestions from the
 * view model, and empty input shows the stored search history instead. Confirming a query shows it
 * as a title, sends an analytics event, moves it to the front of the history on the IO dispatcher,
 * hides both lists and shows a result fragment inside viewContent. The fragment is created on the
 * first search; later searches push the new keyword into it and into viewModel.searchKeyword. The
 * keyword, historyList and searchFragment fields carry state between the text watcher, click
 * handlers and the back handling.
 */
package com.talvirel.module_community.square.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import app.util.Logger
import com.blankj.utilcode.util.KeyboardUtils
import com.talvirel.module_core.common.component.CoreSearchKeyWordComponent
import com.talvirel.module_core.common.component.CoreSearchRecordComponent
import com.talvirel.module_core.common.data.viewmodel.CoreCommonViewModel
import com.talvirel.module_core.databinding.CoreActivitySearchBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.isGone
import com.renvator.library_basics.ext.isVisible
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.services.AnalyticsServiceProxy
import core.util.CoreCacheUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Serves as the click listener for four title-bar views; onClick tells them apart by view id.
 */
class SquareSearchActivity : BaseActivity<CoreCommonViewModel, CoreActivitySearchBinding>(),
    View.OnClickListener {
    /**
     * Null until the first confirmed search; showSearchFragment checks it to choose between
     * creating the fragment and updating it.
     */
    var searchFragment: SquareSearchFragment? = null
    /**
     * Key for reading and saving history through CoreCacheUtil, also passed to recordComponent;
     * the launcher defaults it to "square_search".
     */
    private var businessSource: String? = null

    //搜索框默认值
    private var placeHolderPrompt: String? = null
    /**
     * When non-empty, initData prefills the input with it and searches at once, and
     * shouldExitSearch then always returns true.
     */
    private var searchPrompt: String? = null
    /**
     * Latest history snapshot, replaced by updateSuggestions and after each confirmed search.
     */
    private var historyList: ArrayList<String>? = null
    /**
     * Posts the debounced search and the delayed keyboard show on the main thread.
     */
    private val mainHandler : Handler = Handler(Looper.getMainLooper())
    /**
     * A single instance, so removeCallbacks can find and cancel the pending post.
     */
    private val searchRunnable = SearchRunnable()
    /**
     * Trimmed input text, refreshed on every edit and sent by triggerSearch.
     */
    private var keyword: String = ""
    companion object {
        fun startSearchActivityPage(
            context: Context,
            businessSource: String = "square_search",
            searchPlaceHolderPromptTxt: String? = null,
            searchPromptTxt: String? = null
        ) {
            // The activity is started only from the withUserStatusPermission callback, not
            // directly.
            context.withUserStatusPermission {
                val intent = Intent(context, SquareSearchActivity::class.java)
                // These extra keys must match the ones readIntentExtras reads back.
                intent.putExtra("businessSearchSourceKey", businessSource)
                intent.putExtra("searchPlaceHolderPromptTxt", searchPlaceHolderPromptTxt)
                intent.putExtra("searchPromptTxt", searchPromptTxt)
                context.startActivity(intent)
            }
        }
    }

    override fun isAutoLoadEnabled(): Boolean = true

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.searchTitle.root , false)
        initImmersionBarOnly()
        readIntentExtras()
        setupListeners()
        observeSuggestions()
        setupSingleLineInput()
        // The placeholder becomes only the hint here; handleSearchTargetPage also uses it as the
        // query when the input is empty.
        if (!TextUtils.isEmpty(placeHolderPrompt)){
            binding.searchTitle.etSearchInput.hint = placeHolderPrompt
        }
        if (!TextUtils.isEmpty(searchPrompt)) {
            this.keyword = searchPrompt!!
            binding.searchTitle.etSearchInput.setText(searchPrompt)
            handleSearchTargetPage()
        }

        if (TextUtils.isEmpty(searchPrompt)) {
            // The keyboard is shown after 300 ms only when there is no prefilled prompt, because a
            // prefilled prompt goes straight to results.
            mainHandler.postDelayed({
                toggleKeyboard()
            }, 300)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun setupListeners() {
        binding.searchTitle.ivSearchIcon.setOnClickListener(this)
        binding.searchTitle.tvSearch.setOnClickListener(this)
        binding.searchTitle.ivClearSearch.setOnClickListener(this)
        binding.searchTitle.tvTitle.setOnClickListener(this)
        // Tapping a history tag fills the input and confirms the search; clearing the history
        // hides the result container.
        binding.recordComponent.setOnTagClickListener(object : CoreSearchRecordComponent.OnTagClickListener{
            override fun onTagClick(tag: String) {
                binding.searchTitle.etSearchInput.setText(tag)
                handleSearchTargetPage()
            }
            override fun onHistoryCleared() {
                binding.viewContent.setGone()
            }
        })
        binding.keywordComponent.onItemClickListener = (object : CoreSearchKeyWordComponent.OnItemClickListener{
            override fun onItemClick(item: String) {
                binding.searchTitle.etSearchInput.setText(item)
                handleSearchTargetPage()
            }
        })
        with(binding.searchTitle.etSearchInput) {
            // Focus is requested at startup so typing goes into the input.
            requestFocus()
            setFocusableInTouchMode(true)
            addAfterTextChanged { onSearchTextChanged(it) }
            setOnFocusChangeListener { view, hasFocus -> onSearchFocusChanged(view, hasFocus) }
            setOnKeyListener { view, keyCode, event -> onSearchKey(view, keyCode, event) }
            setOnEditorActionListener { view, actionId, event ->
                onSearchEditorAction(
                    view,
                    actionId,
                    event
                )
            }
        }
    }

    private fun onSearchTextChanged(text: String) {
        // Debounce: each edit cancels the pending search, so triggerSearch runs only once input
        // has been still for 200 ms. hasCallbacks needs API 29; older versions always remove.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || mainHandler.hasCallbacks(searchRunnable)) {
            mainHandler.removeCallbacks(searchRunnable)
        }
        // Trimming means "  cat " is stored as "cat", and input of only spaces counts as blank.
        keyword = text.trim()

        updateClearIcon()

        // Blank input posts no search; it switches back to the input view and shows the history.
        if (keyword.isBlank()) {
            toggleSearchIcons(false)
            updateSuggestions()
            return
        }

        updateSuggestions()
        // Typing "c", "ca", "cat" less than 200 ms apart gives one triggerSearch with "cat".
        mainHandler.postDelayed(searchRunnable, 200)
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        // Losing focus does nothing; gaining it returns to edit mode, refreshes the lists and sets
        // isLoading.
        if (!hasFocus) {
            return
        }

        toggleSearchIcons(false)
        updateSuggestions()
        notifySearchCleared()
    }

    private fun onSearchKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the Enter key's up event confirms; other keys and the down event return false so
        // they are not consumed.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.action != KeyEvent.ACTION_UP) {
            return false
        }
        handleSearchTargetPage()
        return true
    }

    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the IME search action confirms; other actions return false and are left to the
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false
        }
        handleSearchTargetPage()
        return true
    }
    private fun observeSuggestions() {
        // Suggestion lists from viewModel.keywordHints are handed to keywordComponent; a null list
        // is passed as null.
        viewModel.keywordHints.observe(this) { suggestions ->
            applySuggestions(suggestions)
        }
    }

    private fun applySuggestions(list: List<String>?) {
        binding.keywordComponent.setList(list?.toMutableList())
    }
    private fun toggleKeyboard() {
        KeyboardUtils.showSoftInput()
    }

    private fun toggleKeyboardDelayed() {
        KeyboardUtils.showSoftInput()
    }

    /**
     * Clears the text and keyword, shows the history again, hides the keyboard and sets isLoading.
     */
    fun resetSearch() {
        this.keyword = ""
        binding.searchTitle.etSearchInput.setText("")
        updateSuggestions()
        KeyboardUtils.hideSoftInput(binding.searchTitle.etSearchInput)
        notifySearchCleared()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The back icon goes through onBackPressed, so it follows the same exit-or-reset rule
            // as the system back key.
            binding.searchTitle.ivSearchIcon.id -> onBackPressed()
            binding.searchTitle.tvSearch.id -> handleSearchTargetPage()
            binding.searchTitle.ivClearSearch.id -> {
                // Clearing hides the results and empties the input.
                binding.viewContent.setGone()
                binding.searchTitle.etSearchInput.setText("")
            }

            binding.searchTitle.tvTitle.id -> {
                // Tapping the title switches back to the editable input, puts the cursor at the
                // end and shows the keyboard 200 ms later.
                toggleSearchIcons(false)
                with(binding.searchTitle.etSearchInput) {
                    requestFocus()
                    setSelection(text.toString().length)
                    postDelayed({ toggleKeyboardDelayed() }, 200)
                }
            }
        }
    }

    @SuppressLint("CommitTransaction")
    fun showSearchFragment() {
        val searchKeyword = binding.searchTitle.etSearchInput.text.toString().trim()
        if (searchFragment == null) {
            // First search: the fragment is built with the keyword and replaces whatever is in
            // viewContent; commitAllowingStateLoss lets the commit go ahead even after the state
            // has been saved.
            searchFragment = SquareSearchFragment.newInstance(searchKeyword)
            supportFragmentManager
                .beginTransaction()
                .replace(binding.viewContent.id, searchFragment!!)
                .commitAllowingStateLoss()
        } else {
            // Later searches reuse the fragment, setting its keyword and publishing the keyword
            // through the view model.
            searchFragment!!.keyword = searchKeyword
            viewModel.searchKeyword.value = searchKeyword
        }
    }

    /**
     *  点击标签后跳转 SquareSearchFragment 并且根据标签词搜索
     */
    fun handleSearchTargetPage() {

        // Launched in lifecycleScope so the IO step can suspend; the coroutine is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch {
            var keyWord = binding.searchTitle.etSearchInput.text?.toString()?.trim()
            // Empty input with a placeholder such as "cats" searches "cats" and writes it into the
            // input.
            if (TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(placeHolderPrompt)) {
                keyWord = placeHolderPrompt
                binding.searchTitle.etSearchInput.setText(keyWord)
            }
            if (keyWord.isNullOrBlank()){
                return@launch
            }

            // The title shows the query and toggleSearchIcons(true) swaps the input out for it.
            binding.searchTitle.tvTitle.text = keyWord
            toggleSearchIcons(true)

            val keywordParams = JSONObject().apply {
                put("search_words", keyWord)
            }
            AnalyticsServiceProxy.track("search_confirm", keywordParams)
            // The history is read, reordered and saved off the main thread in a local list, then
            // stored in the shared historyList field on the main thread.
            historyList = withContext(Dispatchers.IO) {
                val list = CoreCacheUtil.getSearchHistory(businessSource)
                // Duplicates are moved rather than repeated: history [b, a, c] with query a
                // becomes [a, b, c]; if the cache returns null, no entry is added.
                list?.firstOrNull { it == keyWord }?.let { list.remove(it) }
                list?.add(0, keyWord)
                CoreCacheUtil.saveSearchHistory(businessSource, list)
                list
            }

            // Lists are hidden, focus is cleared and the keyboard is hidden before the fragment is
            // shown or updated.
            binding.recordComponent.setGone()
            binding.keywordComponent.setGone()
            binding.viewContent.setVisible()
            binding.searchTitle.etSearchInput.clearFocus()
            KeyboardUtils.hideSoftInput(binding.searchTitle.etSearchInput)
            showSearchFragment()
        }
    }


    //处理返回按键
    fun shouldExitSearch(): Boolean {

        Logger.debugTagged(
            "coreSearchKeyWordComponent"," searchPromptTxt:"+searchPrompt+"  coreSearchRecordComponent:  "+binding.recordComponent.isGone()+"coreSearchKeyWordComponent:  "+binding.keywordComponent.isGone()
        )
        // Returns false only when there is no prefilled prompt, a fragment exists, both lists are
        // gone and viewContent is visible; every other path returns true.
        if (!TextUtils.isEmpty(searchPrompt) ) {
            val content = binding.searchTitle.etSearchInput.text.toString()
            return true
        }else{
            if (searchFragment==null){
                return true
            }else if ( binding.recordComponent.isGone() && binding.keywordComponent.isGone()){
                return binding.viewContent.isGone()
            }else if(binding.recordComponent.isVisible() || binding.keywordComponent.isVisible()){
                return true
            }
        }
        return true
    }

    fun notifySearchCleared() {
        // Sets viewModel.isLoading to true.
        viewModel.isLoading.value = true
    }



    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Exits with the keyboard hidden when shouldExitSearch allows; otherwise stays and resets
        // to the history view.
        if (shouldExitSearch()) {
            KeyboardUtils.hideSoftInput(binding.searchTitle.etSearchInput)
            super.onBackPressed()
        } else {
            // 清除搜索内容，重置下面的推荐
            resetSearch()
        }
    }

    fun readIntentExtras(){
        // A missing extra reads as null; updateSuggestions then shows the initial history.
        businessSource = intent.getStringExtra("businessSearchSourceKey")
        placeHolderPrompt = intent.getStringExtra("searchPlaceHolderPromptTxt")
        searchPrompt = intent.getStringExtra("searchPromptTxt")
        binding.recordComponent.setBusinessSource(businessSource)
        updateSuggestions()
    }

    fun triggerSearch(){
        // Runs when the debounce ends, asking the view model for data on the current keyword;
        // shown suggestions come through the keywordHints observer.
        viewModel.searchKeyWordData(keyword)
    }

    fun updateSuggestions(){
        // Always hides the result container; the local keyword is reread from the input, not taken
        // from the field.
        binding.viewContent.setGone()
        val keyword = binding.searchTitle.etSearchInput.text.toString().trim()
        if (!TextUtils.isEmpty(keyword)){
            binding.keywordComponent.setVisible()
            binding.keywordComponent.setSearchKeyWord(keyword)
            binding.recordComponent.setGone()
        }else{
            binding.keywordComponent.setGone()
            // The history is reread from the cache each time and the record list is hidden when it
            // is null or empty.
            historyList = CoreCacheUtil.getSearchHistory(businessSource)
            binding.recordComponent.setList(historyList)
            if (historyList.isNullOrEmpty()) {
                binding.recordComponent.setGone()
            }else{
                binding.recordComponent.setVisible()
            }

        }
    }

    fun updateClearIcon(){
        // Checks the untrimmed text, so a lone space still shows the clear icon.
        if (!TextUtils.isEmpty(binding.searchTitle.etSearchInput.text.toString())){
            binding.searchTitle.ivClearSearch.setVisible()
        }else{
            binding.searchTitle.ivClearSearch.setGone()
        }
    }

    fun setupSingleLineInput(){
        with(binding.searchTitle.etSearchInput){
            // Keeps the input on one line, cutting long text with an ellipsis at the end.
            isSingleLine = true
            setEllipsize(TextUtils.TruncateAt.END)
            setMaxLines(1)
        }
    }

    /**
     * true shows the confirmed query as a title in place of the input; false shows the editable
     * input again.
     */
    fun toggleSearchIcons(isShowingTag: Boolean) {
        if (isShowingTag){
            binding.searchTitle.tvTitle.setVisible()
            binding.searchTitle.etSearchInput.setGone()
        }else{
            binding.searchTitle.tvTitle.setGone()
            binding.searchTitle.etSearchInput.setVisible()
        }
    }

    /**
     * An inner class so it can call triggerSearch on this activity.
     */
    inner class SearchRunnable : Runnable {
        override fun run() {
            triggerSearch()
        }
    }
}
