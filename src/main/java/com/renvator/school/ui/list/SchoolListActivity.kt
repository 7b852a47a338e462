/*
 * Hosts the themed school list screen and turns each of its callbacks into navigation: opening a
 * school's detail page, the favorites list, search, the compare screen, or closing. The launching
 * intent can carry the id of a school being replaced in compare mode. That id is highlighted in
 * the list and changes the compare entry from opening a new comparison to finishing this screen.
 */
package com.renvator.school.ui.list

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.renvator.school.SchoolDetailActivity
import com.renvator.school.ui.compare.CompareNavigator
import com.renvator.school.ui.favorite.SchoolFavoriteActivity
import com.renvator.school.ui.search.SchoolSearchActivity
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.AppTheme

@AndroidEntryPoint
class SchoolListActivity : Hilt_SchoolListActivity() {

    /**
     * In compare-replace mode this screen just finishes, returning control to whatever launched
     * it; otherwise the compare screen is opened.
     */
    private fun dispatchToCompare() {
        if (getCompareReplaceSchoolId() != null) {
            finish()
        } else {
            CompareNavigator.openCompare(this)
        }
    }

    private fun dispatchToDetail(wikiId: String, name: String) {
        // The wiki id arrives as a string: "123" becomes 123L, while a non-numeric value such as
        // "abc" becomes 0L.
        val schoolId = wikiId.toLongOrNull() ?: 0L
        SchoolDetailActivity.open(
            context = this,
            schoolWikiId = schoolId,
            name = name,
        )
    }

    fun openFavorites() {
        val intent = Intent(this, SchoolFavoriteActivity::class.java)
        startActivity(intent)
    }

    fun dispatchToSearch() {
        val intent = Intent(this, SchoolSearchActivity::class.java)
        startActivity(intent)
    }

    // Id of the school being replaced in compare mode, or null when not opened for comparison.
    fun getCompareReplaceSchoolId(): Long? {
        // A missing extra yields the -1 default, so an intent that explicitly carries -1 also
        // reads as not being in compare mode.
        val replaceId = intent.getLongExtra(EXTRA_COMPARE_REPLACE_SCHOOL_WIKI_ID, NO_REPLACE_SCHOOL_ID)
        return if (replaceId != NO_REPLACE_SCHOOL_ID) replaceId else null
    }

    fun onBookmarkClick() {
        Log.d("SchoolList", "open favorite school wiki list")
        openFavorites()
    }

    companion object {
        const val EXTRA_COMPARE_REPLACE_SCHOOL_WIKI_ID = "extra_compare_replace_school_wiki_id"
        /**
         * Sentinel default passed to getLongExtra to tell an absent replace id apart from a real
         * one.
         */
        const val NO_REPLACE_SCHOOL_ID = -1L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme {
                SchoolListScreen(
                    onSchoolClick = ::dispatchToDetail,
                    onBack = ::finish,
                    onBookmarkClick = ::onBookmarkClick,
                    onSearchClick = ::dispatchToSearch,
                    onCompareEntryClick = ::dispatchToCompare,
                    highlightedSchoolId = getCompareReplaceSchoolId(),
                )
            }
        }
    }
}
