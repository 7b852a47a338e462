/*
 * Shows the stranger conversation list edge to edge: onCreate inflates the layout and adds a
 * StrangerConversationFragment to its container, and start launches the activity from any context.
 */
package com.renvator.module_mesg.ui.stranger

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import app.resources2.ResourceIds

class StrangerConversationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(ResourceIds.LayoutIds.activityStrangerConversation)
        // Only on first creation; after recreation the fragment manager restores the added
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(ResourceIds.ViewIds.fragmentContainer, StrangerConversationFragment())
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, StrangerConversationActivity::class.java))
        }
    }
}
