package com.renvator.event.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import theme.AppTheme

class EventActivity : AppCompatActivity() {
    companion object {
        @Composable
        internal fun outerContent(activity: EventActivity) {
            // AppTheme wraps the screen so innerContent and everything below it read theme values.
            AppTheme {
                innerContent(activity = activity)
            }
        }

        @Composable
        internal fun innerContent(activity: EventActivity) {
            // intent.data may be null when no URI was supplied. It is read during composition and
            // is not observable state.
            EventEntry(uri = activity.intent.data)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so content lays out edge to edge from the first frame.
        enableEdgeToEdge()
        setContent {

            outerContent(activity = this@EventActivity)
        }
    }
}
