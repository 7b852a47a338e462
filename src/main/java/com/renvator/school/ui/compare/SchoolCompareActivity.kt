/*
 * Hosts the school comparison Compose screen and routes its callbacks: back finishes the activity,
 * adding a school opens the school list, and tapping a school opens that list carrying the
 * school's wiki id for replacement. The activity registers itself with CompareNavigator in
 * onCreate and unregisters in onDestroy, so the registration lasts only as long as the activity.
 */
package com.renvator.school.ui.compare

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import com.renvator.school.ui.list.SchoolListActivity
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.AppTheme

@AndroidEntryPoint
/**
 * Activity for school compare feature.
 */
class SchoolCompareActivity : Hilt_SchoolCompareActivity() {

    private fun openSchoolList() {
        val intent = Intent(this, SchoolListActivity::class.java)
        startActivity(intent)
    }

    private fun openSchoolListForReplace(oldSchoolWikiId: Long) {
        val intent = Intent(this, SchoolListActivity::class.java)
        // The extra carries the wiki id of the school being swapped out; the plain add path sends
        // no extra.
        intent.putExtra(SchoolListActivity.EXTRA_COMPARE_REPLACE_SCHOOL_WIKI_ID, oldSchoolWikiId)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CompareNavigator.register(this)
        enableEdgeToEdge()
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Requests dark status-bar icons, because edge-to-edge content is drawn behind the status
        // bar.
        insetsController.isAppearanceLightStatusBars = true
        setContent {
            AppTheme {
                SchoolCompareScreen(
                    onBack = { finish() },
                    onAddSchool = { openSchoolList() },
                    onSchoolClick = { oldSchoolWikiId -> openSchoolListForReplace(oldSchoolWikiId) },
                )
            }
        }
    }

    override fun onDestroy() {
        CompareNavigator.unregister(this)
        super.onDestroy()
    }

    companion object {
        const val COMPARE_COUNT_KEY = "debug_school_compare_count"
    }
}
