/*
 * Keeps the user's search terms, newest first, in LiveData and saves each change to preferences as
 * one comma-joined string. Add, remove and clear each copy the current list, change the copy,
 * publish it and save it. If loadHistory has not run, adding starts from an empty list, so the
 * save replaces whatever history was stored. A separate search-active flag lives only in memory.
 */
package com.renvator.module_mesg.data.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.PreferenceUtil
import com.renvator.library_basics.base.BaseViewModel

/**
 * 搜索历史ViewModel
 */
class SearchHistoryViewModel : BaseViewModel() {
    companion object {
        const val SEARCH_HISTORY_KEY = "search_history"
    }

    // 搜索历史
    private val mutableHistory = MutableLiveData<List<String>>()
    val history: LiveData<List<String>> = mutableHistory

    // 搜索状态
    private val mutableSearchActive = MutableLiveData<Boolean>()
    val searchActive: LiveData<Boolean> = mutableSearchActive

    /**
     * 加载搜索历史
     */
    fun loadHistory(context: Context) {
        // The text is split on commas and empty pieces are dropped: "a,,b" gives [a, b]. A term
        // that itself contains a comma is read back as separate terms.
        val historyString = PreferenceUtil.getString(context, SEARCH_HISTORY_KEY, "")!!
        val historyList = if (historyString.isNotEmpty()) {
            historyString.split(",").filter { it.isNotEmpty() }
        } else {
            emptyList()
        }
        mutableHistory.value = historyList
    }

    /**
     * 添加搜索词到历史
     */
    fun addSearchTerm(context: Context, term: String) {
        // Works on a copy, so the list already published is never changed in place.
        val currentHistory = mutableHistory.value?.toMutableList() ?: mutableListOf()
        // 如果已存在，先移除
        currentHistory.removeAll { it == term }
        // 添加到最前面
        currentHistory.add(0, term)
        // 限制为20条
        if (currentHistory.size > 20) {
            // Removes only one item, the oldest: 20 terms plus a new one drop back to 20.
            currentHistory.removeAt(currentHistory.size - 1)
        }
        mutableHistory.value = currentHistory
        saveHistory(context, currentHistory)
    }

    /**
     * 删除某条搜索历史
     */
    fun removeHistoryItem(context: Context, index: Int) {
        // Does nothing if no history has been loaded or the index is out of range.
        val currentHistory = mutableHistory.value?.toMutableList() ?: return
        if (index in currentHistory.indices) {
            currentHistory.removeAt(index)
            mutableHistory.value = currentHistory
            saveHistory(context, currentHistory)
        }
    }

    /**
     * 清空所有搜索历史
     */
    fun clearHistory(context: Context) {
        val emptyHistory = emptyList<String>()
        mutableHistory.value = emptyHistory
        saveHistory(context, emptyHistory)
    }

    /**
     * 保存历史到本地
     */
    private fun saveHistory(context: Context, history: List<String>) {
        // An empty list is saved as "", which loadHistory reads back as an empty list.
        val historyString = history.joinToString(",")
        PreferenceUtil.putString(context, SEARCH_HISTORY_KEY, historyString)
    }

    /**
     * 设置搜索状态
     */
    fun setSearchActive(active: Boolean) {
        mutableSearchActive.value = active
    }

}
