/*
 * Hosts the favorites screen in an edge-to-edge Compose activity inside AppTheme. It wires the
 * screen's back, school-click and compare callbacks to finishing the activity, opening a school's
 * detail screen, or opening the compare screen.
 */
package com.renvator.school.ui.favorite

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import com.renvator.school.SchoolDetailActivity
import com.renvator.school.ui.compare.CompareNavigator
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.AppTheme

@AndroidEntryPoint
class SchoolFavoriteActivity : Hilt_SchoolFavoriteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val activity = this
        setContent {
            ActivityContent(activity)
        }
    }

    /**
     * These composables receive the activity as a parameter, so the screen's callbacks are bound
     * method references on that activity.
     */
    companion object {
        @Composable
        private fun ActivityContent(activity: SchoolFavoriteActivity) {
            AppTheme {
                FavoriteContent(activity)
            }
        }

        @Composable
        private fun FavoriteContent(activity: SchoolFavoriteActivity) {
            SchoolFavoriteScreen(
                onBack = activity::finish,
                onSchoolClick = activity::dispatchToDetail,
                onCompareEntryClick = activity::dispatchToCompare,
            )
        }
    }

    private fun dispatchToDetail(id: String, name: String) {
        SchoolDetailActivity.open(
            this,
            id.toLongOrNull() ?: 0L,
            name,
        )
    }

    private fun dispatchToCompare() {
        CompareNavigator.openCompare(this)
    }
}
