/*
 * Shows the school search screen in Compose with the app theme, opens the school detail screen
 * with the chosen school's id and name, and closes the activity when the screen asks to go back.
 */
package com.renvator.school.ui.search

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.renvator.school.SchoolDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.AppTheme

@AndroidEntryPoint
class SchoolSearchActivity : Hilt_SchoolSearchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the composed content lays out behind the system bars.
        enableEdgeToEdge()
        setContent {
            AppTheme {
                // The search screen hands over the id as text; dispatchToDetail converts it to a
                // number.
                SearchScreen(
                    onSchoolClick = { id, name -> dispatchToDetail(id, name) },
                    onBack = { finish() }
                )
            }
        }
    }

    // An id that is not a valid number opens the detail screen with id 0.
    private fun dispatchToDetail(id: String, name: String) {
        SchoolDetailActivity.open(this, id.toLongOrNull() ?: 0L, name)
    }
}
